/*
 * Holds one recommendation reward record as four strings. The constructor assigns them once, in
 * argument order: phone, reward amount, project name and project amount.
 */
package com.dt.yqf.data.bean;

public class RecommendRewardBean 
{
	public String recommenderPhoneNumber;  //推荐人手机号
	public String recommenderRewardAmt;   //推荐人获得的奖金
	public String recommendProjectName;   //被推荐的项目名称
	public String projectAmt;    //项目金额
	
	public RecommendRewardBean(String recomendPhone, String rewardAmt, String projectName, String projectAmt)
	{
		this.recommenderPhoneNumber = recomendPhone;
		this.recommenderRewardAmt = rewardAmt;
		this.recommendProjectName = projectName;
		this.projectAmt = projectAmt;
	}
}
