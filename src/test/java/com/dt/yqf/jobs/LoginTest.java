/*
 * Tests login through LoginActivity, reading the result from the UserManager singleton and from
 * the application's queue of started activities. The first test checks that a plain login opens
 * IndexActivity, while a login asked for with INTENT_KEY_TYPE 1 finishes and starts nothing, so
 * the user returns to the asking screen. The second test clears the stored user, then checks the
 * error for a wrong password, the prompts for empty fields, and that typing the masked last name
 * logs in as the full number.
 */
package com.dt.yqf.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.dt.yqf.AppRun;
import com.dt.yqf.R;
import com.dt.yqf.activity.IndexActivity;
import com.dt.yqf.data.UserManager;
import com.dt.yqf.wallet.LoginActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Issue 9: login. */
public class LoginTest extends AppRun {
	/**
	 * Each call pops one intent from Robolectric's queue of started activities, so a second call
	 * sees the next launch, and null means the queue is empty.
	 */
	private static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void logsInThenOpensHomeOrReturnsToTheScreenThatAsked() throws Exception {
		// The login helper leaves UserManager holding the name and a session id, which is kept to
		// compare with the second login's.
		Activity login = login("13800000000", "123456");
		assertEquals("登录成功", toast());
		assertEquals("13800000000", UserManager.getInstantce().getLoginName());
		String session = UserManager.getInstantce().getSessonId();
		assertTrue(UserManager.getInstantce().isLogin() && login.isFinishing());
		// Without INTENT_KEY_TYPE the login goes on to the home screen.
		assertEquals(IndexActivity.class.getName(), started().getComponent().getClassName());

		// asked for by another screen (type 1): the last name shows masked, and the login returns there
		Activity again = open(LoginActivity.class, new Intent().putExtra("INTENT_KEY_TYPE", 1));
		View root = again.getWindow().getDecorView();
		assertTrue(texts(again), texts(again).contains("138****0000"));
		type(root, R.id.plugin_unionpay_LoginView_inputUsername_et, "13900000001");
		type(root, R.id.plugin_unionpay_LoginView_inputPassword_et, "123456");
		// Empties the queue of starts so far, so the started() check at the end sees only launches
		// caused by this second login.
		while (started() != null) {
		}
		Thread.sleep(2000); // quiet past the stand-in's idle time (1 s, set in AppRun): the first tap logs in
		click(root, R.id.plugin_umpaywallet_LoginView_login_btn);
		run(10);
		assertEquals("13900000001", UserManager.getInstantce().getLoginName());
		// A new session id proves the second login reached the backend again rather than reusing
		// the first session.
		assertNotEquals(session, UserManager.getInstantce().getSessonId());
		assertTrue(again.isFinishing());
		assertNull(started());
	}

	@Test
	public void takesTheMaskedLastNameAndRefusesWrongOrMissingInput() throws Exception {
		login("13900000001", "123456");
		// The user is logged out, but the last login name survives, which is what lets the masked
		// name typed below log in.
		UserManager.clearUserInfo();
		Activity login = open(LoginActivity.class, new Intent());
		View root = login.getWindow().getDecorView();
		type(root, R.id.plugin_unionpay_LoginView_inputPassword_et, "654321");
		click(root, R.id.plugin_umpaywallet_LoginView_login_btn);
		// A wrong password is reported in a dialog rather than a toast, and the user stays logged
		// out.
		assertEquals("用户名或密码错误", dialog());
		assertFalse(UserManager.getInstantce().isLogin());

		// The empty password is checked while the username field still holds the remembered name;
		// an empty username gives the phone-number prompt instead.
		type(root, R.id.plugin_unionpay_LoginView_inputPassword_et, "");
		click(root, R.id.plugin_umpaywallet_LoginView_login_btn);
		assertEquals("请输入登录密码", toast());
		type(root, R.id.plugin_unionpay_LoginView_inputUsername_et, "");
		type(root, R.id.plugin_unionpay_LoginView_inputPassword_et, "123456");
		click(root, R.id.plugin_umpaywallet_LoginView_login_btn);
		assertEquals("请输入正确的手机号码", toast());
		assertFalse(UserManager.getInstantce().isLogin());

		// The masked form of the last name, as shown on the screen, is resolved to the stored full
		// number 13900000001.
		type(root, R.id.plugin_unionpay_LoginView_inputUsername_et, "139****0001");
		click(root, R.id.plugin_umpaywallet_LoginView_login_btn);
		assertEquals("13900000001", UserManager.getInstantce().getLoginName());
		assertTrue(UserManager.getInstantce().isLogin());
	}
}
