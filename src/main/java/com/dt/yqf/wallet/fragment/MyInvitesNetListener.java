/*
 * Parses the invite_list response for MyInvitesFragment. When ret_code is "0", it builds a new
 * list holding the sub_account of each item, hands it to the fragment's adapter and notifies the
 * adapter so the ListView redraws. Any other ret_code shows ret_msg in an alert on the fragment's
 * activity. A failed request or malformed JSON leaves the current rows in place.
 */
package com.dt.yqf.wallet.fragment;

import android.support.v4.app.CheckUtil;
import com.dt.yqf.net.HttpManager;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.YQFLog;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询我的邀请的监听
 */
final class MyInvitesNetListener implements NetListener {
  private MyInvitesFragment fragment;

  MyInvitesNetListener(MyInvitesFragment fragment) {
	  this.fragment = fragment;
  }

  /**
   * Nothing is shown to the user when the request fails.
   */
  public final void onRequestFailure(HttpManager.QueuedRequest request)
  {
  }

  public final void onRequestSuccess(HttpManager.QueuedRequest request)
  {
    String result = (String)request.result;
    YQFLog.e("网络返回", result);
    ArrayList accounts = new ArrayList();
    try
    {
      JSONObject object = new JSONObject(result);
      Map map = CheckUtil.jsonToMap(object, new String[] { "ret_code", "ret_msg" });
      if ("0".equals(map.get("ret_code")))
      {
        JSONArray jsonArray = object.getJSONArray("invite_list");
        String[] keys = new String[] { "sub_account" };
        for (int i = 0; i < jsonArray.length(); i++)
        {
          JSONObject item = jsonArray.getJSONObject(i);
          Map itemMap = CheckUtil.jsonToMap(item, keys);
          // A sub_account that CheckUtil.isEmpty reports as empty becomes "", so each response
          // item still yields one row.
          accounts.add(CheckUtil.isEmpty((String)itemMap.get("sub_account")) ? "" : (String)itemMap.get("sub_account"));
        }
        YQFLog.e("查询邀请列表：" + accounts.size() + "-->" + accounts.toString());
        YQFLog.i("mapsList.size() == " + accounts.size());
        this.fragment.adapter.setItems(accounts);
        this.fragment.adapter.notifyDataSetChanged();
      }else{
    	  GlobalUtil.alertDia(this.fragment.activity, "提示", (String)map.get("ret_msg"));
      }
    }
    catch (JSONException e)
    {
      // The adapter is updated only after the whole array has parsed, so one bad item discards the
      // entire response.
      e.printStackTrace();
    }
  }
}
