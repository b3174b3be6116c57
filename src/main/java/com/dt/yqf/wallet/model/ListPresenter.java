package com.dt.yqf.wallet.model;

/**
 * 输入类Fragment（BaseInputFragment.collectFormData）收集到的表单数据，每个Fragment只填它自己的那几项。
 */
public class ListPresenter {
	public String username;          //登录名
	public String password;          //密码
	public String account;           //账号（手机号）
	public String loginPwd;          //登录密码
	public String loginPwdConfirm;   //确认登录密码
	public String payPwd;            //支付密码
	public String payPwdConfirm;     //确认支付密码
	public String smsCode;           //短信验证码
	public String mobile;            //手机号
	public String confirmPassword;   //确认密码
	public String recommenderMobile; //推荐人手机号
	/** RegistePwdSetInputFragment 合并表单时逐项复制的其余字段 */
	public String a, b, c, d, e, f, g, h, i, o, p, q;
}
