/*
 * Tests the screen that mails a product's papers. It is reached from the product detail's bottom
 * view and takes up to three addresses, and the server records one mail per address in mails().
 * The tests cover sending for two products, the three-address cap, malformed or empty addresses, a
 * server refusal, and a screen recreated by rotation.
 */
package com.dt.yqf.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import com.dt.yqf.AppRun;
import com.dt.yqf.R;
import com.dt.yqf.activity.AskForProductInfoActivity;
import com.dt.yqf.wallet.IndexDetailActivity;
import org.junit.Test;

/** Issue 17: asking for a product's papers by e-mail. */
public class AskForInfoTest extends AppRun {
	/** Opens the product's detail and taps 索要资料; returns the ask screen. */
	private static Activity ask(String productId) throws Exception {
		Activity detail = open(IndexDetailActivity.class, new Intent().putExtra("product_id", productId));
		// The bottom view gets a bare ACTION_UP touch event rather than a click, and that event is
		// enough to start the ask screen.
		detail.findViewById(R.id.index_detail_bottom_view_2)
				.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		return next();
	}

	@Test
	public void sendsThePapersToEachAddress() throws Exception {
		Activity a = ask("1001");
		View root = a.getWindow().getDecorView();
		type(root, R.id.et_mail_top, "li@example.com");
		// Tapping add reveals the middle address row, so that a second address can be typed into
		// it.
		click(root, R.id.ll_add_mail);
		type(root, R.id.et_mail_middle, "wang@example.cn");
		click(root, R.id.bottom_button);
		run(10);
		assertEquals("邮件发送成功，请注意查收。", toast());
		assertTrue(a.isFinishing());
		Activity b = ask("1004");
		type(b.getWindow().getDecorView(), R.id.et_mail_top, "zhao@example.com");
		click(b.getWindow().getDecorView(), R.id.bottom_button);
		run(10);
		// The mails are listed in send order: both addresses for the first product, then the
		// single one for the second.
		assertEquals("[li@example.com 1001, wang@example.cn 1001, zhao@example.com 1004]",
				server.mails().stream().map(m -> m.get("email") + " " + m.get("product_id")).toList().toString());
	}

	@Test
	public void aFourthOrBadAddressIsRefused() throws Exception {
		Activity a = ask("1001");
		View root = a.getWindow().getDecorView();
		// The top row plus two added rows make three, so the third tap is refused with the cap
		// toast while the two rows it added stay shown.
		click(root, R.id.ll_add_mail);
		click(root, R.id.ll_add_mail);
		click(root, R.id.ll_add_mail);
		assertEquals("目前支持添加3个邮箱", toast());
		type(root, R.id.et_mail_top, "li@example.com");
		// A domain without a suffix fails the address check, and the toast names the format rather
		// than a missing address.
		type(root, R.id.et_mail_middle, "wang@example");
		click(root, R.id.bottom_button);
		assertEquals("请输入正确的邮箱地址", toast());
		type(root, R.id.et_mail_middle, "wang@example.cn");
		click(root, R.id.bottom_button);
		assertEquals("请输入邮箱地址", toast()); // the third row shown and empty
		assertFalse(a.isFinishing());
		// Nothing reaches the server while any shown row is refused.
		assertTrue(server.mails().isEmpty());
	}

	@Test
	public void serverRefusalIsShown() throws Exception {
		// The ask screen is started over a bare Activity for a product id the server reports as
		// not existing.
		AskForProductInfoActivity.startAskForProductInfoActivity(open(Activity.class, new Intent()), "9999");
		Activity a = next();
		type(a.getWindow().getDecorView(), R.id.et_mail_top, "li@example.com");
		click(a.getWindow().getDecorView(), R.id.bottom_button);
		run(10);
		assertEquals("产品不存在", toast());
		assertFalse(a.isFinishing());
	}

	@Test
	public void aTurnedScreenStillSendsThePapers() throws Exception {
		startApp();
		// startApp runs first because a screen opened before the launcher finishes itself; the
		// recreated screen must still carry the productId extra it was started with.
		Activity a = rotate(screen(AskForProductInfoActivity.class, new Intent().putExtra("productId", "1001")));
		type(a.getWindow().getDecorView(), R.id.et_mail_top, "li@example.com");
		click(a.getWindow().getDecorView(), R.id.bottom_button);
		run(10);
		assertEquals("邮件发送成功，请注意查收。", toast());
		assertEquals(1, server.mails().size());
	}
}
