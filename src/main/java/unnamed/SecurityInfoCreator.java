/*
 * A Parcelable creator that fills an empty SecurityInfo from the parcel, so its reads must stay in
 * step with the writes.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.bdgame.sdk.core.SecurityInfo;

/**
 * Reads a SecurityInfo back in the order writeToParcel wrote it: type, then info.
 */
public class SecurityInfoCreator implements Parcelable.Creator<SecurityInfo> {
    public SecurityInfo createFromParcel(Parcel in) {
        SecurityInfo info = new SecurityInfo();
        info.setType(in.readInt());
        info.setInfo(in.readString());
        return info;
    }

    /**
     * Only allocates a null-filled array of the requested size.
     */
    public SecurityInfo[] newArray(int size) {
        return new SecurityInfo[size];
    }
}
