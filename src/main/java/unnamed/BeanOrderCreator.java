/*
 * Parcel creator for BeanOrder.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.bdgame.sdk.core.BeanOrder;

/**
 * Reads a BeanOrder in the order BeanOrder.writeToParcel writes it.
 */
public class BeanOrderCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        // Arguments are evaluated left to right, so the int and then the six strings are read in
        // constructor order; the writer must keep that same order.
        return new BeanOrder(in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString());
    }

    @Override
    public Object[] newArray(int size) {
        return new BeanOrder[size];
    }
}
