/*
 * Turns the order-step response into MyOrderDetailBean objects, one per order_state_count_list
 * entry built from its deal_desc and intime, and replaces the fragment adapter's list. A ret_code
 * other than "0" shows ret_msg in an alert over the fragment's activity. JSON errors are logged
 * and leave the list unchanged.
 */
package com.dt.yqf.wallet.fragment;

import android.support.v4.app.CheckUtil;
import com.dt.yqf.data.bean.MyOrderDetailBean;
import com.dt.yqf.net.HttpManager;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.YQFLog;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class OrderDetailListener implements NetListener {
    private MyOrderDetailFragment fragment = null;

    OrderDetailListener(MyOrderDetailFragment rFragment) {
        this.fragment = rFragment;
    }

    @Override
    public final void onRequestSuccess(HttpManager.QueuedRequest entry) {
        String result = (String) entry.result;
        YQFLog.e("网络返回", result);
        ArrayList<MyOrderDetailBean> mapsList = new ArrayList();
        try {
            JSONObject resultObject = new JSONObject(result);
            Map<String, String> returnMapModel = CheckUtil.jsonToMap(resultObject, new String[]{"ret_code", "ret_msg"});
            if ("0".equals(returnMapModel.get("ret_code"))) {
                // Throws if the array is absent; the catch below handles it, and no rows change.
                JSONArray jsonArray = resultObject.getJSONArray("order_state_count_list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    Map<String, String> singleDictData = CheckUtil.jsonToMap(jsonArray.getJSONObject(i), new String[]{"deal_desc", "intime"});
                    MyOrderDetailBean bean = new MyOrderDetailBean();
                    bean.fillDataFromMap(singleDictData);
                    mapsList.add(bean);
                }
                YQFLog.e("查询订单详情列表：" + mapsList.size() + "-->" + mapsList.toString());
                // The list is replaced whole, so repeated onStart requests don't duplicate the
                // steps.
                this.fragment.adapter.setDetails(mapsList);
                this.fragment.adapter.notifyDataSetChanged();
            } else {
                // Uses the fragment's stored activity field rather than getActivity().
                GlobalUtil.alertDia(this.fragment.activity, "提示", returnMapModel.get("ret_msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            YQFLog.i("json解析失败！");
        }
    }

    /**
     * Network failures leave the list as it was.
     */
    @Override
    public final void onRequestFailure(HttpManager.QueuedRequest entry) {
    }
}
