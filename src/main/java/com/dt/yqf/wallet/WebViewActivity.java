/*
 * Shows one URL in a WebView, with a title taken from the intent or from the page, and with back,
 * forward, reload and close buttons. The static start overloads pack a parent Class, a title or
 * page-title flag and the URL into extras. They also set the static isNeedShowBottomButtons flag
 * that initView checks to hide the buttons. The back key and Up step back through the page history
 * when possible, and otherwise show a dialog asking whether to close. setLoadingState,
 * setReflashBtnStauts and updateButtonStatus let outside callers sync the progress item and button
 * states with the WebView.
 */
package com.dt.yqf.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.dt.yqf.R;
import com.dt.yqf.activity.BaseTitleActivity;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.wallet.verifycode.WebViewClientImpl;
import com.dt.yqf.wallet.verifycode.WebViewSettingsHelper;

/**
 * 可设置自定义标题的WebView(取消系统标题) <br>
 * <p>
 * <pong/>在原有标题基础上如果设置isShowPageTitle属性为真的话 则显示页面自带标题.
 * <p>
 * <pong/>如果设置isShowPageTitle属性为假的话 在Activity的Intent传值中titleText中传值则显示该标题.
 * 
 * 
 */
public class WebViewActivity extends BaseTitleActivity {

	/**
	 * Boolean extra that only the url/isShowMenu overload puts; when it is true, onCreate titles
	 * the screen from the WebView instead of the titleText extra.
	 */
	private static final String INTENT_KEY_PAGETITLE = "intent_key_pagetitle";
	public static final String INTENT_KEY_ISSERVICEREQUEST = "isServiceRequest";
	// 括展用 如果只设置false就是直接显示标题就好了,否则就显示page的标题.
	public boolean isShowPageTitle;

	public static final String INTENT_KEY_URL = "url";
	private String requestUrl = "";
	private String titleText = "";
	public static final String INTENT_KEY_TITLETEXT = "titleText";
	public static final String INTENT_KEY_VALUES = "values";
	public WebView myWebView;
	private boolean isServiceRequest = false;

	/**
	 * Static: the url/isShowMenu overload sets it, and the titleText/url overloads set it back to
	 * true.
	 */
	private static boolean isNeedShowBottomButtons = true;
	private ImageButton ib_back;
	private ImageButton ib_next;
	private ImageButton ib_flash;
	private ImageButton ib_close;
	MenuItem mProgressMenu;

	/**
	 * parentClass is the Class that getParentActivityIntent opens as the parent screen.
	 */
	public static void startWebViewActivity(Activity currentActivity, Class parentClass,
			String titleText, String url) {
		startWebViewActivity(currentActivity, parentClass, titleText, url, false);
	}

	/**
	 * Resets the static flag so that an earlier launch with isShowMenu false does not hide the
	 * buttons on this launch.
	 */
	public static void startWebViewActivity(Activity currentActivity, Class parentClass,
			String titleText, String url, boolean isServiceRequest) {
		isNeedShowBottomButtons = true;
		Intent intent = new Intent(currentActivity, WebViewActivity.class);
		// The Class is stored as a Serializable extra; getParentActivityIntent reads it back to
		// build the Up target.
		intent.putExtra(INTENT_KEY_VALUES, parentClass);
		intent.putExtra(INTENT_KEY_TITLETEXT, titleText);
		intent.putExtra(INTENT_KEY_URL, url);
		intent.putExtra(INTENT_KEY_ISSERVICEREQUEST, isServiceRequest);
		currentActivity.startActivity(intent);
	}

	public static void startWebViewActivity(Activity currentActivity, Class parentClass,
			String url, boolean isShowMenu) {
		// Static, so the value is read by whichever instance runs initView next, not carried in
		// the intent.
		isNeedShowBottomButtons = isShowMenu;
		Intent intent = new Intent(currentActivity, WebViewActivity.class);
		intent.putExtra(INTENT_KEY_VALUES, parentClass);
		// This overload puts no title text, so titleText in initData comes back null and the page
		// title is used instead.
		intent.putExtra(INTENT_KEY_PAGETITLE, true);
		intent.putExtra(INTENT_KEY_URL, url);
		currentActivity.startActivity(intent);
	}

	public static void startWebViewActivity(Activity currentActivity, Class parentClass,
			String url) {
		startWebViewActivity(currentActivity, parentClass, url, true);
	}

