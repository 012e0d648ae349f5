/*
 * Plain holder for a saved-card row's view and its remove button. Both constructor arguments are
 * ignored, and the fields start null.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.baidu.bdgame.sdk.core.CreditManageDialog;

/**
 * One saved-card row of the card manage dialog and its remove button.
 */
public class CardItemHolder {
    public View itemView;
    public Button button;

    public CardItemHolder(CreditManageDialog dialog, Object unused) {
    }
}
