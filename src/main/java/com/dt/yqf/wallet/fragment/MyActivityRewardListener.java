/*
 * Handles the reward-list response by parsing the JSON. When ret_code is "0", it turns each
 * reward_list entry into a MyActivityRewardBean and hands the whole list to the fragment's
 * adapter. Any other code shows ret_msg in an alert dialog.
 */
package com.dt.yqf.wallet.fragment;

import android.support.v4.app.CheckUtil;
import com.dt.yqf.data.bean.MyActivityRewardBean;
import com.dt.yqf.net.HttpManager;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.YQFLog;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class MyActivityRewardListener implements NetListener {
    private MyActivityRewardFragment fragment = null;

    MyActivityRewardListener(MyActivityRewardFragment rFragment) {
        this.fragment = rFragment;
    }

    @Override
    public final void onRequestSuccess(HttpManager.QueuedRequest entry) {
        String result = (String) entry.result;
        YQFLog.e("网络返回", result);
        ArrayList<MyActivityRewardBean> mapsList = new ArrayList();
        String[] keys = new String[]{"ret_code", "ret_msg"};
        try {
            JSONObject resultObject = new JSONObject(result);
            Map<String, String> returnMapModel = CheckUtil.jsonToMap(resultObject, keys);
            // Compared as a string, so any ret_code other than "0", including none at all, goes to
            // the alert branch.
            if ("0".equals(returnMapModel.get("ret_code"))) {
                // getJSONArray throws when reward_list is absent; the catch below only prints the
                // trace, and the adapter keeps its old rows.
                JSONArray jsonArray = resultObject.getJSONArray("reward_list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    Map<String, String> singleDictData = CheckUtil.jsonToMap(jsonArray.getJSONObject(i), new String[]{"activity_name", "order_amount", "reward_time", "reward_amount"});
                    MyActivityRewardBean bean = new MyActivityRewardBean();
                    bean.fillDataFromMap(singleDictData);
                    mapsList.add(bean);
                }
                YQFLog.i("mapsList.size() == " + mapsList.size());
                // The list is replaced whole, not appended to, so an empty reward_list clears the
                // screen.
                this.fragment.adapter.setRewards(mapsList);
                this.fragment.adapter.notifyDataSetChanged();
            } else {
                GlobalUtil.alertDia(this.fragment.getActivity(), "提示", returnMapModel.get("ret_msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Network failures do nothing here, so the list stays as it was.
     */
    @Override
    public final void onRequestFailure(HttpManager.QueuedRequest entry) {
    }
}
