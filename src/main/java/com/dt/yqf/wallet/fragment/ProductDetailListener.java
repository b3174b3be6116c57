/*
 * Handles the queryDetail reply for IndexDetailFragment, writing each result straight into the
 * fragment's fields and views. On success it closes the wait dialog, parses the JSON into a new
 * PDetailBean, rebuilds detailList from whichever keys are present, shows or hides the sale point
 * and description blocks, collects attachment URLs and sets whether the lower block is tappable,
 * then rebuilds productList only when ret_code is "0". Last, it wires or greys out the appointment
 * button by sales progress. A JSONException stops the run midway, leaving the steps already done
 * in place.
 */
package com.dt.yqf.wallet.fragment;

import android.graphics.Color;
import android.support.v4.app.CheckUtil;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dt.yqf.data.bean.IndexDetailBean;
import com.dt.yqf.data.bean.PDetailBean;
import com.dt.yqf.net.HttpManager.QueuedRequest;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.net.UmpHttpController;
import com.dt.yqf.util.ListViewUtils;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.wallet.IndexDetailActivity;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ProductDetailListener implements NetListener {
	private IndexDetailFragment fragment;
	private final UmpHttpController httpController;

	ProductDetailListener(final IndexDetailFragment fragment,
			final UmpHttpController httpController) {
		this.fragment = fragment;
		this.httpController = httpController;
	}

	/**
	 * A failed request only closes the wait dialog and shows a toast; the fragment's lists and
	 * views stay as they were.
	 */
	@Override
	public final void onRequestFailure(QueuedRequest request) {
		httpController.closeWaiteDialog();
		Toast.makeText(fragment.getActivity(), "网络异常", Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onRequestSuccess(QueuedRequest request) {
		httpController.closeWaiteDialog();
		String result = (String) request.result;
		YQFLog.e("网络返回", result);
		
		try {
			JSONObject jObject = new JSONObject(result);
			String[] keys = new String[] { "ret_code", "ret_msg","total_amount", "product_id", "product_rate", "min_income",
					"min_income", "product_name", "short_msg", "product_desc","product_term", "min_reward", "product_type_id",
					"min_amount", "product_tag_ids", "good_point", "is_favor","product_first_tag_id","target","pay_desc","pay_mode","start_date","end_date","fund_act"};
			Map<String, String> map = CheckUtil.jsonToMap(jObject, keys);
			// Replaced on each reply, before the ret_code check, so even an error reply sets
			// productDetail and the detail rows.
			fragment.productDetail = new PDetailBean();
			fragment.productDetail.fillFromMap(map);
			((IndexDetailActivity) fragment.getActivity()).setFavor(fragment.productDetail.isFavor());

			// Cleared first because onStart asks again on every start; without it the rows would
			// be appended a second time.
			fragment.detailList.clear();
			if (map.containsKey("product_type_id")) {
				final String pTypeCode = map.get("product_type_id");
				// The type id is 1-based, so "3" selects typeDesc[2].
				final int index = Integer.parseInt(pTypeCode);
				IndexDetailBean bean = new IndexDetailBean("产品类型",PDetailBean.typeDesc[index - 1]);
				fragment.detailList.add(bean);
			}

			if (map.containsKey("product_term")) {
				String term = map.get("product_term");
				String show = "";
				// An empty term still adds the row, with an empty value; "12.00" is cut at the dot
				// to "12" and then gets the month suffix.
				if(!CheckUtil.isEmpty(term)){
					if(term.contains(".")){
						int dotIndex = term.indexOf(".");
						term = term.substring(0,dotIndex);
					}
					StringBuilder sb = new StringBuilder(term);
					sb.append("个月");
					show = sb.toString();
				}
				IndexDetailBean bean = new IndexDetailBean("投资期限", show);
				fragment.detailList.add(bean);
			}

			// Both amounts get the 万元 unit appended as they stand, so "500" shows as "500万元".
			if (map.containsKey("total_amount")) {
				String pe = map.get("total_amount");
				StringBuilder sb = new StringBuilder(String.valueOf(pe));
				sb.append("万元");
				pe = sb.toString();
				IndexDetailBean bean = new IndexDetailBean("发行规模", pe);
				fragment.detailList.add(bean);
			}
			
			if (map.containsKey("min_amount")) {
				String pe = map.get("min_amount");
				StringBuilder sb = new StringBuilder(String.valueOf(pe));
				sb.append("万元");
				pe = sb.toString();
				IndexDetailBean bean = new IndexDetailBean("最低认购金额", pe);
				fragment.detailList.add(bean);
			}
			
			// The appointment period row needs both dates and joins them with " - ".
			if (map.containsKey("start_date") && map.containsKey("end_date")) {
				String ps = map.get("start_date");
				String pe = map.get("end_date");
				IndexDetailBean bean = new IndexDetailBean("预约时间", ps+ " - "+pe);
				fragment.detailList.add(bean);
			}
			
			if (map.containsKey("target")) {
				String ps = map.get("target");
				IndexDetailBean bean = new IndexDetailBean("投资方向分类", ps);
				fragment.detailList.add(bean);
			}
			
			if (map.containsKey("pay_desc")) {
				String ps = map.get("pay_desc");
				IndexDetailBean bean = new IndexDetailBean("打款说明", ps);
				fragment.detailList.add(bean);
			}
			if (map.containsKey("pay_mode")) {
				String ps = map.get("pay_mode");
				IndexDetailBean bean = new IndexDetailBean("付息分配方式", ps);
				fragment.detailList.add(bean);
			}
			if (map.containsKey("fund_act")) {
				String ps = map.get("fund_act");
				IndexDetailBean bean = new IndexDetailBean("资金用途", ps);
				fragment.detailList.add(bean);
			}
			
			// Without good_point both the text and its title are hidden; product_desc below works
			// the same way.
			if (map.containsKey("good_point")) {
				
				String value = map.get("good_point");
				fragment.salePointView.setText(value);
			}else{
				fragment.salePointView.setVisibility(View.GONE);
				fragment.salePointTitleView.setVisibility(View.GONE);
			}
			
			if (map.containsKey("product_desc")) {
				String value = map.get("product_desc");
				fragment.productDescView.setText(value);
			}else{
				fragment.productDescView.setVisibility(View.GONE);
				fragment.productDescTitleView.setVisibility(View.GONE);
			}
			
			// 解析附件列表
			fragment.attachUrls = new ArrayList<String>();
			// A reply without attach_list counts as one with no attachments.
			JSONArray list = jObject.has("attach_list") ? jObject.getJSONArray("attach_list") : new JSONArray();
			String[] attachKeys = new String[] { "attach_url"};
			// Entries whose attach_url is empty are skipped, so attachUrls can end up shorter than
			// attach_list.
			for (int i = 0; i < list.length(); i++) {
				Map<String, String> attachMap = CheckUtil.jsonToMap(list.getJSONObject(i),attachKeys);
				String value = attachMap.get("attach_url");
				if(!CheckUtil.isEmpty(value))
					fragment.attachUrls.add(value);
			}
			
			// The lower block, which draws detailList, opens the attachments on a tap only when at
			// least one attach_url passes the check.
			if(fragment.attachUrls == null || fragment.attachUrls.size() == 0){
				fragment.downListRoot.setClickable(false);
			}else{
				fragment.downListRoot.setClickable(true);
			}
			// The lower list is refreshed before the ret_code check, so an error reply still shows
			// the detail rows.
			fragment.downListAdapter.notifyDataSetChanged();
			ListViewUtils.setListViewHeightBasedOnChildren(fragment.downListView);
			
			
			// Only the range list depends on ret_code "0"; any other code leaves productList as it
			// was and toasts ret_msg.
			if ("0".equals(map.get("ret_code"))) {
				JSONArray rangeArray = jObject.has("product_list") ? jObject.getJSONArray("product_list") : new JSONArray();
				String[] rangeKeys = new String[] { "min_amount", "max_amount", "expect_income", "expect_reward" };
				fragment.productList.clear();
				// Each range becomes three columns; min 100, max 300, income 8.5 and reward 1.2
				// give "100-300(不包含)", "8.5%" and "1.2%".
				for (int i = 0; i < rangeArray.length(); i++) {
					Map<String, String> rangeMap = CheckUtil.jsonToMap(rangeArray.getJSONObject(i), rangeKeys);
					StringBuilder sb = new StringBuilder(String.valueOf(rangeMap.get("min_amount")));
					sb.append("-");
					sb.append(rangeMap.get("max_amount"));
					sb.append("(不包含)");
					String left = sb.toString();
					sb = new StringBuilder(String.valueOf(rangeMap.get("expect_income")));
					sb.append("%");
					String mid = sb.toString();
					sb = new StringBuilder(String.valueOf(rangeMap.get("expect_reward")));
					sb.append("%");
					String right = sb.toString();
					
					IndexDetailBean row = new IndexDetailBean(left,mid,right);
					
					fragment.productList.add(row);
				}
				fragment.upListAdapter.notifyDataSetChanged();
				ListViewUtils.setListViewHeightBasedOnChildren(fragment.upListView);
				
			} else {
				httpController.closeWaiteDialog();
				Toast.makeText(fragment.getActivity(),map.get("ret_msg"), Toast.LENGTH_LONG).show();
			}
			
			// Missing or empty progress counts as open; a value parsing to exactly 100, such as
			// "100" or "100.0", greys the button and sets no click listener here.
			String pogress = fragment.productDetail.productPogress;
			if(TextUtils.isEmpty(pogress) || Float.parseFloat(pogress) != 100){
				fragment.makeAppointmentButton.setOnClickListener(fragment);
			}else{
				fragment.makeAppointmentButton.setBackgroundColor(Color.GRAY);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
