/*
 * Drives the product detail screen, its sunshine web page and the screens they open, through
 * helpers inherited from AppRun such as next, texts, toast and dialog. Each test starts logged out
 * and logs in only where it needs rewards, favourites or booking. touch, sunshinePage and link are
 * package-level so ProductListTest can reuse them to favour products; link needs the page that
 * sunshinePage returns. Sharing is checked twice: before installWechat no share intent starts, and
 * after it the share targets resolve to WeChat's two share screens.
 */
package com.dt.yqf.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import com.dt.yqf.AppRun;
import com.dt.yqf.R;
import com.dt.yqf.activity.AskForProductInfoActivity;
import com.dt.yqf.activity.IndexActivity;
import com.dt.yqf.activity.MoreProductDetailActivity;
import com.dt.yqf.activity.PersonalDataActivity;
import com.dt.yqf.data.UrlConstants;
import com.dt.yqf.data.UserManager;
import com.dt.yqf.data.bean.SMDetailBean;
import com.dt.yqf.wallet.IndexDetailActivity;
import com.dt.yqf.wallet.LoginActivity;
import com.dt.yqf.wallet.MakeAppoinmenttActivity;
import com.dt.yqf.wallet.WebViewSunShineActivity;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 14: product detail — details, favourite, share, pictures, attachments. */
public class ProductDetailTest extends AppRun {

	/**
	 * Clearing the stored user means no test sees an account left over from an earlier one.
	 */
	@Before
	public void loggedOut() {
		UserManager.clearUserInfo();
	}

	/** A finger down and up on one of the detail's bottom buttons. */
	static void touch(Activity a, int id) throws Exception {
		// Sends a down then an up event at (0,0) through dispatchTouchEvent rather than calling
		// performClick, so whatever the bottom button does on touch events is exercised.
		View button = a.findViewById(id);
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		run(10);
	}

	/** The sunshine product's page as ProductItemClickListener opens it. */
	static WebViewSunShineActivity sunshinePage(Activity from, String id, String name) throws Exception {
		SMDetailBean bean = new SMDetailBean();
		bean.product_id = id;
		bean.product_name = name;
		// Opens the page the way the product list does: for id 2001 the URL is payUrl +
		// "sunshinePrivate.json?product_id=2001&page_type=1&method=showProduct", the shape
		// ProductListTest expects when a sunshine row is tapped.
		WebViewSunShineActivity.startWebViewActivity(from, from.getClass(), bean, "产品详情",
				UrlConstants.getPayUrl() + "sunshinePrivate.json?product_id=" + id + "&page_type=1&method=showProduct");
		return (WebViewSunShineActivity) next();
	}

	/** The page's control (a link it loads) reaching the app. */
	static void link(WebViewSunShineActivity page, String path) throws Exception {
		// Hands payUrl + "h5/" + path, e.g. "h5/download_fav_h5.jsp?is_favor=0", to the WebView's
		// own client, so the app handles it as if the page had followed that link; the query
		// string carries the control's arguments.
		shadowOf(page.myWebView).getWebViewClient().shouldOverrideUrlLoading(page.myWebView, UrlConstants.getPayUrl() + "h5/" + path);
		run(10);
	}

	private static IndexDetailActivity detail(Activity from, String id, String name) throws Exception {
		IndexDetailActivity.startIndexDetailActivity(from, id, name);
		return (IndexDetailActivity) next();
	}

	private static boolean favourIcon(Activity detail) {
		// The icon counts as selected when its background's ConstantState is the same object as
		// that of the selected drawable, which compares the images without comparing pixels.
		ImageView icon = (ImageView) detail.findViewById(R.id.iv_index_detail_bottom_view_3);
		return detail.getResources().getDrawable(R.drawable.index_detail_shoucang_selected).getConstantState()
				== icon.getBackground().getConstantState();
	}

