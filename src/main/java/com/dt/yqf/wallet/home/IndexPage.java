/*
 * Builds the home page: a six-cell feature grid and a featured-product area. initView also sends
 * one product query, and IndexPageListener fills product and the three text views when the reply
 * arrives. The query button opens the product detail only after that reply has set product. Grid
 * taps 0 to 4 open product lists.
 */
package com.dt.yqf.wallet.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dt.yqf.R;
import com.dt.yqf.data.bean.PDetailBean;
import com.dt.yqf.net.SessionTimeoutListener;
import com.dt.yqf.net.UmpHttpController;
import com.dt.yqf.util.HttpDataReqUtil;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.wallet.IndexDetailActivity;
import com.dt.yqf.wallet.ProductListActivity;
import com.dt.yqf.wallet.model.WalletEntry;

import java.util.ArrayList;

/**
 * The fields carry no initializers, and that matters because WalletPage's constructor calls
 * initView before this class's initializers run. An initializer here would run after super()
 * returns and overwrite what initView set.
 */
public final class IndexPage extends WalletPage implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Shared with IndexPageListener, which closes this controller's wait dialog on every outcome
	 * of the request.
	 */
	protected UmpHttpController httpController;
	
	/**
	 * Stays null until a successful reply with at least one product, and onClick relies on that
	 * null check.
	 */
	PDetailBean product;
	
	ImageButton queryButton;
	
	TextView nameView;
	TextView rateView;
	TextView tagView;

	public IndexPage(Activity activity) {
		super(activity);
	}

	@Override
	protected void initView() {
		rootView = LayoutInflater.from(activity).inflate(
				R.layout.umpaywallet_indexpage_view, null);
		GridView gridView = (GridView) rootView.findViewById(R.id.gridview);
		queryButton = (ImageButton) rootView.findViewById(R.id.index_click_query);
		nameView = (TextView) rootView.findViewById(R.id.tv_pname);
		rateView = (TextView) rootView.findViewById(R.id.tv_prate);
		tagView = (TextView) rootView.findViewById(R.id.tv_ptag);
		// The order of these entries fixes the positions handled in onItemClick. The sixth entry,
		// "更多", has no case there, so tapping it does nothing.
		ArrayList items = new ArrayList();
		items.add(new WalletEntry(R.drawable.index_icon_gaoshouyi, "高收益",
				"年化收益率高达8%"));
		items.add(new WalletEntry(R.drawable.index_icon_dimenkan, "低门槛",
				"起投金额低于50万"));
		items.add(new WalletEntry(R.drawable.index_icon_gaofanyong, "高返佣",
				"返佣率高达1%"));
		items.add(new WalletEntry(R.drawable.index_icon_difengxian, "短期限",
				"投资期限12个月内"));
		items.add(new WalletEntry(R.drawable.index_icon_niushizhuangong,
				"牛市专供", "浮动收益类精品"));
		items.add(new WalletEntry(R.drawable.index_icon_more, "更多", "敬请期待"));
		gridView.setAdapter(new GridItemAdapter(activity, items));
		gridView.setOnItemClickListener(this);
		queryButton.setOnClickListener(this);
		YQFLog.e("startSuperProductReq");
		httpController = new UmpHttpController(activity,null);
		// The listener holds this page so that it can write product and the text views, and hide
		// queryButton.
		SessionTimeoutListener listener = new IndexPageListener(this);
		httpController.setNetListener(listener);
		// 查询产品列表
		String requestURL = "product.json;jsessionid=";
		String method = "queryList";
		// Only the first element of the reply's product_list is ever used by the listener.
		String[][] params = { { "type", "0" }, { "order_by", "total_amount" },
				{ "start", "0" }, { "value", "1" }, { "size", "1" } };
		ArrayList reqPairs = HttpDataReqUtil.getReqPairs(
				requestURL, method, params);
		httpController.httpRequest(1, reqPairs,false);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.index_click_query:
			// 产品数据尚未返回时不跳转
			if (this.product != null) {
				IndexDetailActivity.startIndexDetailActivity(this.activity, this.product.productId,this.product.productName);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The second argument is "2" in every case, and the third numbers the grid cells 1 to 5 in
		// the same order as the entries built in initView.
		switch (position) {
		case 0:
			// 产品
			ProductListActivity.startProductListActivity(activity, "2", "1",
					"高收益");
			break;
		case 1:
			// 产品
			ProductListActivity.startProductListActivity(activity, "2", "2",
					"低门槛");
			break;
		case 2:
			// 产品
			ProductListActivity.startProductListActivity(activity, "2", "3",
					"高返佣");
			break;
		case 3:
			// 产品
			ProductListActivity.startProductListActivity(activity, "2", "4",
					"短期限");
			break;
		case 4:
			// 产品
			ProductListActivity.startProductListActivity(activity, "2", "5",
					"牛市专供");
			break;
		default:
			break;
		}
	}
}
