/*
 * Builds the mail host from the account's domain and opens it in a browser.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.baidu.bdgame.sdk.core.VisitorBindController;

/**
 * Opens the web mail of the account the code was mailed to.
 */
public class LoginMailListener implements View.OnClickListener {
    private final VisitorBindController controller;

    public LoginMailListener(VisitorBindController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        openMail(controller.getContext(), VisitorBindController.getAccount(controller));
    }

    static void openMail(Context context, String mail) {
        // The host is "mail." plus everything after the first '@'; without an '@', indexOf gives
        // -1 and the whole string is used, and a null account throws.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://mail." + mail.substring(mail.indexOf('@') + 1)));
        // NEW_TASK is needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