	/** The intent that the share dialog's target starts, null when none. */
	private static Intent shareTo(int target) throws Exception {
		// Empties the queue of started activities first; otherwise an intent started before the
		// share, such as the home screen after a login, would be returned instead of the share's.
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
			// screens started earlier (home after the login) are not the share's
		}
		ShadowDialog.getLatestDialog().findViewById(target).performClick();
		run(5);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static void installWechat() {
		// Registers a resolve entry for an explicit ACTION_SEND text/plain intent to each of
		// WeChat's two screens, so the package manager finds the client: ShareImgUI serves the
		// friends target and ShareToTimeLineUI the moments target.
		for (String ui : new String[] { "ShareImgUI", "ShareToTimeLineUI" }) {
			ResolveInfo wechat = new ResolveInfo();
			wechat.activityInfo = new ActivityInfo();
			wechat.activityInfo.packageName = "com.tencent.mm";
			wechat.activityInfo.name = "com.tencent.mm.ui.tools." + ui;
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND)
					.setComponent(new ComponentName("com.tencent.mm", wechat.activityInfo.name)).setType("text/plain"), wechat);
		}
	}

	/** Taps the attachment block: 更多详情 opens with the product's pictures and shows each of them. */
	private void attachments(IndexDetailActivity detail, String id) throws Exception {
		detail.findViewById(R.id.lv_down_list_root).performClick();
		Activity more = next();
		run(20);
		assertTrue(more instanceof MoreProductDetailActivity);
		assertTrue(texts(more).contains("更多详情"));
		// For id 1001 the picture list must be exactly payUrl + "attach/1001-1.png" then
		// "attach/1001-2.png", in that order, and both rows must hold a loaded bitmap 480 pixels
		// wide.
		String attach = server.payUrl() + "attach/" + id + "-";
		assertEquals(List.of(attach + "1.png", attach + "2.png"), more.getIntent().getStringArrayListExtra("imgUrlList"));
		ListView list = (ListView) more.findViewById(R.id.lv_pic_list);
		assertEquals(2, list.getCount());
		for (int i = 0; i < 2; i++) {
			ImageView picture = (ImageView) list.getChildAt(i).findViewById(R.id.iv_pic);
			assertEquals(480, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
		}
	}

	@Test
	public void detailShowsTheProductAndItsButtonsFavourShareOpenAttachmentsAskAndBook() throws Exception {
		IndexActivity home = startHome();
		login("13800000000", "123456");
		IndexDetailActivity detail = detail(home, "1001", "中信·稳盈1号集合信托");
		String shown = texts(detail);
		assertTrue(shown, shown.contains("100-300(不包含), 9.2%, 1.2%, 300-30000(不包含), 9.7%, 1.4%"));
		assertTrue(shown, shown.contains("产品类型, 信托, 投资期限, 24个月, 发行规模, 30000万元, 最低认购金额, 100万元"));
		assertTrue(shown, shown.contains("付息分配方式, 按年付息，到期还本, 资金用途, 用于城市道路建设项目")); // every row: list sized
		// A freshly opened detail is not favoured; the same button then toggles: the first touch
		// adds the favourite and selects the icon, the second removes it and clears the icon.
		assertFalse(favourIcon(detail));
		touch(detail, R.id.index_detail_bottom_view_3);
		assertEquals("添加收藏成功。", toast());
		assertTrue(favourIcon(detail));
		touch(detail, R.id.index_detail_bottom_view_3);
		assertEquals("取消收藏成功。", toast());
		assertFalse(favourIcon(detail));

		touch(detail, R.id.index_detail_bottom_view_1);
		assertTrue(dialog().contains("产品丰富，佣金丰厚，结佣快速"));
		// With WeChat not yet installed, the friends target starts nothing and only shows the
		// install toast.
		assertEquals(null, shareTo(R.id.share_to_weixin));
		assertEquals("您还没有安装微信，请先安装微信客户端", toast());
		installWechat();
		touch(detail, R.id.index_detail_bottom_view_1);
		// After installWechat the share button is touched again to reopen the dialog; the text
		// must end with the name, the first tier's 9.2%, the slogan and payUrl +
		// "h5/productdetail.html?1001".
		Intent moments = shareTo(R.id.share_to_pengyouquan);
		assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", moments.getComponent().getClassName());
		assertTrue(moments.getStringExtra(Intent.EXTRA_TEXT).endsWith("中信·稳盈1号集合信托，预期年化收益9.2%\n产品丰富，佣金丰厚，结佣快速\n"
				+ server.payUrl() + "h5/productdetail.html?1001"));

		attachments(detail, "1001");
		touch(detail, R.id.index_detail_bottom_view_2);
		Activity ask = next();
		assertTrue(ask instanceof AskForProductInfoActivity);
		assertEquals("1001", ask.getIntent().getStringExtra("productId"));
		click(detail.getWindow().getDecorView(), R.id.index_detail_make_appointment);
		Activity book = next();
		assertTrue(book instanceof MakeAppoinmenttActivity);
		// min 100 and total 30000 match the minimum subscription and issue size shown on the
		// detail; orderType "1" marks a booking from the detail, against "2" from the sunshine
		// page.
		assertEquals("1001 中信·稳盈1号集合信托 100 30000 1", String.join(" ", book.getIntent().getStringExtra("product_id"),
				book.getIntent().getStringExtra("product_name"), book.getIntent().getStringExtra("min_amount"),
				book.getIntent().getStringExtra("total_amount"), book.getIntent().getStringExtra("orderType")));

		detail = detail(home, "1003", "招商资管·月月盈");
		assertTrue(texts(detail).contains("30-300(不包含), 6.5%, 0.6%, 300-10000(不包含), 7%, 0.8%"));
		assertTrue(texts(detail).contains("产品类型, 资管计划, 投资期限, 6个月"));
		attachments(detail, "1003");
		// Favouring 1003 and then opening a new detail screen for it shows the icon selected, so
		// the state outlives the screen that set it.
		touch(detail, R.id.index_detail_bottom_view_3);
		assertTrue(favourIcon(detail(home, "1003", "招商资管·月月盈")));
	}

	@Test
	public void withoutALoginRewardsAreHiddenAndFavourAndBookOpenTheLogin() throws Exception {
		IndexDetailActivity detail = detail(startHome(), "1004", "国泰资管·季季红");
		// Logged out, each tier's rebate column shows the login-only text instead of a percentage,
		// while the yields still show.
		assertTrue(texts(detail).contains("100-300(不包含), 7.2%, 登录可见, 300-20000(不包含), 7.7%, 登录可见"));
		touch(detail, R.id.index_detail_bottom_view_3);
		assertTrue(next() instanceof LoginActivity);
		assertFalse(favourIcon(detail));
		click(detail.getWindow().getDecorView(), R.id.index_detail_make_appointment);
		assertTrue(next() instanceof LoginActivity);

		WebViewSunShineActivity page = sunshinePage(detail, "2001", "淡水泉成长1期");
		link(page, "download_fav_h5.jsp?is_favor=0");
		assertTrue(next() instanceof LoginActivity);
		link(page, "download_order_now_h5.jsp?min_amount=100&max_amount=0");
		assertTrue(next() instanceof LoginActivity);
	}

	@Test
	public void aTurnedDetailAndItsPicturesShowAgain() throws Exception {
		startApp();
		Activity detail = rotate(screen(IndexDetailActivity.class, new Intent().putExtra("product_id", "1004").putExtra("product_name", "国泰资管·季季红")));
		assertTrue(texts(detail), texts(detail).contains("100-300(不包含), 7.2%, 登录可见, 300-20000(不包含), 7.7%, 登录可见"));
		String attach = server.payUrl() + "attach/1004-";
		Activity more = rotate(screen(MoreProductDetailActivity.class, new Intent().putStringArrayListExtra("imgUrlList",
				new java.util.ArrayList<>(List.of(attach + "1.png", attach + "2.png")))));
		assertEquals(2, ((ListView) more.findViewById(R.id.lv_pic_list)).getCount());
	}

	@Test
	public void aFullProductCannotBeBookedAndAnIncompleteProfileIsSentToPersonalData() throws Exception {
		IndexActivity home = startHome();
		login("13900000001", "123456");
		IndexDetailActivity full = detail(home, "1002", "华润·安鑫3号集合信托");
		// Product 1002 is full: its booking button has no click listener at all.
		assertFalse(full.findViewById(R.id.index_detail_make_appointment).hasOnClickListeners());
		IndexDetailActivity open = detail(home, "1006", "契约型基金·恒利2号");
		// User 13900000001 has an incomplete profile, so both booking routes, the detail's button
		// and the page's order link, lead to PersonalDataActivity instead of booking.
		click(open.getWindow().getDecorView(), R.id.index_detail_make_appointment);
		assertTrue(next() instanceof PersonalDataActivity);
		link(sunshinePage(open, "2001", "淡水泉成长1期"), "download_order_now_h5.jsp?min_amount=100&max_amount=0");
		assertTrue(next() instanceof PersonalDataActivity);
	}

	@Test
	public void aDetailWithoutPicturesOrTiersStillShowsItsRowsAndBooks() throws Exception {
		IndexActivity home = startHome();
		// Points the pay URL property at answering(...) with a reply carrying only id, name, type
		// and term, no rate tiers and an empty attach_list; the rows must still show and the
		// booking button must still react.
		System.setProperty("yqf.pay.url", answering("{\"ret_code\":\"0\",\"product_id\":\"1001\",\"product_name\":\"中信·稳盈1号集合信托\","
				+ "\"product_type_id\":\"1\",\"product_term\":\"24\",\"attach_list\":[]}"));
		IndexDetailActivity detail = detail(home, "1001", "中信·稳盈1号集合信托");
		assertTrue(texts(detail), texts(detail).contains("产品类型, 信托, 投资期限, 24个月"));
		click(detail.getWindow().getDecorView(), R.id.index_detail_make_appointment);
		assertTrue(next() instanceof LoginActivity);
	}

	@Test
	public void sunshinePageControlsFavourShareAskAndBook() throws Exception {
		IndexActivity home = startHome();
		login("13800000000", "123456");
		WebViewSunShineActivity page = sunshinePage(home, "2003", "景林稳健");
		link(page, "download_fav_h5.jsp?is_favor=0");
		assertEquals("添加收藏成功。", toast());
		// Adding a favourite on the page reloads it with the account appended, ending
		// "method=showProduct&account=13800000000".
		assertTrue(shadowOf(page.myWebView).getLastLoadedUrl().endsWith("method=showProduct&account=13800000000"));
		link(page, "download_fav_h5.jsp?is_favor=1");
		assertEquals("取消收藏成功。", toast());

		installWechat();
		link(page, "download_share_h5.jsp?short_msg=%E6%99%AF%E6%9E%97%E7%A8%B3%E5%81%A5");
		assertTrue(dialog().contains("景林稳健"));
		Intent friends = shareTo(R.id.share_to_weixin);
		assertEquals("com.tencent.mm.ui.tools.ShareImgUI", friends.getComponent().getClassName());
		// The shared link points at page_type=2 of the product's page, while viewing uses
		// page_type=1.
		assertTrue(friends.getStringExtra(Intent.EXTRA_TEXT).endsWith("sunshinePrivate.json?page_type=2&product_id=2003&method=showProduct"));

		link(page, "download_ask_h5.jsp");
		assertEquals("2003", next().getIntent().getStringExtra("productId"));
		link(page, "download_order_now_h5.jsp?min_amount=300&max_amount=0");
		Activity book = next();
		assertTrue(book instanceof MakeAppoinmenttActivity);
		assertEquals("2003 景林稳健 2", String.join(" ", book.getIntent().getStringExtra("product_id"),
				book.getIntent().getStringExtra("product_name"), book.getIntent().getStringExtra("orderType")));
	}
}
