/*
 * Walks registration from the login screen's register link: the first screen takes a number and
 * the agreement, the second takes the SMS code and the password twice, then logs in and shows a
 * profile form that can be submitted or put off. secondStep builds on registScreen, filling its
 * screen and following its next button. The first-screen checks run in a fixed order, so each
 * wrong input is tested by fixing the previous one. The last test covers the separate
 * BottomDialogActivity payment-password form.
 */
package com.dt.yqf.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import com.dt.yqf.AppRun;
import com.dt.yqf.R;
import com.dt.yqf.activity.IndexActivity;
import com.dt.yqf.data.UserManager;
import com.dt.yqf.wallet.BottomDialogActivity;
import com.dt.yqf.wallet.LoginActivity;
import com.dt.yqf.wallet.ProtocolActivity;
import com.dt.yqf.wallet.RegistSecondActivity;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Issue 10: register a new user. */
public class RegisterTest extends AppRun {
	/** From the login screen's register link to the number's screen. */
	private static Activity registScreen() throws Exception {
		// Starts the app, opens LoginActivity directly and follows its register button.
		startApp();
		Activity login = open(LoginActivity.class, new Intent());
		click(login.getWindow().getDecorView(), R.id.plugin_umpaywallet_LoginView_register_btn);
		return next();
	}

	/** Takes the number and the agreement, and opens the code and password step. */
	private static Activity secondStep(String mobile) throws Exception {
		Activity regist = registScreen();
		View root = regist.getWindow().getDecorView();
		type(root, R.id.plugin_unionpay_inputUsername_et, mobile);
		// Ticking the agreement is needed to get past next; unticked, the screen toasts instead,
		// as the second test shows.
		click(root, R.id.regist_checkbox);
		click(root, R.id.plugin_umpaywallet_registView_next_btn);
		return next();
	}

	private void submit(View root, String code, String password, String confirm) throws Exception {
		type(root, R.id.plugin_unionpay_more_cardmanage_addcredit_mobileMac_et, code);
		type(root, R.id.plugin_unionpay_LoginView_inputLoginPwd_et, password);
		type(root, R.id.plugin_unionpay_LoginView_inputLoginPwdconfirm_et, confirm);
		click(root, R.id.plugin_umpaywallet_registView_next_btn);
		run(10);
	}

