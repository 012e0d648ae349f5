/*
 * Reference-counted loading dialog. Each acquire call increments a counter under a lock, sets the
 * message and shows the dialog if it is hidden. Each release decrements the counter and dismisses
 * the dialog only when the count reaches zero. A message set before the content view exists is
 * kept in pendingMessage and applied when createContentView inflates the layout.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

public class LoadingDialog extends BaseDialog2 {

	private int refCount;

	private TextView messageView;

	private String pendingMessage;
	
	private Object lock = new Object();

	public LoadingDialog(Context context) {
		super(context, ResourceUtil.getStyle(context, "bdp_loading_dialog_style"));
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}
	
	/**
	 * Replaces the base class's dismiss-on-back, so the back key does nothing and only release()
	 * closes the dialog.
	 */
	@Override
	public void onBackPressed() {
	    
	}
	
	private void setMessageById(int messageId) {
	    String message = getContext().getString(messageId);
        setMessageText(message);
    }
	
	private void setMessageText(String message) {
		pendingMessage = message;
		if (messageView != null) {
			messageView.setText(message);
		}
	}

	@Override
    protected View createContentView(LayoutInflater inflater) {
		View rootView =
			    inflater.inflate(ResourceUtil.getLayout(getContext(),
			                    "bdp_dialog_loading"), null);
        messageView =
        		(TextView) rootView.findViewById(ResourceUtil.getId(getContext(),
        				"txt_des"));
        // Applies a message that arrived before inflation, then clears it.
        if (!TextUtils.isEmpty(pendingMessage)) {
        	messageView.setText(pendingMessage);
        	pendingMessage = null;
        }
        return rootView;
    }

	@Override
	public void show() {
		super.show();
		// Overrides the width that BaseDialog2.show sets, so the window wraps its content in both
		// directions.
		getWindow().setLayout(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
	}

	public final void acquireWithMessageId(int messageId) {
		String msg = null;
		// A messageId of 0 yields a null message, which acquireWithMessage replaces with the
		// default loading string.
		if (messageId != 0) {
			msg = getContext().getString(messageId);
		}
		acquireWithMessage(msg);
	}

	public final void acquireWithMessage(String message) {
		synchronized (lock) {
		    refCount++;
    		if (refCount <= 0) {
    			return;
    		}
    		if (TextUtils.isEmpty(message)) {
    			setMessageText(ResourceUtil.getString(getContext(), "bdp_dialog_loading"));
    		}
    		else {
    			setMessageText(message);
    		}
    		if (!isShowing()) {
    			show();
    		}
		}
	}

	public final void release() {
	    synchronized (lock) {
	    	// Extra releases stop at zero. With a count of 1, two releases leave 0 rather than -1,
	    	// so the next acquire shows the dialog again.
	    	refCount--;
            if (refCount < 0) {
                refCount = 0;
            }
            if (refCount == 0) {
                if (isShowing()) {
                    dismiss();
                }
            }
	    }
	}
}
