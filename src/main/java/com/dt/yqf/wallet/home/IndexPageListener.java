/*
 * Handles the reply to IndexPage's product query. Every outcome first closes the page's wait
 * dialog, and a timeout or failure then shows the same "网络异常" toast. On success the JSON reply is
 * turned into maps, and the first product fills page.product, the name and tag views, and an
 * advantage value chosen by the product's tag. An error code or an empty list hides the query
 * button.
 */
package com.dt.yqf.wallet.home;

import android.support.v4.app.CheckUtil;
import android.view.View;
import android.widget.Toast;

import com.dt.yqf.data.bean.PDetailBean;
import com.dt.yqf.net.HttpManager.QueuedRequest;
import com.dt.yqf.net.SessionTimeoutListener;
import com.dt.yqf.util.YQFLog;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class IndexPageListener implements SessionTimeoutListener {

	private IndexPage page;
	
	IndexPageListener(IndexPage page) {
		this.page = page;
	}

	@Override
	public void onSessionTimeout(QueuedRequest request) {
		page.httpController.closeWaiteDialog();
		Toast.makeText(page.activity, "网络异常", Toast.LENGTH_LONG).show();
		return;
	}

	@Override
	public void onRequestFailure(QueuedRequest request) {
		page.httpController.closeWaiteDialog();
		Toast.makeText(page.activity, "网络异常", Toast.LENGTH_LONG).show();
		return;
	}

	@Override
	public void onRequestSuccess(QueuedRequest request) {
		page.httpController.closeWaiteDialog();
		String result = (String)request.result;
		YQFLog.e("网络返回",result);
		JSONObject object;
		ArrayList<Map<String,Object>> products = new ArrayList<Map<String,Object>>();
		Map<String, Object> map;
		try {
			object = new JSONObject(result);
			// ret_code is compared as the string "0", and any other value, including a missing
			// one, takes the else branch and hides the query button.
			map = CheckUtil.jsonToMap(object, new String[]{"ret_code","ret_msg"});
			if("0".equals(map.get("ret_code"))) {
				JSONArray array = object.getJSONArray("product_list");
				
				String[] names = new String[] { "total_amount",
						"product_id", "product_rate", "min_income",
						"min_income", "product_name", "product_desc",
						"product_term", "min_reward", "product_type_id",
						"min_amount", "product_tag_ids", "product_first_tag_id" };
				// Each element of product_list becomes one map holding only the keys in names.
				for(int i = 0;i<array.length();i++) {
					map = CheckUtil.jsonToMap(array.getJSONObject(i),names);
					products.add(map);
				}
				YQFLog.e("查询产品列表："+products.size()+"-->"+products.toString());
				if (products.size() > 0) {
					this.page.product = new PDetailBean();
					this.page.product.fillFromMap(products.get(0));
					this.page.nameView.setText(page.product.productName);
					int index = -1;
					String advantage = "";
					// The product's tag text is compared with each entry of PDetailBean.tagDesc,
					// and the index of the match picks which field to show. Indices 0 and 4 both
					// pick the earnings rate. With no match advantage stays empty, and because the
					// loop does not stop, a later duplicate match would win.
					for(int j =0;j<PDetailBean.tagDesc.length;j++) {
						if(page.product.productAdvatage.equals(PDetailBean.tagDesc[j])) {
							index = j;
							switch(index) {
							case 0://收益率
								advantage = page.product.productEarningsRate;
								break;
							case 1://起投金额
								advantage = page.product.productAmount;
								break;
							case 2://返佣率
								advantage = page.product.productMinReward;
								break;
							case 3://投资期限
								advantage = page.product.productTerm;
								break;
							case 4://收益率
								advantage = page.product.productEarningsRate;
								break;
							default:
								break;
							}
						}
					}
					this.page.rateView.setText(advantage);
					this.page.tagView.setText(page.product.productAdvatage);
				} else {
					this.page.queryButton.setVisibility(View.GONE);
				}
			} else {
				this.page.queryButton.setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
