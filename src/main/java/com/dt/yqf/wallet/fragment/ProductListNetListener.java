/*
 * Handles the product-list response for ProductDetailFragment, choosing how to parse it from the
 * tabType and subType captured when this listener was built. Both callbacks close the fragment's
 * wait dialog first, and a failure shows a network-error toast. When ret_code is "0", it fills
 * either sunshineList with SMDetailBean items or productList with PDetailBean items, then points
 * productListView at the matching adapter. Any other code shows ret_msg in a short toast.
 */
package com.dt.yqf.wallet.fragment;

import android.support.v4.app.CheckUtil;
import android.widget.Toast;

import com.dt.yqf.data.bean.PDetailBean;
import com.dt.yqf.data.bean.SMDetailBean;
import com.dt.yqf.net.HttpManager;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.util.YQFLog;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询产品列表的请求
 */
final class ProductListNetListener implements NetListener {
	/**
	 * tabType and subType are fixed when the request is made, so the response is parsed for that
	 * request and not for the fragment's current state.
	 */
	private ProductDetailFragment fragment;
	private final String tabType;
	private final String subType;

	ProductListNetListener(ProductDetailFragment fragment, String tabType, final String subType) {
		this.fragment = fragment;
		this.tabType = tabType;
		this.subType = subType;
	}

    public final void onRequestFailure(HttpManager.QueuedRequest request)
    {
      // The dialog is closed first so that it goes away whatever the outcome.
      this.fragment.httpController.closeWaiteDialog();
      Toast.makeText(this.fragment.activity, "网络异常", Toast.LENGTH_LONG).show();
    }

    public final void onRequestSuccess(HttpManager.QueuedRequest request)
    {
      // The dialog is closed before parsing, so a JSONException below still leaves it dismissed.
      this.fragment.httpController.closeWaiteDialog();
      String result = (String)request.result;
      YQFLog.e("网络返回", result);
      try
      {
        JSONObject object = new JSONObject(result);
        Map map = CheckUtil.jsonToMap(object, new String[] { "ret_code", "ret_msg" });
        if ("0".equals(map.get("ret_code")))
        {
          // These field names are read for SMDetailBean in both sunshine branches.
          final String[] keys = { "product_id", "product_name", "ubscribe_start_point", "show_reward",
                "product_tag_ids", "now_value", "total_value", "total_charge" };
          // Neither tabType nor subType may be null, since equals is called on them here and in the
          // next condition.
          if ("4".equals(this.tabType)&&this.subType.equals("4")){
        	  int i = 0;
              // Tab "4" with subType "4" reads the product_list array, as the last branch does,
              // but fills it with SMDetailBean items.
              JSONArray jsonArray = object.getJSONArray("product_list");
              fragment.sunshineList.clear();
              while (true)
              {
                if (i < jsonArray.length())
                {
                  JSONObject item = jsonArray.getJSONObject(i);
                  SMDetailBean bean = new SMDetailBean();
                  bean.fillFromMap(CheckUtil.jsonToMap(item, keys));
                  fragment.sunshineList.add(bean);
                  i++;
                  continue;
                }
                YQFLog.e("dingding", "value1=" + this.subType + "  smList.size()=" + fragment.sunshineList.size());
                // The adapter is swapped rather than notified, because the same list view shows
                // either bean type depending on the branch.
                fragment.productListView.setAdapter(fragment.sunshineAdapter);
                break;
              }
          }else if((tabType.equals("1")&&subType.equals("4"))||(tabType.equals("2")&&subType.equals("5"))){
        	  JSONArray jsonArray = object.getJSONArray("sunshine_private_list");
              fragment.sunshineList.clear();
              int i = 0;
              while(i < jsonArray.length()){
                JSONObject item = jsonArray.getJSONObject(i);
                SMDetailBean bean = new SMDetailBean();
                bean.fillFromMap(CheckUtil.jsonToMap(item, keys));
                fragment.sunshineList.add(bean);
                i++;
              }
              YQFLog.e("dingding", "value1=" + this.subType + "  smList.size()=" + fragment.sunshineList.size());
              fragment.productListView.setAdapter(fragment.sunshineAdapter);
          }else{
        	  int i = 0;
              JSONArray jsonArray = object.getJSONArray("product_list");
              String[] productKeys = new String[] { "total_amount", "product_id", "product_rate", "min_income", "min_amount", "product_name", "product_desc", 
            		  "product_term", "min_reward", "product_type_id", "product_tag_ids", "product_first_tag_id", "for_new" };
              // Only productList is cleared here. sunshineList keeps its previous contents.
              fragment.productList.clear();
              while (true)
              {
                if (i < jsonArray.length())
                {
                  JSONObject item = jsonArray.getJSONObject(i);
                  PDetailBean bean = new PDetailBean();
                  bean.fillFromMap(CheckUtil.jsonToMap(item, productKeys));
                  fragment.productList.add(bean);
                  i++;
                  continue;
                }
                YQFLog.e("dingding", "value1=" + this.subType);
                fragment.productListView.setAdapter(fragment.productAdapter);
                break;
              }
          }
          // This is logged after every branch, so after a sunshine branch it prints the earlier
          // contents of productList.
          YQFLog.e("查询产品列表：" + fragment.productList.size() + "-->" + fragment.productList.toString());
        }else{
        	// A ret_code other than "0" changes no list and keeps the current adapter.
        	Toast.makeText(this.fragment.getActivity(), (CharSequence)map.get("ret_msg"), Toast.LENGTH_SHORT).show();
        }
      }
      catch (JSONException e)
      {
        // Each list is cleared before its loop, so a parse error partway through leaves it partly
        // filled while the list view keeps its old adapter.
        e.printStackTrace();
      }
	}
}
