/*
 * Captures a login password and its confirmation in two fields. validateInput passes both fields
 * to CheckUtil.checkPasswords. collectFormData copies the raw texts into a new ListPresenter.
 * createNetListener returns a PwdSetListener bound to this fragment. The getters expose the two
 * fields to other code.
 */
package com.dt.yqf.wallet.fragment;

import android.os.Bundle;
import android.support.v4.app.CheckUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dt.yqf.R;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.wallet.UmpAppliction;
import com.dt.yqf.wallet.model.ListPresenter;

/**
 * 设置登陆密码fragment
 */
public class LoginPwdSetInputFragment extends BaseInputFragment {
    
    private EditText loginPwdInput;
    private EditText loginPwdConfirmInput;
    LoginCallback callback;
    
    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_input_loginpwdset, container, false);
        loginPwdInput = (EditText) rootView.findViewById(R.id.plugin_unionpay_LoginView_inputLoginPwd_et);
        loginPwdConfirmInput = (EditText) rootView.findViewById(R.id.plugin_unionpay_LoginView_inputLoginPwdconfirm_et);
        return rootView;
    }
    
    @Override
    public final ListPresenter collectFormData() {
        ListPresenter listPresenter = new ListPresenter();
        listPresenter.loginPwd = loginPwdInput.getText().toString();// 登录密码
        listPresenter.loginPwdConfirm = loginPwdConfirmInput.getText().toString();// 确认登录密码
        return listPresenter;
    }
    
    @Override
    public final NetListener createNetListener() {
        return new PwdSetListener(this);
    }
    
    @Override
    public final boolean validateInput() {
        return CheckUtil.checkPasswords(loginPwdInput, loginPwdConfirmInput);
    }
    
    /**
     * 检查更新密码输入框格式是否有误
     *
     * @return boolean
     */
    public final boolean checkPasswordsMatch() {
        // Runs CheckUtil.checkPassword on the first field with 0 before comparing. If that check
        // fails, the method returns false without testing the match.
        if (CheckUtil.checkPassword(loginPwdInput, 0)) {
            String oldPwd = loginPwdInput.getText().toString();
            String newPwd = loginPwdConfirmInput.getText().toString();
            int flag = 0;
            if (oldPwd == null || newPwd == null) {
                flag++;
            } else {
                // A mismatch shows a toast through the application context instead of an error
                // hint on a field. Example: abc123 and abc124 show the toast and return false.
                if (!oldPwd.equals(newPwd)) { // 两次输入的新密码是否一致
                    GlobalUtil.showToast(UmpAppliction.getInstance(), "两次输入的新密码不一致");
                    flag++;
                }
            }
            if (flag == 0) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Returns the view created in createView, so it is null until the view exists.
     */
    public final EditText getLoginPwdInput() {
        return loginPwdInput;
    }
    
    public final EditText getLoginPwdConfirmInput() {
        return loginPwdConfirmInput;
    }
}
