/*
 * Base for one screen: it holds its manager, builds its view once on demand and keeps the bundle
 * it was shown with. The helper methods pass stack moves, the loading dialog and activity results
 * straight to the manager, so a screen never deals with the activity for them.
 */
package com.baidu.platformsdk.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * One screen of an SDK activity. The manager creates its view once (onCreateView, then
 * onInitView), shows it and resumes it: onResume(true, bundle) when it is shown, onResume(false,
 * bundle) when it comes back on top after the one above it is gone.
 */
public abstract class ViewController {
    private final ViewControllerManager manager;
    /**
     * Built by getView on first use and then kept for the controller's life, so its state survives
     * being covered and uncovered.
     */
    private View view;
    /**
     * Set by the manager each time the controller is shown; a resume after back gets it again.
     */
    private Bundle bundle;

    public ViewController(ViewControllerManager manager) {
        this.manager = manager;
    }

    protected abstract View onCreateView(Activity activity);

    protected void onInitView(Activity activity, View view) {
    }

    protected void onResume(boolean first, Bundle bundle) {
    }

    protected void onScreenOrientationChanged() {
    }

    /**
     * True when this screen handled back itself; false lets the manager go back.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * The manager calls this when the screen is popped, replaced, or when the activity finishes.
     */
    protected void onDestory() {
    }

    public View getView() {
        if (view == null) {
            // onInitView follows onCreateView at once, only on this first call; when the manager
            // builds the view, the bundle is already set.
            view = onCreateView(getActivity());
            onInitView(getActivity(), view);
        }
        return view;
    }

    void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public Context getContext() {
        return manager.getActivity();
    }

    public Activity getActivity() {
        return manager.getActivity();
    }

    public ViewControllerManager getViewControllerManager() {
        return manager;
    }

    /**
     * True when a screen lies below this one in the stack.
     */
    public boolean canGoBack() {
        // indexOf gives -1 for a screen not on the stack and 0 for the bottom one, so both return
        // false.
        return manager.indexOf(this) > 0;
    }

    public void finishActivityFromController() {
        // Destroys every stacked screen, this one included, then finishes.
        manager.finishActivity();
    }

    /**
     * Shows the loading dialog with a string resource; 0 shows the default text.
     */
    public void loadStatusShow(int resId) {
        // resId 0 passes null text; any other id must name a string, or getString throws.
        loadStatusShow(resId == 0 ? null : getContext().getString(resId));
    }

    public void loadStatusShow(String text) {
        manager.loadStatusShow(text);
    }

    public void loadStatusHide() {
        manager.loadStatusHide();
    }

    public void showNextFromController(ViewController controller, Bundle bundle) {
        // Pushes on top; this screen stays below and is resumed again after back.
        manager.showNext(controller, bundle);
    }

    public void showNextWithoutStackFromController(ViewController controller, Bundle bundle) {
        // This screen is popped and destroyed once the new one shows.
        manager.showNextWithoutStack(controller, bundle);
    }

    public void setActivityCallbackResult(int code, String text, Object data) {
        // Sets the result without closing, so a later call overwrites it and the last one set
        // wins.
        manager.setActivityCallbackResult(code, text, data);
    }

    public void setFinishActivityCallbackResult(int code, String text, Object data) {
        manager.setFinishActivityCallbackResult(code, text, data);
    }
}
