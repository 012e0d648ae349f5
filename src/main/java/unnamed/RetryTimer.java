/*
 * start sets the deadline, holds the loading view and sends the first query. Each answer either
 * ends the poll or posts run again after the interval. stop and finish share the stopped flag, so
 * late answers and queued runs do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.baidu.bdgame.sdk.core.BdGameApi;
import com.baidu.bdgame.sdk.core.PayResultPresenter;
import com.baidu.bdgame.sdk.core.PayResultStatus;
import com.baidu.bdgame.sdk.core.ResultCallback;

/**
 * Asks the server for the order's state every few seconds until it is paid (success) or the
 * presenter's timeout has passed (submitted, not confirmed).
 */
public class RetryTimer implements Runnable, ResultCallback {
    private static final long INTERVAL = 3000L;
    private final PayResultPresenter presenter;
    private final String serial;
    /**
     * The handler is bound to the main looper, so reposted polls always run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long deadline;
    private boolean stopped;

    public RetryTimer(PayResultPresenter presenter, String serial) {
        this.presenter = presenter;
        this.serial = serial;
    }

    public void start() {
        // The deadline uses uptimeMillis, the same clock that onResult checks against.
        deadline = SystemClock.uptimeMillis() + PayResultPresenter.getTimeout(presenter);
        PayResultPresenter.getLoadingView(presenter).acquireWithMessageId(0);
        // The first query goes out immediately, not after one interval.
        run();
    }

    public void stop() {
        stopped = true;
        // Setting stopped also makes answers that are already on the way be ignored.
        handler.removeCallbacks(this);
    }

    public void run() {
        // A false return from queryOrderState means no query was sent, and the poll ends as
        // unconfirmed.
        if (!stopped && !BdGameApi.queryOrderState(PayResultPresenter.getManager(presenter).getActivity(), serial, this)) {
            finish(false);
        }
    }

    public void onResult(int resultCode, String resultDesc, Object data) {
        if (stopped) {
            return;
        }
        // The order counts as paid only when the code is 0 and data equals the string "1"; every
        // other answer counts as not yet paid.
        if (resultCode == 0 && "1".equals(data)) {
            finish(true);
        } else if (SystemClock.uptimeMillis() + INTERVAL < deadline) {
            handler.postDelayed(this, INTERVAL);
        } else {
            finish(false);
        }
    }

    private void finish(boolean paid) {
        // stop runs first, so no queued poll can fire after the result is shown.
        stop();
        PayResultPresenter.getLoadingView(presenter).release();
        if (paid) {
            PayResultPresenter.showResult(presenter, PayResultStatus.success, null);
        } else {
            presenter.showSubmitResult();
        }
    }
}
