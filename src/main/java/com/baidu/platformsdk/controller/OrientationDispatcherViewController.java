/*
 * Splits one screen into a portrait and a landscape OrientationViewController and keeps the
 * matching one in its frame. The subclass hooks create each one lazily, and both are kept for the
 * dispatcher's life, so turning back reuses the earlier view and its state. The frame is built in
 * onCreateView, filled in onInitView and refilled on each orientation change the manager forwards.
 * Resume, back, data and part updates go to the current view, and destroy reaches both.
 */
package com.baidu.platformsdk.controller;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A screen with one view per orientation. Each view is made by its factory hook the first time
 * that orientation is shown and kept; the one for the current orientation is shown inside this
 * controller's frame.
 */
public abstract class OrientationDispatcherViewController extends ViewController {
    private FrameLayout frame;
    private OrientationViewController portrait;
    private OrientationViewController landscape;
    /**
     * The view now in the frame; null until onInitView has run.
     */
    private OrientationViewController current;

    public OrientationDispatcherViewController(ViewControllerManager manager) {
        super(manager);
    }

    protected abstract OrientationViewController onCreateLandscapeViewController(ViewControllerManager manager);

    protected abstract OrientationViewController onCreatePortraitViewController(ViewControllerManager manager);

    @Override
    protected View onCreateView(Activity activity) {
        frame = new FrameLayout(activity);
        return frame;
    }

    @Override
    protected void onInitView(Activity activity, View view) {
        super.onInitView(activity, view);
        showCurrentOrientation();
    }

    /**
     * Shows the view of the current orientation. The old view is told first; the new one is made
     * current before its view is built, so data loaded while it initialises reaches it.
     */
    private void showCurrentOrientation() {
        boolean land = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Only the view for the present orientation is made; the other stays null until the device
        // turns.
        if (land && landscape == null) {
            landscape = onCreateLandscapeViewController(getViewControllerManager());
        } else if (!land && portrait == null) {
            portrait = onCreatePortraitViewController(getViewControllerManager());
        }
        OrientationViewController next = land ? landscape : portrait;
        // Same view as already shown: the frame is left alone and no hooks run.
        if (next == current) {
            return;
        }
        OrientationViewController old = current;
        if (old != null) {
            old.onExitOldScreenOrientation();
        }
        current = next;
        // getView builds the view on its first show only; later switches reuse it.
        View view = next.getView();
        frame.removeAllViews();
        frame.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // No enter hook on the first show, when there was no old view to leave.
        if (old != null) {
            next.onEnterNewScreenOrientation();
        }
    }

    @Override
    protected void onScreenOrientationChanged() {
        super.onScreenOrientationChanged();
        showCurrentOrientation();
    }

    @Override
    protected void onResume(boolean first, Bundle bundle) {
        super.onResume(first, bundle);
        // Only the view on screen is resumed. current is already set, because the manager's attach
        // runs onInitView before onResume.
        current.onResume(first, bundle);
    }

    @Override
    public boolean onBackPressed() {
        // Back is wholly up to the current view; a false answer lets the manager pop this
        // dispatcher.
        return current.onBackPressed();
    }

    @Override
    protected void onDestory() {
        // Both orientation views are destroyed, including the one off screen, since both are kept
        // alive.
        super.onDestory();
        if (portrait != null) {
            portrait.onDestory();
        }
        if (landscape != null) {
            landscape.onDestory();
        }
    }

    /**
     * Hands data to the view on screen. Before any view exists nothing is handed on: a view
     * built later loads the data itself once its controller has started.
     */
    protected void startRefresh(Object data) {
        if (current != null) {
            current.onLoadData(data);
        }
    }

    /**
     * Hands a part update to the view on screen and to the other one, if it exists.
     */
    protected void onPartOperation(int part) {
        // Runs once a view is current. The other orientation's view gets the same part through the
        // off-screen hook, but only if it was ever made.
        current.onPartOperation(part);
        OrientationViewController other = current == portrait ? landscape : portrait;
        if (other != null) {
            other.onPartOperationUnCurrShowViewCtrl(part);
        }
    }

    public void hideLoading() {
        // The manager has one loading dialog, so this closes it whichever controller opened it.
        loadStatusHide();
    }
}