	private void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			// getStringExtra returns null for a missing key, so titleText and requestUrl can be
			// null here.
			titleText = intent.getStringExtra(INTENT_KEY_TITLETEXT);
			isShowPageTitle = intent.getBooleanExtra(INTENT_KEY_PAGETITLE, false);
			this.isServiceRequest = intent.getBooleanExtra(
					WebViewActivity.INTENT_KEY_ISSERVICEREQUEST, false);
			requestUrl = intent.getStringExtra(WebViewActivity.INTENT_KEY_URL);
			YQFLog.e("dbd", "requestUrl==" + requestUrl);
		}
	}

	private void initView() {
		myWebView = (WebView) findViewById(R.id.webView);
		myWebView.getSettings().setUseWideViewPort(true);
		myWebView.getSettings().setSupportZoom(true);
		myWebView.getSettings().setBuiltInZoomControls(true);
		myWebView.getSettings().setUseWideViewPort(true);
		myWebView.setDownloadListener(new WebViewDownloadListener(this));
		myWebView.setWebViewClient(new WebViewClientImpl(this));
		myWebView.loadUrl(requestUrl);
		new WebViewSettingsHelper(myWebView).enableJavaScript();

		ib_back = (ImageButton) findViewById(R.id.ib_back);
		ib_back.setOnClickListener(new WebViewBackClickListener(this));
		ib_next = (ImageButton) findViewById(R.id.ib_next);
		ib_next.setOnClickListener(new WebViewForwardClickListener(this));
		ib_flash = (ImageButton) findViewById(R.id.ib_flash);
		ib_flash.setOnClickListener(new WebViewReloadClickListener(this));
		ib_close = (ImageButton) findViewById(R.id.ib_close);
		ib_close.setOnClickListener(new WebViewCloseTipClickListener(this));

		// 根据Activity的需要选择TRUE或者FALSE,确定的话可以直接把代码移除
		if (!isNeedShowBottomButtons) {
			hideBottomButtons();
		} else {
			YQFLog.i("无需隐藏底部按钮。");
		}
	}

	private void hideBottomButtons() {
		ib_back.setVisibility(View.GONE);
		ib_next.setVisibility(View.GONE);
		ib_flash.setVisibility(View.GONE);
		ib_close.setVisibility(View.GONE);
	}

	@Override
	public Intent getParentActivityIntent() {
		// If the extra is absent, parentClass is null when the Intent is built.
		Class parentClass = (Class) getIntent().getSerializableExtra(INTENT_KEY_VALUES);
		return new Intent(this, parentClass);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		initData();
		setContentView(R.layout.activity_webview);
		initView();
		// The title is read right after loadUrl was issued in initView, so it is whatever the
		// WebView reports at that moment.
		if (isShowPageTitle) {
			titleText = myWebView.getTitle();
		}
		setTitleText(titleText);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.webview_load, menu);
		// mProgressMenu stays null until the menu is created, which is why setLoadingState checks
		// it first.
		mProgressMenu = menu.findItem(R.id.refresh_loading);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed in both cases: it steps back in history, or it asks whether to
		// close the page.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!webViewGoBack()) {
				closeAndTip();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onUpClicked() {
		if (!webViewGoBack()) {
			closeAndTip();
		}
	}

	/**
	 * Returns true only when a history step was taken; callers show the close dialog when it
	 * returns false.
	 */
	final boolean webViewGoBack() {
		boolean wentBack = false;
		if (myWebView != null && myWebView.canGoBack()) {
			myWebView.goBack();
			wentBack = true;
		}
		return wentBack;
	}

	final void closeAndTip() {
		GlobalUtil.alertDia(this, "提示", "是否关闭页面", new WebViewCloseDialogListener(
				this), true);
	}

	final void webViewGoNext() {
		if (myWebView != null && myWebView.canGoForward()) {
			myWebView.goForward();
		}
	}

	/**
	 * Stops any load in progress before finishing.
	 */
	public void webViewClose() {
		if (myWebView != null) {
			myWebView.stopLoading();
		}
		finish();
	}

	final void webViewReflash() {
		if (myWebView != null) {
			myWebView.reload();
		}
	}

	public void setLoadingState(boolean isLoading) {
		if (mProgressMenu != null) {
			if (isLoading) {
				MenuItemCompat.expandActionView(mProgressMenu);
				mProgressMenu.setVisible(true);
			} else {
				mProgressMenu.setVisible(false);
				MenuItemCompat.collapseActionView(mProgressMenu);
			}
		}
	}

	/**
	 * myWebView and ib_flash are both set in initView, so this check also stands for ib_flash
	 * being set.
	 */
	public void setReflashBtnStauts(boolean reflashStatus) {
		if (myWebView != null) {
			setControlBtnStus(ib_flash, reflashStatus);
		}
	}

	private void setControlBtnStus(ImageButton imgBtn, boolean state) {
		// setEnabled is called only when the state actually changes.
		if (imgBtn.isEnabled() != state) {
			imgBtn.setEnabled(state);
		}
	}

	/**
	 * Enables back and forward exactly when the WebView has history in that direction.
	 */
	public void updateButtonStatus() {
		if (myWebView != null) {
			if (myWebView.canGoBack()) {
				setControlBtnStus(ib_back, true);
			} else {
				setControlBtnStus(ib_back, false);
			}
			if (myWebView.canGoForward()) {
				setControlBtnStus(ib_next, true);
			} else {
				setControlBtnStus(ib_next, false);
			}
		}
	}

}
