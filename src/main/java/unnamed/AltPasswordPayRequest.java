/*
 * Reuses the password pay request for a bean balance: the constructor passes null as the base's
 * last argument, and whenever the base calls prepareAmount the amount is tagged TYPE_91_BEAN and
 * rated SCALE_THIRD.
 */
package unnamed;

import android.content.Context;

import com.baidu.bdgame.sdk.core.PasswordPayRequest;
import com.baidu.bdgame.sdk.core.PayAmountInfo;
import com.baidu.bdgame.sdk.core.PayOption2;
import com.baidu.bdgame.sdk.core.PayOrder;
import com.baidu.bdgame.sdk.core.Scale;
import com.baidu.bdgame.sdk.core.Type;

/** 91 bean pay (action 365): the balance is in 91 beans (currency 1). */
public class AltPasswordPayRequest extends PasswordPayRequest {
	public AltPasswordPayRequest(Context context, PayOption2 payOption, PayOrder payOrder) {
		super(context, payOption, payOrder, null);
	}

	@Override
	protected void prepareAmount(PayAmountInfo amountInfo) {
		amountInfo.setType(Type.TYPE_91_BEAN);
		amountInfo.setRate(Scale.SCALE_THIRD);
	}
}
