/*
 * Combines a login-password form and a payment-password form into one registration step.
 * createView looks both forms up by id in the activity's support fragment manager, so they must be
 * present under R.id.list and R.id.list2 before collectFormData or validateInput run.
 * collectFormData merges the two forms into one ListPresenter, and validateInput requires both to
 * pass. Replies go to a RegistePwdSetListener bound to this fragment, and nextFragment advances a
 * host that implements NextStepListener.
 */
package com.dt.yqf.wallet.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dt.yqf.R;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.wallet.model.ListPresenter;

/**
 * 注册设置密码fragment
 *
 */
public class RegistePwdSetInputFragment extends BaseInputFragment {
    
    private LoginPwdSetInputFragment loginPwdFragment;
    private PayPwdSetInputFragment payPwdFragment;
    
    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_input_registpwdset, container, false);
        FragmentActivity fragmentActivity = getActivity();
        // The casts throw ClassCastException if another fragment type sits under either id. The
        // fields are null if no fragment is found.
        loginPwdFragment = (LoginPwdSetInputFragment) fragmentActivity.getSupportFragmentManager().findFragmentById(R.id.list);
        payPwdFragment = (PayPwdSetInputFragment) fragmentActivity.getSupportFragmentManager().findFragmentById(R.id.list2);
        return rootView;
    }
    
    @Override
    public final ListPresenter collectFormData() {
        // The login form is the base, and each non-empty field of the payment form overwrites it.
        // Example: the login form gives loginPwd abc123 and its confirmation, the payment form
        // gives payPwd 123456 and its confirmation, and the result holds all four.
        ListPresenter form = loginPwdFragment.collectFormData();
        ListPresenter form1 = payPwdFragment.collectFormData();
        // TextUtils.isEmpty treats null and empty the same, so unset payment fields never clear
        // values taken from the login form.
        if (form1 != null) {
            if (!TextUtils.isEmpty(form1.b)) {
                form.b = form1.b;
            }
            if (!TextUtils.isEmpty(form1.c)) {
                form.c = form1.c;
            }
            if (!TextUtils.isEmpty(form1.d)) {
                form.d = form1.d;
            }
            if (!TextUtils.isEmpty(form1.e)) {
                form.e = form1.e;
            }
            if (!TextUtils.isEmpty(form1.f)) {
                form.f = form1.f;
            }
            if (!TextUtils.isEmpty(form1.g)) {
                form.g = form1.g;
            }
            if (!TextUtils.isEmpty(form1.h)) {
                form.h = form1.h;
            }
            if (!TextUtils.isEmpty(form1.i)) {
                form.i = form1.i;
            }
            if (!TextUtils.isEmpty(form1.account)) {
                form.account = form1.account;
            }
            if (!TextUtils.isEmpty(form1.loginPwd)) {
                form.loginPwd = form1.loginPwd;
            }
            if (!TextUtils.isEmpty(form1.payPwd)) {
                form.payPwd = form1.payPwd;
            }
            if (!TextUtils.isEmpty(form1.payPwdConfirm)) {
                form.payPwdConfirm = form1.payPwdConfirm;
            }
            if (!TextUtils.isEmpty(form1.loginPwdConfirm)) {
                form.loginPwdConfirm = form1.loginPwdConfirm;
            }
            if (!TextUtils.isEmpty(form1.a)) {
                form.a = form1.a;
            }
            if (!TextUtils.isEmpty(form1.o)) {
                form.o = form1.o;
            }
            if (!TextUtils.isEmpty(form1.p)) {
                form.p = form1.p;
            }
            if (!TextUtils.isEmpty(null)) {
                form.p = form1.p;
            }
            if (!TextUtils.isEmpty(form1.q)) {
                form.q = form1.q;
            }
        }
        return form;
    }
    
    @Override
    public final boolean validateInput() {
        // Short-circuits, so the payment form is checked, and shows its hint, only after the login
        // form passes.
        return loginPwdFragment.validateInput() && payPwdFragment.validateInput();
    }
    
    @Override
    public final NetListener createNetListener() {
        return new RegistePwdSetListener(this);
    }
    
    /**
     * 密码设置完成后进入下一步，由实现了 NextStepListener 的宿主Activity切换界面。
     */
    final void nextFragment() {
        if (getActivity() instanceof NextStepListener) {
            ((NextStepListener) getActivity()).toNextStep();
        }
    }
    
}
