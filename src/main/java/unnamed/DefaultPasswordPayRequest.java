/*
 * Password pay request that passes null as the extra constructor argument. In prepareAmount it
 * sets the amount info's type to TYPE_BAIDU_BEAN and its rate to SCALE_THIRD.
 */
package unnamed;

import android.content.Context;

import com.baidu.bdgame.sdk.core.PasswordPayRequest;
import com.baidu.bdgame.sdk.core.PayAmountInfo;
import com.baidu.bdgame.sdk.core.PayOption2;
import com.baidu.bdgame.sdk.core.PayOrder;
import com.baidu.bdgame.sdk.core.Scale;
import com.baidu.bdgame.sdk.core.Type;

/** Platform bean pay (action 350): the balance is in platform beans. */
public class DefaultPasswordPayRequest extends PasswordPayRequest {
	public DefaultPasswordPayRequest(Context context, PayOption2 payOption, PayOrder payOrder) {
		super(context, payOption, payOrder, null);
	}

	@Override
	protected void prepareAmount(PayAmountInfo amountInfo) {
		amountInfo.setType(Type.TYPE_BAIDU_BEAN);
		amountInfo.setRate(Scale.SCALE_THIRD);
	}
}
