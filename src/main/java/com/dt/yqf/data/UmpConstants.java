/*
 * Holds shared client constants: app identifiers, resource type names, server reply keys and
 * codes, card type codes and download result flags. getCardTypeNameByCardType maps a card type
 * code to its display name.
 */
package com.dt.yqf.data;

public class UmpConstants {
	
	public static final boolean TEST = false; // 测试标志位  true 为测试，false为正式
	
	public final static String APPID = "YOUR_APP_ID";
	public static final String CLIENTTYPE = "1";
	public static final String OSTYPE = "AND";
	
	public static final String MIMETYPE_APK = "application/vnd.android.package-archive";
	
	public static final String RAW = "raw";
	public static final String ID = "id";
	public static final String DRAWABLE = "drawable";
	public static final String LAYOUT = "layout";
	public static final String STYLE = "style";
	
	public static final String WechatAppID = "YOUR_WECHAT_APP_ID";
	
	/**
	 * This is a separate success marker from RETCODE_SUCCESS; the search reply compares its
	 * ret_code with RETCODE_SUCCESS, not with this one.
	 */
	public static final String RESULTCODE_SUCCESS = "0000"; // 网络返回码-成功
	public static final String RETCODE = "ret_code";
	public static final String RETMSG = "ret_msg";
	public static final String RETCODE_SUCCESS = "0";		// 正确返回码
	
	//认证信息
	public static final String RESULTCODE_UNREGIST = "103";// 网络返回码-认证失败
	public static final String RESULTCODE_SESSION_TIMEOUT = "1"; //网络返回码，session过期
	
	/**
	 * These two codes are not final, so they can be reassigned at runtime, and
	 * getCardTypeNameByCardType follows their current values.
	 */
	public static String CARDTYPE_CREDIT = "1"; // 银行卡类型--信用卡
	public static String CARDTYPE_DEBIT = "0"; // 银行卡类型--储蓄卡
	
	/**
	 * Example: "1" gives the credit-card name and "0" the debit-card name; null or any other code
	 * gives "", because equals is called on the constant.
	 */
	public static String getCardTypeNameByCardType(String cardType){
		if (CARDTYPE_CREDIT.equals(cardType)) {
			return "信用卡";
		}else if (CARDTYPE_DEBIT.equals(cardType)) {
			return "储蓄卡";
		}else{
			return "";
		}
	}
	
	public static final int KEY_TYPE_UMP = 1;
	
	// 文件下载
	public static final int FILE_DOWNLOAD_FAILED = 0;
	public static final int FILE_DOWNLOAD_SUCCESSED = 1;
	
}
