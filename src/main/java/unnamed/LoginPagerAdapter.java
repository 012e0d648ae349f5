/*
 * Holds two prebuilt page views and their titles; the pager adds a view when it is needed and
 * removes it later, but the array keeps it so it can be added back.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.bdgame.sdk.core.AccountLoginController;
import com.baidu.bdgame.sdk.core.LoginTabController;
import com.baidu.bdgame.sdk.core.ResourceUtil;

/**
 * The two login panels of a tabbed login screen, titled by account type.
 */
public class LoginPagerAdapter extends PagerAdapter {
    private final View[] pages;
    private final String[] titles;

    /**
     * The account page takes the first title key and the phone page the second.
     */
    public LoginPagerAdapter(AccountLoginController controller) {
        this(controller.getContext(), new View[] {AccountLoginController.getAccountPage(controller).getView(),
                AccountLoginController.getPhonePage(controller).getView()}, "bdp_account_login_title_baidu", "bdp_account_login_title_91");
    }

    /**
     * Same two-page layout for the tab controller, with its own title keys.
     */
    public LoginPagerAdapter(LoginTabController controller) {
        this(controller.getContext(), new View[] {LoginTabController.getFirstPage(controller).getView(),
                LoginTabController.getSecondPage(controller).getView()}, "bdp_account_login_title_dk", "bdp_account_login_title_baidu");
    }

    private LoginPagerAdapter(Context context, View[] pages, String first, String second) {
        this.pages = pages;
        // Titles are resolved from resources once, at construction, and matched to pages by index.
        this.titles = new String[] {ResourceUtil.getString(context, first), ResourceUtil.getString(context, second)};
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages[position]);
        // The view itself is the page key, which is why isViewFromObject compares by identity.
        return pages[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view from the container only; it stays in pages, so instantiateItem can add
        // the same view again.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
