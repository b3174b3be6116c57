/*
 * Caches the views of one order detail row so OrderDetailAdapter finds them once per inflated row.
 */
package com.dt.yqf.wallet.fragment;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class OrderDetailViewHolder {
	
	public TextView leftUpText;
	public TextView leftDownText;
	public TextView stateDesc;
	public RelativeLayout redDotLayout;
	public LinearLayout dateLayout;

}
