/*
 * Reads server JSON replies: one method copies every top-level field into a map, the other reads a
 * single field and accepts a camelCase name for a snake_case key.
 */
package com.dt.yqf.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析服务器返回的 JSON 报文（ret_code、ret_msg 及各接口字段）
 */
public final class HttpDataRecUtil {

	private HttpDataRecUtil() {
	}

	/**
	 * 把返回报文的顶层字段转成 Map（值均为字符串）；报文无法解析时返回空 Map
	 */
	public static Map<String, String> jsonDataToMap(String data) {
		Map<String, String> map = new HashMap<String, String>();
		try {
			JSONObject obj = new JSONObject(data);
			Iterator<String> keys = obj.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				// Every value is stored as text, so a nested object or array becomes its JSON
				// string.
				map.put(key, obj.optString(key));
			}
		} catch (JSONException e) {
			YQFLog.e("返回报文解析失败:" + data);
		}
		return map;
	}

	/**
	 * 读取返回报文中的一个字段，name 可写成驼峰形式（retCode、retMsg 对应 ret_code、ret_msg）
	 * @return 字段值，没有该字段时为 null
	 */
	public static String getField(String data, String name) throws JSONException {
		JSONObject obj = new JSONObject(data);
		if (!obj.has(name)) {
			// Inserts an underscore before each capital that follows a lowercase letter or digit,
			// then lowercases, so "retCode" becomes "ret_code"; the lookup is tried again with
			// that name.
			name = name.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
		}
		return obj.has(name) ? obj.getString(name) : null;
	}
}
