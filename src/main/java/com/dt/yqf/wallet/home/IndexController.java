/*
 * Drives the home screen: it builds a custom action bar, four bottom tabs with titles, and a
 * ViewPager that holds four pages, and keeps them in step. Tab taps and action bar buttons arrive
 * in onClick. A tab tap only moves the pager; PageChangeListener then calls selectTab,
 * refreshMessageIcon, checkFirstPage and notifyProductPage in that order. The same index from 0 to
 * 3 names a page in pages, a title in tabTitles and a tab image button, so all three must keep the
 * same order. The pager adapter and the listeners read pages and activity directly through package
 * access.
 */
package com.dt.yqf.wallet.home;

import android.app.ActionBar;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dt.yqf.R;
import com.dt.yqf.activity.HelpCenterActivity;
import com.dt.yqf.activity.IndexActivity;
import com.dt.yqf.activity.MessageCenterActivity;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.wallet.push.MessageCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 控制类
 *
 */
public final class IndexController implements OnClickListener {

	/**
	 * Package-visible so CallPhoneListener can start its call intent from this activity.
	 */
	IndexActivity activity;
	private TextView titleView;
	private ImageView leftBtn;
	/**
	 * Replaced on every setupActionBar call, because each call inflates a new action bar view.
	 */
	private View callBtn, helpBtn;
	private ViewPager viewPager;
	/* 容器 */
	List pages;
	private IndexPagerAdapter pagerAdapter;

	/* 4个主界面 */
	private IndexPage recommendPage;
	private ProductBannerView productPage;
	private UserManagerPage myPage;
	private MorePage morePage;

	/* 4个按钮和按钮下面的4各提示性文字 */
	private ArrayList tabTitles = new ArrayList();
	/**
	 * moreTab is the ib_user_manager button shown at index 3, and myTab is the ib_treasure button
	 * at index 2.
	 */
	private ImageButton indexTab, productTab, moreTab, myTab;

	public IndexController(IndexActivity activity) {
		this.activity = activity;
		activity.initImageFetcher();
		// 初始化顶部actionbar
		resetTitle();
		// 下面的四个控制viewpager图像跳转的tab
		viewPager = (ViewPager) this.activity
				.findViewById(R.id.vPager);
		indexTab = (ImageButton) this.activity
				.findViewById(R.id.ib_indexpage);
		productTab = (ImageButton) this.activity
				.findViewById(R.id.ib_personal_application);
		moreTab = (ImageButton) this.activity
				.findViewById(R.id.ib_user_manager);
		myTab = (ImageButton) this.activity.findViewById(R.id.ib_treasure);

		// 让下面的按钮监听点击事件
		bindTabClick(R.id.ib_indexpage_ly);
		bindTabClick(R.id.ib_personal_application_ly);
		bindTabClick(R.id.ib_user_manager_ly);
		bindTabClick(R.id.ib_treasure_ly);
		// 下面的4个小标题的添加与初始化
		TextView tv_index_title_1 = (TextView) this.activity
				.findViewById(R.id.ib_indexpage_tv);
		tv_index_title_1.setText("爆款推荐");

		// Titles are added in page order, so index 2 is the treasure title "我" and index 3 is the
		// user manager title "更多", matching the page list.
		tabTitles.add(tv_index_title_1);

		TextView tv_index_title_2 = (TextView) this.activity
				.findViewById(R.id.ib_personal_application_tv);
		tv_index_title_2.setText("产品");
		tabTitles.add(tv_index_title_2);

		TextView tv_index_title_3 = (TextView) this.activity
				.findViewById(R.id.ib_treasure_tv);
		tv_index_title_3.setText("我");
		tabTitles.add(tv_index_title_3);

		TextView tv_index_title_4 = (TextView) this.activity
				.findViewById(R.id.ib_user_manager_tv);
		tv_index_title_4.setText("更多");
		tabTitles.add(tv_index_title_4);
		// 四大页面的初始化
		pages = new ArrayList();
		new PageStub();
		recommendPage = new IndexPage(this.activity);
		productPage = new ProductBannerView(this.activity);
		myPage = new UserManagerPage(this.activity);
		morePage = new MorePage(this.activity);
		// Adding order fixes each page's pager index and must match tabTitles and the cases in
		// selectTab.
		pages.add(recommendPage);
		pages.add(productPage);
		pages.add(myPage);
		pages.add(morePage);
		// 同时viewpager的适配器初始化，同时设置给viewpager
		pagerAdapter = new IndexPagerAdapter(this);
		// The adapter reads pages, so the list must be filled before the adapter is set.
		viewPager.setAdapter(pagerAdapter);
		// 将爆款推荐设置成选中
		indexTab.setBackgroundResource(R.drawable.index_bottom_baokuan_selected);
		// 默认选中爆款推荐
		highlightTab(0);
		// 监听viewpager的滑动状态
		viewPager.setOnPageChangeListener(new PageChangeListener(this));

	}

