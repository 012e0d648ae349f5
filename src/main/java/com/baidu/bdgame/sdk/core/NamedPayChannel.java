/*
 * Subclasses give a name at construction. checkChannelValid looks that name up and stores the
 * match in selectedChannel, and setCallback keeps a weak reference to the callback's listener.
 */
package com.baidu.bdgame.sdk.core;

import java.lang.ref.WeakReference;

/**
 * The named base of the pay flows: the name picks, from the channel's options, the one the flow
 * pays with.
 */
public abstract class NamedPayChannel extends BasePayChannel {

    private final String name;
    protected WeakReference<PayCenterController> payCenterHolder;

    public NamedPayChannel(String name) {
        this.name = name;
    }

    /**
     * A flow that needs no channel option (isAsync) is always valid.
     */
    @Override
    protected boolean checkChannelValid() {
        if (isAsync()) {
            return true;
        }
        // The lookup result is stored even when it is null, so a failed check also clears any
        // earlier selection.
        selectedChannel = findChannel(name);
        return selectedChannel != null;
    }

    protected boolean isAsync() {
        return false;
    }

    @Override
    public void setCallback(PayController callback) {
        super.setCallback(callback);
        // Being weak, this reference does not keep the listener alive, so readers must expect
        // get() to return null.
        payCenterHolder = new WeakReference<PayCenterController>(callback.getListener());
    }
}
