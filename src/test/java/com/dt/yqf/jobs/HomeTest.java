/*
 * Tests the home screen as startHome opens it on a later launch. It covers the featured product
 * and its detail link, and the category grids with the type, value and title extras they start
 * list screens with. It checks that the advert banner turns by itself only on the product page and
 * tells taps from swipes. It also covers the top buttons with the call dialog, the 我 list that
 * needs a login, and leaving by pressing back twice.
 */
package com.dt.yqf.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import com.dt.yqf.AppRun;
import com.dt.yqf.R;
import com.dt.yqf.activity.HelpCenterActivity;
import com.dt.yqf.activity.IndexActivity;
import com.dt.yqf.activity.MessageCenterActivity;
import com.dt.yqf.activity.MyOrderActivity;
import com.dt.yqf.activity.SearchActivity;
import com.dt.yqf.data.UserManager;
import com.dt.yqf.wallet.IndexDetailActivity;
import com.dt.yqf.wallet.LoginActivity;
import com.dt.yqf.wallet.ProductListActivity;
import com.dt.yqf.wallet.WebViewActivity;
import com.dt.yqf.wallet.customview.InnerViewPager;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 8: the home screen — pages, banner, featured product, categories, top buttons, exit. */
public class HomeTest extends AppRun {

	private static Intent started() {
		// Takes the next intent off Robolectric's record of started activities, so each call sees
		// a different one; null when none is left.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static void item(Activity home, int list, int position) throws Exception {
		AdapterView<?> view = home.findViewById(list);
		// The click carries a null view and id 0, so the listener can only use the position; one
		// looper step lets it start its screen.
		view.performItemClick(null, position, 0);
		run(1);
	}

