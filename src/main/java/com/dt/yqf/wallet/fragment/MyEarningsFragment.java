/*
 * Income summary screen. createView binds a MyEarningsAdapter seeded with an all-"0" bean, so the
 * five rows show zeros before any reply arrives. onStart requests the income query, and
 * MyEarningsListener replaces the bean. Tapping a row opens the matching detail activity by its
 * position.
 */
package com.dt.yqf.wallet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dt.yqf.R;
import com.dt.yqf.activity.MyActivityRewardActivity;
import com.dt.yqf.activity.MyOrderActivity;
import com.dt.yqf.activity.RecommendRewardActivity;
import com.dt.yqf.data.bean.MyIncomeBean;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.util.HttpDataReqUtil;
import com.dt.yqf.wallet.model.ListPresenter;

public final class MyEarningsFragment extends BaseInputFragment implements AdapterView.OnItemClickListener {
    /**
     * Read by MyEarningsListener, which checks it for null before updating.
     */
    MyEarningsAdapter adapter = null;

    @Override
    public final boolean validateInput() {
        return false;
    }

    @Override
    public final ListPresenter collectFormData() {
        return null;
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_earnings_index, parent, false);
        // Five "0" values, one for each row, so the list can draw before the request returns.
        MyIncomeBean incomeBean = new MyIncomeBean("0", "0", "0", "0", "0");
        ListView list = (ListView) view.findViewById(R.id.lv_my_earnings_list);
        this.adapter = new MyEarningsAdapter(this, incomeBean);
        list.setAdapter(this.adapter);
        list.setOnItemClickListener(this);
        return view;
    }

    @Override
    public final NetListener createNetListener() {
        return new MyEarningsListener(this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Sent on each start with no extra parameters, so revisiting the screen refreshes the
        // totals.
        this.httpController.httpRequest(9092, HttpDataReqUtil.getReqPairs("income.json;jsessionid=", "query_income", new String[0][]), true);
    }

    @Override
    public final void onItemClick(AdapterView parent, View clickedView, int positon, long id) {
        // Positions follow MyEarningsAdapter's row order; row 1, completedIncome, has no case, so
        // tapping it does nothing.
        switch (positon) {
            case 0:
                MyOrderActivity.startMyOrderActivity(this.getActivity());
                return;
            case 2:
                // Row 2 opens the same order screen as row 0, but through the overload that takes
                // "" and "3".
                MyOrderActivity.startMyOrderActivity(this.getActivity(), "", "3");
                return;
            case 3:
                RecommendRewardActivity.startRecommendRewardActivity(this.getActivity());
                return;
            case 4:
                MyActivityRewardActivity.startMyActivityRewardActivity(this.getActivity());
                return;
            default:
                return;
        }
    }
}
