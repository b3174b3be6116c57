/*
 * Handles the reply to the appointment "order" request sent by AppointmentFragment. Every outcome
 * first closes the wait dialog of the fragment's current controller and then shows a toast. A
 * "ret_code" of "0" also finishes the host activity, and any other code shows "ret_msg". A body
 * that does not parse, or a network failure, shows a generic network-error message.
 */
package com.dt.yqf.wallet.fragment;

import android.support.v4.app.CheckUtil;
import android.widget.Toast;

import com.dt.yqf.net.HttpManager.QueuedRequest;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.util.YQFLog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class AppointmentListener implements NetListener {
    private AppointmentFragment fragment;

    AppointmentListener(AppointmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestSuccess(QueuedRequest request) {
        // Relies on onBottomButtonClick having assigned fragment.httpController before the request
        // went out.
        this.fragment.httpController.closeWaiteDialog();
        String result = (String) request.result;
        YQFLog.e("网络返回",result);

        JSONObject json = null;
        try {
            json = new JSONObject(result);
            Map dataResult = CheckUtil.jsonToMap(
                    json, new String[] { "ret_code", "ret_msg" });
            if ("0".equals(dataResult.get("ret_code"))) {
                Toast.makeText(fragment.getActivity(), "预约成功。", Toast.LENGTH_LONG).show();
                fragment.getActivity().finish();
            } else {
                Toast.makeText(fragment.getActivity(), (CharSequence) dataResult.get("ret_msg"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(fragment.getActivity(), "网络异常", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onRequestFailure(QueuedRequest paramQueuedRequest) {
        this.fragment.httpController.closeWaiteDialog();
        Toast.makeText(this.fragment.getActivity(), "网络异常", Toast.LENGTH_LONG)
                .show();
    }
}
