package com.dt.yqf.wallet.fragment;

import android.widget.TextView;

/**
 * Views of one product_yangguangsimu_detail_list_item_view row, kept in the row's tag.
 */
final class SunshineItemHolder {
	public TextView productName, newTag, advantage, startPoint, nowValue, totalValue, reward;
}
