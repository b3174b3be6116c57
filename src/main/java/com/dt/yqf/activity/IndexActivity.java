/*
 * Hosts the main screen. onCreate reads an optional start page from the intent, builds an
 * IndexController on this activity, switches to that page when it is above zero, then initializes
 * the push SDK. Three static starters open the screen: with no page, with a page sent as an intent
 * extra, or with a page stored in the static switchPageIndex field. onResume refreshes the
 * controller's message icon, and onDestroy clears stored user info unless
 * setClearUserDataWhenClose(false) was called first. When the inherited isFinshed flag is set,
 * setup, resume work and clearing are all skipped.
 */
package com.dt.yqf.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.widget.Toast;

import com.dt.yqf.R;
import com.dt.yqf.data.UserManager;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.wallet.home.IndexController;
import com.igexin.sdk.PushManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class IndexActivity extends BaseTitleActivity {

	/**
	 * Created in initView, so onResume can use it only after onCreate has passed the isFinshed
	 * check.
	 */
	public IndexController indexSwitchView;

	/**
	 * 主页销毁时是否清除用户信息，初始为是
	 */
	private boolean isClearUserDataWhenClose = true;

	/**
	 * Time of the last back press that showed the exit prompt; starting at zero makes the first
	 * press always prompt.
	 */
	private long exitTime = 0;
	public static final int REQ_DECODE = 14;

	private final static String INTENT_KEY_DEFAULTPAGEINDEX = "defaultPageindex";
	private final static String INTENT_KEY_SWITCHPAGEINDEX = "switchPageIndex";
	/**
	 * Holds -1 when the intent carries no page extra.
	 */
	private int defaultPageIndex;


	/**
	 * Static, so it lives outside the intent and is shared across instances; in this class only
	 * startIndexActivityWithSwitch writes it.
	 */
	public static int switchPageIndex;

	private void initData() {

		// Each creation starts with clearing turned on.
		isClearUserDataWhenClose = true;
		Intent intent = getIntent();

		defaultPageIndex = intent.getIntExtra(INTENT_KEY_DEFAULTPAGEINDEX, -1);
	}


	private void initView() {

		indexSwitchView = new IndexController(IndexActivity.this);
		// Only positive indices switch pages, so the missing-extra default -1 and an explicit 0
		// both keep the controller's initial page.
		if (defaultPageIndex > 0) {
			indexSwitchView.setCurrentPage(defaultPageIndex);
		}
	}

	public static void startIndexActivity(Context context) {
		Intent intent = new Intent(context, IndexActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Example: passing 2 stores 2 under defaultPageindex, and initView then calls
	 * setCurrentPage(2).
	 */
	public static void startIndexActivity(Context context, int defaultPageIndex) {
		Intent intent = new Intent(context, IndexActivity.class);
		intent.putExtra(INTENT_KEY_DEFAULTPAGEINDEX, defaultPageIndex);
		context.startActivity(intent);
	}


	public static void startIndexActivityWithSwitch(Context context, int switchPageIndex) {
		Intent intent = new Intent(context, IndexActivity.class);
		IndexActivity.switchPageIndex = switchPageIndex;
		context.startActivity(intent);
	}

	@Override
	public boolean onBackKeyDowDo() {
		// True means the press was handled here, and false lets the default back handling go on.
		// Example: a press at 10000 ms shows the toast and stores 10000. A press at 11500 is only
		// 1500 ms later, so it returns false. A press at 12500 would prompt again.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			GlobalUtil.showToast(this, "再按一次退出程序", Toast.LENGTH_SHORT);
			exitTime = System.currentTimeMillis();
		} else {
			return false;
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The base class can mark the activity finished during super.onCreate, and then no layout
		// or controller is built.
		if (isFinshed) {
			return;
		}

		setContentView(R.layout.plugin_umpaywallet_activity_index_content);

		YQFLog.i("IndexActivity onCreate -->");
		initData();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
		String dateStr = simpleDateFormat.format(Calendar.getInstance().getTime());

		initView();

		// The SDK gets the application context, which outlives this activity.
		PushManager.getInstance().initialize(this.getApplicationContext());
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (isFinshed) {
			return;
		}
		// Skipped when finished, because indexSwitchView was never created in that case.
		indexSwitchView.refreshMessageIcon();
	}

	public void setUp(DrawerLayout drawerLayout) {

		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
	}

	/**
	 * 设置主页销毁时是否清理用户信息
	 *
	 * @param isClearUserDataWhenClose
	 */
	public void setClearUserDataWhenClose(boolean isClearUserDataWhenClose) {
		this.isClearUserDataWhenClose = isClearUserDataWhenClose;
	}

	@Override
	protected void onDestroy() {

		// super.onDestroy still runs on this early return, as Android requires for every
		// onDestroy.
		if (isFinshed) {
			super.onDestroy();
			return;
		}

		// Clearing happens by default. Setting the flag to false before destruction keeps the
		// newly stored user's info.
		if (isClearUserDataWhenClose) {
			YQFLog.i("主页销毁,清除用户信息");
			UserManager.clearUserInfo();
		} else {
			YQFLog.i("主页销毁,切换用户不清除新的用户信息");
		}
		super.onDestroy();
	}

}
