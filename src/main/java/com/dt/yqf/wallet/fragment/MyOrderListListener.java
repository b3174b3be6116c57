/*
 * Parses the order-list reply for MyOrderFragment and pushes the results into the fragment's
 * shared fields and views. On ret_code 0 it rebuilds allOrders from order_list, groups it into
 * ordersByState, writes the five counters, then chooses the shown list from selectedState and
 * redraws. Any other code shows a failure toast.
 */
package com.dt.yqf.wallet.fragment;

import android.support.v4.app.CheckUtil;
import com.dt.yqf.R;
import com.dt.yqf.data.bean.MyOrderBean;
import com.dt.yqf.net.HttpManager.QueuedRequest;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.YQFLog;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class MyOrderListListener implements NetListener {

	private MyOrderFragment fragment;
	
	MyOrderListListener(MyOrderFragment fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * Failed requests are ignored, so the list and counters keep whatever they showed before.
	 */
	@Override
	public final void onRequestFailure(QueuedRequest request) {
	}

	@Override
	public final void onRequestSuccess(QueuedRequest request) {
		
		String net_back = (String) request.result;
		
		YQFLog.e("网络返回",net_back);

		//1.解析网络返回的订单数据
		try {
			JSONObject jroot = new JSONObject(net_back);
			//先解析ret_code和ret_msg
			Map retMap = CheckUtil.jsonToMap(jroot, new String[] { "ret_code", "ret_msg" });
			
			if ("0".equals(retMap.get("ret_code"))) {
				//只看请求成功时的返回数据
				/**
				 * 订单实体类列表
				 */
				 fragment.allOrders = new  ArrayList();
				
				// allOrders was just replaced by a fresh list; if parsing throws partway,
				// allOrders keeps only the orders read so far while ordersByState and the counters
				// keep their previous values.
				JSONArray orders = jroot.getJSONArray("order_list");
				
				String orderKeys[] = { 
						"order_mobile",//订单(客户)手机号
						"product_id",//项目id(产品id)
						"state",//项目状态:0已预约,1已打款,2项目成立,3已结佣,9已终止
						"order_id",//订单id
						"order_name",//订单(客户)姓名
						"order_amount",//订单金额
						"reward_amount", //订单预期返佣金额
						"order_desc",// 订单状态描述
						"product_name"//项目名称(产品名称)
						};
				for (int i = 0; i < orders.length(); i++) {
					JSONObject thisOne = orders.getJSONObject(i);
					// Each order is read through the same key list into a map that MyOrderBean
					// fills itself from.
					Map parse = CheckUtil.jsonToMap(thisOne, orderKeys);
					MyOrderBean bean = new MyOrderBean();
					bean.fillDataFromMap(parse);
					fragment.allOrders.add(bean);
				}
				String log = "查询订单列表：";

				/**查询到的结果变化数据*/
					log += fragment.allOrders.size()+ "-->";
				
					log += fragment.allOrders.toString();
					
				YQFLog.e(log);
				// Grouping must come after the loop, since the counters below read the four groups
				// by index.
				fragment.ordersByState = MyOrderFragment.groupOrdersByState(fragment.allOrders);
				//设置数量
				//全部预约
				fragment.allOrderCounter.setText("("+fragment.allOrders.size()+")");
				//已预约
				fragment.alreadyBookCounter.setText("("+((ArrayList)fragment.ordersByState.get(0)).size()+")");
				//已打款
				fragment.alreadyPayCounter.setText("("+((ArrayList)fragment.ordersByState.get(1)).size()+")");
				//立项成立
				fragment.projectSetupCounter.setText("("+((ArrayList)fragment.ordersByState.get(2)).size()+")");
				//已结佣
				fragment.alreadyRebateCounter.setText("("+((ArrayList)fragment.ordersByState.get(3)).size()+")");
				
				//显示
				if(fragment.orderAdapter!=null) {

					// Empty selectedState shows all orders and leaves the tab colors as they are.
					// A number from 0 to 3 shows that group and highlights its tab; for example, 2
					// shows set-up orders with the project-setup tab colored. Any other number,
					// such as 9, or a value that does not parse falls back to all orders.
					String selectedState = fragment.selectedState;
					if(CheckUtil.isEmpty(selectedState)) {
						//全部显示
						fragment.orderAdapter.setOrders(fragment.allOrders);//更新数据源
					}else{
						//选择某一项
						try {
							int selected = Integer.parseInt(selectedState);
							if(selected>=0&&3>=selected) {
								fragment.orderAdapter.setOrders((ArrayList) fragment.ordersByState.get(selected));
								
								//重置
								fragment.resetTabColors();
								//再重新设置颜色
								int selectedColor = fragment.getResources().getColor(R.color.my_order_top_view_text_color);
								switch (selected) {
								case 0:
									fragment.alreadyBookCounter.setTextColor(selectedColor);
									fragment.alreadyBookText.setTextColor(selectedColor);
									break;
								case 1:
									fragment.alreadyPayCounter.setTextColor(selectedColor);
									fragment.alreadyPayText.setTextColor(selectedColor);
									break;
								case 2:
									fragment.projectSetupText.setTextColor(selectedColor);
									fragment.projectSetupCounter.setTextColor(selectedColor);
									break;
								case 3:
									fragment.alreadyRebateCounter.setTextColor(selectedColor);
									fragment.alreadyRebateText.setTextColor(selectedColor);
									break;
								}
								
								
							}else{
								fragment.orderAdapter.setOrders(fragment.allOrders);
							}
						}catch(Exception e) {
							YQFLog.i("解析跳转进来的状态时发生异常");
							fragment.orderAdapter.setOrders(fragment.allOrders);
						}
					}
					fragment.orderAdapter.notifyDataSetChanged();//更新界面
				}else{
					YQFLog.i("订单列表请求返回成功之后，此时的listView适配器对象却为空！");
				}
				
			} else {
				// A non-zero ret_code leaves every field and view unchanged.
				GlobalUtil.showToast(fragment.getActivity(), "请求失败");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			YQFLog.i("json解析失败！");
		}
	}

}
