/*
 * NetListener wrapper for a BaseBottomButtonFragment. It closes the fragment's wait dialog on
 * every response, adds a "network error" toast on failure, and then forwards to the listener from
 * the fragment's createNetListener.
 */
package com.dt.yqf.wallet.fragment;

import android.widget.Toast;

import com.dt.yqf.net.HttpManager.QueuedRequest;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.util.YQFLog;

//该类负责处理等待进度框
final class WaitDialogNetListener implements NetListener{
    private BaseBottomButtonFragment fragment;
    private NetListener delegate;
    WaitDialogNetListener(BaseBottomButtonFragment fragment){
        this.fragment = fragment;
        // The delegate is created once, when the wrapper is built.
        this.delegate = fragment.createNetListener();
    }
    
    @Override
    public final void onRequestSuccess(QueuedRequest request) {
        YQFLog.i("网络返回", (String)request.result);
        // The dialog is closed before the delegate runs, so a delegate that opens a new dialog or
        // alert is not affected by it.
        fragment.http.closeWaiteDialog();
        delegate.onRequestSuccess(request);
    }
    
    @Override
    public final void onRequestFailure(QueuedRequest request) {
        fragment.http.closeWaiteDialog();
        Toast.makeText(fragment.getActivity(), "网络异常", Toast.LENGTH_LONG).show();
        delegate.onRequestFailure(request);
    }
}
