/*
 * Hosts the login screen: it records the launch type from the intent and adds a LoginFragment to
 * the LoginUIFragment container on first creation. It also clears the title when the fragment back
 * stack empties. Both the close item and the back key finish the activity.
 */
package com.dt.yqf.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager.OnBackStackChangedListener;
import android.support.v4.app.FragmentTransaction;
import android.view.inputmethod.InputMethodManager;

import com.dt.yqf.R;
import com.dt.yqf.activity.BaseTitleActivity;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.wallet.fragment.LoginCallback;
import com.dt.yqf.wallet.fragment.LoginFragment;
import com.dt.yqf.wallet.fragment.NextStepListener;

import java.util.Map;

public class LoginActivity extends BaseTitleActivity implements
		OnBackStackChangedListener,NextStepListener {
	/**
	 * 标题显示内容
	 */
	public static final String TITLE_TEXT = "登    录";

	private LoginCallback lisenter;

	/**
	 * Launch type from "INTENT_KEY_TYPE", or 0 when the extra is missing.
	 */
	public int currentType;

	/**
	 * 登录UI的Fragment
	 */
	private LoginFragment loginUiFrg;
	
	Map dataResult;

	public static void startLoginActivity(Activity ctx) {
		Intent intent = new Intent(ctx, LoginActivity.class);
		ctx.startActivity(intent);
	}

	@Override
	public void toNextStep() {
	}

	@Override
	public boolean isNeedRightCloseItem() {
		return true;
	}

	@Override
	public void onRightCloseClicked() {
		finish();
	}

	/**
	 * 用于显示Fragment内容的区域
	 */
	private Fragment currentFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		// 初始化本地数据
		initData();
		
		// After recreation the fragment manager restores the existing LoginFragment, so adding
		// another would stack two; this path also skips the title and the back-stack listener.
		if (savedInstanceState != null) {
			//Fragment重叠
			YQFLog.i("避免再次Fragment重叠");
			return;
		}

		// 设置标题文字
		super.setTitleText("用户登录");

		super.hideLeftBackBtn();

		loginUiFrg = new LoginFragment();
		// 设置返回操作监听
		getSupportFragmentManager().addOnBackStackChangedListener(this);

		// 动态加入finagment
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.add(R.id.LoginUIFragment, loginUiFrg);
		ft.commit();
	}

	/**
	 * 从已经的数据里面获取数据 初始页面显示启动的类型
	 * */
	private void initData() {
		Intent intent = getIntent();
		if (intent!=null){
			int intExtra = intent.getIntExtra("INTENT_KEY_TYPE", 0);
			YQFLog.e("devuser","intExtra=="+intExtra);
			currentType = intExtra;
		}
	}

	@Override
	public void onBackStackChanged() {
		// 没有fragment之后 清空标题
		if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
			super.setTitleText("");
		}
	}
	
	@Override
	public boolean onBackKeyDowDo() {
		// finish() is called before the base handling, so back always closes this screen.
		finish();
		return super.onBackKeyDowDo();
	}
	
	/**
	 * 隐藏输入法
	 * */
	private void hideImm(){
		// Needs a focused view, because getCurrentFocus() returns null when nothing has focus.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(this.getCurrentFocus().getApplicationWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
