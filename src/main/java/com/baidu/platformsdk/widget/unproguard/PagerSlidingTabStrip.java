/*
 * Builds a row of equal-width text tabs from a ViewPager's adapter and keeps them in step with the
 * pager. A tab click sets the pager's page, a page change calls select, and select marks the tab
 * and redraws so that onDraw paints the indicator under the current tab. setViewPager must be
 * called after the pager has its adapter, and called again if the page count changes.
 */
package com.baidu.platformsdk.widget.unproguard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab per page of a ViewPager, titled by the adapter's page titles. A click on a tab shows its
 * page; a line under the current tab follows the pager.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout tabs;
    private final Paint paint = new Paint();
    private final int indicatorHeight;
    private ViewPager pager;
    private int current;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Filling the viewport stretches the tab row to at least the strip's width, so the
        // weighted tabs share that whole width.
        setFillViewport(true);
        // A view group skips onDraw unless this flag is cleared, and the indicator is painted in
        // onDraw.
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The height is three density-independent pixels; at a density of 2.0 that is 6 pixels.
        indicatorHeight = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        tabs.removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new TabClick(i));
            // Width 0 with weight 1 splits the row evenly; for example, four tabs on a 720-pixel
            // strip get 180 pixels each.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // This sets the pager's single page change listener and replaces any listener the pager
        // had before.
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Marks the pager's current page at bind time, because no page change is reported for it.
        select(pager.getCurrentItem());
    }

    /**
     * Stores the position for onDraw and sets selected on exactly that one tab, so its text can
     * show a selected state.
     */
    private void select(int position) {
        current = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(i == position);
        }
        invalidate();
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setColor(int color) {
        setIndicatorColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing is skipped when there are no tabs, for example with an adapter of no pages,
        // where current stays 0.
        if (current < tabs.getChildCount()) {
            View tab = tabs.getChildAt(current);
            // The indicator spans the current tab's left and right edges along the bottom
            // indicatorHeight pixels of the strip, in the paint's color.
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), paint);
        }
    }

    private class TabClick implements View.OnClickListener {
        private final int position;

        TabClick(int position) {
            this.position = position;
        }

        public void onClick(View v) {
            pager.setCurrentItem(position);
        }
    }
}
