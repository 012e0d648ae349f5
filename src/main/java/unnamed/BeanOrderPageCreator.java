/*
 * Parcel creator for BeanOrderPage.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.bdgame.sdk.core.BeanOrder;
import com.baidu.bdgame.sdk.core.BeanOrderPage;

/**
 * Reads the order list and the page count BeanOrderPage.writeToParcel writes.
 */
public class BeanOrderPageCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        // An empty page is filled through static setters rather than through a constructor.
        BeanOrderPage page = new BeanOrderPage();
        // The list must be read before the page count because a parcel is read in sequence. Its
        // items are unparcelled with BeanOrder's class loader.
        BeanOrderPage.assignOrderList(page, in.readArrayList(BeanOrder.class.getClassLoader()));
        BeanOrderPage.assignTotalPage(page, in.readInt());
        return page;
    }

    @Override
    public Object[] newArray(int size) {
        return new BeanOrderPage[size];
    }
}
