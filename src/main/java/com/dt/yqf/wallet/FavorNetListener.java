/*
 * Handles the reply to a favorite add or remove request for IndexDetailActivity. It closes the
 * wait dialog and reads ret_code and ret_msg from the JSON reply. On "0" it toasts the outcome and
 * flips the activity's favorite flag; otherwise it toasts ret_msg.
 */
package com.dt.yqf.wallet;

import android.support.v4.app.CheckUtil;
import android.widget.Toast;

import com.dt.yqf.net.HttpManager.QueuedRequest;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.util.YQFLog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class FavorNetListener implements NetListener {
	private IndexDetailActivity activity;

	FavorNetListener(IndexDetailActivity indexDetailActivity) {
		activity = indexDetailActivity;
	}

	@Override
	public void onRequestFailure(QueuedRequest request) {
		activity.httpController.closeWaiteDialog();
		Toast.makeText(activity, "网络异常",
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void onRequestSuccess(QueuedRequest request) {
		activity.httpController.closeWaiteDialog();
		String result = (String) request.result;
		YQFLog.e("网络返回", result);
		try {
			JSONObject data = new JSONObject(result);
			Map map = CheckUtil.jsonToMap(data,
					new String[] { "ret_code", "ret_msg" });
			if ("0".equals(map.get("ret_code"))) {
				// The message is chosen from the flag before it is flipped: true means this
				// request removed the favorite.
				if (activity.isFavor) {
					Toast.makeText(activity, "取消收藏成功。",
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(activity, "添加收藏成功。",
							Toast.LENGTH_LONG).show();
				}
				activity.setFavor(!activity.isFavor);
			} else {
				Toast.makeText(activity, (CharSequence) map.get("ret_msg"),
						Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			// A malformed reply is only logged: the wait dialog is already closed and the favorite
			// flag stays unchanged.
			e.printStackTrace();
		}
	}
}
