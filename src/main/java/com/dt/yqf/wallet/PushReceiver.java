/*
 * Handles push broadcasts according to their integer action extra. For action 10001 it first sends
 * a feedback receipt for the task and message ids through PushManager. Then, if a payload is
 * present, it turns the payload into a string, parses it into a MessageEntity and stores it with
 * MessageCache. Action 10002 only reads the client id.
 */
package com.dt.yqf.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dt.yqf.wallet.push.MessageCache;
import com.dt.yqf.wallet.push.MessageEntity;
import com.igexin.sdk.PushManager;

/**
 *  个推消息广播接收
 */
public class PushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();

		Log.e("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));
		switch (bundle.getInt("action")) {
		case 10001:
			// 获取透传数据
			byte[] payload = bundle.getByteArray("payload");
			String taskid = bundle.getString("taskid");
			String messageid = bundle.getString("messageid");

			// 第三方回执调用接口
			boolean result = PushManager.getInstance().sendFeedbackMessage(
					context, taskid, messageid, 90001);
			Log.e("GetuiSdkDemo", "第三方回执接口调用" + (result ? "成功" : "失败"));

			if (payload != null) {
				// The payload bytes are decoded with the platform default charset.
				String data = new String(payload);

				Log.e("GetuiSdkDemo", "Got Payload:" + data);

				// 消息加入缓存
				MessageCache.saveMessage(MessageEntity.parse(data, ""), context);
			}
			break;

		case 10002:
			// 获取ClientID（CID）
			String cid = bundle.getString("clientid");
			break;

		default:
			break;
		}
	}

}
