/*
 * Shows one product's detail page and its three-tab bottom bar, and sends a favourite request to
 * the server. A caller uses startIndexDetailActivity, which saves the caller in the static
 * parentActivity and passes the product id and name as intent extras. onCreate reads those extras
 * and hands the id to an IndexDetailFragment shown in fl_inflate_view. It then binds the three
 * bottom tabs and routes their touches through onTouch to toNext. isFavor is shared state: it
 * decides the favourite tab's icon and the type sent by startFavReq, and setFavor is the method
 * that updates both.
 */
package com.dt.yqf.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dt.yqf.R;
import com.dt.yqf.activity.AskForProductInfoActivity;
import com.dt.yqf.activity.BaseTitleActivity;
import com.dt.yqf.net.UmpHttpController;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.HttpDataReqUtil;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.wallet.fragment.IndexDetailFragment;

import java.util.ArrayList;

/***
 * 该类为指数详情类。需要跟服务器交互
 * */
public class IndexDetailActivity extends BaseTitleActivity implements
		View.OnTouchListener {
	/**
	 * Read from the "product_id" extra in onCreate, copied into the fragment, and sent with the
	 * favourite request and the product-info screen.
	 */
	String productId;
	String productName;
	/**
	 * Read in two places: unselectedStateOfView3 uses it to pick the favourite icon, and
	 * startFavReq uses it to pick the request type ("0" when true, "1" when false).
	 */
	public boolean isFavor = false;// false表示未收藏
	private IndexDetailFragment indexDetailFrg;
	private View topview1, topview2, topview3;
	private ImageView ivView1, ivView2, ivView3;
	private TextView tvView1, tvView2, tvView3;
	private LinearLayout llView1, llView2, llView3;
	/**
	 * Set by startIndexDetailActivity and cleared in onDestroy, so it holds the launching Activity
	 * only while this screen exists.
	 */
	public static Activity parentActivity;

	@Override
	public boolean isNeedRightCloseItem() {

		// Because this returns true, onCreateOptionsMenu inflates menu_right_product_detail;
		// returning false there shows no menu.
		return true;
	}

	/**
	 * 收藏请求的REQUESTID
	 */
	private static final int REQUESTID_FAVOR = 1;
	/**
	 * http连接控制器
	 */
	protected UmpHttpController httpController;

	@Override
	public void onRightCloseClicked() {
		// 显示客服电话dialog框
		showCallDialog();
	}

	/**
	 * 显示呼叫Dialog
	 */
	private void showCallDialog() {
		// Two-button dialog: the positive "呼叫" button uses ServiceCallClickListener with this
		// activity, and the negative "取消" button uses CancelDialogListener.
		GlobalUtil.alertDia(this, "呼叫", new ServiceCallClickListener(this),
				"取消", new CancelDialogListener(), "400-000-0000", true);
	}

	/***
	 * 打开产品详情的Fragment页面
	 * 
	 * */
	public static void startIndexDetailActivity(Context ctx, String product_id,
			String productName) {
		// The cast throws ClassCastException if ctx is not an Activity, for example an application
		// context.
		parentActivity = (Activity) ctx;
		YQFLog.e("startIndexDetailActivity");
		Intent preIntent = new Intent(ctx, IndexDetailActivity.class);
		preIntent.putExtra("product_id", product_id);
		preIntent.putExtra("product_name", productName);
		ctx.startActivity(preIntent);
	}

	/**
	 * 用于显示Fragment内容的区域
	 */
	private Fragment currentFragment;

	/**
	 * Replaces whatever is in fl_inflate_view; when addToBackStack is false the replace is not
	 * recorded, so popping the back stack cannot undo it.
	 */
	public void changeFragment(Fragment fragment, boolean addToBackStack) {
		currentFragment = fragment;

		// 动态加入finagment
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.fl_inflate_view, currentFragment);
		if (addToBackStack) {
			ft.addToBackStack(null);
		}
		// commit() only schedules the transaction; it runs later on the main thread, not before
		// this method returns.
		ft.commit();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		YQFLog.e("onCreate");
		setContentView(R.layout.activity_index_detail_view);
		YQFLog.e("setContentView");
		this.productId = getIntent().getStringExtra("product_id");
		this.productName = getIntent().getStringExtra("product_name");
		YQFLog.e("new IndexDetailFragment");
		indexDetailFrg = new IndexDetailFragment(this);
		// The id is assigned before changeFragment, so it is already set when the committed
		// transaction starts the fragment's lifecycle.
		indexDetailFrg.productId = productId;
		YQFLog.e("changeFragment");
		changeFragment(indexDetailFrg, false);
		YQFLog.e("initView before");
		// Must follow setContentView, because initView looks up the bottom-bar views in that
		// layout.
		initView();
		YQFLog.e("initView end");

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		parentActivity = null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu is inflated only when isNeedRightCloseItem allows it.
		if (isNeedRightCloseItem()) {
			getMenuInflater().inflate(R.menu.menu_right_product_detail, menu);
			return true;
		}
		return false;
	}

	private void initView() {
		setTitleText(this.productName);
		findViewById();
		// Tabs are reset before listeners are attached, so all three start unselected; tab 3 shows
		// the outline icon because isFavor is still false.
		setBottomUnselectedState();
		setListener();
	}

	private void findViewById() {
		llView1 = (LinearLayout) findViewById(R.id.index_detail_bottom_view_1);
		topview1 = findViewById(R.id.index_detail_bottom_view_top_1);
		ivView1 = (ImageView) findViewById(R.id.iv_index_detail_bottom_view_1);
		tvView1 = (TextView) findViewById(R.id.tv_index_detail_bottom_view_1);

		llView2 = (LinearLayout) findViewById(R.id.index_detail_bottom_view_2);
		topview2 = findViewById(R.id.index_detail_bottom_view_top_2);
		ivView2 = (ImageView) findViewById(R.id.iv_index_detail_bottom_view_2);
		tvView2 = (TextView) findViewById(R.id.tv_index_detail_bottom_view_2);

		llView3 = (LinearLayout) findViewById(R.id.index_detail_bottom_view_3);
		topview3 = findViewById(R.id.index_detail_bottom_view_top_3);
		ivView3 = (ImageView) findViewById(R.id.iv_index_detail_bottom_view_3);
		tvView3 = (TextView) findViewById(R.id.tv_index_detail_bottom_view_3);
	}

	private void setListener() {
		llView1.setOnTouchListener(this);
		llView2.setOnTouchListener(this);
		llView3.setOnTouchListener(this);
	}

	/**
	 * A selected tab shows its top line, its selected drawable and the
	 * index_detail_bottom_view_top colour; the matching unselected methods hide the line and use
	 * index_grideView_small.
	 */
	protected void selectedStateOfView1() {
		topview1.setVisibility(View.VISIBLE);
		ivView1.setBackgroundResource(R.drawable.index_detail_yulanbingfenxiang_selected);
		tvView1.setTextColor(getResources().getColor(
				R.color.index_detail_bottom_view_top));
	}

	protected void unselectedStateOfView2() {
		topview2.setVisibility(View.INVISIBLE);// 把线隐藏掉
		ivView2.setBackgroundResource(R.drawable.index_detail_suoyaoziliao_unselected);
		tvView2.setTextColor(getResources().getColor(
				R.color.index_grideView_small));
	}

	protected void selectedStateOfView2() {
		topview2.setVisibility(View.VISIBLE);
		ivView2.setBackgroundResource(R.drawable.index_detail_suoyaoziliao_selected);
		tvView2.setTextColor(getResources().getColor(
				R.color.index_detail_bottom_view_top));
	}

	protected void unslectedStateOfView1() {
		topview1.setVisibility(View.INVISIBLE);// 把线隐藏掉
		ivView1.setBackgroundResource(R.drawable.index_detail_yulanbingfenxiang_unselected);
		tvView1.setTextColor(getResources().getColor(
				R.color.index_grideView_small));
	}

	protected void selectedStateOfView3() {
		topview3.setVisibility(View.VISIBLE);
		ivView3.setBackgroundResource(R.drawable.index_detail_shoucang_selected);
		tvView3.setTextColor(getResources().getColor(
				R.color.index_detail_bottom_view_top));

	}

	/**
	 * The line and text go back to unselected, but the icon follows isFavor, so a favourited
	 * product keeps the filled icon while another tab is active.
	 */
	protected void unselectedStateOfView3() {
		topview3.setVisibility(View.INVISIBLE);// 把线隐藏掉
		if (isFavor) {
			ivView3.setBackgroundResource(R.drawable.index_detail_shoucang_selected);
		} else {
			ivView3.setBackgroundResource(R.drawable.index_detail_shoucang_unselected);
		}
		tvView3.setTextColor(getResources().getColor(
				R.color.index_grideView_small));
		// 恢复成未选状态
	}

	private void setBottomUnselectedState() {
		unslectedStateOfView1();
		unselectedStateOfView2();
		unselectedStateOfView3();
	}

	/**
	 * Clears the two tabs other than the touched one. An id of -1 (View.NO_ID, returned by a view
	 * without an id) clears all three, and any other id changes nothing.
	 */
	private void setBottomUnselectedState(View option) {
		int id = option.getId();
		switch (id) {
		case R.id.index_detail_bottom_view_1:
			unselectedStateOfView2();
			unselectedStateOfView3();
			break;
		case R.id.index_detail_bottom_view_2:
			unslectedStateOfView1();
			unselectedStateOfView3();
			break;
		case R.id.index_detail_bottom_view_3:
			unselectedStateOfView2();
			unslectedStateOfView1();
			break;
		case -1:
			// 恢复所有的都为未选择的状态
			unslectedStateOfView1();
			unselectedStateOfView2();
			unselectedStateOfView3();
			break;
		default:
			break;
		}
	}

	/**
	 * Highlights only the touched tab; views with other ids are ignored.
	 */
	private void setBottomSelectedState(View option) {
		int id = option.getId();
		switch (id) {
		case R.id.index_detail_bottom_view_1:
			selectedStateOfView1();
			break;
		case R.id.index_detail_bottom_view_2:
			selectedStateOfView2();
			break;
		case R.id.index_detail_bottom_view_3:
			selectedStateOfView3();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// On ACTION_DOWN the touched tab is highlighted and the others cleared. On ACTION_UP it is
		// highlighted and then every tab is reset at once, so the highlight lasts only while the
		// finger is down before toNext acts.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:// 手指点下事件
			setBottomUnselectedState(v);
			setBottomSelectedState(v);
			break;

		case MotionEvent.ACTION_UP:// 手指抬起事件
			setBottomSelectedState(v);
			setBottomUnselectedState();
			// 发起网络请求
			// 判断按钮类型
			toNext(v);
			break;
		default:
			break;
		}

		// Consuming every event is what makes the view receive the later ACTION_UP after
		// ACTION_DOWN.
		return true;

	}

	/****
	 * 根据不同的按钮到不同的页面
	 * 
	 * */
	private void toNext(View v) {
		int id = v.getId();

		switch (id) {
		case R.id.index_detail_bottom_view_1:// 分享操作

			// The share dialog belongs to the fragment, so indexDetailFrg must have been created
			// in onCreate first.
			this.indexDetailFrg.showShareDialog();
			break;
		case R.id.index_detail_bottom_view_2:// 到所有信息的界面去
			AskForProductInfoActivity.startAskForProductInfoActivity(this,
					this.productId);
			break;
		case R.id.index_detail_bottom_view_3:
			// 收藏/取消操作
			startFavReq(this.productId);
			break;
		default:
			break;
		}
	}

	/**
	 * 发起收藏请求
	 */
	public void startFavReq(String productId) {
		// Builds a new controller on each call; the result goes to FavorNetListener, which is tied
		// to this activity, and is identified by REQUESTID_FAVOR. isFavor itself is not changed
		// here.
		YQFLog.e("startFavReq");
		httpController = new UmpHttpController(this, null);
		httpController.setNetListener(new FavorNetListener(this));

		// Example: with isFavor false, type becomes "1"; with isFavor true, it becomes "0".
		// product_type is always "1".
		String type = "0";// 默认为0
		if (isFavor) {
			type = "0";
		} else {
			type = "1";
		}
		// 设置请求参数
		ArrayList nameValuePairs = HttpDataReqUtil
				.getReqPairs("product.json;jsessionid=", "favor",
						new String[][] { { "product_id", productId },
								{ "type", type }, { "product_type", "1" } });
		httpController.httpRequest(REQUESTID_FAVOR, nameValuePairs,
				false);
	}

	/**
	 * 设置是否收藏
	 * */
	public void setFavor(boolean isFavor) {
		// With true, tab 3 gets the full selected look, including the top line. With false, it
		// gets the unselected look and the outline icon.
		this.isFavor = isFavor;
		if (isFavor) {
			selectedStateOfView3();
		} else {
			unselectedStateOfView3();
		}
	}

}
