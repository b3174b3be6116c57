/*
 * Shows five fixed income rows from one MyIncomeBean. getCount returns 5, and getView picks each
 * row's title, bean field and text color by position. MyEarningsFragment creates the adapter with
 * an all-"0" bean, and MyEarningsListener swaps in the server's bean through setIncome. Row
 * positions must match the cases in MyEarningsFragment.onItemClick, which opens detail screens by
 * the same indexes.
 */
package com.dt.yqf.wallet.fragment;

import android.support.v4.app.CheckUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dt.yqf.R;
import com.dt.yqf.data.bean.MyIncomeBean;
import com.dt.yqf.util.YQFLog;

final class MyEarningsAdapter extends BaseAdapter {
    /**
     * Replaced by setIncome. getView reads its fields directly and may write "0" into them, so it
     * must not be null when rows are drawn.
     */
    private MyIncomeBean income = null;
    private MyEarningsFragment fragment = null;

    public MyEarningsAdapter(MyEarningsFragment rFragment, MyIncomeBean rIncome) {
        this.fragment = rFragment;
        this.income = rIncome;
    }

    /**
     * Does not refresh the list; the caller calls notifyDataSetChanged afterwards.
     */
    public final void setIncome(MyIncomeBean rIncome) {
        this.income = rIncome;
    }

    @Override
    public final int getCount() {
        // Tied to the five cases in getView, so changing one means changing the other.
        return 5;
    }

    @Override
    public final Object getItem(int item) {
        // No item object is exposed; the fragment handles clicks by position alone.
        return null;
    }

    @Override
    public final long getItemId(int id) {
        return id;
    }

    @Override
    public final View getView(int i, View cacheView, ViewGroup parent) {
        MyEarningsHolder viewHolder;
        if (cacheView == null) {
            // Inflated with a null parent, the same way as the other row adapters in this package.
            cacheView = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.my_income__list_item_view, null);
            viewHolder = new MyEarningsHolder();
            viewHolder.title = (TextView) cacheView.findViewById(R.id.tv_my_earnings_up);
            viewHolder.value = (TextView) cacheView.findViewById(R.id.tv_my_earnings_down);
            cacheView.setTag(viewHolder);
        } else {
            viewHolder = (MyEarningsHolder) cacheView.getTag();
        }
        // Position picks the bean field: 0 incomeOnTheWay, 1 completedIncome, 2 orderEarnings, 3
        // recommendIncome, 4 businessIncome. Any other position leaves a recycled row's old text.
        switch (i) {
            case 0:
                viewHolder.title.setText("在途订单收入(元)");
                // When CheckUtil.isEmpty accepts a field, "0" is written back into the bean itself.
                // The stored income changes, not just the row text.
                if (CheckUtil.isEmpty(this.income.incomeOnTheWay)) {
                    this.income.incomeOnTheWay = "0";
                }
                viewHolder.value.setText(this.income.incomeOnTheWay);
                viewHolder.value.setTextColor(this.fragment.getResources().getColor(R.color.my_income_on_the_way));
                break;
            case 1:
                // The title says this row includes the three rows below it, but the adapter shows
                // the server's completedIncome as it is and does not add them up.
                viewHolder.title.setText("已结收入（元）-含以下三项");
                if (CheckUtil.isEmpty(this.income.completedIncome)) {
                    this.income.completedIncome = "0";
                }
                YQFLog.i("bean.completedIncome:" + this.income.completedIncome);
                viewHolder.value.setText(this.income.completedIncome);
                viewHolder.value.setTextColor(this.fragment.getResources().getColor(R.color.my_income_alreay_complete));
                break;
            case 2:
                viewHolder.title.setText("订单收入（元）");
                if (CheckUtil.isEmpty(this.income.orderEarnings)) {
                    this.income.orderEarnings = "0";
                }
                viewHolder.value.setText(this.income.orderEarnings);
                viewHolder.value.setTextColor(this.fragment.getResources().getColor(R.color.my_income_order_amt));
                break;
            case 3:
                viewHolder.title.setText("推荐奖励(元)");
                if (CheckUtil.isEmpty(this.income.recommendIncome)) {
                    this.income.recommendIncome = "0";
                }
                viewHolder.value.setText(this.income.recommendIncome);
                viewHolder.value.setTextColor(this.fragment.getResources().getColor(R.color.my_income_recommand_income));
                break;
            case 4:
                viewHolder.title.setText("活动奖励(元)");
                if (CheckUtil.isEmpty(this.income.businessIncome)) {
                    this.income.businessIncome = "0";
                }
                viewHolder.value.setText(this.income.businessIncome);
                // Unlike the other rows, this color comes from the platform's android.R resources
                // rather than the app's.
                viewHolder.value.setTextColor(this.fragment.getResources().getColor(android.R.color.holo_red_dark));
                break;
        }
        return cacheView;
    }
}
