package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.bdgame.sdk.core.BeanOrder;
import com.baidu.bdgame.sdk.core.BeanOrderPage;

/**
 * Reads the order list BeanOrderPage.writeToParcel writes (the page count is not in the parcel).
 */
public class BeanOrderPageCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        BeanOrderPage page = new BeanOrderPage();
        BeanOrderPage.assignOrderList(page, in.readArrayList(BeanOrder.class.getClassLoader()));
        return page;
    }

    @Override
    public Object[] newArray(int size) {
        return new BeanOrderPage[size];
    }
}
