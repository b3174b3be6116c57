/*
 * Books two appointments through MakeAppoinmenttActivity, then checks MyOrderActivity's tabs,
 * their counts and rows, and an order's detail page, both before and after a rotation. The counts
 * include the backend's existing orders as well as the two new bookings. Two more tests open the
 * list already set to one state, and open the detail page for an order id the backend does not
 * know.
 */
package com.dt.yqf.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import com.dt.yqf.AppRun;
import com.dt.yqf.R;
import com.dt.yqf.activity.MyOrderActivity;
import com.dt.yqf.activity.MyOrderDetailActivity;
import com.dt.yqf.wallet.MakeAppoinmenttActivity;
import org.junit.Test;

/** Issue 18: my orders by state, and an order's steps. */
public class MyOrdersTest extends AppRun {
	@Test
	public void listsOwnOrdersByStateAndShowsAnOrdersSteps() throws Exception {
		Activity login = login("13800000000", "123456");
		String[][] bookings = { { "1005", "178尊享·臻选1期", "50", "8000", "钱先生", "60" },
				{ "1003", "招商资管·月月盈", "30", "10000", "孙女士", "300" } };
		for (String[] b : bookings) {
			// Each booking passes the first four columns of a row and "1"; the client name and
			// amount are typed in the form the booking opens.
			MakeAppoinmenttActivity.startMakeAppoinmenttActivity(login, b[0], b[1], b[2], b[3], "1");
			View root = next().getWindow().getDecorView();
			type(root, R.id.fragment_appointment_index_username, b[4]);
			type(root, R.id.fragment_appointment_index_apointment_amount, b[5]);
			click(root, R.id.bottom_button);
		}
		MyOrderActivity.startMyOrderActivity(login);
		Activity orders = next();
		View root = orders.getWindow().getDecorView();
		click(root, R.id.ll_already_book);
		String shown = texts(orders);
		// The booked tab counts three: the backend's 王女士 plus the two bookings just made.
		assertTrue(shown, shown.contains("全部, (7), 已预约, (3), 已打款, (1), 项目成立, (1), 已结佣, (1)"));
		assertTrue(shown, shown.contains("178尊享·臻选1期, 钱先生, 60万, 预计结佣9000.00"));
		assertTrue(shown, shown.contains("招商资管·月月盈, 孙女士, 300万, 预计结佣24000.00"));
		click(root, R.id.ll_already_fanyong);
		// The 已结佣 tab shows only the backend's settled order, so a fresh booking must not appear
		// there.
		assertTrue(texts(orders), texts(orders).contains("李先生, 200万, 已结佣24000.00"));
		assertFalse(texts(orders), texts(orders).contains("孙女士"));
		click(root, R.id.ll_already_book);
		ListView list = (ListView) root.findViewById(R.id.lv_my_order_list);
		// Position 2 in the booked tab is the second booking, in the order the trailing comment
		// gives.
		list.performItemClick(null, 2, 2); // 王女士, 钱先生, 孙女士
		Activity detail = next();
		run(10);
		assertTrue(texts(detail), texts(detail).matches(".*已预约，等待客户打款, 招商资管·月月盈\\]"));
		// Copies the detail page's intent into a fresh controller so the page can be rotated and
		// still show the same order's steps.
		detail = rotate(screen(MyOrderDetailActivity.class, new Intent(detail.getIntent())));
		assertTrue(texts(detail), texts(detail).matches(".*已预约，等待客户打款, 招商资管·月月盈\\]"));
	}

	@Test
	public void openedWithAStateShowsThatGroup() throws Exception {
		Activity login = login("13800000000", "123456");
		// The state "2" opens the list on the 项目成立 group, so orders in other states such as 李先生's
		// are absent.
		MyOrderActivity.startMyOrderActivity(login, "", "2");
		Activity orders = next();
		run(10);
		assertTrue(texts(orders), texts(orders).contains("项目成立, 淡水泉成长1期, 王女士, 100万"));
		assertFalse(texts(orders), texts(orders).contains("李先生"));
	}

	@Test
	public void anUnknownOrdersStepsAreRefused() throws Exception {
		Activity login = login("13800000000", "123456");
		// An order id the backend does not know produces the 订单不存在 dialog.
		MyOrderDetailActivity.startMyOrderDetailActivity(login, "D99999999", "中信·稳盈1号集合信托");
		next();
		run(10);
		assertEquals("订单不存在", dialog());
	}
}
