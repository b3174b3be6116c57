/*
 * Maps one user profile record from a server map into public string fields. fillDataFromMap reads
 * each fixed key declared at the top and replaces null or empty values with "". toString gives a
 * partial summary for logging. The key constants are public, so other code can build or read maps
 * with the same keys.
 */
package com.dt.yqf.data.bean;

import android.support.v4.app.CheckUtil;

import java.util.Map;

public class UserInfoBean 
{
	public static final String K_ACCOUNT = "account";
	public static final String K_NAME = "name";
	public static final String K_EMAIL = "email";
	public static final String K_PIC_URL = "pic_url";
	public static final String K_INDUSTRY_ID = "industry_id";
	public static final String K_CITY_ID = "city_id";
	public static final String K_CITY_NAME = "city_name";
	public static final String K_INDUSTRY_NAME = "industry_name";
	public static final String K_PROVINCE_ID = "province_id";
	public static final String K_PROVINCE_NAME = "province_name";
	public static final String K_SEX = "sex";
	public static final String K_STATE = "state";
	public static final String K_USERID = "account_id";
	
	public String account;    //账号
	public String name;       //用户名
	public String email;      //邮箱
	public String picUrl;     //头像
	public String industryId; //行业ID
	public String state;      //激活状态
	public String cityId;     //城市
	public String provinceId; //省份ID
	public String userId;     //accId
	public String sex;       //性别
	/**
	 * These three start as "" while the other fields start null. After fillDataFromMap, none of
	 * them is null.
	 */
	public String proviceName = "";
	public String cityName = "";
	public String industryName = "";
	
	/**
	 * Every field is reassigned, to "" where its value is null or blank, so no field keeps a
	 * value from an earlier map. userId is read from the "account_id" key, and the province name
	 * goes into proviceName.
	 */
	@SuppressWarnings("rawtypes")
	public void fillDataFromMap(Map param)
	{
		// A non-String value under any key makes the cast throw ClassCastException. That stops the
		// fill with the earlier fields already changed.
		account = CheckUtil.isEmpty((String)param.get(K_ACCOUNT)) ? "" : (String)param.get(K_ACCOUNT);
		cityId = CheckUtil.isEmpty((String)param.get(K_CITY_ID)) ? "" : (String)param.get(K_CITY_ID);
		email = CheckUtil.isEmpty((String)param.get(K_EMAIL)) ? "" : (String)param.get(K_EMAIL);
		industryId = CheckUtil.isEmpty((String)param.get(K_INDUSTRY_ID)) ? "" : (String)param.get(K_INDUSTRY_ID);
		name = CheckUtil.isEmpty((String)param.get(K_NAME)) ? "" : (String)param.get(K_NAME);
		sex = CheckUtil.isEmpty((String)param.get(K_SEX)) ? "" : (String)param.get(K_SEX);
		picUrl = CheckUtil.isEmpty((String)param.get(K_PIC_URL)) ? "" : (String)param.get(K_PIC_URL);
		provinceId = CheckUtil.isEmpty((String)param.get(K_PROVINCE_ID)) ? "" : (String)param.get(K_PROVINCE_ID);
		state = CheckUtil.isEmpty((String)param.get(K_STATE)) ? "" : (String)param.get(K_STATE);
		userId = CheckUtil.isEmpty((String)param.get(K_USERID)) ? "" : (String)param.get(K_USERID);
		industryName = CheckUtil.isEmpty((String)param.get(K_INDUSTRY_NAME)) ? "" : (String)param.get(K_INDUSTRY_NAME);
		proviceName = CheckUtil.isEmpty((String)param.get(K_PROVINCE_NAME)) ? "" : (String)param.get(K_PROVINCE_NAME);
		cityName = CheckUtil.isEmpty((String)param.get(K_CITY_NAME)) ? "" : (String)param.get(K_CITY_NAME);
	}

	@Override
	public String toString() {
		// Leaves out sex and the three name fields, so a logged instance does not show them.
		return "UserInfoBean [account=" + account + ", name=" + name
				+ ", email=" + email + ", picUrl=" + picUrl + ", industryId="
				+ industryId + ", state=" + state + ", cityId=" + cityId
				+ ", provinceId=" + provinceId + ", userId=" + userId + "]";
	}
	
	
}
