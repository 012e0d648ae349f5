/*
 * Tracks how an amount in cents is split between a balance and a voucher during a staged payment.
 * configure sets the amounts, pay types and flags. The step is set from outside, and getState
 * works out the state from the step and the current amounts each time it is called. The amount
 * queries floor their results at zero: getRemaining is the amount minus the balance, and
 * getDiscount is the amount minus the voucher value.
 */
package com.baidu.bdgame.sdk.core;

import java.util.List;

public class PayProgress {
    public static final int STEP_IDLE = 0;
    public static final int STEP_BALANCE = 1;
    public static final int STEP_DISCOUNT = 2;
    public static final int STEP_DONE = 100;
    public static final int STATE_IDLE = 0;
    public static final int STATE_BALANCE_PAY = 1;
    public static final int STATE_BALANCE_PAID = 2;
    public static final int STATE_DISCOUNT_PAY = 3;
    public static final int STATE_DISCOUNT_PAID = 4;
    public static final int STATE_DONE = 100;
    /**
     * Public and writable directly as well as through setStep.
     */
    public int step = STEP_IDLE;
    /**
     * Recomputed and stored by getState, so reading the field directly can give a stale value.
     */
    public int state = STATE_IDLE;

    private long amount;
    private long balance;
    /**
     * Cents taken from the last non-null order passed to setOrder.
     */
    private long voucherValue;
    private Voucher order;
    private String message;
    private boolean ready;
    private List payTypes;
    private boolean useBalance;
    private boolean enabled;

    private boolean hasBalance() {
        return balance > 0;
    }

    private boolean needsPayment() {
        return canUseBalance() || hasPayTypes();
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void configure(long balance, long amount, List payTypes, boolean useBalance, boolean enabled) {
        this.balance = balance;
        this.amount = amount;
        this.payTypes = payTypes;
        this.useBalance = useBalance;
        this.enabled = enabled;
        // Payment disabled with a positive balance jumps straight to STEP_DONE; otherwise the step
        // is left unchanged.
        if (!enabled && balance > 0) {
            setStep(STEP_DONE);
        }
    }

    public void setOrder(Voucher order) {
        this.order = order;
        // A null order leaves the previous voucher value in place.
        if (order != null) {
            voucherValue = AmountUtils.yuanToCents(order.getAmount());
        }
    }

    public void setMessage(String text) {
        this.message = text;
    }

    public void setReady(boolean flag) {
        this.ready = flag;
    }

    public boolean isReady() {
        return this.ready;
    }

    public boolean coversAmount(double value) {
        // The yuan value is converted to cents before it is compared with the amount.
        return AmountUtils.yuanToCents(value) >= amount;
    }

    public long getAmount() {
        return amount;
    }

    public boolean isPaidInFull() {
        return balance >= amount;
    }

    public long getPaidAmount() {
        // A balance of 300 against an amount of 1000 returns 300, a balance of 1500 returns 1000,
        // and either value at zero returns 0.
        if (balance == 0 || amount == 0) {
            return 0;
        }
        if (balance > amount) {
            return amount;
        }
        return balance;
    }

    public String getPaidText() {
        return AmountUtils.formatAmount(getPaidAmount());
    }

    public long getRemaining() {
        // An amount of 1000 with a balance of 300 gives 700, and any balance at or above the
        // amount gives 0.
        return amount <= balance ? 0 : amount - balance;
    }

    public String getRemainingText() {
        return AmountUtils.formatAmount(getRemaining());
    }

    public Voucher getOrder() {
        return order;
    }

    public String getDiscountText() {
        return AmountUtils.formatAmount(getDiscount());
    }

    public long getDiscount() {
        // An amount of 1000 with a voucher of 400 gives 600. A zero voucher or zero amount gives
        // 0, as does a voucher at or above the amount.
        return voucherValue == 0 || amount == 0 || amount <= voucherValue ? 0 : amount - voucherValue;
    }

    public boolean canUseBalance() {
        return enabled && hasBalance() && useBalance;
    }

    public boolean hasPayTypes() {
        // Disabled progress reports no pay types, even when the list has entries.
        return enabled && (payTypes != null && !payTypes.isEmpty());
    }

    public int getStep() {
        return step;
    }

    public List getPayTypes() {
        return payTypes;
    }

    /**
     * In STEP_BALANCE, a remaining shortfall yields STATE_BALANCE_PAID and none yields
     * STATE_BALANCE_PAY; STEP_DISCOUNT follows the same rule with the discount. An unknown step
     * keeps the last state.
     */
    public int getState() {
        if (step == STEP_IDLE) {
            state = STATE_IDLE;
        } else if (step == STEP_BALANCE) {
            boolean short_ = getRemaining() > 0;

            if (short_) {
                state = STATE_BALANCE_PAID;
            } else {
                state = STATE_BALANCE_PAY;
            }
        } else if (step == STEP_DISCOUNT) {
            boolean short_ = getDiscount() > 0;

            if (short_) {
                state = STATE_DISCOUNT_PAID;
            } else {
                state = STATE_DISCOUNT_PAY;
            }
        } else if (step == STEP_DONE) {
            state = STATE_DONE;
        }
        return state;
    }

    public boolean isActionRequired() {
        // Needs the progress to be enabled, plus either a usable balance or at least one pay type.
        return enabled && needsPayment();
    }

    public boolean isDeferred() {
        // This same condition makes configure set STEP_DONE.
        return hasBalance() && !enabled;
    }

    public String getMessage() {
        return message;
    }

}
