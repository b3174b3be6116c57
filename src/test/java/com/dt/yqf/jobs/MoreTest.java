/*
 * Tests the More screen and the pages it reaches. Each row is tapped by list position: 0 checks
 * for updates, 1 opens feedback, 2 shares, 3 opens About and 4 opens the help center. Before each
 * test, BaseActivityManage.isNormalStart is set and the queue of started activities is cleared, so
 * next() and getNextStartedActivity see only that test's launches. The update test sets the newest
 * version on the backend, and the feedback test reads what the backend received.
 */
package com.dt.yqf.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import com.dt.yqf.AppRun;
import com.dt.yqf.R;
import com.dt.yqf.activity.BaseActivityManage;
import com.dt.yqf.activity.HelpCenterActivity;
import com.dt.yqf.data.UserManager;
import com.dt.yqf.wallet.AboutActivity;
import com.dt.yqf.wallet.FeedbackActivity;
import com.dt.yqf.wallet.LoginActivity;
import com.dt.yqf.wallet.MoreActivity;
import com.dt.yqf.wallet.ProtocolActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 24: more, help center, about, agreement, feedback, update check. */
public class MoreTest extends AppRun {

	@Before
	public void startedByLauncher() {
		// Set before any screen opens, because the screens opened below read this static flag.
		BaseActivityManage.isNormalStart = true;
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
	}

	private static Activity more() throws Exception {
		return open(MoreActivity.class, new Intent());
	}

	private static void row(Activity more, int position) throws Exception {
		((AdapterView<?>) more.findViewById(R.id.lv_more)).performItemClick(null, position, 0);
		run(10);
	}

	private static View button(int which) {
		// The cast holds only while the most recent dialog is an AlertDialog.
		return ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which);
	}

	@Test
	public void rowsOpenAboutHelpShareAndCheckUpdates() throws Exception {
		Activity more = more();
		assertTrue(texts(more).contains("检查更新, 意见反馈"));
		row(more, 0);
		assertEquals("当前客户端已是最新版本，无需更新。", toast());
		row(more, 2);
		assertTrue(dialog().contains("178理财师的专业投资平台\n产品丰富，佣金丰厚，结佣快速"));

		row(more, 3);
		Activity about = next();
		assertTrue(about instanceof AboutActivity);
		assertTrue(texts(about).contains("关于我们") && texts(about).contains("示例金融科技有限公司是一家互联网金融公司"));
		// The agreement is opened directly from About, with the service-agreement type.
		ProtocolActivity.startProtocolActivity(about, ProtocolActivity.SERVICE_PROTOCOL);
		assertTrue(texts(next()).contains("U付服务协议\n\n（协议正文"));

		row(more, 4);
		Activity help = next();
		assertTrue(help instanceof HelpCenterActivity);
		String shown = texts(help);
		assertTrue(shown.contains("帮助中心, 【官方网站】"));
		assertTrue(shown.contains("客服电话：400-000-0000"));
		((ListView) help.findViewById(R.id.lv_help_center)).setSelection(1);
		run(1);
		assertTrue(texts(help).contains("《邀请好友》活动规则, 一、邀请规则："));
	}

	@Test
	public void updateDownloadsAndInstallsOrWaits() throws Exception {
		// The backend reports version 3, so the update check shows the new-version dialog instead
		// of the up-to-date toast.
		server.newestVersion("3");
		Activity more = more();
		row(more, 0);
		assertEquals("发现新版本3\n请更新后使用。", dialog());
		// The negative button closes the dialog without downloading; the check is then run again
		// to take the positive path.
		button(DialogInterface.BUTTON_NEGATIVE).performClick();
		run(1);
		assertEquals(null, dialog());
		row(more, 0);
		button(DialogInterface.BUTTON_POSITIVE).performClick();
		run(20);
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The download ends by starting an installer intent with the APK MIME type; the file it
		// points at holds exactly the bytes the backend served.
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("yqf 3", new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8"));
	}

	@Test
	public void feedbackNeedsLoginAndSendsTextWithDevice() throws Exception {
		// Logged out, the feedback row starts LoginActivity instead of opening the form.
		UserManager.clearUserInfo();
		Activity more = more();
		row(more, 1);
		Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

		login("13800000000", "123456");
		// Clears the starts queued by the login so that next() returns the feedback screen.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		row(more, 1);
		Activity feedback = next();
		assertTrue(feedback instanceof FeedbackActivity);
		View root = feedback.getWindow().getDecorView();
		type(root, R.id.et_opinion, "太短了");
		click(root, R.id.btn_submit);
		assertEquals("请输入至少6位字符", toast());
		// 151 copies of '长', built by replacing the zero chars of new char[151], one over the
		// 150-character limit.
		type(root, R.id.et_opinion, new String(new char[151]).replace('\0', '长'));
		click(root, R.id.btn_submit);
		assertEquals("请输入最多150位字符", toast());
		// Six spaces pass the 6-character minimum but count as no text, and this case is reported
		// in a dialog rather than a toast.
		type(root, R.id.et_opinion, "      ");
		click(root, R.id.btn_submit);
		assertEquals("请输入您的意见", dialog());
		// None of the three rejected entries reached the backend.
		assertTrue(server.feedback().isEmpty());

		type(root, R.id.et_opinion, "产品列表希望能按收益排序");
		click(root, R.id.btn_submit);
		assertEquals("提交成功，感谢您的反馈。", toast());
		assertTrue(feedback.isFinishing());
		Map<String, String> sent = server.feedback().get(0);
		assertEquals("13800000000 产品列表希望能按收益排序", sent.get("account") + " " + sent.get("content"));
		assertFalse(sent.get("mobile_type").isEmpty() || sent.get("os_version").isEmpty() || sent.get("resolution").isEmpty());
	}
}
