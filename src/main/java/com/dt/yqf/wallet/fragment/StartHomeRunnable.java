/*
 * Runs after a successful login, posted by LoginResultCallback. It dismisses the loading dialog
 * and then acts on LoginActivity.currentType. Type 0 opens IndexActivity as a fresh task with the
 * old task cleared and finishes the login activity. Type 1 only finishes it, and any other value
 * leaves the screen open.
 */
package com.dt.yqf.wallet.fragment;

import android.content.Intent;

import com.dt.yqf.activity.IndexActivity;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.wallet.LoginActivity;

final class StartHomeRunnable implements Runnable {
    private LoginResultCallback listener = null;

    StartHomeRunnable(LoginResultCallback listener) {
        this.listener = listener;
    }

    public void run() {
        if ((listener.fragment.loadingDialog != null) && listener.fragment.loadingDialog.isShowing()) {
            YQFLog.i("用于程序取消进度条时，取消网络响应");
            listener.fragment.loadingDialog.dismiss();
        }

        YQFLog.i("延时启动主页，避免主页被HOME的问题");

        // The cast requires LoginFragment to be hosted by LoginActivity.
        int currentType = ((LoginActivity)listener.fragment.getActivity()).currentType;
        if (currentType == 0) {
            Intent intent = new Intent(listener.fragment.getActivity(),IndexActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            listener.fragment.startActivity(intent);
            listener.fragment.getActivity().finish();
        } else if (currentType == 1) {
            listener.fragment.getActivity().finish();
        }
    }
}
