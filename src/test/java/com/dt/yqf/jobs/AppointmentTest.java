/*
 * Tests booking a product. A logged-in user opens a product's detail, taps the booking button,
 * enters a name and an amount, and submits. The tests check the success toast and the screen
 * closing, the refusals for an empty name or an amount outside the product's limits, and a server
 * refusal. They also check that the customer list gains the booked customers and opens one
 * customer's orders, and that back asks before leaving.
 */
package com.dt.yqf.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ListDialogState;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import com.dt.yqf.AppRun;
import com.dt.yqf.R;
import com.dt.yqf.wallet.CustomerActivity;
import com.dt.yqf.wallet.IndexDetailActivity;
import com.dt.yqf.wallet.MakeAppoinmenttActivity;
import org.junit.Test;

/** Issue 16: booking from a product's detail, and the customer list that opens a customer's orders. */
public class AppointmentTest extends AppRun {
	/** Opens the product's detail and taps 立即预约; returns the appointment screen. */
	private static Activity appointment(String productId) throws Exception {
		// The detail reads the product from the product_id extra, and the button tap starts the
		// booking screen, which next() then opens.
		Activity detail = open(IndexDetailActivity.class, new Intent().putExtra("product_id", productId));
		click(detail.getWindow().getDecorView(), R.id.index_detail_make_appointment);
		run(10);
		return next();
	}

	private static void fill(Activity a, String name, String amount) throws Exception {
		View root = a.getWindow().getDecorView();
		type(root, R.id.fragment_appointment_index_username, name);
		type(root, R.id.fragment_appointment_index_apointment_amount, amount);
		// After the click's own looper steps, these extra steps let the submit's answer be handled
		// before the caller reads the toast.
		click(root, R.id.bottom_button);
		run(10);
	}

	@Test
	public void booksAndTheCustomerListOpensTheirOrders() throws Exception {
		Activity login = login("13800000000", "123456");
		// Each row holds a product id, a customer name and an amount in 万元; the order of the rows
		// fixes their order in the customer list checked below.
		String[][] bookings = { { "1003", "周先生", "40" }, { "1001", "吴女士", "150" } };
		for (String[] b : bookings) {
			Activity a = appointment(b[0]);
			fill(a, b[1], b[2]);
			assertEquals("预约成功。", toast());
			assertTrue(a.isFinishing());
		}
		CustomerActivity.startCustomerActivity(login);
		Activity customers = next();
		// The new customers appear after the ones already listed, in booking order and with their
		// amounts.
		assertTrue(texts(customers), texts(customers).contains("周先生, 40万元, 查看, 吴女士, 150万元, 查看"));
		ListView list = (ListView) customers.findViewById(R.id.lv_customer_list);
		// With a null view the click only passes the position, and position 3 is the first of the
		// two new bookings.
		list.performItemClick(null, 3, 3); // header, 李先生, 王女士, 周先生
		Activity orders = next();
		run(10);
		String shown = texts(orders);
		// The (1) under 全部 shows that this customer has exactly one order, and the next line shows
		// the other customer's order is not listed.
		assertTrue(shown, shown.contains("招商资管·月月盈, 周先生, 40万") && shown.contains("全部, (1)"));
		assertFalse(shown, shown.contains("吴女士"));
	}

	@Test
	public void amountOutsideTheProductLimitsOrNoNameIsRefused() throws Exception {
		login("13800000000", "123456");
		Activity a = appointment("1003"); // 30万 to 10000万
		// Each refused try leaves the same screen open, so the next fill overwrites both fields;
		// 29 and 10001 sit one past each limit, while 30, the lower limit itself, is accepted.
		fill(a, "", "40");
		assertEquals("请输入姓名", toast());
		fill(a, "周先生", "29");
		assertEquals("金额不能小于30", toast());
		fill(a, "周先生", "10001");
		assertEquals("金额不能大于10000", toast());
		assertFalse(a.isFinishing());
		fill(a, "周先生", "30");
		assertEquals("预约成功。", toast());
	}

	@Test
	public void serverRefusalIsShownAndBackAsksBeforeLeaving() throws Exception {
		Activity login = login("13800000000", "123456");
		// the detail greys out a sold-out product's button; the screen's own start still reaches the server
		MakeAppoinmenttActivity.startMakeAppoinmenttActivity(login, "1002", "华润·安鑫3号集合信托", "300", "50000", "1");
		Activity a = next();
		fill(a, "周先生", "300");
		// The server refuses this product, so the message appears as a toast and the screen stays
		// open.
		assertEquals("该产品额度已满", toast());
		assertFalse(a.isFinishing());
		// Back does not close the screen; it raises a confirm dialog, reached through
		// ListDialogState.dialog so that its confirm button can be tapped.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(dialog(), dialog().contains("是否放弃本次预约?"));
		assertFalse(a.isFinishing());
		ListDialogState.dialog.findViewById(R.id.tv_confirm).performClick();
		assertTrue(a.isFinishing());
	}
}
