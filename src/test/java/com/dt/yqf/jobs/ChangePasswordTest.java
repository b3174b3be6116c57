/*
 * Tests changing the login password. The old password goes into the activity's own field, and the
 * new one goes twice into the fields of the fragment with id login_pwd_set_input. On success the
 * screen shows a page whose button closes it, and after that only the new password logs in. A
 * wrong old password, new passwords that differ, and a new password equal to the old one are
 * refused, and the old password keeps working.
 */
package com.dt.yqf.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import com.dt.yqf.AppRun;
import com.dt.yqf.R;
import com.dt.yqf.wallet.ModifyLoginPwdActivity;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Issue 12: change the login password. */
public class ChangePasswordTest extends AppRun {
	private static void change(Activity modify, String old, String password, String confirm) throws Exception {
		View root = modify.getWindow().getDecorView();
		// the new password's fields are LoginPwdSetInputFragment's (R.id.login_pwd_set_input)
		View set = ((FragmentActivity) modify).getSupportFragmentManager().findFragmentById(R.id.login_pwd_set_input).getView();
		// Searched from the whole window, this id finds the old-password field; the same id inside
		// the fragment's view is the new-password field, which is why that view is searched
		// separately.
		type(root, R.id.plugin_unionpay_LoginView_inputLoginPwd_et, old);
		type(set, R.id.plugin_unionpay_LoginView_inputLoginPwd_et, password);
		type(set, R.id.plugin_unionpay_LoginView_inputLoginPwdconfirm_et, confirm);
		click(root, R.id.bottom_button);
	}

	@Test
	public void changesThePasswordThatLoginThenTakes() throws Exception {
		// Both accounts start from 123456, and the loop leaves the second one logged in with
		// chg222, which the rotation part below changes again.
		for (String[] item : new String[][] { { "13800000000", "chg111" }, { "13900000001", "chg222" } }) {
			assertTrue(logsIn(item[0], "123456"));
			Activity modify = open(ModifyLoginPwdActivity.class, new Intent());
			change(modify, "123456", item[1], item[1]);
			assertTrue(texts(modify), texts(modify).contains("登录密码修改成功"));
			click(modify.getWindow().getDecorView(), R.id.bottom_button);
			assertTrue(modify.isFinishing());
			// A fresh logout and login shows that the old password no longer works.
			assertFalse(logsIn(item[0], "123456"));
			assertTrue(logsIn(item[0], item[1]));
		}
		// The controller is kept so that the success page can be recreated; this change runs under
		// the second account still logged in from the loop.
		ActivityController<? extends Activity> screen = screen(ModifyLoginPwdActivity.class, new Intent());
		change(screen.get(), "chg222", "chg333", "chg333");
		assertTrue(texts(screen.get()), texts(screen.get()).contains("登录密码修改成功"));
		assertFalse(rotate(screen).isFinishing()); // the success page turned
	}

	@Test
	public void refusesAWrongOldPasswordAndNewPasswordsThatDiffer() throws Exception {
		assertTrue(logsIn("13800000000", "123456"));
		Activity modify = open(ModifyLoginPwdActivity.class, new Intent());
		change(modify, "654321", "chg333", "chg333");
		// A wrong old password is reported in a dialog, while the two refusals below come as
		// toasts.
		assertEquals("当前密码不正确", dialog());
		change(modify, "123456", "chg333", "chg334");
		assertEquals("两次输入的新密码不一致", toast());
		change(modify, "123456", "123456", "123456");
		assertEquals("新密码不能与当前密码一致", toast());
		// None of the three refusals changed the password.
		assertTrue(logsIn("13800000000", "123456"));
	}
}
