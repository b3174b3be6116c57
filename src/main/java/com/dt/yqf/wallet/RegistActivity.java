/*
 * Runs the first step of user registration. The user enters a name in a UserNameInputFragment
 * declared in the layout and must tick the agreement checkbox. Pressing next then starts a
 * username check, whose result goes to a RegistCallback holding this activity. The title bar also
 * offers a right-side close that finishes the activity, and going up hides the keyboard first.
 */
package com.dt.yqf.wallet;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import com.dt.yqf.R;
import com.dt.yqf.activity.BaseTitleActivity;
import com.dt.yqf.wallet.customview.ResizeHelper;
import com.dt.yqf.wallet.fragment.UserNameInputFragment;

/**
 * U付包中用户注册Activity
 * 
 */
public class RegistActivity extends BaseTitleActivity implements View.OnClickListener {

	protected static final int REQUESTCODE_REGIST = 0;

	public static final String TITLE_TEXT = "登    录";

	UserNameInputFragment registerNameInputFragment;

	private Button nextBtn;
	private CheckBox checkBox;

	/**
	 * getCurrentFocus returns null when no view has focus; then there is no keyboard to hide.
	 */
	private void hideImm() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	private void initView() {
		nextBtn = (Button) findViewById(R.id.plugin_umpaywallet_registView_next_btn);
		nextBtn.setOnClickListener(this);

		View rootView = findViewById(R.id.rootViewId);
		new ResizeHelper(rootView).bindLayout();

		// The fragment comes from the inflated layout, so it can only be found after
		// setContentView has run in onCreate.
		registerNameInputFragment = (UserNameInputFragment) getSupportFragmentManager().findFragmentById(R.id.registerNameInput);

		checkBox = (CheckBox) findViewById(R.id.regist_checkbox);
	}

	@Override
	public boolean isNeedRightCloseItem() {
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.plugin_umpaywallet_registView_next_btn:
			// Short-circuit order matters: the checkbox is checked, and its toast shown, only once
			// the name input validates. Either failure sends no request.
			if (registerNameInputFragment.validateInput() && isChecked()) {
				registerNameInputFragment.requestUsernameCheck(new RegistCallback(RegistActivity.this));
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist);
		super.setTitleText("用户注册");
		initView();
	}

	@Override
	public void onRightCloseClicked() {
		finish();
	}

	@Override
	public void onUpClicked() {
		// The keyboard is hidden before the base up handling runs.
		hideImm();
		super.onUpClicked();
	}

	/**
	 * 显示用户协议
	 * 
	 * @param v
	 */
	public void showAgreement(View v) {
		// The View argument is unused; it only lets the method act as a click handler.
		ProtocolActivity.startProtocolActivity(RegistActivity.this, ProtocolActivity.SERVICE_PROTOCOL);
	}

	/**
	 * 是否选中同意用户协议
	 * 
	 * @return
	 */
	private boolean isChecked() {
		boolean isChecked = checkBox.isChecked();
		if (!isChecked) {
			Toast.makeText(RegistActivity.this, "请阅读并同意用户协议", Toast.LENGTH_LONG).show();
		}
		return isChecked;
	}
}
