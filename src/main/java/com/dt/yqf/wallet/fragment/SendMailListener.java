/*
 * Handles replies for AskForInfoFragment's mail request. Every reply first closes the wait dialog,
 * and then only request id 10 is acted on. A reply with ret_code "0" shows a toast and calls
 * hostActivity.onUpClicked, and any other code toasts ret_msg. Unparsable JSON and network failure
 * both toast the same retry message.
 */
package com.dt.yqf.wallet.fragment;

import android.support.v4.app.CheckUtil;
import android.widget.Toast;

import com.dt.yqf.net.HttpManager;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.util.YQFLog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class SendMailListener implements NetListener {
    private AskForInfoFragment fragment = null;

    SendMailListener(AskForInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRequestSuccess(HttpManager.QueuedRequest entry) {
        // Closed before the id is checked, so replies for other ids also dismiss the dialog.
        this.fragment.httpController.closeWaiteDialog();
        switch (entry.requestId) {
            case 10:
                String result = (String) entry.result;
                YQFLog.e(result);
                Map<String, String> returnMapModel;
                try {
                    returnMapModel = CheckUtil.jsonToMap(new JSONObject(result), new String[]{"ret_code", "ret_msg"});
                } catch (JSONException e) {
                    e.printStackTrace();
                    returnMapModel = null;
                }
                // unparsable response: reported as a failure
                if (returnMapModel == null) {
                    Toast.makeText(this.fragment.getActivity(), "操作失败，请稍后重试。", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("0".equals(returnMapModel.get("ret_code"))) {
                    Toast.makeText(this.fragment.getActivity(), "邮件发送成功，请注意查收。", Toast.LENGTH_SHORT).show();
                    // Leaves the form only on success; on an error reply the user stays on it to
                    // retry.
                    this.fragment.hostActivity.onUpClicked();
                    return;
                }
                // The server's ret_msg is shown as it is, with no fallback text.
                Toast.makeText(this.fragment.getActivity(), returnMapModel.get("ret_msg"), Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onRequestFailure(HttpManager.QueuedRequest entry) {
        // Mirrors onRequestSuccess: the dialog is closed for any id, and only id 10 gets a toast.
        this.fragment.httpController.closeWaiteDialog();
        switch (entry.requestId) {
            case 10:
                Toast.makeText(this.fragment.getActivity(), "操作失败，请稍后重试。", Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }
}
