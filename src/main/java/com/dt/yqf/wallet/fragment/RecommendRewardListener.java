/*
 * Turns a reward_list JSON reply into RecommendRewardBean rows and hands them to one of the
 * fragment's two adapters. A reply is used only when ret_code is "0". Any other code shows a
 * failure toast, and a JSON parse error only prints the stack trace; in both cases the lists on
 * screen keep their old rows.
 */
package com.dt.yqf.wallet.fragment;

import android.support.v4.app.CheckUtil;
import com.dt.yqf.data.bean.RecommendRewardBean;
import com.dt.yqf.net.HttpManager.QueuedRequest;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.YQFLog;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses reward_list responses and passes the rows to the adapter of the tab that each was for.
 */
final class RecommendRewardListener implements NetListener {
    /**
     * Gives access to leftAdapter, rightAdapter and the activity used for toasts.
     */
    private RecommendRewardFragment fragment;

    RecommendRewardListener(RecommendRewardFragment f) {
        fragment = f;
    }

    @Override
    public void onRequestFailure(QueuedRequest request) {
    }

    @Override
    public void onRequestSuccess(QueuedRequest request) {
        Map<String, String> resultMap = null;
        // The result must be a String holding the reply JSON, or this cast fails.
        String result = (String) request.result;
        YQFLog.e("网络返回", result);
        // Built fresh for every reply, so each adapter receives its own list and never shares one
        // with the other tab.
        ArrayList<RecommendRewardBean> mapsList = new ArrayList<RecommendRewardBean>();
        try {
            JSONObject backOject = new JSONObject(result);
            // Only ret_code and ret_msg are read from the envelope; the rows come from reward_list
            // below.
            resultMap = CheckUtil.jsonToMap(backOject, new String[]{"ret_code", "ret_msg"});
            if ("0".equals(resultMap.get("ret_code"))) {
                // getJSONArray throws JSONException when reward_list is missing or is not an
                // array. That lands in the catch and leaves both tabs untouched.
                JSONArray projectlistArray = backOject.getJSONArray("reward_list");
                String[] rowKeys = {"reward_amount", "reward_type", "account", "sub_account", "product_name", "order_amount", "order_id", "activity_name"};
                RecommendRewardBean reward;
                for (int i = 0; i < projectlistArray.length(); i++) {
                    resultMap = CheckUtil.jsonToMap(projectlistArray.getJSONObject(i), rowKeys);
                    // Each field defaults to an empty string and takes the reply value only when
                    // CheckUtil.isEmpty says it is not empty. For example, a row with sub_account
                    // set but no product_name gives a bean with the account and an empty name.
                    String sub_account = "";
                    String reward_amount = "";
                    String product_name = "";
                    String order_amount = "";
                    if (!CheckUtil.isEmpty(resultMap.get("sub_account"))) {
                        sub_account = resultMap.get("sub_account");
                    }
                    if (!CheckUtil.isEmpty(resultMap.get("reward_amount"))) {
                        reward_amount = resultMap.get("reward_amount");
                    }
                    if (!CheckUtil.isEmpty(resultMap.get("product_name"))) {
                        product_name = resultMap.get("product_name");
                    }
                    if (!CheckUtil.isEmpty(resultMap.get("order_amount"))) {
                        order_amount = resultMap.get("order_amount");
                    }
                    reward = new RecommendRewardBean(sub_account, reward_amount, product_name, order_amount);
                    mapsList.add(reward);
                }
                YQFLog.e("查询订单列表：" + mapsList.size() + "-->" + mapsList.toString());
                YQFLog.i("mapsList.size() == " + mapsList.size());
                // Routing uses the id carried on this request, so a late reply fills its own tab.
                // An empty reward_list yields an empty list, which clears that tab.
                switch (request.requestId) {
                    // 左边列表
                    case 9099:
                        fragment.leftAdapter.setListData(mapsList);
                        fragment.leftAdapter.notifyDataSetChanged();
                        break;

                    // 右边列表
                    case 9100:
                        fragment.rightAdapter.setListData(mapsList);
                        fragment.rightAdapter.notifyDataSetChanged();
                        break;
                    // Any other request id is ignored, and its parsed rows are dropped.
                    default:
                        break;
                }
            } else {
                GlobalUtil.showToast(fragment.getActivity(), "请求失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
