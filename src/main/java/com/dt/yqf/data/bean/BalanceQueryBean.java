/*
 * Holds two balance strings, avlBal and balance, which are set and read through plain accessors
 * with no parsing or checking.
 */
package com.dt.yqf.data.bean;

public class BalanceQueryBean 
{
	private String avlBal;
	private String balance;
	
	public String getAvlBal()
	{
		return this.avlBal;
	}

	public String getBalance()
	{
		return this.balance;
	}
	
	public void setAvlBal(String avlBal)
	{
		this.avlBal = avlBal;
	}
	
	public void setBalance(String balance)
	{
		this.balance = balance;
	}
}
