/*
 * Owns the username and password fields of the login screen and builds the "verify_credentials"
 * request. A stored previous user name is shown masked. collectFormData and validateInput both
 * recognise the unchanged masked text and use the stored name, so the user need not retype it.
 * requestLogin sends on this fragment's controller and leaves callback for LoginRequestListener to
 * read. The static login instead builds its own controller with a VerifyCredentialsListener, for
 * callers without a form.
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

import com.dt.yqf.R;
import com.dt.yqf.data.UserManager;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.net.UmpHttpController;
import com.dt.yqf.util.Encode;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.HttpDataReqUtil;
import com.dt.yqf.util.SaveDataHelp;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.wallet.UmpAppliction;
import com.dt.yqf.wallet.model.ListPresenter;

import java.util.ArrayList;

/**
 * 输入用户名和密码，“登录”，“忘记密码”
 */
public final class LoginInputFragment extends BaseInputFragment {

	private Button forgetPwdButton;
	
	private EditText usernameInput;

	private EditText passwordInput;

	private String lastUserName;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_input_login, container,false);

		// 用户名框
		usernameInput = (EditText) view
				.findViewById(R.id.plugin_unionpay_LoginView_inputUsername_et);
		// maskedLoginName is kept so later reads can tell whether the field still holds the
		// untouched masked value.
		lastUserName = UserManager.getLastUserName(getActivity());
		if (!TextUtils.isEmpty(lastUserName)) {
			maskedLoginName = CheckUtil.maskAccount(lastUserName);
			usernameInput.setText(maskedLoginName);
		}
		// 密码框
		passwordInput = (EditText) view
				.findViewById(R.id.plugin_unionpay_LoginView_inputPassword_et);
		// 忘记密码按钮
		forgetPwdButton = (Button) view
				.findViewById(R.id.plugin_unionpay_LoginView_forgetPassword_btn);
		forgetPwdButton.setOnClickListener(new ForgetPwdClickListener(this));

		return view;
	}

	private String maskedLoginName;
	LoginCallback callback;


	/**
	 * 根据用户名和密码构建HTTP报文参数
	 */
	private static ArrayList buildVerifyParams(String user, String pwd) {
		// The current session id from UserManager goes into the sign string, and the password is
		// sent as its lowercase MD5 hex digest rather than as typed.
		String jsession = UserManager.getInstantce().getSessonId();
		String jsessionidSign = "user.json;jsessionid=" + jsession;
		String pwdMD5 = Encode.MD5(pwd).toLowerCase();
		
		String funcCode="verify_credentials";
		String[][] params = { { "account", user }, { "password", pwdMD5 } };
		return HttpDataReqUtil.getReqPairs(jsessionidSign,
				funcCode, params);
	}

	/**
	 * 清除“首次登录”标识
	 * @param lastLoginName
	 */
	public static void markFirstLogin(final String lastLoginName) {
		// Stores false under a per-account key: account "user1" writes "isFirstLogin_user1". An
		// empty name writes nothing.
		if (!CheckUtil.isEmpty(lastLoginName)) {
			YQFLog.e("lastLoginName ！= null ");
			SaveDataHelp.saveBooleanData(UmpAppliction.getInstance(),"isFirstLogin" + "_" + lastLoginName, false);
		}
	}

	/**
	 * 登录的入口函数
	 * 接收用户名、密码及登录流程后续处理，向APP后台发起请求，检验用户身份
	 * 
	 * @param username 用户名
	 * @param password 密码
	 * @param listener 登录流程后续处理
	 * @param activity
	 */
	public static void login(final String username, final String password,
			final LoginCallback listener, Activity activity) {
		//创建HTTP请求控制器
		UmpHttpController httpController = new UmpHttpController(activity, null);
		//登录的请求Id为0
		httpController.setNetListener(new VerifyCredentialsListener(
				httpController, username, activity, listener, password));
		// Id 0 is the id that VerifyCredentialsListener's login branch matches.
		httpController.httpRequest(0, buildVerifyParams(username, password), true);
	}

	/**
	 * 请求登录
	 * @param callback
	 * @param userName
	 */
	public void requestLogin(LoginCallback callback, String userName) {
		// Stored before validation so LoginRequestListener can find it when the reply arrives;
		// nothing is sent if validation fails.
		this.callback = callback;
		if (validateInput()) {
			ListPresenter credential = collectFormData();
			// The userName argument is sent as the account, while the password is read again from
			// the form.
			this.httpController.httpRequest(0, buildVerifyParams(userName, credential.password), true);
			
		}
	}

	@Override
	public ListPresenter collectFormData() {
		ListPresenter result = new ListPresenter();
		String inputName = usernameInput.getText().toString();
		// If the field still holds exactly the masked text, the stored name is returned; any edit
		// makes the raw typed text the username.
		if (!TextUtils.isEmpty(maskedLoginName)
				&& maskedLoginName.equals(inputName)) {
			result.username = lastUserName;
		} else {
			result.username = usernameInput.getText().toString();
		}
		result.password = passwordInput.getText().toString();
		return result;
	}

	@Override
	public boolean validateInput() {
		boolean flag;
		String inputName = usernameInput.getText().toString();
		// 显示的是掩码后的上次用户名时无需校验手机号格式
		if (!TextUtils.isEmpty(maskedLoginName) && maskedLoginName.equals(inputName)) {
			flag = true;
		} else {
			flag = GlobalUtil.validateMoblie(inputName);
			if (!flag) {
				GlobalUtil.showErrorHint(usernameInput,
						R.string.plugin_unionpay_RegisterView_Username_Warn_Error);
			}
		}
		// The password check runs only after the username passes, so only the first failing field
		// shows its hint.
		return flag && CheckUtil.checkPassword(passwordInput, 0);
	}

	@Override
	public NetListener createNetListener() {
		return new LoginRequestListener(this);
	}

}
