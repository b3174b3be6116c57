/*
 * Handles the message BaseTitleActivity posts after resuming: for ONACTIVITYRESUMEDO it calls
 * onActivityResumeDo only while isAutoAction is set and otherwise just logs, and any other message
 * is ignored.
 */
package com.dt.yqf.activity;

import android.os.Handler;
import android.os.Message;

import com.dt.yqf.util.YQFLog;

final class ActivityResumeHandler extends Handler{
	
	private BaseTitleActivity activity;
	
	ActivityResumeHandler(BaseTitleActivity activity){
		this.activity=activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// -234：onresume 后的自动执行消息
		if(msg.what == BaseTitleActivity.ONACTIVITYRESUMEDO) {
			if(activity.isAutoAction) {
				activity.onActivityResumeDo();
			} else {
				YQFLog.i("activity OnPause取消onresume的自动执行");
			}
		}
	}

}
