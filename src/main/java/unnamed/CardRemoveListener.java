/*
 * Handles a tap on a saved card's remove button in the manage dialog.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.BankCard;
import com.baidu.bdgame.sdk.core.CreditManageDialog;
import com.baidu.bdgame.sdk.core.ResourceUtil;

/**
 * A card's remove button: marks the card and asks for confirmation in place of the close button.
 */
public class CardRemoveListener implements View.OnClickListener {
    private final CreditManageDialog dialog;
    private final BankCard card;

    public CardRemoveListener(CreditManageDialog dialog, BankCard card) {
        this.dialog = dialog;
        this.card = card;
    }

    public void onClick(View v) {
        CreditManageDialog.setSelectedCard(dialog, card);
        CreditManageDialog.selectItem(dialog, v);
        // The resource string is a format pattern that is filled in with the card number.
        CreditManageDialog.getRemoveTipsText(dialog).setText(String.format(
                ResourceUtil.getString(dialog.context, "bdp_paycenter_credit_remove_tips"), card.getCardNo()));
        // Hiding the close button while showing the ensure parent makes the confirm row take the
        // close button's place.
        CreditManageDialog.getCloseButton(dialog).setVisibility(View.GONE);
        CreditManageDialog.getEnsureParent(dialog).setVisibility(View.VISIBLE);
    }
}
