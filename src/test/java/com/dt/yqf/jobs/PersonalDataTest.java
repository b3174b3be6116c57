/*
 * Tests the 个人资料 page and its profile form. personalData logs in, switches home to page 2, taps
 * row 7 of the user list and returns the opened page. completeInfo opens the form through the
 * action_right_close menu item. choose taps a field and then picks a row from the picker dialog's
 * list. Logout is checked both locally and by posting the old session straight to the backend's
 * user.json through show. Account 13900000001 starts with an empty profile and 13800000000 with a
 * filled one, and the tests pick their account for that reason.
 */
package com.dt.yqf.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import com.dt.yqf.AppRun;
import com.dt.yqf.R;
import com.dt.yqf.activity.IndexActivity;
import com.dt.yqf.activity.PersonalDataActivity;
import com.dt.yqf.data.UserManager;
import com.dt.yqf.wallet.LoginActivity;
import com.dt.yqf.wallet.ModifyLoginPwdActivity;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Job 22: personal data, completing the profile, logging out. */
public class PersonalDataTest extends AppRun {

	@Test
	public void showsCompletesAndLogsOut() throws Exception {
		Activity page = personalData("13900000001");
		assertEquals("[姓名, 性别, 手机号, 13900000001, 邮箱, 行业, 地区, 修改密码, 安全退出, 立即预约, 个人资料, 完善资料]", texts(page));
		View root = completeInfo(page);
		// Positions 1, 1, 2 and 1 in the sex, industry, province and city pickers give 女, 互联网, 广东
		// and 深圳市 in the text checked below.
		choose(root, R.id.tv_complete_info_sex, 1);
		choose(root, R.id.tv_complete_info_industry, 1);
		choose(root, R.id.tv_complete_info_province_location, 2);
		choose(root, R.id.tv_complete_info_city_location, 1);
		type(root, R.id.et_complete_info_name, "陈女士");
		type(root, R.id.et_complete_info_email, "chen@example.com");
		click(root, R.id.tv_complete_info_submit);
		run(10);
		assertEquals("完善资料成功", toast());
		assertTrue(texts(page).startsWith("[姓名, 陈女士, 性别, 女, 手机号, 13900000001, 邮箱, chen@example.com, 行业, 互联网, 地区, 广东深圳市,"));

		click(root, R.id.rl_modify_pwd);
		assertEquals(ModifyLoginPwdActivity.class, next().getClass());

		// Saved before logout so the backend can be asked about this session afterwards.
		String session = UserManager.getInstantce().getSessonId();
		click(root, R.id.rl_exit_safe);
		assertEquals("确定要退出登录吗?", dialog());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		run(10);
		assertFalse(UserManager.getInstantce().isLogin());
		assertEquals(LoginActivity.class, next().getClass());
		// The session is posted straight to the backend, so the check covers the server's side of
		// logging out, not only the cleared local state.
		assertTrue(show(session).contains("\"ret_code\":\"1\""));
	}

	@Test
	public void refusesEmptyNameAndMalformedEmail() throws Exception {
		Activity page = personalData("13800000000");
		assertTrue(texts(page).startsWith("[姓名, 张经理, 性别, 男, 手机号, 13800000000, 邮箱, zhang@example.com, 行业, 金融, 地区, 北京北京市,"));
		View root = completeInfo(page);
		// A name of only a space counts as empty.
		type(root, R.id.et_complete_info_name, " ");
		click(root, R.id.tv_complete_info_submit);
		assertEquals("请输入姓名", toast());
		type(root, R.id.et_complete_info_name, "张经理");
		// An address with no dot after the @ part is refused, and the form stays open, so its 提交
		// button is still shown.
		type(root, R.id.et_complete_info_email, "zhang@example");
		click(root, R.id.tv_complete_info_submit);
		assertEquals("请输入正确的邮箱地址", toast());
		assertTrue(texts(page).contains("提交"));
	}

	@Test
	public void refusesMissingChoices() throws Exception {
		View root = completeInfo(personalData("13900000001"));
		type(root, R.id.et_complete_info_name, "陈女士");
		type(root, R.id.et_complete_info_email, "chen@example.com");
		click(root, R.id.tv_complete_info_submit);
		assertEquals("请选择您的性别", toast());
		choose(root, R.id.tv_complete_info_sex, 0);
		click(root, R.id.tv_complete_info_submit);
		assertEquals("请选择您的行业", toast());
		choose(root, R.id.tv_complete_info_industry, 0);
		// Tapping the city before any province only shows a toast, so the submit below still finds
		// no city.
		click(root, R.id.tv_complete_info_city_location);
		assertEquals("请先选择省份", toast());
		click(root, R.id.tv_complete_info_submit);
		assertEquals("请选择您所在的城市", toast());
		// another province drops the city chosen for the first one
		choose(root, R.id.tv_complete_info_province_location, 2);
		choose(root, R.id.tv_complete_info_city_location, 0);
		choose(root, R.id.tv_complete_info_province_location, 3);
		assertTrue(texts(root).contains("浙江, 所在城市"));
		click(root, R.id.tv_complete_info_submit);
		assertEquals("请选择您所在的城市", toast());
		assertNull(dialog());
	}

	@Test
	public void turnedScreensKeepThePageAndTheForm() throws Exception {
		login("13900000001", "123456");
		ActivityController<? extends Activity> screen = screen(PersonalDataActivity.class, new Intent());
		assertTrue(texts(rotate(screen)).contains("13900000001"));
		completeInfo(screen.get());
		Activity page = rotate(screen);
		// The key press and then onBackPressed stand for the press and the release of the back
		// key.
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		page.onBackPressed(); // the key's release
		run(5);
		assertTrue(texts(page), texts(page).contains("13900000001"));
	}

	/** Logs in and opens 个人资料 from the home screen's 我 page. */
	private Activity personalData(String account) throws Exception {
		login(account, "123456");
		IndexActivity index = startHome();
		// Page 2 of the switch view is the 我 page; row 7 of its list opens 个人资料.
		index.indexSwitchView.setCurrentPage(2);
		run(3);
		((ListView) index.findViewById(R.id.lv_user_manager_list)).performItemClick(null, 7, 7);
		run(5);
		Activity page = next();
		assertEquals(PersonalDataActivity.class, page.getClass());
		return page;
	}

	/** Opens the profile form by the 完善资料 menu item. */
	private static View completeInfo(Activity page) throws Exception {
		// The Robolectric activity shadow fires the menu item as if tapped.
		shadowOf(page).clickMenuItem(R.id.action_right_close);
		run(5);
		return page.getWindow().getDecorView();
	}

	/** Opens a choice's picker and picks the item at position. */
	private static void choose(View root, int id, int position) throws Exception {
		click(root, id);
		// Each choice's picker is the latest dialog, holding its options in the list with id
		// lv_debit_card.
		ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_debit_card);
		list.performItemClick(null, position, position);
		run(2);
	}

	/** The backend's answer to user.json / show for a session. */
	private String show(String session) throws Exception {
		// The session travels as a jsessionid path parameter; setDoOutput makes HttpURLConnection
		// send a POST.
		HttpURLConnection c = (HttpURLConnection) new URL(server.payUrl() + "user.json;jsessionid=" + session).openConnection();
		c.setDoOutput(true);
		// Closing the output stream completes the request body before the answer is read.
		try (OutputStream out = c.getOutputStream()) {
			out.write("method=show".getBytes(StandardCharsets.UTF_8));
		}
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}
}
