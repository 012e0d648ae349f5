/*
 * Loads, filters and rates payment channels for a PayCenterController host and writes the results
 * back into the host. loadChannels asks for a channel group. onResult then stores the secondary
 * channel as the last pay type and the price-checked primary channel as the selected one. It sets
 * the group's channels as the bean items, filters them into the host's pay types, reloads the
 * host, and finally starts the announcement and balance queries. isPayable, getMarkResId and
 * findBaiduPay answer per-channel questions against that host state.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelItemListener;
import unnamed.ChannelLoadCallback;
import unnamed.OpenQueryCallback;
import unnamed.PayChannelAdapter;
import unnamed.NoticeLoadCallback;

/**
 * 可用支付通道的管理类.
 *
 * @see PayCenterController
 */
public class PayChannelManager {
    private PayCenterController host;
    /**
     * Assigned only through the static setChannelsOf.
     */
    private List channels;
    /**
     * One instance, created with the manager, serves as the item listener.
     */
    private ChannelItemListener listener = new ChannelItemListener(this, null);

    public static final int PAY_CODE_RECHARGE = 10000;
    public static final int PAY_CODE_CARD = 9999;

    public PayChannelManager(PayCenterController host) {
        this.host = host;
    }

    private boolean isDiscounted(PayChannel chl) {
        return PayChannelHelper.isBean91Pay(host.getContext(), chl) || PayChannelHelper.isKubiPay(host.getContext(), chl);
    }

    /**
     * Returns null for a null channel or one rejected by isMo9AmountAllowed for the order
     * price.
     */
    private PayChannel validatePayType(PayChannel channel) {
        PayChannel result = null;
        if (channel == null) {
            result = null;
        } else {
            long price = host.getOrder().getPriceCent();
            if (PayChannelHelper.isMo9AmountAllowed(host.getContext(), channel, price)) {
                result = channel;
            }
        }
        return result;
    }

    private void reloadChannels() {
        filterAvailable();
        host.reload();
    }

    /**
     * Builds a new pay-type list on each call, keeping only items that isMo9AmountAllowed accepts
     * for the order price. When the bean items are null, the host's previous pay types are left as
     * they are.
     */
    private void filterAvailable() {
        if (host.getBeanPayItems() != null) {
            host.setPayTypes(new ArrayList());
            for (int index = 0; index < host.getBeanPayItems().size(); index++) {
                PayChannel item = (PayChannel) host.getBeanPayItems().get(index);
                long price = host.getOrder().getPriceCent();
                if (PayChannelHelper.isMo9AmountAllowed(host.getContext(), item, price)) {
                    host.getPayTypes().add(item);
                }
            }
        }
    }

    public List getChannels() {
        return channels;
    }

    /**
     * With balance disabled every channel is payable. A fixed account refuses discounted channels
     * and checks the others against the channel balance. Otherwise the check uses the order
     * price.
     */
    public boolean isPayable(PayChannel channel) {
        boolean result = true;

        if (!host.isBalanceEnabled()) {
            result = true;
        } else {
            if (host.isAccountFixed()) {
                boolean discounted = isDiscounted(channel);

                if (discounted) {
                    result = false;
                } else {
                    long balance = host.getPayChannelBalance();
                    result = PayChannelHelper.isAmountInRange(host.getContext(), channel, balance);
                }
            } else {
                long price = host.getOrder().getPriceCent();
                result = PayChannelHelper.isAmountInRange(host.getContext(), channel, price);
            }
        }
        return result;
    }

    public boolean isGameCard(PayChannel channel) {
        // A null channel name gives false, because equals is called on the literal.
        return "GameCardPay".equals(channel.getChannelName())
                || "RechargeCardPay".equals(channel.getChannelName());
    }

    public void registerReceivers() {
        // Both requests pass this manager to their callbacks.
        BdGameApi.fetchAnnouncements(host.getContext(), new NoticeLoadCallback(this));
        BdGameApi.queryBalance(host.getContext(), new OpenQueryCallback(this));
    }

    public static PayCenterController getHostOf(PayChannelManager manager) {
        return manager.host;
    }

    public static List setChannelsOf(PayChannelManager manager, List channels) {
        manager.channels = channels;
        return channels;
    }

    public static List getChannelsOf(PayChannelManager manager) {
        return manager.channels;
    }

    public static ChannelItemListener getListenerOf(PayChannelManager manager) {
        return manager.listener;
    }

    public PayChannelAdapter createChannelItems(Context context, List pay_list, int row_layout_resid, PayCenterController controller) {
        return new PayChannelAdapter(this, context, pay_list, row_layout_resid, controller);
    }

    public void loadChannels() {
        // Results arrive through ChannelLoadCallback, which holds this manager.
        PayChannelHelper.loadPaymentChannels(
                host.getContext(),
                new ChannelLoadCallback(this));
    }

    public void onResult(ChannelGroup optionsGroup) {
        // Order matters: the selected pay type must be set before the waiting-payment check below
        // reads it.
        host.setLastPayType(optionsGroup.getSecondaryChannel());
        host.setSelectedPayType(validatePayType(optionsGroup.getPrimaryChannel()));
        host.setBeanPayItems(optionsGroup.getChannels());
        if (host.getPresenter().isWaitingPayment() && (host.getSelectedPayType() != null)) {
            // Inserts into the list the group returned, so the selected channel comes first in the
            // bean items and, if it passes the filter, first in the pay types.
            host.getBeanPayItems().add(0, host.getSelectedPayType());
        }
        // Filtering runs before the host reloads, so the reload sees the new pay types.
        reloadChannels();
        registerReceivers();
    }

    public int getMarkResId(PayChannel channel) {
        int markResId = 0;
        int priority = channel.getPriority();
        // Priorities 1, 2 and 3 map to the discount, rebate and recommend marks; any other
        // priority returns 0.
        switch (priority) {
            case 1: {
                markResId = ResourceUtil.getDrawableId(host.getContext(), "bdp_bg_pay_icon_mark_discount");
                break;
            }
            case 2: {
                markResId = ResourceUtil.getDrawableId(host.getContext(), "bdp_bg_pay_icon_mark_rebate");
                break;
            }
            case 3: {
                markResId = ResourceUtil.getDrawableId(host.getContext(), "bdp_bg_pay_icon_mark_recommend");
                break;
            }
        }
        return markResId;
    }

    public PayChannel findBaiduPay() {
        PayChannel result = null;
        // The selected pay type wins if it is BaiduPay. Otherwise the first BaiduPay entry in the
        // pay types is used, and null is returned when there is none.
        if (host.getSelectedPayType() != null
                && host.getSelectedPayType().getChannelName().equals("BaiduPay")) {
            result = host.getSelectedPayType();
        }
        if (result == null && host.getPayTypes() != null) {
            for (int i = 0; i < host.getPayTypes().size(); i++) {
                if (((PayChannel) host.getPayTypes().get(i)).getChannelName().equals("BaiduPay")) {
                    result = (PayChannel) host.getPayTypes().get(i);
                    break;
                }
            }
        }
        return result;
    }

}
