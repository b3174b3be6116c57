/*
 * Caches the two text views of one help-center row; HelpCenterAdapter stores it as the row's tag.
 */
package com.dt.yqf.activity;

import android.widget.TextView;

final class HelpCenterViewHolder {

	// 用户问题标题
	public TextView titleView;

	// 对应答案
	public TextView answerView;

}
