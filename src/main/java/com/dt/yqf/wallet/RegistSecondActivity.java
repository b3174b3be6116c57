/*
 * Runs the second registration step for the phone number passed in the launch intent. onCreate
 * reads that number, then initView shows an SMS code fragment in R.id.smsCodeInputFragment, and
 * the first onResume asks that fragment to send the code. The next button validates the current
 * fragment and, for the SMS fragment, starts registration. Once the code check succeeds, the
 * password is taken from the fragment's form data and the activity logs in with the phone number.
 * Back, the close item and the complete button all go through onBackDo, which returns to
 * IndexActivity after registration has succeeded and otherwise simply finishes.
 */
package com.dt.yqf.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.dt.yqf.R;
import com.dt.yqf.activity.BaseTitleActivity;
import com.dt.yqf.activity.IndexActivity;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.wallet.customview.ResizeHelper;
import com.dt.yqf.wallet.fragment.BaseInputFragment;
import com.dt.yqf.wallet.fragment.CompleteInfoFragment;
import com.dt.yqf.wallet.fragment.LoginInputFragment;
import com.dt.yqf.wallet.fragment.RegisteSuccessCallback;
import com.dt.yqf.wallet.fragment.RegisteSuccessFragment;
import com.dt.yqf.wallet.fragment.SmsCodeCallback;
import com.dt.yqf.wallet.fragment.SmsCodeInputFragment;

/**
 * 注册第二个页面
 * 
 */
