/*
 * The Parcelable.Creator for AccountName, which builds each instance by passing this creator to
 * the AccountName constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.bdgame.sdk.core.AccountName;

/**
 * Reads an AccountName back in the order writeToParcel wrote it: nickName, realName, primaryName.
 */
public class AccountNameCreator implements Parcelable.Creator<AccountName> {
	public AccountName createFromParcel(Parcel in) {
		AccountName name = new AccountName(this);
		name.setNickName(in.readString());
		name.setRealName(in.readString());
		// These reads must stay in the order the values were written; a change on one side needs
		// the same change on the other.
		name.setPrimaryName(in.readString());
		return name;
	}

	public AccountName[] newArray(int size) {
		return new AccountName[size];
	}
}
