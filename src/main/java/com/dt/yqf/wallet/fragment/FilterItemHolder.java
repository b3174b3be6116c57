/*
 * Caches the label and root layout of one filter row, stored as the row view's tag.
 */
package com.dt.yqf.wallet.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

final class FilterItemHolder {

	public TextView typeText;
    public LinearLayout rootLayout;
}
