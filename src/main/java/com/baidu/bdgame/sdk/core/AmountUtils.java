/*
 * Converts between yuan and whole cents, formats cent amounts as short yuan strings, and compares,
 * caps or limit-checks amounts against 10000000 cents. The helpers that take PayAmountInfo build
 * on computeCents. The float helpers round to the nearest cent before comparing.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;

import java.util.List;

public class AmountUtils {
	public static final int CENTS_PER_YUAN = 100;

	private AmountUtils() {
	}

	/**
	 * 检查金额数值为正
	 */
	public static boolean checkPositive(final Context context, final int option) {
		// Zero counts as invalid, so the tip shows for 0 as well as for negative values.
		if (option <= 0) {
			SpanTextHelper.showTip(context, "bdp_paycenter_tips_input_need_over_zero");
			return false;
		}
		return true;
	}

	/**
	 * 格式化金额，角和分中最后一个数字为0时忽略，格式：
	 * 15.5、12、1.03
	 * 其中最多只显示两位小数
	 * @param cents 分
	 */
	public static String formatCents(final long cents) {
		// Only the magnitude is formatted, so a negative amount is shown without its sign.
		final long value = Math.abs(cents);
		String text;
		// Examples: 1550 cents gives "15.5", 103 gives "1.03" and 1200 gives "12".
		if (value % 100 != 0) {
			if (value % 10 == 0) {
				// 十的倍数不显示0的小数位
				text = String.format("%.1f", value / (CENTS_PER_YUAN * 1F));
			} else {
				text = String.format("%.2f", value / (CENTS_PER_YUAN * 1F));
			}
		} else {
			// 100的倍数则不显示小数位
			text = String.format("%d", (int) (value / CENTS_PER_YUAN));
		}
		return text;

	}

	/**
	 * 格式化金额数值为字符串
	 * @param amount 以“分”为单位的数值
	 */
	public static String formatAmount(final long amount) {
		return formatCents(amount);
	}

	/**
	 * 金额是否超过了上限，目前是1千万
	 */
	public static boolean isOverLimit(final float yuan) {
		// The limit is in cents. 100000 yuan rounds to exactly 10000000 cents and is not over,
		// while 100000.5 yuan is over.
		return 10000000L < yuanToCentsFloat(yuan);
	}

	/**
	 * 将金额转为分为单位整数型数字
	 * @param yuan 元
	 * @return 分
	 */
	public static long yuanToCents(final double yuan) {
		return Math.round(yuan * CENTS_PER_YUAN);
	}

	/**
	 * 将金额转为分为单位整数型数字
	 */
	public static long yuanToCentsFloat(final float yuan) {
		// Rounds to the nearest cent, so a float slightly below a whole cent keeps that cent.
		return Math.round(yuan * CENTS_PER_YUAN);
	}

	/**
	 * 金额是否比其他金额少
	 */
	public static boolean isBelow(final float yuan, final long cents) {
		// The yuan value is rounded to cents first, so 0.994 yuan counts as 99 cents in the
		// comparison.
		return yuanToCentsFloat(yuan) < cents;
	}

	/**
	 * 金额是否比其他金额多
	 */
	public static boolean isAmountGreater(final float yuan, final long cents) {
		return yuanToCentsFloat(yuan) > cents;
	}

	/**
	 * 计算金额的分为单位值
	 */
	public static long computeCents(final PayAmountInfo type) {
		// The math is done in float and the cast drops any fraction toward zero. State is the
		// divisor and rate the multiplier: with state 1 and rate 1, amount 5 gives 500 cents.
		return (long) (type.getAmount() * type.getRate() * 100F / type.getState());
	}

	/**
	 * 计算金额与给定分值的差
	 */
	public static long computeDiff(final PayAmountInfo compare, final long cents) {
		return computeCents(compare) - cents;
	}

	/**
	 * 判断金额是否不少于给定分值
	 */
	public static boolean hasEnough(final PayAmountInfo simple, final long cents) {
		return computeCents(simple) - cents >= 0;
	}

	/**
	 * 将金额限制在上限以内
	 */
	public static long capAmount(final long amount) {
		// Amounts at or above 10000000 come back as exactly 10000000; smaller ones, negatives
		// included, pass through unchanged.
		return 10000000L <= amount ? 10000000L
				: amount;
	}

	/**
	 * 将以分为单位的金额列表格式化为字符串数组
	 */
	public static String[] formatCentsList(final List cents) {
		String[] payments;
		// A null list yields an empty array. Each element must be a Long, and a null element fails
		// on unboxing.
		if (cents == null) {
			payments = new String[0];
		} else {
			payments = new String[cents.size()];
			for (int i = 0; i < cents.size(); i++) {
				payments[i] = formatCents((Long) cents.get(i));
			}
		}
		return payments;
	}

	/**
	 * 将整数列表转为整型数组
	 */
	public static int[] toIntArray(final List options) {
		int[] buffer;
		if (options == null) {
			buffer = new int[0];
		} else {
			buffer = new int[options.size()];
			for (int i = 0; i < options.size(); i++) {
				buffer[i] = (Integer) options.get(i);
			}
		}
		return buffer;
	}

	/**
	 * 格式化金额
	 */
	public static String formatAmountOf(final PayAmountInfo pay) {
		return formatAmount(computeCents(pay));
	}

}
