/*
 * Carries up to three display strings for one row. The two-argument constructor leaves midStr at
 * its default empty string.
 */
package com.dt.yqf.data.bean;

/**
 * 各指数界面上各行数据
 * */
public class IndexDetailBean
{
	public String leftStr = "";
	public String midStr = "";
	public String rightStr = "";
	
	public IndexDetailBean(String left, String right)
	{
		this.leftStr = left;
		this.rightStr = right;
	}

	public IndexDetailBean(String left, String mid, String right)
	{
		this.leftStr = left;
		this.midStr = mid;
		this.rightStr = right;
	}
}
