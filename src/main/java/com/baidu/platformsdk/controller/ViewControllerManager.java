/*
 * Keeps a stack of ViewControllers for one activity and shows only the top one's view in a single
 * full-size container. Push, replace and back move the stack and call the hooks in a fixed order:
 * hide the keyboard, store the bundle, attach the view, then onResume. It also owns the activity's
 * single loading dialog and turns a code, text and data into the activity result. Finishing always
 * destroys every controller.
 */
package com.baidu.platformsdk.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.baidu.bdgame.sdk.core.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The screen stack of one activity. The constructor makes the activity show the manager's
 * container, in which the top controller's view is shown. The activity forwards onBackPressed and
 * onConfigurationChanged. A result set here becomes the activity's result: RESULT_OK with the
 * extras "code", "text" and, for Parcelable or Serializable data, "data".
 */
public class ViewControllerManager {
    private final Activity activity;
    private final FrameLayout container;
    /**
     * Bottom first; the last element is the screen on top.
     */
    private final List<ViewController> stack = new ArrayList<ViewController>();
    private LoadingDialog loadingDialog;
    /**
     * True while this manager holds the dialog, so hide releases at most once after any number of
     * shows.
     */
    private boolean loading;

    public ViewControllerManager(Activity activity) {
        this.activity = activity;
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    public Activity getActivity() {
        return activity;
    }

    int indexOf(ViewController controller) {
        return stack.indexOf(controller);
    }

    /**
     * Puts the controller on top of the stack and shows it.
     */
    public void showNext(ViewController controller, Bundle bundle) {
        // Pushed before show, so the controller's canGoBack already counts the screens below it
        // while it is built and resumed.
        stack.add(controller);
        show(controller, bundle);
    }

    /**
     * Replaces the top controller, which is destroyed, so back does not return to it.
     */
    public void showNextWithoutStack(ViewController controller, Bundle bundle) {
        // On an empty stack this is just a push.
        ViewController old = stack.isEmpty() ? null : stack.remove(stack.size() - 1);
        stack.add(controller);
        show(controller, bundle);
        // The old screen is destroyed only after the new one is attached and resumed; passing the
        // same controller again keeps it alive.
        if (old != null && old != controller) {
            old.onDestory();
        }
    }

    private void show(ViewController controller, Bundle bundle) {
        // Any open keyboard is closed before the views are swapped.
        hideSoftInput();
        // Stored before attach, so onCreateView and onInitView can already read it through
        // getBundle.
        controller.setBundle(bundle);
        attach(controller);
        // first is true on every push, even for a controller shown before.
        controller.onResume(true, bundle);
    }

    private void attach(ViewController controller) {
        View view = controller.getView();
        // One view at a time: the old one is removed but kept by its controller for when it comes
        // back.
        container.removeAllViews();
        container.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * The top controller may handle back itself; otherwise it is popped and destroyed, the one
     * below comes back, and the activity finishes when none is left.
     */
    public void onBackPressed() {
        // Back on an empty stack just finishes.
        if (stack.isEmpty()) {
            finishActivity();
            return;
        }
        ViewController top = stack.get(stack.size() - 1);
        // A screen that consumes back keeps its place, and nothing else happens.
        if (top.onBackPressed()) {
            return;
        }
        hideSoftInput();
        stack.remove(top);
        // Destroyed before the one below is attached again.
        top.onDestory();
        if (stack.isEmpty()) {
            finishActivity();
        } else {
            ViewController previous = stack.get(stack.size() - 1);
            attach(previous);
            // Resumed with first false and the bundle it was first shown with.
            previous.onResume(false, previous.getBundle());
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // Every stacked screen hears the change, not only the top one. The loop runs over a copy,
        // so a screen may push or pop while it runs.
        for (ViewController controller : new ArrayList<ViewController>(stack)) {
            controller.onScreenOrientationChanged();
        }
    }

    public void hideSoftInput() {
        InputMethodManager input = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        input.hideSoftInputFromWindow(container.getWindowToken(), 0);
    }

    /**
     * One loading dialog per activity; showing it again only changes its text.
     */
    void loadStatusShow(String text) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.acquireWithMessage(text);
        // A repeat show acquires with the new text and then releases once, so this manager's
        // acquires always outnumber its releases by exactly one while loading.
        if (loading) {
            loadingDialog.release();
        }
        loading = true;
    }

    void loadStatusHide() {
        // Also covers a hide before any show, when the dialog is still null.
        if (loading) {
            loading = false;
            loadingDialog.release();
        }
    }

    public void setActivityCallbackResult(int code, String text, Object data) {
        Intent result = new Intent();
        result.putExtra("code", code);
        result.putExtra("text", text);
        // Parcelable is tested first, so an object that is both goes as Parcelable; anything else,
        // null included, leaves out "data".
        if (data instanceof Parcelable) {
            result.putExtra("data", (Parcelable) data);
        } else if (data instanceof Serializable) {
            result.putExtra("data", (Serializable) data);
        }
        // Always RESULT_OK; success or failure is carried in "code".
        activity.setResult(Activity.RESULT_OK, result);
    }

    public void setFinishActivityCallbackResult(int code, String text, Object data) {
        setActivityCallbackResult(code, text, data);
        finishActivity();
    }

    /**
     * Hides the loading dialog, destroys every controller from the top down and finishes.
     */
    void finishActivity() {
        loadStatusHide();
        hideSoftInput();
        // Top-down, so each screen is destroyed before the one it was pushed over.
        while (!stack.isEmpty()) {
            stack.remove(stack.size() - 1).onDestory();
        }
        activity.finish();
    }
}
