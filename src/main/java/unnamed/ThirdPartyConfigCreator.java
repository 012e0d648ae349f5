/*
 * A Parcelable creator that reads three strings in order into a new ThirdPartyConfig through its
 * static assign methods, so the order must match the writer's.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.bdgame.sdk.core.ThirdPartyConfig;

/**
 * Reads a ThirdPartyConfig back in its write order: type, url, callback.
 */
public class ThirdPartyConfigCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        ThirdPartyConfig config = new ThirdPartyConfig();
        ThirdPartyConfig.assignType(config, in.readString());
        ThirdPartyConfig.assignUrl(config, in.readString());
        ThirdPartyConfig.assignCallback(config, in.readString());
        return config;
    }

    @Override
    public Object[] newArray(int size) {
        // The array is typed ThirdPartyConfig[] even though the declared return type is Object[].
        return new ThirdPartyConfig[size];
    }
}
