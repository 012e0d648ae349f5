/*
 * Dialog that confirms a bank-card payment with a verification code. The user asks for a code, a
 * CountdownTimer runs, and the entered code goes to a PayResultListener. setCallbacks binds the
 * BankPayInfo, reporter and resender that the verify and pay clicks use. That same payInfo
 * reference gates resumeTimerFor and stopTimerFor, which act only for that exact object. The views
 * exist only after createContentView, so requestTimerOnBind records a pending start that bindViews
 * honours. Static helpers let code outside the class set the countdown and timer, trigger the
 * report and reach the verify button.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import unnamed.CountdownTimer;
import unnamed.DelayedClickRunnable;
import unnamed.DialogDismissListener;

public class VerifyCreditPhoneDialog extends BaseDialog {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_ALTERNATE = 1;
    private ImageView closeView;
    private Button cancelButton;
    private Button payButton;
    private Button verifyButton;
    private EditText codeInput;
    private PayDataCallback resender;
    private PayRequest reporter;
    private PayResultListener listener;
    private BankPayInfo payInfo;
    private CountdownTimer timer;
    private int countdown;
    private boolean timerPending = false;

    public VerifyCreditPhoneDialog(Context context) {
        super(context);
    }

    private void bindViews(View view) {
        closeView = (ImageView) view.findViewById(ResourceUtil.getId(context, "bdp_paycenter_dialog_iv_close"));
        cancelButton = (Button) view.findViewById(ResourceUtil.getId(context, "bdp_paycenter_btn_dialog_cancel"));
        payButton = (Button) view.findViewById(ResourceUtil.getId(context, "bdp_paycenter_btn_dialog_pay"));
        verifyButton = (Button) view.findViewById(ResourceUtil.getId(context, "bdp_paycenter_btn_get_verify_code"));
        codeInput = (EditText) view.findViewById(ResourceUtil.getId(context, "edt_credit_code"));

        closeView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        verifyButton.setOnClickListener(this);

        // Starts the timer only if requestTimerOnBind ran while the views were still missing.
        if (timerPending) {
            startTimer();
        }
        setOnDismissListener(new DialogDismissListener(this));
    }

    private void startTimer() {
        // Each call replaces timer without cancelling the old one, so callers cancel first when
        // one may be running.
        timer = new CountdownTimer(this);
        timer.start();
    }

    public void resumeTimerFor(BankPayInfo info) {
        // The check is by reference, so an equal but distinct BankPayInfo does nothing.
        if (timer != null && info == payInfo) {
            timer.resume();
        }
    }

    public void stopTimerFor(BankPayInfo info) {
        if (timer != null && info == payInfo) {
            timer.cancel();
        }
    }

    @Override
    protected View createContentView(LayoutInflater factory) {
        View view = factory.inflate(ResourceUtil.getLayout(context, "bdp_paycenter_layout_dialog_credit_verify_phoneno"), null);
        bindViews(view);
        return view;
    }

    @Override
    public void onClick(final View v) {
        // Every click disables the clicked view and posts a DelayedClickRunnable for it after 1000
        // ms, before any branch runs.
        v.setClickable(false);
        handler.postDelayed(new DelayedClickRunnable(this, v), 1000);

        if (v == closeView || v == cancelButton) {
            dismiss();
        } else if (v == payButton) {
            // With no listener the pay button does nothing. Otherwise the dialog is dismissed
            // before the code is handed over; codeInput still exists, so getCode still works.
            if (listener != null) {
                dismiss();
                listener.onCodeSubmitted(payInfo, getCode());
            }
        } else if (v == verifyButton) {
            // Cancels any running timer, asks resender for a new code when one is set, and always
            // starts a fresh timer, even when resender is null.
            if (timer != null) {
                timer.cancel();
            }

            if (resender != null) {
                resender.requestCode(payInfo);
            }

            startTimer();
        }
    }

    private void reportVerifyRequest() {
        if (reporter != null) {
            // Skipped when no reporter is set. Otherwise it sends the trimmed code, the current
            // countdown value and the wall-clock time in milliseconds.
            reporter.report(payInfo, getCode(), getCountdown(), System.currentTimeMillis());
        }
    }

    public void setCallbacks(BankPayInfo payInfo,
                             PayRequest reporter,
                             PayDataCallback resender) {
        this.payInfo = payInfo;
        this.reporter = reporter;
        this.resender = resender;
    }

    public void setListener(PayResultListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the timer and fills in the code when the field exists. Example: time 45 gives
     * setRemaining(45) and then resume, while time 60 creates the timer but leaves it unstarted.
     */
    public void startCountdown(String code, int time) {
        if (timer != null) {
            timer.cancel();
        }

        if (codeInput != null) {
            codeInput.setText(code);
        }

        timer = new CountdownTimer(this);
        if (time != 60) {
            timer.setRemaining(time);
            timer.resume();
        }
    }
    /**
     * Clears the code and any pending start and cancels the timer. The timer object is kept, so
     * resumeTimerFor can still act on it later.
     */
    public void resetState() {
        if (codeInput != null) {
            codeInput.setText("");
        }
        timerPending = false;
        if (timer != null) {
            timer.cancel();
        }
    }

    public int getCountdown() {
        return countdown;
    }

    public String getCode() {
        // codeInput must exist, so call this only after createContentView has run.
        return codeInput.getText().toString().trim();
    }

    // The timer is started from bindViews when the views do not exist yet.
    public void requestTimerOnBind() {
        // If the views already exist nothing is started here; the pending flag is only cleared.
        if (verifyButton != null) {
            timerPending = false;
        } else {
            timerPending = true;
        }
    }

    public static int setCountdown(VerifyCreditPhoneDialog verifyDialog, int countdown) {
        verifyDialog.countdown = countdown;
        return countdown;
    }

    public static CountdownTimer setTimer(VerifyCreditPhoneDialog verifyDialog, CountdownTimer timer) {
        verifyDialog.timer = timer;
        return timer;
    }

    public static void reportVerify(VerifyCreditPhoneDialog verifyDialog) {
        verifyDialog.reportVerifyRequest();
    }

    public static Button getVerifyButton(VerifyCreditPhoneDialog verifyDialog) {
        return verifyDialog.verifyButton;
    }
}
