/*
 * Adds nothing to DefaultPasswordPayRequest; the constructor passes the context, pay option and
 * order straight through, so all request behaviour is inherited.
 */
package unnamed;

import android.content.Context;

import com.baidu.bdgame.sdk.core.PayOption2;
import com.baidu.bdgame.sdk.core.PayOrder;

/** Platform bean pay with the pay password (action 368): the balance is in platform beans. */
public class WithPasswordPayRequest extends DefaultPasswordPayRequest {
	public WithPasswordPayRequest(Context context, PayOption2 payOption, PayOrder payOrder) {
		super(context, payOption, payOrder);
	}
}
