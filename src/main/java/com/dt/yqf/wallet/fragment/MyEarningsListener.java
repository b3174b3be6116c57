/*
 * Parses the income-query response into a MyIncomeBean and pushes it to the fragment's adapter.
 * When ret_code is "0", it reads the five income fields. Any other code shows ret_msg in an alert,
 * and malformed JSON is only printed.
 */
package com.dt.yqf.wallet.fragment;

import android.support.v4.app.CheckUtil;
import com.dt.yqf.data.bean.MyIncomeBean;
import com.dt.yqf.net.HttpManager;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.YQFLog;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class MyEarningsListener implements NetListener {
    private MyEarningsFragment fragment = null;

    MyEarningsListener(MyEarningsFragment rFragment) {
        this.fragment = rFragment;
    }

    @Override
    public final void onRequestSuccess(HttpManager.QueuedRequest entry) {
        String result = (String) entry.result;
        YQFLog.e("网络返回", result);
        ArrayList<Map<String, String>> mapsList = new ArrayList();
        // jsonToMap pulls only these keys from the response object.
        String[] keys = new String[]{"ret_code", "ret_msg", "income_expect", "income_receive", "income_order", "income_reward", "income_busi"};
        try {
            Map<String, String> returnMapModel = CheckUtil.jsonToMap(new JSONObject(result), keys);
            if ("0".equals(returnMapModel.get("ret_code"))) {
                String incomeOnTheWay = returnMapModel.get("income_expect");
                String completedIncome = returnMapModel.get("income_receive");
                String orderEarnings = returnMapModel.get("income_order");
                String recommendIncome = returnMapModel.get("income_reward");
                String businessIncome = returnMapModel.get("income_busi");
                // Fields that CheckUtil.isEmpty accepts are turned into "0" later, by
                // MyEarningsAdapter.getView when it draws each row.
                MyIncomeBean bean = new MyIncomeBean(incomeOnTheWay, completedIncome, orderEarnings, recommendIncome, businessIncome);
                // Covers a reply that arrives before createView has set the adapter; in that case
                // the result is dropped after one log line.
                if (this.fragment.adapter != null) {
                    this.fragment.adapter.setIncome(bean);
                    this.fragment.adapter.notifyDataSetChanged();
                } else {
                    YQFLog.i("收入请求返回成功之后，此时的listView适配器对象却为空！");
                }
            } else {
                GlobalUtil.alertDia(this.fragment.getActivity(), "提示", returnMapModel.get("ret_msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures change nothing, so the rows keep either the seeded zeros or the last totals.
     */
    @Override
    public final void onRequestFailure(HttpManager.QueuedRequest entry) {
    }
}
