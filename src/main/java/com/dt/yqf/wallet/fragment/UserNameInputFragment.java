/*
 * Takes an account name, which must be a mobile number, and asks the server whether that account
 * exists. createNetListener must run before requestUsernameCheck, because it creates the
 * SmsCodeVerifyListener that receives the caller's callback.
 */
package com.dt.yqf.wallet.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dt.yqf.R;
import com.dt.yqf.data.UserManager;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.HttpDataReqUtil;
import com.dt.yqf.wallet.model.ListPresenter;

import java.util.ArrayList;

/**
 * 输入帐号
 */
public class UserNameInputFragment extends BaseInputFragment {
    
    private EditText usernameInput;
    private SmsCodeVerifyListener usernameCheckListener;
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
    
    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_input_name, container, false);
        usernameInput = (EditText) rootView.findViewById(R.id.plugin_unionpay_inputUsername_et);
        return rootView;
    }
    
    @Override
    public final ListPresenter collectFormData() {
        ListPresenter listPresenter = new ListPresenter();
        listPresenter.account = usernameInput.getText().toString();
        return listPresenter;
    }
    
    @Override
    public final NetListener createNetListener() {
        usernameCheckListener = new SmsCodeVerifyListener();// 网络请求监听初始化
        return usernameCheckListener;
    }
    
    public final void requestUsernameCheck(SmsCodeVerifyCallback smsVerifyResultListener) {
        usernameCheckListener.setCallback(smsVerifyResultListener);
        // The callback is attached before validation, so it is set even when the number is
        // rejected and no request is sent.
        if (validateInput()) {
            String username = collectFormData().account;
            // 网络请求
            ArrayList reqPairs = HttpDataReqUtil.getReqPairs("user.json;jsessionid=" + UserManager.getInstantce().getSessonId(), "exist_account", new String[][] { { "account", username } });
            // 9511 is the request code. The session id is appended to the path after jsessionid=.
            httpController.httpRequest(9511, reqPairs, true);
        }
    }
    
    @Override
    public final boolean validateInput() {
        // On failure, the error hint is placed on the field and false is returned. collectFormData
        // runs no check of its own.
        boolean isMobile = GlobalUtil.validateMoblie(usernameInput.getText().toString());
        if (!isMobile) {
            GlobalUtil.showErrorHint(usernameInput, R.string.plugin_unionpay_RegisterView_Username_Warn_Error);
        }
        return isMobile;
    }
}
