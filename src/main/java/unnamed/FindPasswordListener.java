/*
 * Handles the find-password link for several login panels. A click asks the platform for the page
 * address of the panel's account type, with this object as the callback. A successful result opens
 * WebActivity with the link's text and the returned address; a failure shows the description as a
 * toast.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.baidu.bdgame.sdk.core.AccountLoginView;
import com.baidu.bdgame.sdk.core.BaiduLoginView;
import com.baidu.bdgame.sdk.core.BdPlatform;
import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.bdgame.sdk.core.ToastUtil;
import com.baidu.platformsdk.WebActivity;

/**
 * The find-password link: fetches the find-password page of the panel's account type (0 passport,
 * 1 DK, 2 91) from the platform config and opens it under the link's text.
 */
public class FindPasswordListener implements View.OnClickListener, ResultCallback {
    private final TextView link;
    private final int accountType;

    /**
     * Each public constructor fixes the type from its panel: 2 for AccountLoginView and 0 for
     * BaiduLoginView. The package constructor lets subclasses, such as the DK one, pass their own
     * type.
     */
    public FindPasswordListener(AccountLoginView view) {
        this(AccountLoginView.getFindPasswordText(view), 2);
    }

    public FindPasswordListener(BaiduLoginView view) {
        this(BaiduLoginView.getFindPasswordText(view), 0);
    }

    FindPasswordListener(TextView link, int accountType) {
        this.link = link;
        this.accountType = accountType;
    }

    @Override
    public void onClick(View v) {
        BdPlatform.fetchUserPasswordUrl(link.getContext(), accountType, this);
    }

    @Override
    public void onResult(int resultCode, String resultDesc, Object data) {
        if (resultCode == 0) {
            WebActivity.start(link.getContext(), link.getText().toString(), (String) data);
        } else {
            ToastUtil.show(link.getContext(), resultDesc);
        }
    }
}
