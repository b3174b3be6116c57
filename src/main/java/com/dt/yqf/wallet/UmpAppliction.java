/*
 * Application subclass that stores itself in a static field in onCreate so getInstance can return
 * it, and holds static lists shared across the process.
 */
package com.dt.yqf.wallet;

import android.app.Application;

import java.util.ArrayList;

public class UmpAppliction extends Application {
	public static UmpAppliction instance;
	public static ArrayList sexList;
	public static ArrayList industryList;
	// 省市地区信息列表
	public static ArrayList provinceList;
	public static ArrayList cityList;

	public static UmpAppliction getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
