package com.dt.yqf.wallet.fragment;

public interface SmsCodeCallback {
    /**
     * 获取短信验证码成功之后，该方法会被回调 
     */
    public void onGetMoblieCodeSuccess();

    /**
     * 获取短信验证码失败之后，该方法会被回调
     * @param errorMessage  错误信息
     */
    public void onGetMoblieCodeFailed(String errorMessage);

    /**
     * 验证短信验证码成功之后，该方法会被回调
     */
    public void onMobliceCodeCheckSuccess();

    /**
     * 验证短信验证码失败之后，该方法会被回调
     * @param errorMessage 错误信息
     */
    public void onMobliceCodeCheckFailed(String errorMessage);
}
