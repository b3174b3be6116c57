package com.dt.yqf.wallet.customview;

import android.os.Handler;
import android.view.View;

import com.dt.yqf.R;

/**
 * resize helper which called by autoscalelinearlayout
 */
public final class ResizeHelper {

	/**
	 * if soft is showed, expanded -> true
	 */
	boolean expanded = false;
	/**
	 * root view of this helper
	 */
	private View rootView;

	/**
	 * on size changed -> sendEmptyMessage
	 */
	Handler handler = new ResizeHandler(this);
	/**
	 * id of the scale layout within the root view
	 */
	private int scaleLayoutId = R.id.temp2;
	/**
	 * id of viewtoresize
	 * @see ResizeHandler
	 */
	int resizeViewId = R.id.temp;
	/**
	 * height and oldHeight , used by resizehandler
	 */
	int height, oldHeight;
	/**
	 * relative scale layout of this helper
	 */
	AutoScaleLinearLayout scaleLayout;

	/**
	 * constructor
	 * 
	 * @param rv
	 *            root view
	 */
	public ResizeHelper(View rv) {
		// Construction creates the ResizeHandler, which binds to the current thread's Looper, so
		// build this on a looper thread. bindLayout needs an AutoScaleLinearLayout with id temp2
		// under the root view.
		rootView = rv;
	}

	/**
	 * Bind Layout!
	 */
	public final void bindLayout() {
		// set views
		scaleLayout = (AutoScaleLinearLayout) rootView.findViewById(scaleLayoutId);
		// set listener for scaleLayout
		scaleLayout.setResizeListener(new ResizeListener(this));
	}

}
