/*
 * Form for a mobile number, a 4-character SMS code, two password fields borrowed from a
 * LoginPwdSetInputFragment, and an optional recommender number. sendSmsCode posts request id 10,
 * while register and resetPassword both post id 20. Both ids are answered by the
 * SmsCodeResponseListener from createNetListener, which writes back into sendCodeButton,
 * smsCodeEditText, smsCode and callback. validateInput refuses to pass until a successful id 10
 * response has set smsCode. type is read by createView and sendSmsCode, so setType must run before
 * the view is built to affect the layout.
 */
package com.dt.yqf.wallet.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.CheckUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.dt.yqf.R;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.util.Encode;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.HttpDataReqUtil;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.wallet.model.ListPresenter;

import java.util.ArrayList;

public class SmsCodeInputFragment2 extends BaseInputFragment {
	EditText smsCodeEditText;
	protected EditText mobileEditText;
    private EditText passwordEditText;
    private EditText confirmPasswordEditText;
    private EditText recommenderMobileEditText;

	protected Button sendCodeButton;
	/**
	 * Sent as the "type" field of the code request. The value "2" also hides the username row in
	 * createView.
	 */
	protected String type;
	/**
	 * Set from the host activity in onAttach. It stays null when the activity does not implement
	 * SmsCodeCallback, so every caller checks it first.
	 */
	SmsCodeCallback callback;
	private ProgressBar progressBar;

	/**
	 * Set this value to Net Response.
	 */
	private String smsCode = "";
	
	/**
	 * Restores the visibility that sendSmsCode swapped, but leaves the button's enabled state
	 * unchanged.
	 */
	final void resetSendButton() {
		progressBar.setVisibility(View.INVISIBLE);
		sendCodeButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Overridable so a subclass can use another layout. That layout must still contain every view
	 * id that createView looks up.
	 */
	protected View inflateLayout(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_input_smscode, container, false);
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getArguments();
		
		View view  = inflateLayout(inflater, container);
		sendCodeButton = (Button) view.findViewById(R.id.plugin_unionpay_more_cardmanage_addcredit_mobileMac_btn);
		smsCodeEditText = (EditText) view.findViewById(R.id.plugin_unionpay_more_cardmanage_addcredit_mobileMac_et);
		// The password fields live in a separate fragment that must already be registered under
		// set_pwd_editers. Without it the lookup returns null and the next line throws.
		LoginPwdSetInputFragment loginPwdSetInputFragment = (LoginPwdSetInputFragment)getFragmentManager().findFragmentById(R.id.set_pwd_editers);
		passwordEditText = loginPwdSetInputFragment.getLoginPwdInput();
		confirmPasswordEditText = loginPwdSetInputFragment.getLoginPwdConfirmInput();
		recommenderMobileEditText = (EditText) view.findViewById(R.id.plugin_unionpay_other_mobileid);
		
		if("2".equals(type)){
			view.findViewById(R.id.plugin_unionpay_LoginView_inputUsername_rl).setVisibility(View.GONE);
		}
		
		mobileEditText = (EditText) view.findViewById(R.id.plugin_unionpay_more_cardmanage_addcredit_mobile_et);
		String defMobile = null;
		if(!TextUtils.isEmpty(defMobile)){//判断是否携带手机号码
			mobileEditText.setText(CheckUtil.maskAccount(defMobile));
            YQFLog.i("当前的SmsCodeInputFragment不是用在绑卡界面的!");
		}
		
		progressBar = (ProgressBar) view.findViewById(R.id.plugin_unionpay_cardmanage_mac_pgb);
		// The click listener is set only after progressBar is assigned, because sendSmsCode uses
		// it.
		sendCodeButton.setOnClickListener(new SendSmsCodeClickListener(this));
		
		return view;
	}

	@Override
    public final ListPresenter collectFormData() {
	    ListPresenter listPresenter = new ListPresenter();
	    listPresenter.smsCode = smsCodeEditText.getText().toString();
	    listPresenter.mobile = mobileEditText.getText().toString();
	    listPresenter.password = passwordEditText.getText().toString();
	    listPresenter.confirmPassword = confirmPasswordEditText.getText().toString();
	    listPresenter.recommenderMobile = recommenderMobileEditText.getText().toString();
	    return listPresenter;
	}

	@Override
    public final NetListener createNetListener() {
		return new SmsCodeResponseListener(this);
	}

	/**
	 * Set the type sent with the sms code request.
	 */
	public final void setType(String type) {
		this.type = type;
	}
	
