/*
 * Adapts RecommendRewardBean rows to the right reward ListView. Each row shows more than the left
 * list does: the masked phone number, reward amount, project name and project amount. It is filled
 * the same way as the left adapter, by setListData from the listener followed by
 * notifyDataSetChanged.
 */
package com.dt.yqf.wallet.fragment;

import android.support.v4.app.CheckUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dt.yqf.R;
import com.dt.yqf.data.bean.RecommendRewardBean;
import com.dt.yqf.util.YQFLog;

import java.util.ArrayList;

final class RecommendRewardRightAdapter extends BaseAdapter {

    private RecommendRewardFragment fragment;
    private ArrayList<RecommendRewardBean> listData;

    /**
     * Swaps in the given list by reference. Null is not allowed, since the list's size is logged
     * straight away.
     */
    public void setListData(ArrayList<RecommendRewardBean> listData) {
        this.listData = listData;
        YQFLog.i("right:this.listData.size() == " + this.listData.size());
    }

    public RecommendRewardRightAdapter(RecommendRewardFragment f, ArrayList<RecommendRewardBean> list) {
        fragment = f;
        this.listData = list;
    }

    @Override
    public int getCount() {
        // 显示list 表里边的数量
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
        RewardItemHolder holder;

        // Only a new row inflates the right-hand layout and fills all four holder fields; a
        // recycled row reuses the holder kept in its tag.
        if (convertView == null) {

            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.recomend_reward_right_list_item_view, null);
            holder = new RewardItemHolder();
            holder.phoneNumberView = (TextView) convertView.findViewById(R.id.tv_recommend_phone_number);
            holder.rewardAmountView = (TextView) convertView.findViewById(R.id.tv_recommend_reward_amt);
            holder.projectNameView = (TextView) convertView.findViewById(R.id.tv_recommend_project_name);
            holder.projectAmountView = (TextView) convertView.findViewById(R.id.tv_recommend_project_amt);
            convertView.setTag(holder);
        } else {
            holder = (RewardItemHolder) convertView.getTag();
        }

        RecommendRewardBean projectBean = listData.get(position);
        holder.phoneNumberView.setText(CheckUtil.maskAccount(projectBean.recommenderPhoneNumber));
        holder.rewardAmountView.setText("奖励" + projectBean.recommenderRewardAmt + "元");
        // The project name is shown as is, without a label.
        holder.projectNameView.setText(projectBean.recommendProjectName);
        // The project amount is labelled in 万元 and is not scaled here, so 10 shows as 项目金额10万元.
        holder.projectAmountView.setText("项目金额" + projectBean.projectAmt + "万元");
        return convertView;
    }

}
