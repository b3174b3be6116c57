/*
 * Holds one product's detail values as strings copied straight from a server map. fillFromMap uses
 * the fixed keys declared at the top, does no formatting, and keeps null for any absent key. A
 * non-String value makes its cast throw ClassCastException.
 */
package com.dt.yqf.data.bean;

import java.util.Map;

public class SMDetailBean
{
	public static final String K_PID = "product_id";
	public static final String K_PNAME = "product_name";
	public static final String K_TAGIDS = "product_tag_ids";
	public final static String K_UBSCRIBE_START_POINT = "ubscribe_start_point";
	
	public final static String K_NOW_VALUE = "now_value";  //当前实际值
	public final static String K_SHOW_REWARD = "show_reward";  //页面展示的奖励
	public final static String K_TOTAL_CHARGE = "total_charge";  //资金到位
	public final static String K_TOTAL_VALUE = "total_value";  //总值
	
	@SuppressWarnings("rawtypes")
	public void fillFromMap(Map param)
	{
			product_id = (String)param.get(K_PID);
			product_name = (String)param.get(K_PNAME);
			ubscribe_start_point = (String)param.get(K_UBSCRIBE_START_POINT);
			product_tag_ids = (String)param.get(K_TAGIDS);
			
			now_value = (String)param.get(K_NOW_VALUE);
			show_reward = (String)param.get(K_SHOW_REWARD);
			total_charge = (String)param.get(K_TOTAL_CHARGE);
			total_value = (String)param.get(K_TOTAL_VALUE);
	}
	
	public String product_id;//产品ID
	public String product_name; //产品名称
	public String product_tag_ids; //产品标签
	public String now_value; //投资金额
	public String show_reward; //预约奖励(页面展示)
	public String total_charge; //资金到位
	public String total_value; //总规模（展示）
	public String ubscribe_start_point; //产品到位日期
	/**
	 * fillFromMap never touches total_amount or min_amount, so they stay "" unless another caller
	 * sets them directly.
	 */
	public String total_amount = "";//计划总规模
	public String min_amount = ""; //最小投资额
}
