/*
 * Handles the reply to the user info query started by WebViewSunShineActivity.startGetUserInfoReq,
 * which receives this listener through getNetListener. A reply with ret_code "0" fills a
 * UserInfoBean from the listed keys and passes it to toNextStep. Any other code shows ret_msg in
 * an alert.
 */
package com.dt.yqf.wallet;

import android.support.v4.app.CheckUtil;

import com.dt.yqf.data.bean.UserInfoBean;
import com.dt.yqf.net.HttpManager.QueuedRequest;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.YQFLog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询用户信息
 */
final class UserInfoNetListener implements NetListener {

    private WebViewSunShineActivity activity;

    UserInfoNetListener(WebViewSunShineActivity activity) {
        this.activity = activity;
    }

    /**
     * On failure nothing happens: no alert is shown and closeWaiteDialog is not called from here.
     */
    @Override
    public final void onRequestFailure(QueuedRequest request) {

    }

    @Override
    public final void onRequestSuccess(QueuedRequest request) {
        String resultJson = (String) request.result;
        activity.httpController.closeWaiteDialog();
        YQFLog.e("网络返回", resultJson);
        UserInfoBean userInfo = new UserInfoBean();
        JSONObject object = null;
        try {
            // If the response is not valid JSON, an alert says so and no navigation follows.
            object = new JSONObject(resultJson);

            // The key list names the fields taken from the reply: ret_code and ret_msg pick the
            // branch, and the rest feed fillDataFromMap.
            Map<String, String> map = CheckUtil.jsonToMap(object, new String[] { "ret_code", "ret_msg",
                    "account", "city_name", "email", "industry_name", "name", "pic_url", "province_name", "state", "account_id", "industry_id", "city_id", "province_id" });

            if ("0".equals(map.get("ret_code"))) {
                userInfo.fillDataFromMap(map);
                YQFLog.e("查询用户信息：" + userInfo.toString());
                activity.toNextStep(userInfo);
            } else {
                String msg = map.get("ret_msg");
                GlobalUtil.alertDia(activity, "提示", msg);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            YQFLog.i("json解析失败！");
            GlobalUtil.alertDia(activity, "提示", "系统异常，请检查");
        }

    }
}
