/*
 * Places its children left to right and starts a new row when the next one would pass the right
 * padding, with one fixed gap between children and between rows. onMeasure and onLayout run the
 * same wrapping walk: the first sizes the group and the second places each child. GONE children
 * take no space. It also keeps a selected index and sets each child's selected state from it.
 */
package com.baidu.platformsdk.pay.view.unproguard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children (amount buttons) out in rows that wrap, and keeps one of them selected.
 */
public class BDPFlowLayout extends ViewGroup {
    /**
     * 8 dp in pixels, used both between children in a row and between rows; density 2 gives 16.
     */
    private final int spacing;
    /**
     * -1 means no child is selected.
     */
    private int selectedIndex = -1;

    public BDPFlowLayout(Context context) {
        this(context, null);
    }

    public BDPFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Room inside the padding. An unspecified width never wraps, so all children share one
        // row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild takes the group's padding into account when deriving each child's spec.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // x > 0 gives a child wider than the row a row of its own, with no empty row before
            // it. Example: with 300 px of room, 8 px spacing and three 100 px children, x runs to
            // 108, then 216, and 216 + 100 > 300 wraps the third child.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                y += lineHeight + spacing;
                x = 0;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth();
            // Width is taken before the trailing gap is added, so the widest row is counted
            // without it; in the example it is 208.
            width = Math.max(width, x);
            x += spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // Height is every wrapped row plus the last row's height; resolveSize then fits both sizes
        // to the parent's specs.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge inside the padding, in this view's own coordinates.
        int maxX = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Same rule as onMeasure, shifted by the left padding, so rows break at the same
            // children when the laid-out width equals the measured room.
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxX) {
                y += lineHeight + spacing;
                x = getPaddingLeft();
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Marks the child at the index selected and every other child not selected.
     */
    public void setSelectedIndex(int index) {
        // Stored even when it matches no child: -1 or an out-of-range index deselects them all.
        selectedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            // Only the current children are updated; children added later keep their own state.
            getChildAt(i).setSelected(i == index);
        }
    }

    public int getSelection() {
        // getSelection and setSelection are aliases of the index methods.
        return getSelectedIndex();
    }

    public void setSelection(int index) {
        setSelectedIndex(index);
    }

    public void setSelectedView(View view) {
        // indexOfChild gives -1 for a view that is not a child, which clears the selection.
        setSelectedIndex(indexOfChild(view));
    }
}
