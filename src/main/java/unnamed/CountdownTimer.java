/*
 * Runnable that reposts itself on the main looper once per second, pushing the elapsed seconds
 * into the dialog and toggling its verify button. start resets the count to zero. setRemaining
 * stores the elapsed count a later resume continues from. cancel removes pending posts and
 * restores the button. The running flag keeps resume from starting a second chain of ticks.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import com.baidu.bdgame.sdk.core.ResourceUtil;
import com.baidu.bdgame.sdk.core.VerifyCreditPhoneDialog;

/**
 * The verify dialog's 60 second resend window. It counts the seconds run into the dialog's
 * countdown; while it runs the "get code" button is disabled and shows the seconds left.
 */
public class CountdownTimer implements Runnable {
    private static final int WINDOW = 60;
    private final VerifyCreditPhoneDialog dialog;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int seconds;
    private boolean running;

    public CountdownTimer(VerifyCreditPhoneDialog dialog) {
        this.dialog = dialog;
    }

    public void start() {
        seconds = 0;
        resume();
    }

    public void setRemaining(int seconds) {
        this.seconds = seconds;
    }

    /**
     * Goes on counting; a timer already counting is left as it is.
     */
    public void resume() {
        if (!running) {
            run();
        }
    }

    public void cancel() {
        handler.removeCallbacks(this);
        running = false;
        seconds = 0;
        VerifyCreditPhoneDialog.setCountdown(dialog, 0);
        showButton(true);
    }

    public void run() {
        VerifyCreditPhoneDialog.setCountdown(dialog, seconds);
        // Counting stops once seconds reaches 60: a tick at 59 shows 59, then posts 60, and that
        // tick clears the dialog's timer and re-enables the button.
        running = seconds < WINDOW;
        if (!running) {
            VerifyCreditPhoneDialog.setTimer(dialog, null);
            showButton(true);
            return;
        }
        showButton(false);
        seconds++;
        handler.postDelayed(this, 1000);
    }

    private void showButton(boolean enabled) {
        Button button = VerifyCreditPhoneDialog.getVerifyButton(dialog);
        if (button == null) {
            return;
        }
        button.setEnabled(enabled);
        // The wait text uses WINDOW minus seconds before the increment, so the first tick shows 60
        // and the last shows 1.
        button.setText(enabled ? ResourceUtil.getString(dialog.getContext(), "bdp_account_visitor_bind_verifycode_get")
                : String.format(ResourceUtil.getString(dialog.getContext(), "bdp_paycenter_verify_code_wait"),
                        WINDOW - seconds));
    }
}
