/*
 * Handles the reply to update check request 0 sent from MorePage. On success it reads six fields
 * from the JSON reply, then opens the update dialog, shows an up-to-date toast or reports an error
 * message. On failure it shows a message that depends on network state.
 */
package com.dt.yqf.wallet.home;

import android.support.v4.app.CheckUtil;
import android.widget.Toast;

import com.dt.yqf.net.HttpManager;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.HttpDataRecUtil;
import com.dt.yqf.util.YQFLog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class UpdateCheckCallback implements NetListener {

	private MorePage owner;

	UpdateCheckCallback(MorePage owner) {
		this.owner = owner;
	}

	@Override
	public final void onRequestFailure(HttpManager.QueuedRequest request) {

		switch (request.requestId) {
		case 0:
			String msg = "初始化失败，请重试";
			// The message mentions the network only when GlobalUtil reports that it is
			// unavailable.
			if (!GlobalUtil.isNetAvailable(this.owner.activity)) {
				msg = "初始化失败,网络不可用，请检查网络设置！";
			}
			this.owner.showMessageDialog("提示", msg);
			break;

		}

	}

	@Override
	public final void onRequestSuccess(HttpManager.QueuedRequest request) {

		switch (request.requestId) {
		case 0:
			String jsonStr = (String) request.result;
			YQFLog.e(jsonStr);
			// 升级
			Map params = null;
			// A parse error leaves params null, which falls through to the error branch below.
			try {
				params = CheckUtil.jsonToMap(
						new JSONObject(jsonStr),//
						new String[] { "ret_code", "ret_msg", "is_need_update",
								"version", "download_url", "show_msg" });
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Update is offered only when ret_code is "0" and is_need_update is "1". Both fields
			// are compared as strings.
			if (null != params && "0".equals(params.get("ret_code"))) {
				if (null != params) {
					if ("1".equals(params.get("is_need_update"))) {
						owner.showUpdateDialog(params);
					} else {
						Toast.makeText(owner.fragmentActivity,"当前客户端已是最新版本，无需更新。", Toast.LENGTH_SHORT).show();
					}
				} else {
					this.owner.showMessageDialog("提示", "检查更新失败，请稍后重试。");
				}
			} else {

				// Tries to read retMsg from the raw reply. If that throws or yields null, a
				// generic retry message is shown instead.
				String msg = "";
				try {
					msg = HttpDataRecUtil.getField(request.result.toString(),
							"retMsg");
				} catch (Exception ex) {
					this.owner.showMessageDialog("提示", "检查更新失败，请稍后重试。");
					ex.printStackTrace();
					// Returns here so that only one dialog is shown.
					return;
				}
				this.owner
						.showMessageDialog("提示", msg == null ? "检查更新失败，请稍后重试。" : msg);
			}

			break;

		}
	}
}
