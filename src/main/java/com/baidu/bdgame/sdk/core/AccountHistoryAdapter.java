/*
 * Renders a list of Passport entries as rows directly inside a ViewGroup that the caller supplies,
 * without an Android Adapter. attachTo stores the container and the empty callback and builds the
 * rows at once. Each later refreshList clears the container and rebuilds every row from the same
 * list object. Each row gets a delete click and a row click, both handled by listener objects that
 * receive this adapter and that row's Passport. Those objects reach the private state through the
 * static accessors.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import unnamed.HistoryDeleteListener;
import unnamed.HistoryItemClickListener;

public class AccountHistoryAdapter {

    private Context context;
    private ViewGroup container;
    /**
     * The caller's list itself, not a copy: getItems returns this same object, so removing an
     * entry there and calling refreshList drops its row. Every element must be a Passport or the
     * cast in createItemView throws.
     */
    private List items;
    private AccountSelectListener selectListener;
    private AccountDeleteListener deleteListener;
    private AccountEmptyListener emptyListener;

    public AccountHistoryAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Inflates with no parent, so the root layout attributes in the row XML are not applied and
     * the container gives the row default params on addView.
     */
    private View createItemView(int position) {
        final Passport account = (Passport) items.get(position);
        View itemView = LayoutInflater.from(context).inflate(
                ResourceUtil.getLayoutId(context, "bdp_adapter_account_history_list_item"), null);
        ((TextView) itemView.findViewById(ResourceUtil.getId(
                context, "txt_account"))).setText(account.getDisplayName());
        ImageView deleteBtn = (ImageView) itemView.findViewById(ResourceUtil.getId(
                context, "img_del"));
        deleteBtn.setOnClickListener(new HistoryDeleteListener(this, account));
        itemView.setOnClickListener(new HistoryItemClickListener(this, account));

        return itemView;
    }

    public void setSelectListener(AccountSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setDeleteListener(AccountDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void attachTo(ViewGroup container, AccountEmptyListener notify) {
        this.container = container;
        this.emptyListener = notify;
        rebuildItems();
    }

    /**
     * Needs attachTo first, since container is null until then. With an empty list the container
     * ends up empty and the empty callback fires if set; it is not called while rows exist.
     */
    private void rebuildItems() {
        container.removeAllViews();
        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                container.addView(createItemView(i));
            }
        } else {
            if (emptyListener != null) {
                emptyListener.onEmpty();
            }
        }
    }

    public static List getItems(AccountHistoryAdapter accountHistoryAdapter) {
        return accountHistoryAdapter.items;
    }

    public static void refreshList(AccountHistoryAdapter accountHistoryAdapter) {
        accountHistoryAdapter.rebuildItems();
    }

    public static Context getContext(AccountHistoryAdapter accountHistoryAdapter) {
        return accountHistoryAdapter.context;
    }

    public static AccountDeleteListener getDeleteListener(
            AccountHistoryAdapter accountHistoryAdapter) {
        return accountHistoryAdapter.deleteListener;
    }

    public static AccountSelectListener getSelectListener(
            AccountHistoryAdapter accountHistoryAdapter) {
        return accountHistoryAdapter.selectListener;
    }
}
