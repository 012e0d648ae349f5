/*
 * Holds the uploader so that a flush request can be queued as a task and run later.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.StatsUploader;

/**
 * Runs StatsUploader's flush on the main thread.
 */
public class PostFlushTask implements Runnable {
    private StatsUploader uploader;

    public PostFlushTask(StatsUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void run() {
        // Each run makes exactly one flush call.
        StatsUploader.flush(uploader);
    }
}
