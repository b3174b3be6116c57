/*
 * Maps one order record from a server map into display-ready strings. Each field is taken from its
 * fixed key, or set to "" where that value is empty. The order amount gets a 万 suffix. The reward
 * amount is prefixed with a settlement label chosen from the numeric state. fillDataFromMap
 * reassigns every field on each call.
 */
package com.dt.yqf.data.bean;

import android.support.v4.app.CheckUtil;

import java.util.Map;

public class MyOrderBean 
{
	public static final String K_orderId = "order_id";
	public static final String K_orderDesc = "order_desc";
	public static final String K_orderName = "order_name";
	public static final String K_orderAmount = "order_amount";
	public static final String K_rewardAmount = "reward_amount";
	public static final String K_orderMobile = "order_mobile";
	public static final String K_productId = "product_id";
	public static final String K_state = "state";
	public static final String K_productName = "product_name";
	public String orderId = "";
	public String orderDesc = "";
	public String orderName = "";
	public String orderAmount = "";
	public String rewardAmount = "";
	public String orderMobile = "";
	public String productId = "" ;
	public String state = "";
	public String productName = "";
	@SuppressWarnings("rawtypes")
	public void fillDataFromMap(Map param)
	{
		orderMobile = CheckUtil.isEmpty((String)param.get(K_orderMobile)) ? "" : (String)param.get(K_orderMobile);
		productId = CheckUtil.isEmpty((String)param.get(K_productId)) ? "" : (String)param.get(K_productId);
		state = CheckUtil.isEmpty((String)param.get(K_state)) ? "" : (String)param.get(K_state);
		orderId = CheckUtil.isEmpty((String)param.get(K_orderId)) ? "" :(String)param.get(K_orderId) ;
		orderName = CheckUtil.isEmpty((String)param.get(K_orderName)) ? "" : (String)param.get(K_orderName);
		// A non-empty amount gets the unit appended, so "50" gives "50万". An empty amount stays ""
		// with no unit.
		orderAmount = CheckUtil.isEmpty((String)param.get(K_orderAmount)) ? "" : (String)param.get(K_orderAmount) + "万";
		// A missing or non-numeric state leaves stateCode at 0 and gives the 预计结佣 prefix; only
		// state 3 gives 已结佣.
		int stateCode = 0;
		try
		{
			stateCode = Integer.parseInt(state);
		}
		catch (Exception e)
		{}
		String finishState = "预计结佣";
		if(stateCode == 3)
		{
			finishState = "已结佣";
		}
		// state must already be filled above, because it selects the prefix here. For example,
		// state "3" with reward "1.5" gives "已结佣1.5", and state "1" gives "预计结佣1.5".
		rewardAmount = CheckUtil.isEmpty((String)param.get(K_rewardAmount)) ? "" : (finishState + (String)param.get(K_rewardAmount));
		orderDesc = CheckUtil.isEmpty((String)param.get(K_orderDesc)) ? "" : (String)param.get(K_orderDesc);
		productName = CheckUtil.isEmpty((String)param.get(K_productName)) ? "" : (String)param.get(K_productName);
	}
}
