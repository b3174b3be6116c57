/*
 * Builds the ordered name/value list for a request: funCode first, method second, then each extra
 * parameter in array order.
 */
package com.dt.yqf.util;

import com.dt.yqf.data.UserManager;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * 组装请求参数：funCode（接口地址，如 "user.json;jsessionid="）、method（接口方法）及业务参数，
 * 交给 UmpHttpController.httpRequest 以表单 POST 到 UrlConstants.getPayUrl() + funCode
 */
public final class HttpDataReqUtil {

	private HttpDataReqUtil() {
	}

	public static ArrayList<BasicNameValuePair> getReqPairs(String funCode, String method) {
		return getReqPairs(funCode, method, new String[0][]);
	}

	/**
	 * funCode 以 "jsessionid=" 结尾时补上当前会话ID（UserManager 中登录后保存的 jsessionid）
	 * @param params 每项为 {参数名, 参数值}
	 */
	public static ArrayList<BasicNameValuePair> getReqPairs(String funCode, String method, String[][] params) {
		// Only a funCode ending exactly in "jsessionid=" gets the stored session ID appended;
		// other codes are sent unchanged.
		if (funCode.endsWith("jsessionid=")) {
			funCode = funCode + UserManager.getInstantce().getSessonId();
		}
		ArrayList<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		pairs.add(new BasicNameValuePair("funCode", funCode));
		pairs.add(new BasicNameValuePair("method", method));
		for (String[] param : params) {
			// Each entry needs at least two elements: extra elements are ignored, and a shorter
			// entry throws ArrayIndexOutOfBoundsException.
			pairs.add(new BasicNameValuePair(param[0], param[1]));
		}
		return pairs;
	}
}
