/*
 * Shared colour values as packed Android colour ints, in a ump_ set and an Umpay_ set for borders,
 * titles, labels, body text, links, buttons and success or error messages. The fields are static
 * but not final, so any assignment changes them for every later reader.
 */
package com.dt.yqf.data.values;

public class ColorValues {

	public static int ump_color_white = 0xffffffff;
	public static int ump_color_black = 0xff000000;
	public static int ump_color_green = 0xff5b7e04;
	public static int ump_color_blue = 0xff0172d1;
	public static int ump_color_yellow = 0xffff6c00;
	public static int ump_color_gray = 0x55ffffff;
	public static int ump_color_transparent = 0;
	public static int ump_color_red = 0xffee1111;

	/**
	  * 边框颜色
	  */
	public static int Umpay_color_bound_gray=0xff888888;
	
	/**
	 * 标题颜色
	 */
	public static int Umpay_color_title=0xff888888;
	/**
	 * 标签字体颜色
	 */
	public static int Umpay_color_lable=0xff000000;
	
	/**
	 * 一般字体颜色
	 */
	public static int Umpay_color_content=0xff888888;
	
	/**
	 * 链接字体颜色
	 */
	public static int Umpay_color_link=0xff0000ff;
	
	/**
	 * 按钮字体颜色
	 */
	public static int Umpay_color_btn=0xffffffff;
	
	
	/**
	 * 成功字体颜色
	 */
	public static int Umpay_color_succtext=0xff0e9700;
	
	
	/**
	 * 错误字体颜色
	 */
	public static int Umpay_color_errortext=0xffff0000;
}
