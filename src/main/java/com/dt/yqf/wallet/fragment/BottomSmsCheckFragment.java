/*
 * Reuses SmsCodeInputFragment and only supplies the SMS-code input layout, which is inflated
 * without being attached to the container.
 */
package com.dt.yqf.wallet.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dt.yqf.R;

/**
 * 短信确认底层弹出界面
 *
 */
public class BottomSmsCheckFragment extends SmsCodeInputFragment {
    
    @Override
    protected final View inflateLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_input_smscode, container, false);
    }
    
}
