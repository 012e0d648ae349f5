/*
 * Each holder gets its own listener carrying its index; results and completion reach the runner
 * through its static accessors, and every listener adds its index to the set the runner returns.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.TaskRunner;

import org.json.JSONObject;

import java.util.HashSet;

/**
 * Passes one AppIdHolder's results to its TaskRunner and reports the runner finished once every
 * holder has ended; nothing is passed after the runner is cancelled.
 */
public class AppIdHolderResultListener {
    private TaskRunner runner;
    private int index;

    public AppIdHolderResultListener(TaskRunner runner, int index) {
        this.runner = runner;
        this.index = index;
    }

    public void onResult(JSONObject result) {
        if (!TaskRunner.isCancelled(runner))
            TaskRunner.deliverResult(runner, result);
    }

    public void onFinished() {
        HashSet done = TaskRunner.getCompletedTasks(runner);
        // A set, so repeats count once; with 3 tasks, finishes 2, 0, 1 in any order end the
        // runner.
        done.add(Integer.valueOf(index));
        if (!TaskRunner.isCancelled(runner) && done.size() == TaskRunner.getTasks(runner).size())
            TaskRunner.deliverFinished(runner);
    }
}
