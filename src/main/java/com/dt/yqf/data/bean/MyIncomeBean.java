/*
 * Holds five income display strings for one row of the income screen. The constructor overwrites
 * the "" defaults with its arguments, even when they are null.
 */
package com.dt.yqf.data.bean;

/**
 * "我的收益"界面上各行数据
 * */
public class MyIncomeBean
{
	public String incomeOnTheWay = "";
	public String completedIncome = "";
	public String orderEarnings = "";
	public String recommendIncome = "";
	public String businessIncome = "";
	
	public MyIncomeBean(String way, String compIncome, String order, String recomend, String busi)
	{
		this.incomeOnTheWay = way;
		this.completedIncome = compIncome;
		this.orderEarnings = order;
		this.recommendIncome = recomend;
		this.businessIncome = busi;
	}
}
