/*
 * Adapts a list of PDetailBean products to the search result ListView. Each product gets one row
 * with its name, an optional advantage label, description, amount, rate, term, minimum and a
 * progress bar. SearchResultFragment creates the adapter with an empty list, then swaps in results
 * through setListData and refreshes it. Recycled rows keep their views in a ProductItemHolder
 * stored in the row's tag.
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
import com.dt.yqf.data.bean.PDetailBean;
import com.dt.yqf.util.YQFLog;

import java.util.ArrayList;

final class SearchResultAdapter extends BaseAdapter {
    private SearchResultFragment fragment;
    private ArrayList<PDetailBean> listData = null;


    public SearchResultAdapter(SearchResultFragment searchResultFragment, ArrayList<PDetailBean> listData) {
        this.fragment = searchResultFragment;
        this.listData = listData;
    }

    /**
     * A null list is ignored, so the adapter keeps showing its previous rows.
     */
    public void setListData(ArrayList<PDetailBean> list){
        if(list!=null){
            this.listData = list;
        }

    }


    @Override
    public int getCount() {
        // 显示list 表里边的数量
        YQFLog.e("getCount-->"+listData.size());
        return listData.size();
    }




    @Override
    public Object getItem(int position) {
        // 显示list 位置为 position 的cell的内容
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ProductItemHolder holder;
        // Only a new row inflates the layout and looks up its eight views; a recycled row takes
        // its holder from the tag.
        if (convertView == null) {

            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.product_detail_list_item_view, null);
            holder = new ProductItemHolder();
            holder.productNameView = (TextView) convertView.findViewById(R.id.tv_product_name);
            holder.advantageView = (TextView) convertView.findViewById(R.id.tv_product_advantage);
            holder.descView = (TextView) convertView.findViewById(R.id.tv_product_desc);
            holder.amountView = (TextView) convertView.findViewById(R.id.tv_product_amount);
            holder.earningsRateView = (TextView) convertView.findViewById(R.id.tv_product_earnings_rate);
            holder.termView = (TextView) convertView.findViewById(R.id.tv_product_term);
            holder.minRewardView = (TextView) convertView.findViewById(R.id.tv_product_minreward);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressbar);
            convertView.setTag(holder);
        } else {
            holder = (ProductItemHolder) convertView.getTag();
        }

        PDetailBean projectBean = listData.get(position);
        holder.productNameView.setText(projectBean.productName);

        // An empty advantage hides the label with INVISIBLE, which still reserves its space.
        // VISIBLE must be set back in the other branch, because a recycled row may have hidden the
        // label.
        if(CheckUtil.isEmpty(projectBean.productAdvatage)){
            holder.advantageView.setVisibility(View.INVISIBLE);
        }else {
            holder.advantageView.setVisibility(View.VISIBLE);
            holder.advantageView.setText(projectBean.productAdvatage);
        }

        holder.descView.setText(projectBean.productDesc);
        holder.amountView.setText(projectBean.productAmount);
        holder.earningsRateView.setText(projectBean.productEarningsRate);
        holder.termView.setText(projectBean.productTerm);
        holder.minRewardView.setText(projectBean.productMinReward);

        // Progress falls back to 0 when the text is not a plain integer. For example, "45" gives
        // 45, but "45%", "45.5" or null all give 0.
        int progress = 0;
        try {
            progress = Integer.parseInt(projectBean.productPogress);
        } catch (Exception e) {
            // 进度无法解析时保持为0
        }
        // The value is passed to the ProgressBar unchanged, so it is read against that bar's
        // maximum.
        holder.progressBar.setProgress(progress);
        return convertView;
    }
}
