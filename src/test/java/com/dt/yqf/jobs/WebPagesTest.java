/*
 * Checks the app's two web page screens: WebViewActivity, opened from the 我 page and directly, and
 * WebViewSunShineActivity, opened for the store and for a sunshine product. Pages are driven
 * through Robolectric's ShadowWebView: the tests call the screen's WebViewClient and
 * DownloadListener by hand and push history entries for back and forward. scheme() hands a page
 * one URL and returns the screen it started, and progress() lists the shown progress bars. This
 * file's button() clicks a dialog button and runs one step, unlike StartTest's, which only returns
 * the button.
 */
package com.dt.yqf.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;
import com.dt.yqf.AppRun;
import com.dt.yqf.R;
import com.dt.yqf.activity.AskForProductInfoActivity;
import com.dt.yqf.activity.IndexActivity;
import com.dt.yqf.activity.PersonalDataActivity;
import com.dt.yqf.data.UserManager;
import com.dt.yqf.data.bean.SMDetailBean;
import com.dt.yqf.wallet.LoginActivity;
import com.dt.yqf.wallet.MakeAppoinmenttActivity;
import com.dt.yqf.wallet.WebViewActivity;
import com.dt.yqf.wallet.WebViewSunShineActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** Job 25: web pages and downloads. */
public class WebPagesTest extends AppRun {

	@Test
	public void pagesFromTheMePageReachTheirWebViewCalls() throws Exception {
		login("13800000000", "123456");
		IndexActivity index = startHome();
		// Row 6 of the 我 page list opens the learning page.
		WebViewActivity web = (WebViewActivity) mePage(index, 6);
		WebView view = web.myWebView;
		ShadowWebView shadow = shadowOf(view);
		assertEquals("http://www.learning.example", shadow.getLastLoadedUrl());
		assertTrue(view.getSettings().getJavaScriptEnabled());
		assertTrue(texts(web).contains("学习"));

		shadow.getWebViewClient().onPageStarted(view, "http://www.learning.example", null);
		// progress() writes one true per shown ProgressBar, so "[true]" means exactly one bar
		// shows while loading and "[]" means none does once loading has finished.
		assertEquals("[true]", progress(web));
		shadow.getWebViewClient().onPageFinished(view, "http://www.learning.example");
		assertEquals("[]", progress(web));

		shadow.pushEntryToHistory("http://www.learning.example");
		shadow.getWebViewClient().shouldOverrideUrlLoading(view, "http://www.learning.example/2");
		assertEquals("http://www.learning.example/2", shadow.getLastLoadedUrl());
		shadow.pushEntryToHistory("http://www.learning.example/2");
		View root = web.getWindow().getDecorView();
		click(root, R.id.ib_back);
		click(root, R.id.ib_next);
		click(root, R.id.ib_flash);
		// Each of back, next and refresh must reach the WebView exactly once, as the shadow counts
		// it.
		assertEquals("1 1 1", shadow.getGoBackInvocations() + " " + shadow.getGoForwardInvocations() + " " + shadow.getReloadInvocations());

		// A download that the page starts must be handed on as an ACTION_VIEW intent for the same
		// URL.
		shadow.getDownloadListener().onDownloadStart("http://www.learning.example/a.pdf", "", "", "application/pdf", 10);
		Intent download = shadowOf(web).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + " http://www.learning.example/a.pdf", download.getAction() + " " + download.getData());

		click(root, R.id.ib_close);
		assertEquals("是否关闭页面", dialog());
		button(DialogInterface.BUTTON_POSITIVE);
		assertTrue(web.isFinishing());

