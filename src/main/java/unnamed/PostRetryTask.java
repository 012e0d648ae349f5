/*
 * The same instance runs twice. A null entries list marks the first, main-thread pass, and a
 * non-null list marks the executor pass.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import com.baidu.bdgame.sdk.core.StatsUploader;

import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * One upload attempt of StatsUploader: on the main thread it takes every queued tag and hands
 * itself to the uploader's executor, which sends them; a failed send is queued again for the next
 * retry period. After shutdown the taken tags are dropped, as shutdown drops the queue.
 */
public class PostRetryTask implements Runnable {
    private StatsUploader uploader;
    private Context context;
    private int period;
    private List entries;

    public PostRetryTask(StatsUploader uploader, Context context, int period) {
        this.uploader = uploader;
        this.context = context;
        this.period = period;
    }

    @Override
    public void run() {
        if (entries == null) {
            entries = StatsUploader.takePending(uploader);
            ExecutorService executor = StatsUploader.getExecutor(uploader);
            // An empty queue or a shut-down executor ends the attempt here, and the tags already
            // taken are not put back.
            if (entries.isEmpty() || executor.isShutdown())
                return;
            // The last flush time is recorded only when a batch is actually handed to the
            // executor.
            StatsUploader.setLastFlushTime(uploader, SystemClock.elapsedRealtime());
            executor.submit(this);
        } else if (!StatsUploader.trySendBatch(context, period, entries)) {
            // A failed batch is handed back with the period raised by one; for example, a send at
            // period 2 that fails is retried with period 3.
            StatsUploader.scheduleRetry(uploader, context, period + 1, entries);
        }
    }
}
