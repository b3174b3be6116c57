/*
 * Receives finished requests back on the controller's thread and routes them to its listener: what
 * 0 reports failure, and what 1 reports success unless the JSON signals a session timeout.
 */
package com.dt.yqf.net;

import android.os.Handler;
import android.os.Message;

import com.dt.yqf.util.YQFLog;

final class ResponseMessageHandler extends Handler {
	private UmpHttpController controller;

	ResponseMessageHandler(UmpHttpController controller) {
		this.controller = controller;
	}

	@Override
	public void handleMessage(Message msg) {
		YQFLog.e("handleMessage Response");
		HttpManager.QueuedRequest request = (HttpManager.QueuedRequest) msg.obj;
		switch (msg.what) {
		case 0: {
			controller.listener.onRequestFailure(request);
			break;
		}
		case 1: {
			// A what of 1 without a QueuedRequest object, such as a null obj, is reported as a
			// failure.
			if ((msg.obj != null) && ((msg.obj instanceof HttpManager.QueuedRequest))) {
				if (UmpHttpController.isSessionTimeOut(request)) {
					YQFLog.e("网络返回", ((String) request.result));
					// Listeners implementing SessionTimeoutListener handle the timeout themselves;
					// all others get the controller's login redirect.
					if (controller.listener instanceof SessionTimeoutListener) { // 子类则处理，
						YQFLog.i("session异常， 子类需要自己处理");
						((SessionTimeoutListener) controller.listener).onSessionTimeout(request);
					} else {
						YQFLog.i("session异常， 父类处理");
						controller.showLoginPageWhenTimeOut();
					}
				} else {
					YQFLog.e("handleMessage Response " + String.valueOf(controller.listener));
					controller.listener.onRequestSuccess(request);
				}
			} else {
				controller.listener.onRequestFailure(request);
			}
			break;
		}
		// Other what values are ignored.
		default: {
			break;
		}
		}
	}
}
