/*
 * Joins the two IDs with no separator and returns their MD5 as lowercase hex.
 */
package com.dt.yqf.util;

/**
 * 字符串签名
 */
public final class StrUtil {

	private StrUtil() {
	}

	/**
	 * 我的门店地址中的 my_store_md5：账户ID与用户ID拼接后的 MD5（小写十六进制）
	 */
	public static String getEncryptStr(String accountId, String userId) {
		return Encode.MD5(accountId + userId).toLowerCase();
	}
}
