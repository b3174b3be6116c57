/*
 * Tests the earnings screens reached from the home screen's 我 page. A logged-in seller invites two
 * friends by posting straight to the server, and each friend signs up with the recorded SMS code
 * and books an order. The income, recommendation reward and activity reward screens must then show
 * the totals those steps produce. The second test checks that a logged-out user, or a session the
 * server does not know, is sent to login.
 */
package com.dt.yqf.jobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;
import com.dt.yqf.AppRun;
import com.dt.yqf.R;
import com.dt.yqf.data.UserManager;
import com.dt.yqf.wallet.LoginActivity;
import java.time.LocalDate;
import org.junit.Test;

/** Job 19: my earnings, recommendation rewards and activity rewards. */
public class EarningsTest extends AppRun {
	/** A friend whom the logged-in seller invites, who signs up and books amount 万元 of 招商资管·月月盈. */
	private void friend(String mobile, String amount) throws Exception {
		// Invite, SMS code, sign-up and order are posted the way the app sends them, with the
		// session carried as a ;jsessionid path parameter.
		post("invite.json;jsessionid=" + UserManager.getInstantce().getSessonId(), "method", "invite", "sub_account", mobile,
				"invite_type", "1");
		post("other.json", "method", "send_sms_code_mobile", "account", mobile, "type", "1");
		String sid = post("user.json", "method", "regist", "account", mobile, "password", "e14fcd72fc01736928c70c08a0328de5",
				"code", server.smsCode(mobile)).getString("jsessionid");
		// The order is placed under the friend's new session, which is what credits the seller
		// with a project reward.
		post("order.json;jsessionid=" + sid, "method", "order", "product_id", "1003", "order_name", "周先生", "order_mobile",
				"13700000005", "order_amount", amount);
	}

	@Test
	public void showsEarningsAndRewards() throws Exception {
		login("13800000000", "123456");
		friend("13600000001", "40");
		friend("13600000002", "60");
		// Row 1 of the 我 list opens the income screen; recommendation rewards add up as 50 + 500 +
		// 2 × 50 + 400 + 600 = 1650.00.
		Activity income = tapMine(startHome(), 1);
		// rewards: seeded 50 + 500, then 50 per sign-up and 0.1% of each order (400, 600)
		assertEquals("[在途订单收入(元), 23000.00, 已结收入（元）-含以下三项, 26350.00, 订单收入（元）, 24000.00, 推荐奖励(元), 1650.00, "
				+ "活动奖励(元), 700.00, 我的收入]", texts(income));

		ListView rows = (ListView) income.findViewById(R.id.lv_my_earnings_list);
		// Row 3 opens the recommendation rewards with sign-up rewards shown first; the right tab
		// switches to project rewards, where 40万 × 0.1% = 400.00.
		rows.performItemClick(rows.getChildAt(3), 3, 3);
		Activity recommend = next();
		assertEquals("[推荐注册, 推荐项目, 139****0001, 奖励50.00元, 136****0001, 奖励50.00元, 136****0002, 奖励50.00元, 推荐奖励]",
				texts(recommend));
		click(recommend.getWindow().getDecorView(), R.id.ll_recomend_right);
		assertEquals("[推荐注册, 推荐项目, 139****0001, 奖励500.00元, 招商资管·月月盈, 项目金额50万元, 136****0001, 奖励400.00元, "
				+ "招商资管·月月盈, 项目金额40万元, 136****0002, 奖励600.00元, 招商资管·月月盈, 项目金额60万元, 推荐奖励]", texts(recommend));

		rows.performItemClick(rows.getChildAt(4), 4, 4);
		// Activity rewards carry the current date, so the expected text is built from today.
		String today = LocalDate.now().toString();
		assertEquals("[新春开门红, 200万元, " + today + ", 奖励500.00元, 年中冲刺奖, 100万元, " + today + ", 奖励200.00元, 活动奖励]",
				texts(next()));
	}

	@Test
	public void sendsToLoginWithoutSession() throws Exception {
		startApp();
		// With login cleared, row 1 starts the login screen instead of the income screen.
		UserManager.getInstantce().setLogin(false);
		assertEquals(LoginActivity.class, tapMine(startHome(), 1).getClass());

		// a session that the server does not know (this server never opened it): the query opens the login page
		UserManager.getInstantce().setLogin(true);
		UserManager.getInstantce().setSessonId("ENDED");
		Activity income = tapMine(startHome(), 1);
		run(10);
		assertEquals("[在途订单收入(元), 0, 已结收入（元）-含以下三项, 0, 订单收入（元）, 0, 推荐奖励(元), 0, 活动奖励(元), 0, 我的收入]", texts(income));
		// The income screen still opens and shows zeros, and the refused query then starts the
		// login screen.
		assertEquals(LoginActivity.class, next().getClass());
	}
}
