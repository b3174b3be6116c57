package com.dt.yqf.wallet.customview;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * Handler of cutom resize helper
 */
final class ResizeHandler extends Handler {

	/**
	 * ctor
	 * @param paramResizeHelper parent resize helper
	 */
	ResizeHandler(ResizeHelper paramResizeHelper) {
		// The helper must have scaleLayout bound before any message arrives. handleMessage
		// dereferences it without a check.
		helper = paramResizeHelper;
	}

	/**
	 * Relative helper object
	 */
	private ResizeHelper helper;

	/**
	 * get view's location on screen.
	 * 
	 * @param v view
	 * @return point
	 */
	private static int[] getScreenLocation(View v) {

		// Index 0 is x and index 1 is y; only y is used by the caller.
		int[] location = new int[2];
		// get the view coordinates
		v.getLocationInWindow(location);
		// overwrite them with the screen coordinates
		v.getLocationOnScreen(location);

		return location;
	}

	/**
	 * Handling messages!
	 */
	@Override
	public final void handleMessage(Message msg) {
		// Message contents are ignored. The helper's heights are read when the message is handled,
		// so several quick changes use the latest values.
		super.handleMessage(msg);

		// get view in scale layout.
		View viewToResize = helper.scaleLayout.findViewById(helper.resizeViewId);
		// get its layout params.
		ViewGroup.LayoutParams params = viewToResize.getLayoutParams();

		// the scale layout became smaller
		if (helper.oldHeight > helper.height) {

			// The parent must be a ScrollView; this is its visible height.
			int parentHeight = ((ScrollView) helper.scaleLayout.getParent()).getHeight();
			int[] location = getScreenLocation(viewToResize);
			int[] parentLocation = getScreenLocation(helper.scaleLayout);
			// fill the rest of the scroll view below the view
			params.height = parentHeight - (location[1] - parentLocation[1]) + 1;
			if (params.height < 0) {
				params.height = 0;
			}
			// Marks that the view was stretched, so the next growth keeps that height once.
			helper.expanded = true;
			
			helper.scaleLayout.invalidate();
		} 
		// the scale layout became larger
		else if (helper.oldHeight < helper.height) {
			// The height drops to 0 on growth only when no shrink came before it.
			if (!helper.expanded) {
				params.height = 0;
			}
			helper.expanded = false;
		}
		// Runs for equal heights too and re-applies unchanged params.
		viewToResize.setLayoutParams(params);
	}
}
