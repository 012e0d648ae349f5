/*
 * Abstract dialog base that builds its content in onCreate: it asks the subclass for a view
 * through createContentView, installs it, then calls the initViews hook. show() sets the window
 * width right after showing. Views registered through setClickListeners send their clicks to this
 * dialog's onClick, which does nothing here and is left for subclasses to override.
 */
package com.baidu.bdgame.sdk.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

public abstract class BaseDialog2 extends Dialog implements View.OnClickListener {
	
	protected Context context;
	protected Handler handler;
	
	public BaseDialog2(Context context) {
		super(context, ResourceUtil.getStyle(context, "bdp_dialog_style"));
		this.context = context;
		// Handler on the main looper, so subclasses can post UI work from any thread.
		this.handler = new Handler(context.getMainLooper());
	}
	
	public BaseDialog2(Context context, int theme) {
	    super(context, theme);
	    this.context = context;
        this.handler = new Handler(context.getMainLooper());
	}
	
	protected abstract View createContentView(LayoutInflater inflater);
	
	/**
	 * Width is a screen dimension minus an 18dp margin on each side, chosen by rotation: 1 uses
	 * the screen width, 0 uses the screen height, and any other value leaves the width at 0.
	 * Example: if 18dp is 54 px and the screen width is 1080, the window gets 972 px.
	 */
	public void adjustDialogWidth() {
        // 设置宽度
	    int width = 0;
	    int margin18dp = DeviceHelper.dipToPx(context, 18.0F);
        int currentRotation = DeviceHelper.getScreenRotation(context);
        if (currentRotation == 1) {
            width = DeviceHelper.getScreenWidth(context) - margin18dp * 2;
        }
        else if (currentRotation == 0) {
            width = DeviceHelper.getScreenHeight(context) - margin18dp * 2;
        }
        getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);
    }
	
	protected void initViews(View contentView) {
	    
    }
	
	/**
	 * Ids with no matching view in contentView are skipped.
	 */
	protected void setClickListeners(View contentView, int ... resIds) {
        for (int i = 0; i < resIds.length; i++) {
            View v = contentView.findViewById(resIds[i]);
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
    }
	
	@Override
	public void onBackPressed() {
	    super.onBackPressed();
	    // dismiss() runs after super, so the back key closes the dialog even when it is not
	    // cancelable.
	    dismiss();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View contentView = createContentView(LayoutInflater.from(context));
		setContentView(contentView);
		initViews(contentView);
	}

	@Override
	public void show() {
		super.show();
		adjustDialogWidth();
	}

	@Override
    public void onClick(View v) {
        
    }
}