	/**
	 * Each profile field opens a dialog whose list lv_debit_card holds the choices;
	 * performItemClick with a null view picks the row by position, e.g. 1 for sex.
	 */
	private static void pick(View root, int id, int position) throws Exception {
		click(root, id);
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_debit_card)).performItemClick(null, position, position);
	}

	@Test
	public void registersLogsInAndReachesTheSuccessStep() throws Exception {
		Activity second = secondStep("13700000002");
		View root = second.getWindow().getDecorView();
		// A valid code and matching passwords log the new number in at once and bring up the
		// profile form.
		submit(root, server.smsCode("13700000002"), "abc123", "abc123");
		assertEquals("13700000002", UserManager.getInstantce().getLoginName());
		assertTrue(texts(second), texts(second).contains("完善资料"));
		pick(root, R.id.tv_complete_info_sex, 1);
		pick(root, R.id.tv_complete_info_industry, 0);
		pick(root, R.id.tv_complete_info_province_location, 0);
		pick(root, R.id.tv_complete_info_city_location, 0);
		type(root, R.id.et_complete_info_name, "王五");
		type(root, R.id.et_complete_info_email, "wang@example.com");
		click(root, R.id.tv_complete_info_submit);
		// Submitting the filled profile reaches the success step, whose complete button opens
		// IndexActivity.
		assertTrue(texts(second), texts(second).contains("注册成功"));
		click(second.getWindow().getDecorView(), R.id.complete);
		assertEquals(IndexActivity.class, next().getClass());

		second = secondStep("13700000003");
		root = second.getWindow().getDecorView();
		submit(root, server.smsCode("13700000003"), "xyz789", "xyz789");
		// Putting the profile off finishes the screen; clearing the user and logging in again
		// shows the account was kept with password xyz789.
		click(root, R.id.tv_complete_info_later);
		assertTrue(second.isFinishing());
		UserManager.clearUserInfo();
		login("13700000003", "xyz789");
		assertEquals("13700000003", UserManager.getInstantce().getLoginName());
	}

	@Test
	public void refusesBadNumberTakenNumberMissingAgreementWrongCodeAndDifferentPasswords() throws Exception {
		Activity regist = registScreen();
		View root = regist.getWindow().getDecorView();
		// A 10-digit number is rejected first; a valid but already registered number is then
		// stopped by the unticked agreement, and only with the box ticked does the
		// already-registered dialog appear.
		type(root, R.id.plugin_unionpay_inputUsername_et, "2380000000");
		click(root, R.id.plugin_umpaywallet_registView_next_btn);
		assertEquals("请输入正确的手机号码", toast());
		type(root, R.id.plugin_unionpay_inputUsername_et, "13800000000");
		click(root, R.id.plugin_umpaywallet_registView_next_btn);
		assertEquals("请阅读并同意用户协议", toast());
		click(root, R.id.regist_checkbox);
		click(root, R.id.plugin_umpaywallet_registView_next_btn);
		assertTrue(dialog(), dialog().contains("您的账户已注册，请直接登录"));
		// The agreement link is the second child of the checkbox's parent layout, and it opens
		// ProtocolActivity.
		View agreementLink = ((ViewGroup) root.findViewById(R.id.regist_checkbox).getParent()).getChildAt(1);
		agreementLink.performClick();
		assertEquals(ProtocolActivity.class, next().getClass());
		root.findFocus().clearFocus();
		shadowOf(regist).clickMenuItem(android.R.id.home); // Up with no field focused
		assertTrue(regist.isFinishing());

		Activity second = secondStep("13700000004");
		root = second.getWindow().getDecorView();
		// The code sent is always wrong: "1111" when the server's code is "0000", otherwise
		// "0000".
		submit(root, "0000".equals(server.smsCode("13700000004")) ? "1111" : "0000", "abc123", "abc123");
		assertEquals("短信验证码不正确", dialog());
		submit(root, server.smsCode("13700000004"), "abc123", "abc124");
		// Mismatched passwords are flagged as an error on the confirm field, not a toast, and the
		// screen stays RegistSecondActivity.
		assertEquals("两次输入的密码不一致", error(root, R.id.plugin_unionpay_LoginView_inputLoginPwdconfirm_et));
		assertEquals(RegistSecondActivity.class, second.getClass());
	}

	@Test
	public void bottomDialogFormOpensByItsIntentAndChecksThePasswords() throws Exception {
		ActivityController<? extends Activity> screen = screen(BottomDialogActivity.class, new Intent());
		Activity bottom = screen.get();
		assertTrue(dialog(), dialog().contains("请输入支付密码"));
		View root = bottom.getWindow().getDecorView();
		type(root, R.id.plugin_unionpay_LoginView_inputLoginPwd_et, "abc123");
		type(root, R.id.plugin_unionpay_LoginView_inputLoginPwdconfirm_et, "abc123");
		// A 5-digit payment password is rejected before the two are compared; the 6-digit pair
		// 123456 and 123465 then fails the match check.
		type(root, R.id.plugin_unionpay_LoginView_inputPayPwd_et, "12345");
		click(root, R.id.button1);
		assertEquals("请输入6位支付密码", toast());
		type(root, R.id.plugin_unionpay_LoginView_inputPayPwd_et, "123456");
		type(root, R.id.paylugin_unionpay_LoginView_inputPayPwdconfirm_et, "123465");
		click(root, R.id.button1);
		assertEquals("两次输入的支付密码不一致", toast());
		// After the turn the form must show its payment-password dialog again.
		rotate(screen);
		assertTrue(dialog(), dialog().contains("请输入支付密码"));
	}
}
