package com.dt.yqf.data.bean;

import android.support.v4.app.CheckUtil;

import java.util.Map;

public class CompleteLocationInfoBean 
{
	public static final String K_INDUSTRY_DESC = "industry_desc";
	public static final String K_INDUSTRY_ID = "industry_id";
	public static final String K_STATE = "state";
	public static final String K_INDUSTRY_NAME = "industry_name";
	public static final String K_PROVINCE_NAME = "province_name"; 
	public static final String K_PROVINCE_ID = "province_id"; 
	public static final String K_CITY_NAME = "city_name"; 
	public static final String K_CITY_ID = "city_id"; 
	public String industryDesc;
	public String industryId;
	public String state;
	public String provinceName;  
	public String provinceId;  
	public String cityName;  
	public String cityId;  
	public String industryName;  
	
	/**
	 * Every field is reassigned, to "" where its map value is null or blank, so a reused instance
	 * keeps nothing from an earlier map.
	 */
	@SuppressWarnings("rawtypes")
	public void fillDataFromMap(Map param)
	{
		industryDesc = CheckUtil.isEmpty((String)param.get(K_INDUSTRY_DESC)) ? "" : (String)param.get(K_INDUSTRY_DESC);
		industryId = CheckUtil.isEmpty((String)param.get(K_INDUSTRY_ID)) ? "" : (String)param.get(K_INDUSTRY_ID);
		state = CheckUtil.isEmpty((String)param.get(K_STATE)) ? "" : (String)param.get(K_STATE);
		industryName = CheckUtil.isEmpty((String)param.get(K_INDUSTRY_NAME)) ? "" : (String)param.get(K_INDUSTRY_NAME);
		provinceName = CheckUtil.isEmpty((String)param.get(K_PROVINCE_NAME)) ? "" : (String)param.get(K_PROVINCE_NAME);
		provinceId = CheckUtil.isEmpty((String)param.get(K_PROVINCE_ID)) ? "" : (String)param.get(K_PROVINCE_ID);
		cityId = CheckUtil.isEmpty((String)param.get(K_CITY_ID)) ? "" : (String)param.get(K_CITY_ID);
		cityName = CheckUtil.isEmpty((String)param.get(K_CITY_NAME)) ? "" : (String)param.get(K_CITY_NAME);
	}
	
	/**
	 * Picks the first name that is not null or blank, in the order industry, province, city; when
	 * all three are, it returns "".
	 */
	public String  getName()
	{
		return  (!CheckUtil.isEmpty(industryName)) ? industryName : ((!CheckUtil.isEmpty(provinceName)) ? provinceName : ((!CheckUtil.isEmpty(cityName)) ? cityName : ""));
	}
}
