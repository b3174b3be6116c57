/*
 * Tests resetting a forgotten password. The login screen's link opens an account check. A
 * registered account finishes that screen and starts the reset screen, where the SMS code the
 * server recorded and a new password typed twice are entered. Success leaves only the new password
 * able to log in, while an unknown account, a wrong code or an unreadable server answer each end
 * in an error dialog.
 */
package com.dt.yqf.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.dt.yqf.AppRun;
import com.dt.yqf.R;
import com.dt.yqf.wallet.FindPwdActivity;
import com.dt.yqf.wallet.LoginActivity;
import org.junit.Test;

/** Issue 11: find (reset) a forgotten password. */
public class FindPasswordTest extends AppRun {
	/** From the login screen's forgotten-password link: takes the account and goes on. */
	private static Activity checkAccount(String account) throws Exception {
		startApp();
		Activity login = open(LoginActivity.class, new Intent());
		click(login.getWindow().getDecorView(), R.id.plugin_unionpay_LoginView_forgetPassword_btn);
		// next() opens the account-check screen that the link started.
		Activity first = next();
		type(first.getWindow().getDecorView(), R.id.plugin_unionpay_inputUsername_et, account);
		click(first.getWindow().getDecorView(), R.id.bottom_button);
		return first;
	}

	private static void reset(View root, String code, String password) throws Exception {
		type(root, R.id.plugin_unionpay_more_cardmanage_addcredit_mobileMac_et, code);
		type(root, R.id.plugin_unionpay_LoginView_inputLoginPwd_et, password);
		type(root, R.id.plugin_unionpay_LoginView_inputLoginPwdconfirm_et, password);
		click(root, R.id.plugin_umpaywallet_FindPwdView_next_btn);
	}

	@Test
	public void resetsThePasswordByTheSmsCode() throws Exception {
		for (String[] item : new String[][] { { "13900000001", "new111" }, { "13800000000", "new222" } }) {
			// A registered account finishes the check screen, which has already started the reset
			// screen.
			assertTrue(checkAccount(item[0]).isFinishing());
			Activity find = next();
			// The number is shown masked as its first three digits, four stars and last four, so
			// 13900000001 becomes 139****0001.
			assertTrue(texts(find), texts(find).contains("请输入手机" + item[0].substring(0, 3) + "****" + item[0].substring(7)));
			reset(find.getWindow().getDecorView(), server.smsCode(item[0]), item[1]);
			assertTrue(texts(find), texts(find).contains("登录密码设置成功"));
			click(find.getWindow().getDecorView(), R.id.bottom_button);
			assertTrue(find.isFinishing());
			assertFalse(logsIn(item[0], "123456"));
			assertTrue(logsIn(item[0], item[1]));
		}
	}

	@Test
	public void refusesAnUnknownAccountAndAWrongCode() throws Exception {
		checkAccount("13700009999");
		assertEquals("用户未注册！", dialog());

		checkAccount("13900000001");
		Activity find = next();
		// Whatever code the server sent, this choice differs from it.
		String wrong = "0000".equals(server.smsCode("13900000001")) ? "1111" : "0000";
		reset(find.getWindow().getDecorView(), wrong, "new333");
		assertEquals("短信验证码不正确", dialog());
		assertEquals(FindPwdActivity.class, find.getClass());
		// The refused reset left the old password in place.
		assertTrue(logsIn("13900000001", "123456"));
	}

	@Test
	public void anUnreadableAnswerToTheAccountCheckSaysItFailed() throws Exception {
		startApp();
		// Every request now gets an HTML page back, which the account check cannot read as an
		// answer.
		System.setProperty("yqf.pay.url", answering("<html><body>502 Bad Gateway</body></html>"));
		checkAccount("13900000001");
		assertEquals("操作失败，请重试！", dialog());
	}
}
