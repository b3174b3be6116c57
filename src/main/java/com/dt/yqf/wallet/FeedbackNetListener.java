/*
 * Handles the feedback-submission reply for FeedbackActivity. It parses ret_code and ret_msg from
 * the JSON result. For the feedback request id it either toasts success and closes the activity,
 * or shows ret_msg in an alert.
 */
package com.dt.yqf.wallet;

import android.support.v4.app.CheckUtil;
import android.widget.Toast;

import com.dt.yqf.net.HttpManager.QueuedRequest;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.YQFLog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class FeedbackNetListener implements NetListener {

	private FeedbackActivity activity;

	FeedbackNetListener(FeedbackActivity act) {
		activity = act;
	}

	/**
	 * Network failures are ignored here; no message is shown.
	 */
	@Override
	public void onRequestFailure(QueuedRequest request) {
	}

	@Override
	public void onRequestSuccess(QueuedRequest request) {
		String result = (String) request.result;
		YQFLog.e("网络返回", result);
		Map map = null;
		try {
			JSONObject data = new JSONObject(result);
			map = CheckUtil.jsonToMap(data, new String[] { "ret_code", "ret_msg" });
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A reply that is not valid JSON leaves map null and ends handling silently.
		if (map == null) {
			return;
		}
		switch (request.requestId) {
		case FeedbackActivity.NETREQUESTID_FEEDBACK:
			if ("0".equals(map.get("ret_code"))) {
				Toast.makeText(activity, "提交成功，感谢您的反馈。",
						Toast.LENGTH_LONG).show();
				activity.finish();
			} else {
				GlobalUtil.alertDia(activity, "提示", (String) map.get("ret_msg"));
			}
			break;

		// Replies for any other request id are ignored.
		default:
			break;
		}
	}
}