	@Test
	public void featuredProductAndCategoriesOpenTheirScreens() throws Exception {
		IndexActivity home = startHome();
		View root = home.getWindow().getDecorView();
		assertEquals("中信·稳盈1号集合信托", ((TextView) home.findViewById(R.id.tv_pname)).getText().toString());
		assertEquals("高收益", ((TextView) home.findViewById(R.id.tv_ptag)).getText().toString());
		assertEquals("9.2%", ((TextView) home.findViewById(R.id.tv_prate)).getText().toString());
		// Tapping the featured card starts the detail with that product's id.
		click(root, R.id.index_click_query);
		Intent detail = started();
		assertEquals(IndexDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1001", detail.getStringExtra("product_id"));

		item(home, R.id.gridview, 1);
		Intent list = started();
		assertEquals(ProductListActivity.class.getName(), list.getComponent().getClassName());
		// The extras are joined as type/value/title; the first grid uses type 2 with value
		// position + 1 (position 1 gives 2, position 4 gives 5), and the product grid uses type 1.
		assertEquals("2/2/低门槛", list.getStringExtra("type") + "/" + list.getStringExtra("value") + "/" + list.getStringExtra("title"));
		item(home, R.id.gridview, 4);
		list = started();
		assertEquals("2/5/牛市专供", list.getStringExtra("type") + "/" + list.getStringExtra("value") + "/" + list.getStringExtra("title"));
		item(home, R.id.product_gridview, 0);
		list = started();
		assertEquals("1/1/信托", list.getStringExtra("type") + "/" + list.getStringExtra("value") + "/" + list.getStringExtra("title"));
	}

	@Test
	public void bannerShowsAdvertsAndTurnsOnlyOnTheProductPage() throws Exception {
		IndexActivity home = startHome();
		View root = home.getWindow().getDecorView();
		click(root, R.id.ib_treasure_ly);
		click(root, R.id.ib_personal_application_ly);
		assertTrue(texts(home).contains("产品"));
		InnerViewPager banner = find(root, InnerViewPager.class);
		int shown = banner.getCurrentItem();
		// 52 looper steps give the banner's timer room to move it on by itself.
		run(52);
		assertNotEquals(shown, banner.getCurrentItem());
		ImageView advert = (ImageView) banner.getChildAt(0);
		// The advert image is decoded 480 px wide.
		assertEquals(480, ((BitmapDrawable) advert.getDrawable()).getBitmap().getWidth());
		// a finger that drifts 3 px is a tap and opens the advert; a swipe turns the banner
		drag(banner, 3);
		// The 3 px drift counts as a tap and starts the web page for one of adverts 1 to 3 of type
		// 2.
		Intent page = started();
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
		assertTrue(page.getStringExtra("url"), page.getStringExtra("url").matches(".*other\\.json\\?method=advert&seq=[123]&type=2"));
		shown = banner.getCurrentItem();
		// Half the banner's width is a swipe: it moves the banner one item on and starts nothing.
		drag(banner, banner.getWidth() / 2);
		assertEquals(shown + 1, banner.getCurrentItem());
		assertNull(started());

		click(root, R.id.ib_indexpage_ly);
		shown = banner.getCurrentItem();
		run(52);
		// Back on the index page, the same 52 steps leave the banner where it was.
		assertEquals(shown, banner.getCurrentItem());
		click(root, R.id.ll_search);
		assertEquals(SearchActivity.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void topButtonsAndLoginPages() throws Exception {
		UserManager.clearUserInfo();
		IndexActivity home = startHome();
		View root = home.getWindow().getDecorView();
		click(root, R.id.left_btn);
		assertEquals(MessageCenterActivity.class.getName(), started().getComponent().getClassName());
		click(root, R.id.right_btn_2);
		assertEquals(HelpCenterActivity.class.getName(), started().getComponent().getClassName());
		click(root, R.id.right_btn_1);
		// The phone button shows the number in a dialog, and its positive button starts
		// ACTION_CALL with the number without dashes.
		assertEquals("400-555-0100", dialog());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		run(1);
		Intent call = started();
		assertEquals(Intent.ACTION_CALL + " tel:4005550100", call.getAction() + " " + call.getData());

		click(root, R.id.ib_treasure_ly);
		assertTrue(texts(home).contains("个人中心"));
		// On the 我 page the phone button is hidden and no call text is shown.
		assertFalse(home.findViewById(R.id.right_btn_1).isShown() || texts(home).contains("呼叫"));
		item(home, R.id.lv_user_manager_list, 0);
		Intent login = started();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// When logged out, the first row starts login with INTENT_KEY_TYPE set to 1.
		assertEquals(1, login.getIntExtra("INTENT_KEY_TYPE", 0));
		login("13800000000", "123456");
		// The intents left over from logging in are dropped, so the next started() sees only the
		// one this row starts.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		item(home, R.id.lv_user_manager_list, 0);
		assertEquals(MyOrderActivity.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void backTwiceWithinTwoSecondsLeaves() throws Exception {
		IndexActivity home = startHome();
		back(home);
		assertEquals("再按一次退出程序", toast());
		assertFalse(home.isFinishing());
		// Waiting 2.1 s lets the first press lapse, so the next press only shows the toast again
		// and a third press right after it finishes the screen.
		Thread.sleep(2100);
		back(home);
		assertFalse(home.isFinishing());
		back(home);
		assertTrue(home.isFinishing());
	}

	/** A finger put down on the view and moved left by dx in 40 ms before it is lifted. */
	private static void drag(View view, int dx) throws Exception {
		// Starts at 80% of the width and half the height; at 10, 20 and 30 ms each move goes a
		// further quarter of dx left, but these are skipped when dx is 5 or less, so a 3 px drag
		// sends only down and up.
		float x = view.getWidth() * 0.8f, y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int t = 10; dx > 5 && t < 40; t += 10) {
			view.dispatchTouchEvent(MotionEvent.obtain(0, t, MotionEvent.ACTION_MOVE, x - dx * t / 40f, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, x - dx, y, 0));
		run(5);
	}

	private static void back(Activity activity) throws Exception {
		// Sends a down and then an up event as a key press does, then runs one looper step for any
		// work it posted.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		run(1);
	}

	/**
	 * A depth-first search that checks the view itself first and returns the first view of the
	 * type it finds; null when there is none.
	 */
	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
