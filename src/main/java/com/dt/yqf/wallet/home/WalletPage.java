/*
 * Subclasses build rootView in initView, which the constructor calls once. getView calls initView
 * again only if rootView is still null.
 */
package com.dt.yqf.wallet.home;

import android.app.Activity;
import android.view.View;

/**
 * 首页附属界面基类
 * 
 */
public abstract class WalletPage {

	public Activity activity;
	protected View rootView;

	public WalletPage(Activity activity) {
		this.activity = activity;
		initView();
	}

	protected abstract void initView();

	public View getView() {
		if (rootView == null) {
			initView();
		}
		return rootView;
	}

}
