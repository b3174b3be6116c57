/*
 * Wraps the activity's own NetListener so that each network result first checks whether the
 * activity is finishing. If it is, the result is only logged. Otherwise the wait dialog of the
 * activity's httpSuperController is closed and the request is forwarded to the delegate. A failure
 * also shows a long toast before forwarding.
 */
package com.dt.yqf.activity;

import android.widget.Toast;

import com.dt.yqf.net.HttpManager.QueuedRequest;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.util.YQFLog;

final class ActivityNetListener implements NetListener {
	
	private NetListener delegate;
	
	private BaseTitleActivity activity;
	
	ActivityNetListener(BaseTitleActivity activity){
		this.activity = activity;
		// The delegate is read once at construction, so a listener the activity returns later does
		// not reach this wrapper.
		this.delegate = activity.getNetListener();
	}

	@Override
	public final void onRequestFailure(QueuedRequest request) {
		
		if (activity.isFinishing()) {
			YQFLog.e("Activity已经结束掉了");
		} else {
			activity.httpSuperController.closeWaiteDialog();
			Toast.makeText(activity, "网络异常", Toast.LENGTH_LONG).show();
			delegate.onRequestFailure(request);
		}
	}

	@Override
	public final void onRequestSuccess(QueuedRequest request) {
		YQFLog.i("网络返回",(String)request.result);
		if (activity.isFinishing()) {
			YQFLog.e("Activity已经结束掉了");
		} else {
			activity.httpSuperController.closeWaiteDialog();
			
			delegate.onRequestSuccess(request);
		}
	}

}