		WebViewSunShineActivity store = (WebViewSunShineActivity) mePage(index, 8);
		String account = UserManager.getInstantce().getAccountId();
		// The store URL is built on the backend's myStore.json address and must end with the
		// logged-in account id, given twice.
		assertTrue(shadowOf(store.myWebView).getLastLoadedUrl().startsWith(server.payUrl() + "myStore.json?method=showMyStore&my_store_md5="));
		assertTrue(shadowOf(store.myWebView).getLastLoadedUrl().endsWith("&is_my_account=" + account + "&account=" + account));
		shadow = shadowOf(store.myWebView);
		shadow.pushEntryToHistory("a");
		shadow.pushEntryToHistory("b");
		root = store.getWindow().getDecorView();
		click(root, R.id.ib_back);
		click(root, R.id.ib_next);
		click(root, R.id.ib_flash);
		assertEquals("1 1 1", shadow.getGoBackInvocations() + " " + shadow.getGoForwardInvocations() + " " + shadow.getReloadInvocations());
		// Closing the store must finish it straight from the click, with no dialog button pressed.
		click(root, R.id.ib_close);
		assertTrue(store.isFinishing());
	}

	@Test
	public void closeTipCancelKeepsThePageAndTheCloseLinkClosesIt() throws Exception {
		startApp();
		WebViewActivity web = open(WebViewActivity.class, new Intent().putExtra(WebViewActivity.INTENT_KEY_URL, "http://www.help.example"));
		// With no history pushed, Back must ask to close the page.
		web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("是否关闭页面", dialog());
		button(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(web.isFinishing());
		// A URL to the close page with type=timeout must finish the screen without any dialog.
		shadowOf(web.myWebView).getWebViewClient().shouldOverrideUrlLoading(web.myWebView, "http://www.closepage.example/?type=timeout");
		assertTrue(web.isFinishing());
	}

	@Test
	public void sunshineSchemesOpenLoginAskAndBooking() throws Exception {
		UserManager.clearUserInfo();
		startHome();
		WebViewSunShineActivity page = sunshinePage();
		// Logged out, the account parameter is appended empty.
		assertEquals(server.payUrl() + "sunshinePrivate.json?product_id=2001&page_type=1&method=showProduct&account=",
				shadowOf(page.myWebView).getLastLoadedUrl());
		// Without a session, a booking link must open login first.
		assertEquals(LoginActivity.class, scheme(page, booking()).getClass());
		Activity ask = scheme(page, server.payUrl() + "h5/download_ask_h5.jsp");
		assertEquals(AskForProductInfoActivity.class.getName() + " 2001", ask.getClass().getName() + " " + ask.getIntent().getStringExtra("productId"));

		login("13900000001", "123456");
		assertEquals(PersonalDataActivity.class, scheme(page, booking()).getClass());
		login("13800000000", "123456");
		Activity booking = scheme(page, booking());
		assertEquals(MakeAppoinmenttActivity.class.getName() + " 2001", booking.getClass().getName() + " " + booking.getIntent().getStringExtra("product_id"));
		// The booking screen takes min_amount and total_amount from the link's min_amount and
		// max_amount, here 100 and 300.
		assertEquals("100 300", booking.getIntent().getStringExtra("min_amount") + " " + booking.getIntent().getStringExtra("total_amount"));
		booking = scheme(page, server.payUrl() + "h5/download_order_now_h5.jsp?min_amount=100");
		// A link without max_amount must still open booking with its min_amount.
		assertEquals("100", booking.getIntent().getStringExtra("min_amount"));

		scheme(page, "tel:4000000000");
		// A tel: link must show its number in a dialog.
		assertEquals("4000000000", dialog());
		shadowOf(page.myWebView).getDownloadListener().onDownloadStart("http://www.example.com/b.apk", "", "", "", 1);
		assertEquals("http://www.example.com/b.apk", String.valueOf(shadowOf(page).getNextStartedActivity().getData()));
		UserManager.clearUserInfo(); // as logging out does
		// After logging out, the page's login link must open login and close the product page.
		assertEquals(LoginActivity.class, scheme(page, server.payUrl() + "sunshinePrivate.json?method=login").getClass());
		assertTrue(page.isFinishing());

		// a service page opened after the product page keeps its buttons, and Back goes back in its history
		WebViewSunShineActivity.startWebViewActivity(page, IndexActivity.class, "服务", "http://www.service.example/?id=1", true);
		WebViewSunShineActivity service = (WebViewSunShineActivity) next();
		assertEquals(View.VISIBLE, service.findViewById(R.id.ib_back).getVisibility());
		shadowOf(service.myWebView).pushEntryToHistory("a");
		shadowOf(service.myWebView).pushEntryToHistory("b");
		service.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadowOf(service.myWebView).getGoBackInvocations());
		assertFalse(service.isFinishing());
	}

	/** Opens the 我 page's row at position; the screen it started. */
	private static Activity mePage(IndexActivity index, int position) throws Exception {
		// Page 2 of the home switcher is the 我 page, whose list rows open the pages; the item id
		// passed is the position itself.
		index.indexSwitchView.setCurrentPage(2);
		run(3);
		((ListView) index.findViewById(R.id.lv_user_manager_list)).performItemClick(null, position, position);
		run(3);
		return next();
	}

	/** A sunshine product's page, started as the product list starts it. */
	private WebViewSunShineActivity sunshinePage() throws Exception {
		// The bean carries the id that the ask and booking screens must pass on: 2001, the first
		// seeded sunshine product.
		SMDetailBean bean = new SMDetailBean();
		bean.product_id = "2001";
		bean.product_name = "淡水泉成长1期";
		Activity from = open(IndexActivity.class, new Intent());
		WebViewSunShineActivity.startWebViewActivity(from, IndexActivity.class, bean, "产品详情",
				server.payUrl() + "sunshinePrivate.json?product_id=2001&page_type=1&method=showProduct");
		return (WebViewSunShineActivity) next();
	}

	private String booking() {
		return server.payUrl() + "h5/download_order_now_h5.jsp?min_amount=100&max_amount=300";
	}

	/** The page asks for a URL; the screen that it started, if any. */
	private static Activity scheme(WebViewSunShineActivity page, String url) throws Exception {
		// Drops the activities that earlier steps left on the application's queue, so the screen
		// returned below can only have come from this URL; each call takes one intent off, and the
		// loop ends once the queue is empty.
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
		shadowOf(page.myWebView).getWebViewClient().shouldOverrideUrlLoading(page.myWebView, url);
		run(10);
		return next();
	}

	private static void button(int which) throws Exception {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
		run(1);
	}

	/** Whether each progress bar in the window shows. */
	private static String progress(Activity activity) throws Exception {
		run(1);
		StringBuilder shown = new StringBuilder();
		find(activity.getWindow().getDecorView(), shown);
		return "[" + shown + "]";
	}

	private static void find(View view, StringBuilder shown) {
		if (view instanceof ProgressBar && view.isShown()) {
			// Comma-separated like a List's toString, so progress() returns "[true]" for one shown
			// bar and "[true, true]" for two.
			shown.append(shown.length() == 0 ? "true" : ", true");
		}
		// Recurses through every child, so a bar anywhere under the decor view counts.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				find(((ViewGroup) view).getChildAt(i), shown);
			}
		}
	}
}
