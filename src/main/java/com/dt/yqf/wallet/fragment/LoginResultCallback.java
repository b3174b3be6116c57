/*
 * Reacts to the login result for LoginFragment. Failure shows the server message in an alert.
 * Success shows a toast and a loading dialog on the fragment, then posts StartHomeRunnable to the
 * clicked view so navigation runs on a later pass of the UI message queue. fragment is
 * package-visible because StartHomeRunnable reads it.
 */
package com.dt.yqf.wallet.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.dt.yqf.R;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.wallet.model.ListPresenter;

final class LoginResultCallback implements LoginCallback {
    private final ListPresenter loginInfo;
    final LoginFragment fragment;
    private final View view;

    LoginResultCallback(LoginFragment fragment, View view,ListPresenter credential) {
        this.fragment = fragment;
        this.view = view;
        this.loginInfo = credential;
    }

    public void onLoginSuccess() {
        YQFLog.e("登录成功！！！");

        Toast.makeText(fragment.getActivity(),"登录成功",Toast.LENGTH_SHORT).show();

        LoginFragment loginFragment = fragment;
        Activity context = loginFragment.getActivity();
        // No dialog is shown while the activity is finishing, but the navigation is still posted.
        if (context.isFinishing()) {
            YQFLog.i("当前Activity正在关闭，无需显示缓冲对话框");
        } else {
            //			只允许最顶端同时有一个缓冲对话框
            if ((loginFragment.loadingDialog != null) && loginFragment.loadingDialog.isShowing()) {
                loginFragment.loadingDialog.dismiss();
            }
//			生成一个默认参数的对话框
            loginFragment.loadingDialog = new AlertDialog.Builder(context).create();
            loginFragment.loadingDialog.setCancelable(true);
            // The back key can cancel the dialog, but a touch outside it cannot.
            loginFragment.loadingDialog.setCanceledOnTouchOutside(false);
            loginFragment.loadingDialog.show();
            Window window = loginFragment.loadingDialog.getWindow();
//	    设置一个对话框布局
            window.setContentView(R.layout.plugin_unionpay_dialog_loading);
        }

        this.view.post(new StartHomeRunnable(this));
    }

    public void onLoginFailure(String errorMsg) {
        GlobalUtil.alertDia(fragment.getActivity(),"提示",errorMsg);
    }
}
