package com.dt.yqf.wallet.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A LinearLayout inside a ScrollView that reports its size changes to its
 * resize listener
 *
 */
public class AutoScaleLinearLayout extends LinearLayout {

	/**
	 * Stays null until a ResizeListener is set; size changes are then not reported.
	 */
	private ResizeListener listener;

	public AutoScaleLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ResizeListener getResizeListener() {
		return listener;
	}

	public void setResizeListener(ResizeListener listener) {
		this.listener = listener;
	}

	/**
	 * when size changed, AutoscaleLinearLayout will send a empty message to
	 * resizeHandler
	 */
	@Override
	protected void onSizeChanged(int w, int h, final int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		((ScrollView) getParent()).getHeight();
		// The new and old heights are stored on the helper before the message is sent, because the
		// handler reads them from there and the message carries no data.
		if (listener != null) {
			listener.helper.height = h;
			listener.helper.oldHeight = oldh;
			// Handling runs later on the handler's looper, after this size change returns.
			listener.helper.handler.sendEmptyMessage(0);
		}
	}

}
