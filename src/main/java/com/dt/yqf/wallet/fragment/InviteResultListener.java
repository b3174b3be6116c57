/*
 * Handles the server reply to an invite request from an InviteAtOnceFragment and reports the
 * result on that fragment's host activity.
 */
package com.dt.yqf.wallet.fragment;

import android.support.v4.app.CheckUtil;
import com.dt.yqf.net.HttpManager.QueuedRequest;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.YQFLog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请结果监听
 */
final class InviteResultListener implements NetListener {
    
    private InviteAtOnceFragment inviteFragment;
    
    InviteResultListener(InviteAtOnceFragment fragment) {
        this.inviteFragment = fragment;
    }
    
    @Override
    public void onRequestSuccess(QueuedRequest queuedRequest) {
        // The result is read as a JSON string, and only ret_code and ret_msg are taken from it.
        String result = (String) queuedRequest.result;
        YQFLog.e("网络返回", result);
        try {
            JSONObject json = new JSONObject(result);
            Map<String, String> data = CheckUtil.jsonToMap(json, new String[] { "ret_code" , "ret_msg" });
            String resCode = data.get("ret_code");
            // Because the literal is compared first, a missing ret_code falls through to the alert
            // branch. On success, finishing the host activity closes the invite screen.
            if ("0".equals(resCode)) {
                GlobalUtil.showToast(inviteFragment.hostActivity, "邀请成功");
                inviteFragment.hostActivity.finish();
            } else{
                GlobalUtil.alertDia(inviteFragment.hostActivity, "提示", data.get("ret_msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            GlobalUtil.showToast(inviteFragment.hostActivity, "网络异常");
        }
    }
    
    @Override
    public void onRequestFailure(QueuedRequest queuedRequest) {
    }
    
}
