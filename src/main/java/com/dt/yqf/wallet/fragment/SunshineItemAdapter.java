/*
 * Adapts the fragment's sunshineList to rows of the sunshine item layout, reading the field on
 * every call. Every element must be an SMDetailBean. Its product_tag_ids drives both the new tag
 * and the advantage label, and the reward column depends on login state.
 */
package com.dt.yqf.wallet.fragment;

import android.support.v4.app.CheckUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dt.yqf.R;
import com.dt.yqf.data.UserManager;
import com.dt.yqf.data.bean.SMDetailBean;
import com.dt.yqf.util.YQFLog;

final class SunshineItemAdapter extends BaseAdapter
{
    private ProductDetailFragment fragment;

    SunshineItemAdapter(ProductDetailFragment paramProductDetailFragment)
    {
        this.fragment = paramProductDetailFragment;
    }

    @Override
    public final int getCount()
    {
    	YQFLog.e("getCount-->"+this.fragment.sunshineList.size());
        return this.fragment.sunshineList.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.fragment.sunshineList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SunshineItemHolder localSunshineItemHolder;
        // Inflates only when there is no recycled view. Later binds reuse the holder stored in the
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.product_yangguangsimu_detail_list_item_view, null);
            localSunshineItemHolder = new SunshineItemHolder();

            localSunshineItemHolder.productName = ((TextView)convertView.findViewById(R.id.tv_product_name));
            localSunshineItemHolder.newTag = ((TextView)convertView.findViewById(R.id.text_product_new));
            localSunshineItemHolder.advantage = ((TextView)convertView.findViewById(R.id.tv_product_advantage));
            localSunshineItemHolder.startPoint = ((TextView)convertView.findViewById(R.id.tv_product_start_point));
            localSunshineItemHolder.nowValue = ((TextView)convertView.findViewById(R.id.tv_product_now_value));
            localSunshineItemHolder.totalValue = ((TextView)convertView.findViewById(R.id.tv_product_total_value));
            localSunshineItemHolder.reward = ((TextView)convertView.findViewById(R.id.tv_product_reward));
            convertView.setTag(localSunshineItemHolder);
        }
        else {
            localSunshineItemHolder = (SunshineItemHolder)convertView.getTag();
        }

        SMDetailBean localSMDetailBean = (SMDetailBean)this.fragment.sunshineList.get(position);
        YQFLog.e("dbd", "bean.product_name=" + localSMDetailBean.product_name);
        // The new tag shows only for product_tag_ids "1", which also gives the advantage label its
        // "新品" text below.
        if ("1".equals(localSMDetailBean.product_tag_ids)) {
            localSunshineItemHolder.newTag.setVisibility(View.VISIBLE);
        } else {
            localSunshineItemHolder.newTag.setVisibility(View.GONE);
        }

        localSunshineItemHolder.productName.setText(localSMDetailBean.product_name);
        if (CheckUtil.isEmpty(localSMDetailBean.product_tag_ids)) {
            localSunshineItemHolder.advantage.setVisibility(View.INVISIBLE);
        } else {
            localSunshineItemHolder.advantage.setVisibility(View.VISIBLE);

            // Tags "1" to "4" map to fixed labels. Any other non-empty value makes the label
            // visible without setting its text.
            if (localSMDetailBean.product_tag_ids.equals("1"))
                localSunshineItemHolder.advantage.setText("新品");
            else if (localSMDetailBean.product_tag_ids.equals("3"))
                localSunshineItemHolder.advantage.setText("在售");
            else if (localSMDetailBean.product_tag_ids.equals("2"))
                localSunshineItemHolder.advantage.setText("独家");
            else if (localSMDetailBean.product_tag_ids.equals("4")) {
                localSunshineItemHolder.advantage.setText("爆款");
            }
        }
        // String.valueOf turns a null start point into the text "null"; a value of "100" shows as
        // "100万".
        localSunshineItemHolder.startPoint.setText(new StringBuilder(String.valueOf(localSMDetailBean.ubscribe_start_point)).append("万").toString());

        // A null or empty net value shows "-".
        if (TextUtils.isEmpty(localSMDetailBean.now_value))
            localSunshineItemHolder.nowValue.setText("-");
        else
            localSunshineItemHolder.nowValue.setText(localSMDetailBean.now_value);

        // Example: total_charge "8.5" shows as "8.5%".
        localSunshineItemHolder.totalValue.setText(new StringBuilder(String.valueOf(localSMDetailBean.total_charge)).append("%").toString());
        localSunshineItemHolder.reward.setTextColor(this.fragment.getResources().getColor(R.color.red));

        // The reward shows "???" when show_reward is empty or the user is logged out. Otherwise a
        // value of "6" shows as "6%".
        if ((TextUtils.isEmpty(localSMDetailBean.show_reward)) || (!UserManager.getInstantce().isLogin()))
            localSunshineItemHolder.reward.setText("???");
        else {
            localSunshineItemHolder.reward.setText(new StringBuilder(String.valueOf(localSMDetailBean.show_reward)).append("%").toString());
        }
        return convertView;
    }
}
