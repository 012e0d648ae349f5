/*
 * Each read must mirror the write order exactly, or later fields are read from the wrong bytes.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.bdgame.sdk.core.AlertMessage;
import com.baidu.bdgame.sdk.core.LoginResult;

/** Reads a LoginResult in its write order: token, bduss, type, alert. */
public class LoginResultCreator implements Parcelable.Creator<LoginResult> {
	public LoginResult createFromParcel(Parcel in) {
		LoginResult result = new LoginResult();
		result.setAccessToken(in.readString());
		result.setBduss(in.readString());
		result.setType(in.readInt());
		// AlertMessage's class loader lets the parcel find that class when unmarshalling.
		result.setAlert(in.readParcelable(AlertMessage.class.getClassLoader()));
		return result;
	}

	public LoginResult[] newArray(int size) {
		return new LoginResult[size];
	}
}
