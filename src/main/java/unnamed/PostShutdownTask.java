/*
 * Holds the uploader so that a stop request can be queued as a task; each run makes one
 * StatsUploader.stop call.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.StatsUploader;

/**
 * Runs StatsUploader's shutdown on the main thread.
 */
public class PostShutdownTask implements Runnable {
    private StatsUploader uploader;

    public PostShutdownTask(StatsUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void run() {
        StatsUploader.stop(uploader);
    }
}
