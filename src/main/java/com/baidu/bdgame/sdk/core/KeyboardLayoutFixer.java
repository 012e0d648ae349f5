/*
 * Shrinks an activity's content view to the visible window area while the soft keyboard is up, and
 * restores it afterwards. install() adds a global-layout listener to the first child of the
 * content frame. On each layout pass, adjustContentHeight compares the root view's height with the
 * visible display frame and sets that child's layout height. keyboardHeight holds the measured gap
 * while a resize is in effect and is zero otherwise.
 */
package com.baidu.bdgame.sdk.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

@SuppressLint("NewApi")
public class KeyboardLayoutFixer {
	private View contentView;
	private LayoutParams contentParams;
	private int keyboardHeight;

	/**
	 * Must run after setContentView, because it reads the content frame's first child and casts
	 * its layout params to FrameLayout.LayoutParams. The listener keeps this object reachable, so
	 * install does not need to store it.
	 */
	private KeyboardLayoutFixer(Activity activity) {
		FrameLayout contentFrame = (FrameLayout) activity
				.findViewById(android.R.id.content);
		contentView = contentFrame.getChildAt(0);
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(
				new OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						adjustContentHeight();
					}
				});
		contentParams = (LayoutParams) contentView.getLayoutParams();
	}

    private void adjustContentHeight() {
		final int visibleHeight = getVisibleFrameHeight();

		int rootHeight = contentView.getRootView().getHeight();
		int heightDiff = rootHeight - visibleHeight;
		// A zero gap means the keyboard is gone; the full root height is restored only if a resize
		// had been applied.
		if (heightDiff == 0) {
			if (keyboardHeight > 0) {
				// reset keyboardHeight
				contentParams.height = rootHeight;
				keyboardHeight = 0;
				contentView.requestLayout();
			}
		} else {
		    // The resize runs only once per keyboard appearance, 300 ms later, and re-reads the
		    // root height then. Example: root 1920 and visible 1200 give a gap of 720, and the
		    // content height is set to 1200.
		    if (keyboardHeight == 0) {
		        // resize after a short delay
		        contentView.postDelayed(new Runnable() {
		            @Override
		            public void run() {
		                int rootHeight2 = contentView.getRootView().getHeight();
		                int heightDiff2 = rootHeight2 - visibleHeight;
		                if (heightDiff2 != 0) {
		                    keyboardHeight = heightDiff2;
		                    contentParams.height = rootHeight2 - heightDiff2;
		                    contentView.requestLayout();
		                }
		            }
		        }, 300);
		    }
		}
	}

	public static void install(Activity activity) {
		int sdkInt = Build.VERSION.SDK_INT;
		// not applied on 2.3.x
		if (sdkInt != Build.VERSION_CODES.GINGERBREAD && sdkInt != Build.VERSION_CODES.GINGERBREAD_MR1) {
			new KeyboardLayoutFixer(activity);
		}
	}

	private int getVisibleFrameHeight() {
		Rect r = new Rect();
		contentView.getWindowVisibleDisplayFrame(r);
		return r.bottom - r.top;
	}
}
