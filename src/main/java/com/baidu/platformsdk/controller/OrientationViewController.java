/*
 * Base for the two per-orientation views a dispatcher holds. It offers empty hooks for the
 * dispatcher to call, the activity as context, and an orientation type that decides whether a
 * divider shows.
 */
package com.baidu.platformsdk.controller;

import android.content.Context;

/**
 * The portrait or the landscape view of an OrientationDispatcherViewController, shown inside it.
 * The dispatcher hands it the data (onLoadData), part updates (onPartOperation when on screen,
 * onPartOperationUnCurrShowViewCtrl when not) and the orientation switches.
 */
public abstract class OrientationViewController extends ViewController {
    protected Context context;
    /**
     * Starts at 0, so the divider shows until a type is set.
     */
    private int orientationType;

    public OrientationViewController(ViewControllerManager manager, OrientationDispatcherViewController dispatcher) {
        super(manager);
        // The dispatcher argument is not kept; context is the manager's activity.
        context = manager.getActivity();
    }

    protected void onLoadData(Object data) {
    }

    protected void onPartOperation(int part) {
    }

    protected void onPartOperationUnCurrShowViewCtrl(int part) {
    }

    /**
     * This view comes on screen after the other orientation's view was shown.
     */
    protected void onEnterNewScreenOrientation() {
    }

    /**
     * This view leaves the screen for the other orientation's view.
     */
    protected void onExitOldScreenOrientation() {
    }

    /**
     * 0 or 2 for a portrait layout, 1 or 3 for a landscape one.
     */
    public void setOrientationType(int type) {
        orientationType = type;
    }

    /**
     * The divider between the list and the content shows in portrait layouts.
     */
    public boolean isDividerVisible() {
        // Even types show it: 2 % 2 = 0 gives true and 3 % 2 = 1 gives false. Odd negatives also
        // give false, since -3 % 2 is -1.
        return orientationType % 2 == 0;
    }
}