	/**
	 * 重置标题的顶部actionbar
	 */
	private void resetTitle() {
		// titleView only exists after setupActionBar has inflated the bar, so this order matters.
		setupActionBar();
		titleView.setText("爆款推荐");
	}

	/**
	 * Each call inflates a fresh bar and replaces titleView, callBtn, helpBtn and leftBtn, then
	 * rebinds their click listeners. Because of this, buttons that one tab hid are visible again
	 * when another tab rebuilds the bar.
	 */
	private void setupActionBar() {
		ActionBar actionBar = activity.getActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(false);
		View customView = activity.getLayoutInflater().inflate(
				R.layout.plugin_umpaywallet_activity_index_actionbar, null);
		titleView = (TextView) customView.findViewById(R.id.tv_index_title);
		callBtn = (ImageView) customView.findViewById(R.id.right_btn_1);
		helpBtn = (ImageView) customView.findViewById(R.id.right_btn_2);
		leftBtn = (ImageView) customView.findViewById(R.id.left_btn);
		leftBtn.setOnClickListener(this);
		callBtn.setOnClickListener(this);
		helpBtn.setOnClickListener(this);
		actionBar.setCustomView(customView, new ActionBar.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

	}

	private void bindTabClick(int id) {
		// Listens on the layout around each tab rather than on the image button, which is why
		// onClick matches the _ly ids.
		activity.findViewById(id).setOnClickListener(this);
	}

	/**
	 * 突出显示某个tab（哪一个也是跟着tab滑动来改变的）
	 */
	private void highlightTab(int selectedIndex) {
		// 突出显示某个tab
		ArrayList tabTitles = this.tabTitles;
		// Resets every title to the normal color and then colors the chosen one. selectedIndex
		// must be from 0 to 3, or the get below throws.
		for (TextView tabTitle : (ArrayList<TextView>) tabTitles) {
			tabTitle.setTextColor(activity.getResources().getColor(
					R.color.text_index_swith_normal));
		}
		((TextView) tabTitles.get(selectedIndex)).setTextColor(activity
				.getResources().getColor(R.color.text_index_swith_focus));
	}

	public final void refreshMessageIcon() {
		// Does nothing while no bar is built. leftBtn is replaced whenever the bar is rebuilt, so
		// this must run after selectTab for the new button to show the unread state.
		if (null != leftBtn) {
			if (MessageCache.hasUnread(this.activity)) {
				YQFLog.e("更新按钮为有新消息");
				leftBtn.setBackgroundResource(R.drawable.img_msg_new_normal);
			} else {
				YQFLog.i("去掉有新消息");
				leftBtn.setBackgroundResource(R.drawable.index_title_email);
			}
		}
	}

	/**
	 * 通知viewpager下一个要跳转的界面的id从而做响应的操作
	 */
	protected final void notifyProductPage(final int id) {
		// Only the products page at index 1 auto-scrolls; selecting any other page stops it.
		if (1 == id) {
			productPage.startAutoScroll();
		} else {
			productPage.stopAutoScroll();
		}
	}

	public final void checkFirstPage() {
		// The value -1 stands for no pager and never matches page 0. The method only logs.
		int currentPageIndex = -1;
		if (null != viewPager)
			currentPageIndex = viewPager.getCurrentItem();
		if (0 == currentPageIndex) {
			YQFLog.i("当前页面是主页面的第一个页面，需要做相应操作");
		}
	}

	/**
	 * 底部标签页被选中的时候来处理对应的事件，改变控件状态，使被选中的高亮显示， id小于4
	 */
	protected final void selectTab(final int id) {
		// 全部设置成未选择状态（底部标签页）
		indexTab.setBackgroundResource(R.drawable.index_bottom_baokuan_unselected);
		// All four tabs first get their unselected image, then the switch sets the image of the
		// selected one.
		productTab
				.setBackgroundResource(R.drawable.index_bottom_chanpin_unselected);
		moreTab.setBackgroundResource(R.drawable.index_bottom_more_unselected);
		myTab.setBackgroundResource(R.drawable.index_bottom_wo_unselected);
		// 突出显示对应的tab，高亮显示
		highlightTab(id);

		// Tabs 1 to 3 rebuild the bar and hide the message button; tab 2 also hides the call and
		// help buttons, and tab 3 hides help. Tab 0 goes through resetTitle, which rebuilds the
		// bar with every button shown.
		switch (id) {
		case 0:
			resetTitle();
			indexTab.setBackgroundResource(R.drawable.index_bottom_baokuan_selected);
			((TextView) tabTitles.get(0)).setText("爆款推荐");

			break;
		case 1:
			setupActionBar();
			leftBtn.setVisibility(View.GONE);
			titleView.setText("产品");
			productTab
					.setBackgroundResource(R.drawable.index_bottom_chanpin_selected);
			((TextView) tabTitles.get(1)).setText("产品");

			break;
		case 2:
			setupActionBar();
			leftBtn.setVisibility(View.GONE);
			callBtn.setVisibility(View.GONE);
			helpBtn.setVisibility(View.GONE);
			titleView.setText("个人中心");
			myTab.setBackgroundResource(R.drawable.index_bottom_wo_selected);
			((TextView) tabTitles.get(2)).setText("我");

			break;
		case 3:
			setupActionBar();
			leftBtn.setVisibility(View.GONE);
			helpBtn.setVisibility(View.GONE);
			titleView.setText("更多");
			moreTab.setBackgroundResource(R.drawable.index_bottom_more_selected);
			((TextView) tabTitles.get(3)).setText("更多");

			break;

		}
	}

	public final void setCurrentPage(final int id) {
		// Ids at or above the page count are ignored. A page change then reaches
		// PageChangeListener, which updates the tabs.
		if (viewPager != null && id < pages.size())
			viewPager.setCurrentItem(id);
	}

	// 监听标题栏按钮和底部标签页的点击事件
	@Override
	public final void onClick(View v) {
		// Tab taps only move the pager, and tab state changes later in selectTab. ib_treasure_ly
		// goes to page 2 and ib_user_manager_ly to page 3. right_btn_1 opens a confirm dialog
		// whose call button is a CallPhoneListener.
		switch (v.getId()) {
		case R.id.left_btn:
			MessageCenterActivity.startMessageCenterActivity(activity);
			break;
		case R.id.right_btn_1:
			GlobalUtil.alertDia(this.activity, "呼叫", new CallPhoneListener(this),
					"取消", new CancelDialogListener(), "400-555-0100", true);
			break;
		case R.id.right_btn_2:
			HelpCenterActivity.startHelpCenterActivity(this.activity);
			break;
		case R.id.ib_indexpage_ly:
			viewPager.setCurrentItem(0);
			break;

		case R.id.ib_personal_application_ly:
			viewPager.setCurrentItem(1);
			break;

		case R.id.ib_treasure_ly:
			viewPager.setCurrentItem(2);
			break;

		case R.id.ib_user_manager_ly:
			viewPager.setCurrentItem(3);
			break;
		default:

		}
	}

}
