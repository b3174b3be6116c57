package com.dt.yqf.wallet.fragment;

import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Views of one product_detail_list_item_view row, kept in the row's tag. ProductItemAdapter fills
 * the first group and SearchResultAdapter the *View group; progressBar is shared.
 */
final class ProductItemHolder {
	public TextView productName, advantage, productDesc, amount, earningsRate, term, minReward, newTag;
	public TextView productNameView, advantageView, descView, amountView, earningsRateView, termView, minRewardView;
	public ProgressBar progressBar;
}