	@Override
    public final boolean validateInput() {
	    // Checks run in order and stop at the first failure: mobile, SMS code, code requested,
	    // each password, passwords match, then the recommender.
	    if(!CheckUtil.checkMobile(mobileEditText, null)){//验证手机号码
		    return false;
	    }

        String smsCodeInput = smsCodeEditText.getText().toString();
        // Only an exact length of 4 passes. For example, "123" or "12345" shows the code error
        // hint.
        if(smsCodeInput.length() == 0 || smsCodeInput.length() != 4){
            GlobalUtil.showErrorHint(smsCodeEditText, R.string.plugin_unionpay_tips_codeerro);
            return false;
        }

        // smsCode is "" until SmsCodeResponseListener sets it after a send succeeds. So a
        // correctly typed code is still refused if no code was requested in this fragment's
        // lifetime.
        if(TextUtils.isEmpty(smsCode)){//尚未获取验证码
            Toast.makeText(getActivity(), R.string.plugin_unionpay_tips_smscode, Toast.LENGTH_SHORT).show();
            return false;
        }

        if(!CheckUtil.checkPassword(passwordEditText)){
            return false;
        }

        if(!CheckUtil.checkPassword(confirmPasswordEditText)){
            return false;
        }

        if(!CheckUtil.checkPasswords(passwordEditText, confirmPasswordEditText)){
            return false;
        }
        
	   
        //check user code
	    ListPresenter listPresenter = collectFormData();
        String recommenderMobile = listPresenter.recommenderMobile;
        String mobile = listPresenter.mobile;
        // An empty recommender number is optional and ends validation successfully.
        if(CheckUtil.isEmpty(recommenderMobile)){
            return true;
        }
        
        Activity activity = getActivity();
        if(
                recommenderMobile.length() == 0
             || !CheckUtil.isMobile(recommenderMobile)
        ){
            GlobalUtil.showToast(activity, R.string.plugin_unionpay_tips_recommender);
            return false;
        }
        
        // A recommender equal to the user's own mobile is rejected. For example, 13800000000 in
        // both fields shows the toast.
        if(recommenderMobile.equals(mobile)){
            GlobalUtil.showToast(getActivity(), "注册用户和推荐人手机号输入一致，请重新输入推荐人手机号");
            return false;
        }

		return true;
	}

	/**
	 * 开始发送验证码
	 */
	public final void sendSmsCode() {
		YQFLog.e("startMobileCodeNetReq");
        ListPresenter listPresenter = collectFormData();

		// The button is disabled and swapped for the progress bar until the response. The id 10
		// branch of SmsCodeResponseListener either re-enables it or starts the countdown.
		sendCodeButton.setEnabled(false);
		sendCodeButton.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		String mobileId = listPresenter.mobile;
		YQFLog.e("mobileId:" + mobileId);
		ArrayList reqPairs = HttpDataReqUtil.getReqPairs(
				"other.json;jsessionid=", "send_sms_code_mobile",
				new String[][] { { "account", mobileId },
						{ "type", type } });
		// Id 10 selects the send-code branch in SmsCodeResponseListener.
		httpController.httpRequest(10, reqPairs, false);
		
	}

	public final void setSmsCode(String smsCode) {
		this.smsCode = smsCode;
	}
	
	public final void register() {
        ListPresenter listPresenter = collectFormData();
		// The password is sent as the lower-case MD5 hex digest, not as plain text.
		String password = Encode.MD5(listPresenter.password).toLowerCase();

		String mobileId = listPresenter.mobile;;
        String code = listPresenter.smsCode;
		ArrayList reqPairs = HttpDataReqUtil.getReqPairs(
				"user.json;jsessionid=", "regist", new String[][] {
						{ "account", mobileId }, { "password", password },
						{ "code", code } });
		// Id 20 is shared with resetPassword, so both replies go through the same register branch
		// of the response listener.
		httpController.httpRequest(20, reqPairs, true);
	}
	
	public final void resetPassword() {
        ListPresenter listPresenter = collectFormData();
		String password = Encode.MD5(listPresenter.password).toLowerCase();

        String mobileId = listPresenter.mobile;
        String code = listPresenter.smsCode;
		ArrayList reqPairs = HttpDataReqUtil.getReqPairs(
				"user.json;jsessionid=", "rest_password", new String[][] {
						{ "account", mobileId }, { "password", password },
						{ "code", code } });
		httpController.httpRequest(20, reqPairs, true);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// Any host activity is accepted; if the cast fails, the fragment simply gets no result
			// callbacks.
			callback = (SmsCodeCallback)activity;
		}catch(ClassCastException classCastException) {
			callback = null;
            YQFLog.e("未实现短信下发的回调，如需要结果请实现OnMoblieCodeOpLisenter");
		}
	}
}
