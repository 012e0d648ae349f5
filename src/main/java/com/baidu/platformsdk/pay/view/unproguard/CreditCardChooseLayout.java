/*
 * Lists bound bank cards as radio choices. refresh rebuilds one button per card and stores the
 * BankCard as the button's tag; getSelection reads that tag back from the checked button.
 */
package com.baidu.platformsdk.pay.view.unproguard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.baidu.bdgame.sdk.core.BankCard;

import java.util.List;

/**
 * One radio button per bound card; the first card starts checked.
 */
public class CreditCardChooseLayout extends RadioGroup {

    public CreditCardChooseLayout(Context context) {
        super(context);
    }

    public CreditCardChooseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refresh(List<BankCard> cards) {
        // Old buttons are removed first, so a second refresh replaces the list instead of adding
        // to it. An empty list leaves no buttons, and getSelection then returns null.
        removeAllViews();
        for (BankCard card : cards) {
            RadioButton button = new RadioButton(getContext());
            button.setText(card.getBankName() + " " + card.getCardNo());
            button.setTag(card);
            addView(button);
            // The child count is one only right after the first card is added, so only that button
            // gets checked.
            if (getChildCount() == 1) {
                check(button.getId());
            }
        }
    }

    /**
     * The checked card, or null when none is checked.
     */
    public BankCard getSelection() {
        int id = getCheckedRadioButtonId();
        return id == NO_ID ? null : (BankCard) findViewById(id).getTag();
    }
}
