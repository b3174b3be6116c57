/*
 * SessionTimeoutListener that sits between an UmpHttpController and the fragment's own
 * NetListener. It drops responses once the fragment's activity is gone, closes the wait dialog,
 * and shows a "network error" toast on failure before forwarding.
 */
package com.dt.yqf.wallet.fragment;

import android.widget.Toast;

import com.dt.yqf.net.HttpManager.QueuedRequest;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.net.SessionTimeoutListener;
import com.dt.yqf.util.YQFLog;

//delegates the 'sessionTimeOut' event to the 'netListener' when it can handle it, otherwise shows the login page
final class NetCallbackDispatcher implements SessionTimeoutListener{
    private BaseInputFragment fragment;
    private NetListener listener;
    
    NetCallbackDispatcher(BaseInputFragment fragment) {
        this.fragment = fragment;
        // The listener is fetched once, at construction, and reused for every response.
        this.listener = fragment.createNetListener();
    }
    
    @Override
    public final void onSessionTimeout(QueuedRequest request) {
        if (listener instanceof SessionTimeoutListener){
            ((SessionTimeoutListener) listener).onSessionTimeout(request);
        } else {
            fragment.httpController.showLoginPageWhenTimeOut();
        }
    }
    
    @Override
    public final void onRequestFailure(QueuedRequest request) {
        // A failure is swallowed when there is no activity, the activity is finishing, or the
        // fragment is being removed. Otherwise the dialog is closed and a long toast shown, and
        // only then is the fragment's listener called.
        if(fragment.getActivity() == null || fragment.getActivity().isFinishing()){
            YQFLog.e("Activity已经结束掉了");
        } else if(fragment.isRemoving()) {
            YQFLog.e("Activity已经结束掉了");
        } else {
            fragment.httpController.closeWaiteDialog();
            Toast.makeText(fragment.getActivity(), "网络异常", Toast.LENGTH_LONG).show();
            listener.onRequestFailure(request);
        }
    }

    @Override
    public final void onRequestSuccess(QueuedRequest request) {
        YQFLog.i("网络返回", (String)request.result);
        // Unlike the failure path, success checks only the activity and still forwards while the
        // fragment is being removed.
        if(fragment.getActivity() == null || fragment.getActivity().isFinishing()){
            YQFLog.e("Activity已经结束掉了");
        } else {
            fragment.httpController.closeWaiteDialog();
            listener.onRequestSuccess(request);
        }
    }
}
