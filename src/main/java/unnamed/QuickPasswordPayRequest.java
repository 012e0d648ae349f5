/*
 * A password pay request that changes only how the amount is described. It passes null as
 * PasswordPayRequest's fourth argument.
 */
package unnamed;

import android.content.Context;

import com.baidu.bdgame.sdk.core.PasswordPayRequest;
import com.baidu.bdgame.sdk.core.PayAmountInfo;
import com.baidu.bdgame.sdk.core.PayOption2;
import com.baidu.bdgame.sdk.core.PayOrder;
import com.baidu.bdgame.sdk.core.Scale;
import com.baidu.bdgame.sdk.core.Type;

/** Coin pay (action 366): the balance is in coins (currency 2). */
public class QuickPasswordPayRequest extends PasswordPayRequest {
	public QuickPasswordPayRequest(Context context, PayOption2 payOption, PayOrder payOrder) {
		super(context, payOption, payOrder, null);
	}

	@Override
	protected void prepareAmount(PayAmountInfo amountInfo) {
		// Type and rate are the only fields this override sets; the rest of amountInfo is left as
		// it was given.
		amountInfo.setType(Type.TYPE_KU_COIN);
		amountInfo.setRate(Scale.SCALE_THIRD);
	}
}
