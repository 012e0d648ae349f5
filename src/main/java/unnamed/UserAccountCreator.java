/*
 * Rebuilds a UserAccount from a parcel by reading, in a fixed order, the login name, display name,
 * login type and mobile. The reads must follow the exact order in which the account was written,
 * or every field after a mismatch is shifted.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.bdgame.sdk.core.UserAccount;

/**
 * Reads a UserAccount back in the order writeToParcel wrote it.
 */
public class UserAccountCreator implements Parcelable.Creator<UserAccount> {
    public UserAccount createFromParcel(Parcel in) {
        UserAccount user = new UserAccount(this);
        UserAccount.assignLoginName(user, in.readString());
        UserAccount.assignDisplayName(user, in.readString());
        UserAccount.assignLoginType(user, in.readInt());
        UserAccount.assignMobile(user, in.readString());
        return user;
    }

    public UserAccount[] newArray(int size) {
        return new UserAccount[size];
    }
}
