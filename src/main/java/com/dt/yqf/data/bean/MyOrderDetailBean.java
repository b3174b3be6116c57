package com.dt.yqf.data.bean;

import android.support.v4.app.CheckUtil;

import java.util.Map;

public class MyOrderDetailBean 
{
	public String dealDesc = "";
	public String intime = "";
	
	public MyOrderDetailBean()
	{
	}
	
	public MyOrderDetailBean(String deal, String time)
	{
		dealDesc = deal;
		intime = time;
	}
	
	/**
	 * Reads the fixed keys "deal_desc" and "intime", using "" where the value is null or blank.
	 */
	@SuppressWarnings("rawtypes")
	public void fillDataFromMap(Map param)
	{
		String tmp;
		tmp = (String)param.get("deal_desc");
		dealDesc = CheckUtil.isEmpty(tmp) ? "" : tmp;
		tmp = (String)param.get("intime");
		intime = CheckUtil.isEmpty(tmp) ? "" : tmp;
	}
}
