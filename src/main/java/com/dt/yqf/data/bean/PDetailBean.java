/*
 * Turns one product record from a server map into display strings for a product detail screen.
 * fillFromMap reads the fixed keys declared at the top and formats some values with units. Amounts
 * get 万元起, rates get %, and terms are cut to whole months with 个月. The first tag id is mapped to a
 * label through tagDesc. Some fields are copied raw, and a few keep their earlier value when the
 * key is absent, so a reused instance can carry old data. isFavor() reads the stored favor flag.
 */
package com.dt.yqf.data.bean;

import android.support.v4.app.CheckUtil;
import android.text.TextUtils;

import com.dt.yqf.util.YQFLog;

import java.util.Map;

public class PDetailBean
{
	public static final String K_PID = "product_id";
	public static final String K_PNAME = "product_name";
	public static final String K_SHORTMSG = "short_msg";
	public static final String K_TYID = "product_type_id";
	public static final String K_TAGIDS = "product_tag_ids";
	public static final String K_PDESC = "product_desc";
	public static final String K_AMOUNT = "total_amount";
    public static final String K_PRATE = "product_rate";
    public static final String K_MINCOME = "min_income";
    public static final String K_PTERM = "product_term";
    public static final String K_MREWARD = "min_reward";
    public static final String K_GOOD_POINT = "good_point";
    public static final String K_TARGET = "target";
    public static final String K_FUND_ACT = "fund_act";
    public static final String K_START_DATE = "start_date";
    public static final String K_END_DATE = "end_date";
    public static final String K_MAMT = "min_amount";
    public final static String K_PAY_MODE = "pay_mode";// 还款方式
    public final static String K_PAY_DESC = "pay_desc";// 还款方式描述 
	public static final String K_TYPE = "orderType";
	public final static String K_IS_FAVOR = "is_favor";  //当前登陆用户是否已关注此产品
	public final static String K_FIRST_TAGID = "product_first_tag_id";  //产品首要标签: 1-高收益 2-低门槛 3-高返佣 4-短期限 5-牛市专供
	public final static String K_FOR_NEW = "for_new";
    /**
     * Indexed by product_first_tag_id minus one, so ids 1 to 5 map to positions 0 to 4.
     */
    public final static String[] tagDesc = {"高收益", "低门槛", "高返佣", "短期限", "牛市专供"};
	public final static String[] typeDesc = {"信托", "资管计划", "178尊享", "阳光私募", "契约型基金"};
	public String productId = ""; //产品ID
	public String productName = ""; 	//产品名称
	public String shortMsg = ""; 			//产品摘要
	public String productAdvatage = ""; 		//产品标签：打标签说明
	public String productDesc = "";     //产品详情
	public String productAmount = ""; 	//产品金额：如25万元起
	public String productEarningsRate = ""; //预期收益率
	public String productOtherInfo = "";
	public String productPogress = ""; 	//产品募集进度：百分比
	public String productTerm = ""; 	//产品期限
	public String productMinReward = ""; 	//最低返佣
	public String productGoodPoint = ""; 	//销售要点
	public String isFavor = "";
	public String target = "";
	
	public String pay_mode = "";  //还款方式
	public String pay_desc = "";  //还款方式描述
	public String start_date = ""; //起始日期
	public String end_date = ""; //截止日期
	public String fund_act = ""; //管理人
	public String min_amount = ""; //最小投资额
	public String total_amount = ""; //计划总规模
	public  String for_new = ""; 
	
	
	
	/**
	 * True only for the exact string "1". A null, "" or any other value gives false.
	 */
	public boolean  isFavor() 
	{
		return "1".equals(isFavor);
	}
	
	/**
	 * 从Map初始化产品详情实例
	 * */
	@SuppressWarnings("rawtypes")
	public void 	fillFromMap(Map param)
	{
			// These plain reads keep null when a key is absent. As a result, productId,
			// min_amount, total_amount, productDesc, productName, shortMsg, isFavor and for_new
			// can become null.
			productId = (String)param.get(K_PID);
			
			min_amount = (String)param.get(K_MAMT);
			total_amount = (String)param.get(K_AMOUNT);
			// Example: a min_amount of "25" gives "25万元起".
			productAmount = CheckUtil.isEmpty(min_amount) ? "" : min_amount + "万元起";
			
			String  minIncome = (String)param.get(K_MINCOME);
			productEarningsRate = CheckUtil.isEmpty(minIncome) ? "" : (minIncome + "%");
			
			String rate = (String)param.get(K_PRATE);
			rate = TextUtils.isEmpty(rate) ?  "0" :  rate; //为空时按0处理
			// The rate is truncated toward zero, so "67.9" gives "67". A non-numeric rate makes
			// Float.parseFloat throw NumberFormatException, which is not caught here and ends
			// fillFromMap partway through.
			productPogress = ((int)(Float.parseFloat(rate))) + "";
			
			productDesc = (String)param.get(K_PDESC);
			productName = (String)param.get(K_PNAME);
			shortMsg = (String)param.get(K_SHORTMSG);
			// An absent id, an out-of-range id or a non-numeric id all leave productAdvatage with
			// its previous value.
			String  advatage =  (String)param.get(K_FIRST_TAGID );
			if (!CheckUtil.isEmpty(advatage))
			{
				try
				{
					int adv =  Integer.parseInt(advatage);
					if(adv <= 0 || adv >5)
					{
						YQFLog.i("后台返还的首要标签数据不合理!");
						
					}
					else
					{
						productAdvatage = tagDesc[adv - 1];
					}
				}
				catch(Exception e)
				{
						YQFLog.i("解析产品标签时发生异常!");
				}
			}
			 
			String term =  (String)param.get(K_PTERM);
			if(CheckUtil.isEmpty(term))
			{
				productTerm = "";
			}
			else 
			{
				if(term.contains("."))
				{
					// Example: "12.0" becomes "12个月", and ".5" becomes just "个月".
					term = term.substring(0, term.indexOf(".")); //只保留整数部分
				}
				productTerm = term + "个月";
			}
		    String reward = (String)param.get(K_MREWARD);
			// Example: a reward of "1.2" gives "1.2%".
			productMinReward = CheckUtil.isEmpty(reward) ? "" : (reward + "%");
		
			String point = (String)param.get(K_GOOD_POINT);
			// A null or blank point leaves the previous productGoodPoint in place instead
			// of clearing it.
			if(!CheckUtil.isEmpty(point))
			{   
				productGoodPoint = point;
			}
			isFavor = (String)param.get(K_IS_FAVOR);
			for_new = (String)param.get(K_FOR_NEW);
	}
	
	
	@Override
	public String toString()
	{
		// Prints only the identity, text, amount, rate and progress fields. Terms, rewards and raw
		// amounts are left out.
		return "ProductDetailBean [productId=" + productId + ", productName="
				+ productName + ", productAdvatage=" + productAdvatage
				+ ", productDesc=" + productDesc + ", productAmount="
				+ productAmount + ", productEarningsRate="
				+ productEarningsRate + ", productOtherInfo="
				+ productOtherInfo + ", productPogress=" + productPogress + "]";
	}
}
