/*
 * Maps one activity reward record from a server map into four display strings. Each call to
 * fillDataFromMap reassigns all of them from fixed keys.
 */
package com.dt.yqf.data.bean;

import android.support.v4.app.CheckUtil;

import java.util.Map;

public class MyActivityRewardBean 
{
	public static final String K_ACTIVITY_NAME = "activity_name";
	public static final String K_ORDER_AMOUNT = "order_amount";
	public static final String K_REWARD_AMOUNT = "reward_amount";
	public static final String K_REWARD_DATE = "reward_time";
	/**
	 * These fields stay null until fillDataFromMap runs. After it returns, none of them is null.
	 */
	public String activityName;
	public String orderAmount;
	public String rewardAmount;
	public String rewardDate;
	/**
	 * Each field gets its map value, or "" where that is null or blank. rewardDate reads the
	 * "reward_time" key.
	 */
	@SuppressWarnings("rawtypes")
	public void fillDataFromMap(Map param)
	{
		// A map value that is not a String makes the cast throw ClassCastException, which leaves
		// the fields only partly refilled.
		activityName = CheckUtil.isEmpty((String)param.get(K_ACTIVITY_NAME)) ? "" : (String)param.get(K_ACTIVITY_NAME);
		orderAmount = CheckUtil.isEmpty((String)param.get(K_ORDER_AMOUNT)) ? "" : (String)param.get(K_ORDER_AMOUNT);
		rewardDate = CheckUtil.isEmpty((String)param.get(K_REWARD_DATE)) ? "" : (String)param.get(K_REWARD_DATE);
		rewardAmount = CheckUtil.isEmpty((String)param.get(K_REWARD_AMOUNT)) ? "" : (String)param.get(K_REWARD_AMOUNT);
	}
}
