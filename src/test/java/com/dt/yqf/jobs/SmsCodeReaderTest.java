package com.dt.yqf.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import com.dt.yqf.AppRun;
import com.dt.yqf.R;
import com.dt.yqf.stub.SmsInbox;
import com.dt.yqf.wallet.FindPwdActivity;
import com.dt.yqf.wallet.LoginActivity;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Issue 26: the SMS code read from the inbox fills the code field; the countdown lets it be sent again. */
public class SmsCodeReaderTest extends AppRun {
	private static final String MOBILE = "13900000001";
	private Activity find;
	private EditText code;
	private Button send;

	@Before
	public void openFindPassword() throws Exception {
		Robolectric.setupContentProvider(SmsInbox.class, "sms");
		startApp();
		FindPwdActivity.startFindPwdActivity(open(LoginActivity.class, new Intent()), MOBILE);
		find = next();
		code = find.findViewById(R.id.plugin_unionpay_more_cardmanage_addcredit_mobileMac_et);
		send = find.findViewById(R.id.plugin_unionpay_more_cardmanage_addcredit_mobileMac_btn);
	}

	private void sms(String from, String body, long date) throws Exception {
		SmsInbox.receive(find, from, body, date);
		run(10);
	}

	@Test
	public void fillsTheCodeFromTheInboxAndSendsAgainAfterTheCountdown() throws Exception {
		// Opening the screen has already asked for a code, so one exists before any tap and the
		// countdown keeps the button disabled.
		String first = server.smsCode(MOBILE);
		assertFalse(send.isEnabled());
		// A message from another number whose four digits are not a code must leave the field
		// empty.
		sms("13512345678", "晚上一起吃饭，房间号 2046", 1700000000000L);
		assertEquals("", code.getText().toString());
		sms("1065500001", "验证码：" + first + "，5分钟内有效。", 1700000060000L);
		assertEquals(first, code.getText().toString());

		endCountdown();
		assertEquals("获取验证码", send.getText().toString());
		// The backend keeps only the last code sent to a mobile and drops it once used, so after
		// this request only second can pass the password reset at the end.
		click(find.getWindow().getDecorView(), R.id.plugin_unionpay_more_cardmanage_addcredit_mobileMac_btn);
		String second = server.smsCode(MOBILE);
		sms("1065500001", "验证码：" + second + "，5分钟内有效。", 1700000200000L);
		assertEquals(second, code.getText().toString());

		View root = find.getWindow().getDecorView();
		type(root, R.id.plugin_unionpay_LoginView_inputLoginPwd_et, "sms123");
		type(root, R.id.plugin_unionpay_LoginView_inputLoginPwdconfirm_et, "sms123");
		click(root, R.id.plugin_umpaywallet_FindPwdView_next_btn);
		assertTrue(texts(find), texts(find).contains("登录密码设置成功"));
	}

	@Test
	public void takesTheNewestOfTheCodesThatCameTogether() throws Exception {
		// The real code is dated later but goes in without a run, and an older 0000 follows it, so
		// the field must follow the dates, not the order of arrival.
		SmsInbox.receive(find, "1065500001", "验证码：" + server.smsCode(MOBILE) + "，5分钟内有效。", 1700000400000L);
		sms("1065500001", "验证码：0000，5分钟内有效。", 1700000300000L);
		assertEquals(server.smsCode(MOBILE), code.getText().toString());
	}

	@Test
	public void askingAgainListensOnceAndStopsWithTheCode() throws Exception {
		endCountdown();
		click(find.getWindow().getDecorView(), R.id.plugin_unionpay_more_cardmanage_addcredit_mobileMac_btn);
		assertEquals(1, observers());
		sms("1065500001", "验证码：" + server.smsCode(MOBILE) + "，5分钟内有效。", 1700000500000L);
		assertEquals(server.smsCode(MOBILE), code.getText().toString());
		assertEquals(0, observers());
	}

	private int observers() {
		return shadowOf(find.getContentResolver()).getContentObservers(Uri.parse("content://sms")).size();
	}

	/** Cuts short the countdown thread's one-second sleeps until the button is enabled again. */
	private void endCountdown() throws Exception {
		// Capped at 200 rounds so that a countdown which never ends cannot hang the test.
		for (int i = 0; i < 200 && !send.isEnabled(); i++) {
			cutCountdown();
			run(1);
		}
	}
}
