/*
 * Adapts a list of MyActivityRewardBean objects to rows of four text fields for the
 * activity-reward screen. MyActivityRewardFragment creates it with an empty list, and
 * MyActivityRewardListener later replaces that list through setRewards and then calls
 * notifyDataSetChanged. getView reuses recycled rows through MyActivityRewardHolder tags and
 * formats the two amounts.
 */
package com.dt.yqf.wallet.fragment;

import android.support.v4.app.CheckUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dt.yqf.R;
import com.dt.yqf.data.bean.MyActivityRewardBean;

import java.util.ArrayList;

final class MyActivityRewardAdapter extends BaseAdapter {
    /**
     * Each element is cast to MyActivityRewardBean in getView, so the list must hold only those.
     */
    private ArrayList rewards = null;
    private MyActivityRewardFragment fragment = null;

    public MyActivityRewardAdapter(MyActivityRewardFragment fragment, ArrayList list) {
        this.fragment = fragment;
        this.rewards = list;
    }

    /**
     * A null list becomes an empty one, so getCount returns 0 instead of throwing; the caller
     * still has to call notifyDataSetChanged.
     */
    public final void setRewards(ArrayList rewards) {
        this.rewards = rewards == null ? new ArrayList() : rewards;
    }

    @Override
    public final int getCount() {
        return this.rewards.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.rewards.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int i, View cacheView, ViewGroup parent) {
        MyActivityRewardHolder viewHolder;
        if (cacheView == null) {
            // Inflated with a null parent, so the ListView is not used as the root when the row
            // layout is built.
            cacheView = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.listview_item_my_activity_reward, null);
            viewHolder = new MyActivityRewardHolder();
            viewHolder.activityName = (TextView) cacheView.findViewById(R.id.tv_activity_name);
            viewHolder.orderAmount = (TextView) cacheView.findViewById(R.id.tv_order_amount);
            viewHolder.rewardDate = (TextView) cacheView.findViewById(R.id.tv_reward_date);
            viewHolder.rewardAmount = (TextView) cacheView.findViewById(R.id.tv_reward_amount);
            // The holder tag lets a recycled row skip the four findViewById lookups on later
            // calls.
            cacheView.setTag(viewHolder);
        } else {
            viewHolder = (MyActivityRewardHolder) cacheView.getTag();
        }
        MyActivityRewardBean bean = (MyActivityRewardBean) this.rewards.get(i);
        viewHolder.activityName.setText(bean.activityName);
        // Example: orderAmount "50" shows as "50万元". When CheckUtil.isEmpty accepts the value, the
        // row shows "" instead.
        String orderAmountString = CheckUtil.isEmpty(bean.orderAmount) ? "" : new StringBuilder(String.valueOf(bean.orderAmount)).append("万元").toString();
        viewHolder.orderAmount.setText(orderAmountString);
        viewHolder.rewardDate.setText(bean.rewardDate);
        // Example: rewardAmount "20" shows as "奖励20元"; a value that CheckUtil.isEmpty accepts
        // shows "".
        String rewardAmountString = CheckUtil.isEmpty(bean.rewardAmount) ? "" : "奖励" + bean.rewardAmount + "元";
        viewHolder.rewardAmount.setText(rewardAmountString);
        return cacheView;
    }
}
