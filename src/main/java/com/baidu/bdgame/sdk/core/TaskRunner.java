/*
 * Starts up to three AppIdHolder tasks built by fixed factories and forwards their outcome to one
 * TaskListener. create adds the tasks in order, and start runs all of them at once, each with an
 * AppIdHolderResultListener that knows its index. That listener class reports back through
 * deliverResult and deliverFinished, and it can read the task list, the completed set and the
 * cancelled flag. setListener has to come before start, because with no tasks start reports
 * onFinished at once.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

import unnamed.AppIdHolderFactory;
import unnamed.AppIdHolderResultListener;
import unnamed.PrimaryAppIdHolderFactory;
import unnamed.SecondaryAppIdHolderFactory;
import unnamed.TertiaryAppIdHolderFactory;

public class TaskRunner {
    /**
     * Used only as the starting capacity of the two collections; the count of tasks comes from the
     * three factories in create.
     */
    private static final int MAX_TASKS = 3;
    private Context context;
    private List tasks;
    /**
     * Never filled in the code shown; the result listeners reach it through getCompletedTasks.
     */
    private HashSet completedTasks;
    private TaskListener listener;
    private boolean cancelled = false;

    private TaskRunner(Context context) {
        this.tasks = new ArrayList(MAX_TASKS);
        this.completedTasks = new HashSet(MAX_TASKS);
        this.context = context;
    }

    /**
     * A null factory, or a factory that returns null, is skipped, so the list may have fewer than
     * three holders and the indices are positions in the reduced list.
     */
    private TaskRunner addTask(AppIdHolderFactory task) {
        AppIdHolder appIdTaskHolder;
        if (!(task == null || (appIdTaskHolder = task.create(this.context)) == null)) {
            this.tasks.add(appIdTaskHolder);
        }
        return this;
    }

    public static TaskRunner create(Context context) {
        TaskRunner runner = new TaskRunner(context);
        runner.addTask(new PrimaryAppIdHolderFactory()).addTask(new SecondaryAppIdHolderFactory())
                .addTask(new TertiaryAppIdHolderFactory());
        return runner;
    }

    // Accessors used by the listener classes.
    public static void deliverResult(TaskRunner runner, JSONObject obj) {
        runner.notifyResult(obj);
    }

    public static boolean isCancelled(TaskRunner runner) {
        return runner.cancelled;
    }

    public static HashSet getCompletedTasks(TaskRunner runner) {
        return runner.completedTasks;
    }

    public static List getTasks(TaskRunner runner) {
        return runner.tasks;
    }

    public static void deliverFinished(TaskRunner runner) {
        runner.notifyFinished();
    }

    private void notifyResult(JSONObject obj) {
        if (this.listener != null) {
            this.listener.onResult(obj);
        }
    }

    private void notifyFinished() {
        if (this.listener != null) {
            this.listener.onFinished();
        }
    }

    /**
     * With an empty list, onFinished is reported at once on the calling thread, and nothing is
     * started.
     */
    public void start() {
        if (this.tasks.size() <= 0) {
            notifyFinished();
            return;
        }
        for (int i = 0; i < this.tasks.size(); i++) {
            AppIdHolder holder = (AppIdHolder) this.tasks.get(i);
            // Each holder gets its own listener carrying its index, so results can be matched to
            // the holder at that index in tasks.
            holder.setListener(new AppIdHolderResultListener(this, i));
            holder.start();
        }
    }

    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the flag before cancelling, so result listeners that check isCancelled can drop late
     * results. The list is cleared, so a later start with no tasks would report onFinished at
     * once.
     */
    public void cancel() {
        this.cancelled = true;
        for (int i = 0; i < this.tasks.size(); i++) {
            ((AppIdHolder) this.tasks.get(i)).cancel();
        }
        this.tasks.clear();
    }
}
