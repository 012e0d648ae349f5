/*
 * Parcelable creator for PayOption.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.bdgame.sdk.core.PayOption;

/**
 * Reads a PayOption back in the order writeToParcel wrote it: payMode, name, code, available,
 * defaultChoice, description.
 */
public class PayOptionCreator implements Parcelable.Creator<PayOption> {
	public PayOption createFromParcel(Parcel in) {
		PayOption option = new PayOption(this);
		PayOption.setPayMode(option, in.readInt());
		PayOption.setName(option, in.readString());
		PayOption.setCode(option, in.readString());
		// Booleans travel as ints: 1 reads as true and any other value reads as false, so the
		// writer must write 1 for true.
		PayOption.setAvailable(option, in.readInt() == 1);
		PayOption.setDefaultChoice(option, in.readInt() == 1);
		PayOption.setDescription(option, in.readString());
		return option;
	}

	/**
	 * Returns an array of nulls of the given size, as Parcelable.Creator requires for typed array
	 * reads.
	 */
	public PayOption[] newArray(int size) {
		return new PayOption[size];
	}
}
