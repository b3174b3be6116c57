/*
 * Fixed Chinese user-facing messages, held as interface fields, which Java makes implicitly
 * public, static and final.
 */
package com.dt.yqf.data.values;

public interface StringValues {

	String ump_binding_net_error = "网络异常,请重试";
	String ump_mobile_btn = "确定";
	String ump_mobile_btn_cancel = "取消";
	String ump_mobile_again_btn = "重试";
	String ump_confirm_valid_date_error = "有效期错误";
	String upay_loading_init_failed = "检查更新失败，请稍后重试。";
	
	
	
	String PARSE_ERROR_MSG = "有些不对劲，请再试试";
}
