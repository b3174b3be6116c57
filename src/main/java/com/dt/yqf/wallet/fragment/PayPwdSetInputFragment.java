/*
 * Captures a payment password and its confirmation. validateInput checks both, and collectFormData
 * copies both texts into a new ListPresenter. The fragment supplies no network listener and
 * returns null instead.
 */
package com.dt.yqf.wallet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dt.yqf.R;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.wallet.model.ListPresenter;

/**
 * 设置支付密码fragment
 *
 */
public class PayPwdSetInputFragment extends BaseInputFragment {
    
    private EditText payPwdInput;
    private EditText payPwdConfirmInput;
    
    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_input_paypwdset, container, false);
        payPwdInput = (EditText) rootView.findViewById(R.id.plugin_unionpay_LoginView_inputPayPwd_et);
        payPwdConfirmInput = (EditText) rootView.findViewById(R.id.paylugin_unionpay_LoginView_inputPayPwdconfirm_et);
        return rootView;
    }
    
    @Override
    public final ListPresenter collectFormData() {
        ListPresenter listPresenter = new ListPresenter();
        listPresenter.payPwd = payPwdInput.getText().toString();// 支付密码
        listPresenter.payPwdConfirm = payPwdConfirmInput.getText().toString();// 确认支付密码
        return listPresenter;
    }

    @Override
    public final boolean validateInput() {
        EditText payPwdEt = payPwdInput;
        EditText payPwdEtConfirm = payPwdConfirmInput;
        int flag = 0;
        // Only a length of exactly six passes. Any other length, including empty, puts the error
        // hint on the first field and skips the match check.
        if (payPwdEt.getText().toString().length() == 0 || payPwdEt.getText().toString().length() != 6) {
            GlobalUtil.showErrorHint(payPwdEt, R.string.plugin_unionpay_tips_paypwderro);
            flag++;
        } else {
            // The confirmation is compared only after the length check passes. Example: 123456 and
            // 123465 put the mismatch hint on the confirmation field and return false.
            if (!payPwdEtConfirm.getText().toString().equals(payPwdEt.getText().toString())) {
                GlobalUtil.showErrorHint(payPwdEtConfirm, "两次输入的支付密码不一致");
                flag++;
            }
        }
        // flag counts failures. At most one is recorded, because the two branches exclude each
        // other.
        if (flag == 0) {
            return true;
        }
        return false;
    }

    @Override
    public final NetListener createNetListener() {
        return null;
    }
    
}
