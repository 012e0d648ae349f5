/*
 * Manages one credit-phone verification dialog for the given activity, created on first use and
 * reused. Each show path rebinds the bank, request, data callback and result listener before
 * showing. The send-result methods show a toast and resume or stop the dialog's timer for a bank.
 * Before any show method has run, the dialog calls are skipped.
 */
package com.baidu.bdgame.sdk.core;

import android.app.Activity;

public class PayDialogManager {

    private VerifyCreditPhoneDialog dialog;

    private Activity activity;

    public PayDialogManager(Activity activity) {
        this.activity = activity;
    }

    private void ensureDialog(BankPayInfo bank, PayRequest request, PayDataCallback
                              dataCallback) {
        if (dialog == null) {
            dialog = new VerifyCreditPhoneDialog(activity);
        }
        // Runs on reuse too, so the dialog always holds the latest bank and request.
        dialog.setCallbacks(bank, request, dataCallback);
    }

    public void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void onSendSuccess(BankPayInfo bank) {
        SpanTextHelper.showToast(activity,
        "bdp_paycenter_tips_verifycode_send_success");
        if (dialog != null) {
            dialog.resumeTimerFor(bank);
        }
    }

    /**
     * State is reset and the countdown requested before show(), so a reused dialog does not show
     * the previous bank's input.
     */
    public void showPayDialog(BankPayInfo bank, PayRequest request, PayDataCallback dataCallback,
                              PayResultListener listener) {
        ensureDialog(bank, request, dataCallback);
        dialog.setListener(listener);
        dialog.resetState();
        dialog.requestTimerOnBind();
        dialog.show();
    }

    public void onSendFail(BankPayInfo bank) {
        SpanTextHelper.showToast(activity, "bdp_paycenter_tips_verifycode_send_fail");
        notifyCodeFailed(bank);
    }

    public void notifyCodeFailed(BankPayInfo bank) {
        if (dialog != null) {
            dialog.stopTimerFor(bank);
        }
    }

    public void showCodeDialog(BankPayInfo bank, String content, int bankId,
                               PayRequest request,
                               PayDataCallback dataCallback, PayResultListener listener) {
        ensureDialog(bank, request, dataCallback);
        dialog.setListener(listener);
        // Unlike showPayDialog, the previous state is not reset; a countdown starts with the given
        // content and bank id.
        dialog.startCountdown(content, bankId);
        dialog.show();
    }
}
