/*
 * Holds the four child views of one user-manager row so that UserManagerAdapter can reuse them
 * through the row's tag.
 */
package com.dt.yqf.wallet.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class UserManagerViewHolder {
	public TextView title;
	public ImageView icon;
	public View downBlank;
	public ImageView divider;
}
