/*
 * Order list screen with five tabs, all orders plus four state groups, each showing a count.
 * onStart sends the order-list request, and the listener from createNetListener parses the reply
 * into allOrders. That listener groups the orders with groupOrdersByState into ordersByState,
 * fills the counters and picks the shown list. Tab taps recolor the tabs and swap the adapter's
 * list among these shared fields, and item taps open the order detail screen.
 */
package com.dt.yqf.wallet.fragment;

import android.os.Bundle;
import android.support.v4.app.CheckUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dt.yqf.R;
import com.dt.yqf.activity.MyOrderDetailActivity;
import com.dt.yqf.data.bean.MyOrderBean;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.util.HttpDataReqUtil;
import com.dt.yqf.wallet.model.ListPresenter;

import java.util.ArrayList;

public final class MyOrderFragment extends BaseInputFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	private LinearLayout allOrderLayout;
	private TextView allOrderText;
	TextView allOrderCounter;
	private LinearLayout alreadyBookLayout;
	TextView alreadyBookText,alreadyBookCounter;
	private LinearLayout alreadyPayLayout;
	TextView alreadyPayText,alreadyPayCounter;
	private LinearLayout projectSetupLayout;
	TextView projectSetupText,projectSetupCounter;
	private LinearLayout alreadyRebateLayout;
	TextView alreadyRebateText,alreadyRebateCounter;
	public String orderName;
	public String selectedState;//用户选择的订单状态，显示那一项订单你时候，是从另一界面跳过来的传的值状态
						//0已预约 1已打款 2项目成立 3已结佣，其他显示全部


	MyOrderAdapter orderAdapter;
	
	
	/**
	 * Both stay null until the first successful reply, and the tab handlers check or tolerate
	 * that; once set, ordersByState holds exactly four lists in the order booked, paid, set up,
	 * rebated.
	 */
	ArrayList allOrders=null;//订单列表的总数据
	ArrayList ordersByState=null;//根据状态分隔后的订单数据

	//根据订单状态返回显示的文字
	static String getMyOrderTypeByState(String state) {
		// Maps a state code to its label; 9 has a label even though groupOrdersByState puts it in
		// no group, and an empty, null or unknown code gives an empty string.
		if(!CheckUtil.isEmpty(state)) {
			if("0".equals(state)) {
				return "已预约";
			}
			if("1".equals(state)) {
				return "已打款";
			}
			if("2".equals(state)) {
				return "项目成立";
			}
			if("3".equals(state)) {
				return "已结佣";
			}
			if("9".equals(state)) {
				return "已终止";
			}
		}
		return "";
	}
	
	//按照订单状态分类,把原始订单数据按照订单状态分成四类
	public static ArrayList groupOrdersByState(ArrayList allOrders) {
		
		 // Returns four lists in a fixed order, index 0 for state 0 through index 3 for state 3,
		 // which the tab handlers and counters index directly. Orders in any other state, such as
		 // 9, land in no group but stay in allOrders; for states 0, 3, 9, 0 the group sizes are 2,
		 // 0, 0, 1. A null input list throws.
		 ArrayList groups = new  ArrayList();
		
		 ArrayList bookedOrders = new  ArrayList();
		 ArrayList paidOrders = new  ArrayList();
		 ArrayList setUpOrders = new  ArrayList();
		 ArrayList rebatedOrders = new  ArrayList();
		
		for(Object o:allOrders) {
			MyOrderBean bean = (MyOrderBean)o;
			if("0".equals(bean.state)) {
				bookedOrders.add(bean);
			}else if("1".equals(bean.state)) {
				paidOrders.add(bean);
			}else if("2".equals(bean.state)) {
				setUpOrders.add(bean);
			}else if("3".equals(bean.state)) {
				rebatedOrders.add(bean);
			}
		}
		groups.add(bookedOrders);
		groups.add(paidOrders);
		groups.add(setUpOrders);
		groups.add(rebatedOrders);

		return groups;
	}

	/**重置十个TextView 的颜色*/
	final void resetTabColors() {
		//先重置所有View的颜色
		int btn_clicked = getResources().getColor(R.color.btn_clicked);
		// Sets all ten tab labels and counters to the unselected color, so the caller only has to
		// color the chosen tab afterward.
		allOrderText.setTextColor(btn_clicked);
		allOrderCounter.setTextColor(btn_clicked);
		
		alreadyBookCounter.setTextColor(btn_clicked);
		alreadyBookText.setTextColor(btn_clicked);
		
		alreadyRebateCounter.setTextColor(btn_clicked);
		alreadyRebateText.setTextColor(btn_clicked);
		
		alreadyPayCounter.setTextColor(btn_clicked);
		alreadyPayText.setTextColor(btn_clicked);
		
		projectSetupText.setTextColor(btn_clicked);
		projectSetupCounter.setTextColor(btn_clicked);
	}
	
	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_my_order_index, container,false);
		
		//初始化
		allOrderLayout = (LinearLayout) v.findViewById(R.id.ll_all_order);
		allOrderText = (TextView) v.findViewById(R.id.tv_all_order_text);
		allOrderCounter = (TextView) v.findViewById(R.id.tv_all_order_counter);
		
		alreadyBookLayout = (LinearLayout) v.findViewById(R.id.ll_already_book);
		alreadyBookText = (TextView) v.findViewById(R.id.tv_already_book_text);
		alreadyBookCounter = (TextView) v.findViewById(R.id.tv_already_book_counter);
		
		alreadyPayLayout = (LinearLayout) v.findViewById(R.id.ll_already_pay);
		alreadyPayText = (TextView) v.findViewById(R.id.tv_already_pay_text);
		alreadyPayCounter = (TextView) v.findViewById(R.id.tv_already_pay_counter);
		
		projectSetupLayout = (LinearLayout) v.findViewById(R.id.ll_project_setup);
		projectSetupText = (TextView) v.findViewById(R.id.tv_project_setup_text);
		projectSetupCounter = (TextView) v.findViewById(R.id.tv_project_setup_counter);
		
		alreadyRebateLayout = (LinearLayout) v.findViewById(R.id.ll_already_fanyong);
		alreadyRebateText = (TextView) v.findViewById(R.id.tv_already_fanyong_text);
		alreadyRebateCounter = (TextView) v.findViewById(R.id.tv_already_fanyong_counter);
		
		// The adapter starts on an empty list so the list view can be drawn before the order reply
		// arrives.
		ArrayList emptyOrders = new ArrayList();
		
		ListView list = (ListView) v.findViewById(R.id.lv_my_order_list);
		
		orderAdapter = new MyOrderAdapter(this,emptyOrders);
		
		list.setAdapter(orderAdapter);
		
		allOrderLayout.setOnClickListener(this);
		alreadyBookLayout.setOnClickListener(this);
		alreadyRebateLayout.setOnClickListener(this);
		alreadyPayLayout.setOnClickListener(this);
		projectSetupLayout.setOnClickListener(this);
		
		list.setOnItemClickListener(this);
		
		return v;
	}

	@Override
	public final ListPresenter collectFormData() {
		return null;
	}
	
	/**
	 * Returns the listener that parses the order-list reply into this fragment's fields.
	 */
	@Override
	public final NetListener createNetListener() {
		return new MyOrderListListener(this);
	}
	
	//点击进入订单详情界面
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// The position indexes the adapter's current list, so the tapped order comes from
		// whichever tab is shown, and its order id and product name go to the detail screen.
		MyOrderBean bean = (MyOrderBean) orderAdapter.getItem(position);
		String orderNo = bean.orderId;
		String proName = bean.productName;
		MyOrderDetailActivity.startMyOrderDetailActivity(getActivity(),orderNo,proName);
	}
	
	@Override
	public final boolean validateInput() {
		return false;
	}


	/**
	 * Tab taps first reset every tab color, then color the tapped tab and swap the adapter's list.
	 * Before any reply, the all tab passes a null list that setOrders ignores and the group tabs
	 * skip the swap, so only the colors change; notifyDataSetChanged runs in every case.
	 */
	@Override
	public final void onClick(View v) {
		
		//先重置
		resetTabColors();
		//再重新设置颜色
		int selectedColor = getResources().getColor(R.color.my_order_top_view_text_color);
		switch (v.getId()) {
		//全部订单
		case R.id.ll_all_order:
			allOrderText.setTextColor(selectedColor);
			allOrderCounter.setTextColor(selectedColor);
			orderAdapter.setOrders(allOrders);
			break;
		//已经预定
		case R.id.ll_already_book:
			alreadyBookCounter.setTextColor(selectedColor);
			alreadyBookText.setTextColor(selectedColor);
			
			if(ordersByState!=null) {
				orderAdapter.setOrders((ArrayList) ordersByState.get(0));
			}
			break;

		//已经支付
		case R.id.ll_already_pay:
			alreadyPayCounter.setTextColor(selectedColor);
			alreadyPayText.setTextColor(selectedColor);
			if(ordersByState!=null) {
				orderAdapter.setOrders((ArrayList) ordersByState.get(1));
			}
			break;

		//项目已经成立
		case R.id.ll_project_setup:
			projectSetupText.setTextColor(selectedColor);
			projectSetupCounter.setTextColor(selectedColor);
			if(ordersByState!=null) {
				orderAdapter.setOrders((ArrayList) ordersByState.get(2));
			}
			break;

		//已经反佣
		case R.id.ll_already_fanyong:
			alreadyRebateCounter.setTextColor(selectedColor);
			alreadyRebateText.setTextColor(selectedColor);
			if(ordersByState!=null) {
				orderAdapter.setOrders((ArrayList) ordersByState.get(3));
			}
			break;
		}
		orderAdapter.notifyDataSetChanged();
	}
	
	@Override
	public final void onStart() {
		super.onStart();
		// Runs on every start, so coming back to the screen reloads the list; it sends start 0,
		// size 100 and the current orderName under request code 9034.
		ArrayList param = HttpDataReqUtil.getReqPairs("order.json;jsessionid=","order_list",new String[][]{
				{"start","0"},
				{"size","100"},
				{"order_name",orderName}
		});
		httpController.httpRequest(9034, param,false);
	}
}
