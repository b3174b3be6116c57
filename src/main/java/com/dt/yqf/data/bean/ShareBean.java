/*
 * Holds the link, title, description and an int image id for one share action. toString prints all
 * four.
 */
package com.dt.yqf.data.bean;

public class ShareBean 
{
	public String webpageUrl;  //跳转链接
	public String title; //标题
	public String description;
	public int imgID;
	
	@Override
	public String toString() {
		return "ShareBean [webpageUrl=" + webpageUrl + ", title=" + title
				+ ", description=" + description + ", imgID=" + imgID + "]";
	}
}