public class RegistSecondActivity extends BaseTitleActivity implements
		View.OnClickListener, RegisteSuccessCallback, SmsCodeCallback {
	/** 登录 标题 */
	public static final String TITLE_TEXT = "登    录";
	/** KEY 用户名 */
	private static final String KEY_USERNAME = "key_userName";
	/**
	 * Set only by onRegistSuccess; once it is non-null, onBackDo sends the user to IndexActivity
	 * instead of just finishing.
	 */
	RegisteSuccessFragment registeSuccessFragment;

	/** btn 下一步按钮 下方 */
	Button nextBtn;

	/**
	 * Holds the fragment shown in R.id.smsCodeInputFragment; toNextStep validates it,
	 * onRegistSuccessDo reads its password, and onBackDo checks its type.
	 */
	private BaseInputFragment currentInputFragment;
	private SmsCodeInputFragment smsCodeCheckInputFragment;

	private int currentStep = 1;
	private String currentUserLoginPwd;
	/**
	 * Phone number from the KEY_USERNAME extra, used both as the SMS target and as the login id;
	 * it stays null if the extra is absent.
	 */
	private String currentMediaId;

	/**
	 * Guards onResume so the SMS code is sent only on the first resume, not again when the user
	 * comes back to this screen.
	 */
	private boolean isFirstResume = true;

	@Override
	public boolean isNeedRightCloseItem() {
		return true;
	}

	@Override
	public void onCompleteBtnClicked() {
		onRightCloseClicked();
	}

	/**
	 * The password must be read before autoLogin, because login needs it and the current fragment
	 * is the only place it is held here.
	 */
	private void onRegistSuccessDo() {
		currentUserLoginPwd = currentInputFragment.collectFormData().password;
		autoLogin();
	}

	/**
	 * 自动登陆
	 */
	private void autoLogin() {
		YQFLog.i("自动登录");
		LoginInputFragment.login(this.currentMediaId, currentUserLoginPwd,
				new RegistSecondFragmentListener(this), this);
	}

	/**
	 * Hides the keyboard and clears every child of rootViewId before the success fragment replaces
	 * it, so the input views are not left behind it.
	 */
	public void onRegistSuccess() {
		GlobalUtil.hideSoftInput2(this);
		registeSuccessFragment = new RegisteSuccessFragment();
		((ViewGroup) findViewById(R.id.rootViewId)).removeAllViews();
		getSupportFragmentManager().beginTransaction().replace(R.id.rootViewId, registeSuccessFragment)
				.commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This relies on onCreate having run initView first, which created
		// smsCodeCheckInputFragment.
		if (isFirstResume) {
			YQFLog.i("下发短信");
			smsCodeCheckInputFragment.sendSmsCode();
		}
		isFirstResume = false;
	}

	private void initData() {
		Intent intent = getIntent();
		// Without the extra, currentMediaId keeps its earlier value, which starts as null.
		if (intent.hasExtra(KEY_USERNAME)) {
			currentMediaId = intent.getStringExtra(KEY_USERNAME);
		}
	}

	private void initView() {
		nextBtn = (Button) findViewById(R.id.plugin_umpaywallet_registView_next_btn);
		nextBtn.setOnClickListener(this);
		smsCodeCheckInputFragment = new SmsCodeInputFragment();
		// The phone number is set before the fragment is attached by changeFragment below.
		smsCodeCheckInputFragment.setPhoneNumber(this.currentMediaId);
		smsCodeCheckInputFragment.sendSmsCodeOnResume("1");
		View rootView = findViewById(R.id.rootViewId);
		new ResizeHelper(rootView).bindLayout();
		changeFragment(smsCodeCheckInputFragment, 1);
	}

	/**
	 * Records the fragment and step before committing the replacement, so a click that arrives
	 * straight after this call acts on the new fragment.
	 */
	final void changeFragment(BaseInputFragment fragment, int step) {
		currentInputFragment = fragment;
		currentStep = step;
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.smsCodeInputFragment, fragment);
		fragmentTransaction.commit();
		GlobalUtil.hideSoftInput2(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.plugin_umpaywallet_registView_next_btn:
			toNextStep();
			break;

		default:
			break;
		}
	}

	/**
	 * Valid input alone does nothing; only an SMS code fragment submits, and validateInput runs
	 * first.
	 */
	private void toNextStep() {
		if (currentInputFragment.validateInput()
				&& currentInputFragment instanceof SmsCodeInputFragment) {
			((SmsCodeInputFragment) currentInputFragment).register();
		}
	}

	public void onAddBankCardBtnClicked() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist_second);
		super.setTitleText("用户注册");
		initData();
		initView();
	}

	/**
	 * Goes to IndexActivity after success or on the complete-info step; on any other step it only
	 * finishes this activity.
	 */
	public void onBackDo() {
		if (registeSuccessFragment != null) {
			toIndexActivity();
		} else if (currentInputFragment instanceof CompleteInfoFragment) {
			toIndexActivity();
		} else {
			finish();
		}
	}

	@Override
	public boolean onBackKeyDowDo() {
		onBackDo();
		// The back key is always routed through onBackDo and reported as handled.
		return true;
	}

	private void toIndexActivity() {
		Intent i = new Intent(this, IndexActivity.class);
		// NEW_TASK with CLEAR_TASK clears the existing task, so IndexActivity becomes its root and
		// the registration screens cannot be reached with back.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
		finish();
	}

	@Override
	public void onRightCloseClicked() {
		onBackDo();
	}

	@Override
	public void onUpClicked() {
		hideImm();
		super.onUpClicked();
	}

	private void hideImm() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View focusView = getCurrentFocus();
		if (imm != null && focusView != null) {
			imm.hideSoftInputFromWindow(focusView.getApplicationWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public void onMobliceCodeCheckFailed(String resultMsg) {
	}

	@Override
	public void onMobliceCodeCheckSuccess() {
		onRegistSuccessDo();
	}

	@Override
	public void onGetMoblieCodeSuccess() {
	}

	@Override
	public void onGetMoblieCodeFailed(String resultMsg) {
	}

	/**
	 * Builds the launch intent; the phone number goes under KEY_USERNAME, which initData reads
	 * back.
	 */
	public static Intent getRegistSecondActivityIntent(Context context, String phoneToSend) {
		Intent localIntent = new Intent(context, RegistSecondActivity.class);
		localIntent.putExtra(KEY_USERNAME, phoneToSend);
		return localIntent;
	}

}
