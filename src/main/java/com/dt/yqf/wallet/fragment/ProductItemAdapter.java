/*
 * Adapts the fragment's productList to rows of product_detail_list_item_view. It reads the list
 * field on every call, so a replaced or refilled list appears after notifyDataSetChanged. Every
 * element must be a PDetailBean, or the cast in getView fails.
 */
package com.dt.yqf.wallet.fragment;

import android.support.v4.app.CheckUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dt.yqf.R;
import com.dt.yqf.data.UserManager;
import com.dt.yqf.data.bean.PDetailBean;
import com.dt.yqf.util.YQFLog;

final class ProductItemAdapter extends BaseAdapter
{
    private ProductDetailFragment fragment;

    ProductItemAdapter(ProductDetailFragment paramProductDetailFragment)
    {
        this.fragment = paramProductDetailFragment;
    }

    @Override
    public final int getCount() {
        YQFLog.e("getCount-->" + this.fragment.productList.size());
        return this.fragment.productList.size();
    }

    @Override
    public final Object getItem(int paramInt) {
        return this.fragment.productList.get(paramInt);
    }

    @Override
    public final long getItemId(int paramInt) {
        // Row ids are plain positions, so the same id can belong to a different product after a
        // reload.
        return paramInt;
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        ProductItemHolder localProductItemHolder;
        // Inflates a row only when no recycled view is passed in. The holder kept in the view's
        // tag saves the findViewById calls when a row is reused.
        if (paramView == null) {
            paramView = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.product_detail_list_item_view, null);
            localProductItemHolder = new ProductItemHolder();
            localProductItemHolder.productName = ((TextView)paramView.findViewById(R.id.tv_product_name));
            localProductItemHolder.advantage = ((TextView)paramView.findViewById(R.id.tv_product_advantage));
            localProductItemHolder.productDesc = ((TextView)paramView.findViewById(R.id.tv_product_desc));
            localProductItemHolder.amount = ((TextView)paramView.findViewById(R.id.tv_product_amount));
            localProductItemHolder.earningsRate = ((TextView)paramView.findViewById(R.id.tv_product_earnings_rate));
            localProductItemHolder.term = ((TextView)paramView.findViewById(R.id.tv_product_term));
            localProductItemHolder.minReward = ((TextView)paramView.findViewById(R.id.tv_product_minreward));
            localProductItemHolder.newTag = ((TextView)paramView.findViewById(R.id.text_product_new));
            localProductItemHolder.progressBar = ((ProgressBar)paramView.findViewById(R.id.progressbar));
            paramView.setTag(localProductItemHolder);
        } else {
            localProductItemHolder = (ProductItemHolder)paramView.getTag();
        }
        PDetailBean localPDetailBean = (PDetailBean)this.fragment.productList.get(paramInt);
        // Only a for_new of exactly "1" shows the new tag. Both branches set visibility because a
        // recycled row may still show the previous product's state.
        if ("1".equals(localPDetailBean.for_new)) {
            localProductItemHolder.newTag.setVisibility(View.VISIBLE);
        } else {
            localProductItemHolder.newTag.setVisibility(View.GONE);
        }
        localProductItemHolder.productName.setText(localPDetailBean.productName);
        if (CheckUtil.isEmpty(localPDetailBean.productAdvatage)) {
            // INVISIBLE rather than GONE keeps the label's space, so rows line up whether or
            // not an advantage is shown.
            localProductItemHolder.advantage.setVisibility(View.INVISIBLE);
        } else {
            localProductItemHolder.advantage.setVisibility(View.VISIBLE);
            localProductItemHolder.advantage.setText(localPDetailBean.productAdvatage);
        }
        localProductItemHolder.productDesc.setText(localPDetailBean.productDesc);
        localProductItemHolder.amount.setText(localPDetailBean.productAmount);
        localProductItemHolder.earningsRate.setText(localPDetailBean.productEarningsRate);
        localProductItemHolder.term.setText(localPDetailBean.productTerm);
        // Logged-out users see "???" instead of the minimum reward. The text is set in both cases
        // so a reused row never keeps an older value.
        if (UserManager.getInstantce().isLogin()) {
            localProductItemHolder.minReward.setText(localPDetailBean.productMinReward);
        } else {
            localProductItemHolder.minReward.setText("???");
        }
        // Progress must be a whole number. "35" gives 35, while a null, empty or decimal value
        // such as "35.5" fails the parse and leaves 0.
        int processBar = 0;
        try
        {
            processBar = Integer.parseInt(localPDetailBean.productPogress);
        } catch (Exception localException) {
        }
        localProductItemHolder.progressBar.setProgress(processBar);
        return paramView;
    }
}
