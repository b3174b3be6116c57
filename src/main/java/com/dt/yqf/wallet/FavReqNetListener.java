/*
 * Handles the reply to the favourite toggle request sent by WebViewSunShineActivity.startFavReq.
 * Success and failure both close the activity's wait dialog first, and a failure then shows a
 * network error toast. On success the JSON reply is read for ret_code and ret_msg. Code "0" toasts
 * the outcome, reloads the page with the account id appended and flips isFavor. Any other code
 * toasts ret_msg.
 */
package com.dt.yqf.wallet;

import android.support.v4.app.CheckUtil;
import android.widget.Toast;

import com.dt.yqf.data.UserManager;
import com.dt.yqf.net.HttpManager.QueuedRequest;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.util.YQFLog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class FavReqNetListener implements NetListener {

    private WebViewSunShineActivity activity;

    FavReqNetListener(WebViewSunShineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRequestFailure(QueuedRequest request) {
        activity.httpController.closeWaiteDialog();
        Toast.makeText(activity, "网络异常", Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onRequestSuccess(QueuedRequest request) {
        activity.httpController.closeWaiteDialog();
        String resultJson = (String) request.result;
        YQFLog.e("网络返回", resultJson);
        try {
            JSONObject object = new JSONObject(resultJson);
            Map<String, String> map = CheckUtil.jsonToMap(object, new String[] { "ret_code", "ret_msg" });
            if ("0".equals(map.get("ret_code"))) {
                if (activity.isFavor) {//  true收藏了，点击要取消     false 没收藏，点击要收藏
                    Toast.makeText(activity, "取消收藏成功。", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, "添加收藏成功。", Toast.LENGTH_LONG).show();
                }
                YQFLog.e("网络返回", "account=" + UserManager.getInstantce().getAccountId());
                activity.myWebView.loadUrl((activity.requestUrl + ("&account=" + UserManager.getInstantce().getAccountId())));

                // The flip comes after the toast, which reads the old value: true meant the item
                // was favourited, so the request that just succeeded removed it.
                activity.isFavor = !activity.isFavor;
            } else {
                String msg = map.get("ret_msg");
                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // A reply that is not JSON is only printed, with no toast and no change to isFavor.
            e.printStackTrace();
        }
    }
}
