/*
 * Holds one customer row's three text views, stored as the row's tag so recycled rows skip
 * findViewById.
 */
package com.dt.yqf.wallet.fragment;

import android.widget.TextView;

final class ViewHolder {
	public TextView leftView;
	public TextView midView;
	public TextView rightView;
}
