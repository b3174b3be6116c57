/*
 * Feeds push messages into the app as broadcasts and checks the message center's two lists, the
 * web page each item opens, and the unread mark on the home envelope. push builds a JSON payload,
 * and send broadcasts it to the app's own package with action 10001 and then runs pending work. A
 * msgType of 0 lands in the announcement list and 1 in the logged-in user's own list.
 * messageCenter empties the queue of started activities first, so next() returns the screen the
 * envelope opened. item taps a row and returns the URL its web page loaded. mark calls onResume
 * before reading the envelope's drawable.
 */
package com.dt.yqf.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.dt.yqf.AppRun;
import com.dt.yqf.R;
import com.dt.yqf.activity.IndexActivity;
import com.dt.yqf.activity.MessageCenterActivity;
import com.dt.yqf.data.UserManager;
import com.dt.yqf.wallet.LoginActivity;
import com.dt.yqf.wallet.WebViewActivity;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;

/** Job 23: the message center, push messages and announcements. */
public class MessageCenterTest extends AppRun {

	@Test
	public void listsPushedMessagesAndOpensTheirLinks() throws Exception {
		login("13800000000", "123456");
		IndexActivity index = startHome();
		// This announcement's imgurl points at the backend's advert endpoint, so its row gets an
		// image; the row check below looks at child 1 because rows are ordered newest date first.
		push("0", "新品上线", "稳盈1号开售", "20150601120000", server.payUrl() + "other.json?method=advert&seq=2&type=1", "http://news.example/1");
		push("0", "系统维护", "今晚维护", "20150603080000", "", "");
		push("1", "订单到账", "李先生已打款", "20150602090000", "", "http://order.example/2");
		Activity center = messageCenter(index);
		assertEquals("[公告, 我的消息, 系统维护, 2015-06-03, 今晚维护, 新品上线, 2015-06-01, 稳盈1号开售, 我的消息]", texts(center));
		ListView announcements = center.findViewById(R.id.lv_messageCenter_announcement);
		assertNotNull(((ImageView) announcements.getChildAt(1).findViewById(R.id.smsImageIv)).getDrawable());

		// The maintenance notice has an empty link, so tapping it opens no page; tapping still
		// marks it read, which greys its title.
		assertNull(item(announcements, 0));
		assertEquals(center.getResources().getColor(R.color.Grey),
				((TextView) announcements.getChildAt(0).findViewById(R.id.tv_title)).getCurrentTextColor());
		assertEquals("http://news.example/1", item(announcements, 1));

		click(center.getWindow().getDecorView(), R.id.ll_my_msg);
		// The type 1 message shows only in the 我的消息 list, never among the announcements.
		assertEquals("[公告, 我的消息, 订单到账, 2015-06-02, 李先生已打款, 我的消息]", texts(center));
		assertEquals("http://order.example/2", item(center.findViewById(R.id.lv_messageCenter_my_msg), 0));
	}

	@Test
	public void homeMarkFollowsUnreadMessages() throws Exception {
		IndexActivity index = startHome();
		// With no unread message, home shows the plain envelope; one new announcement switches it
		// to the new-message drawable.
		assertEquals(R.drawable.index_title_email, mark(index));
		push("0", "新品上线", "稳盈1号开售", "20150601120000", "", "");
		assertEquals(R.drawable.img_msg_new_normal, mark(index));
		Activity center = messageCenter(index);
		// Reading the only announcement, then going back to the announcement tab, clears the mark
		// on home.
		item(center.findViewById(R.id.lv_messageCenter_announcement), 0);
		click(center.getWindow().getDecorView(), R.id.ll_announcement);
		assertEquals(R.drawable.index_title_email, mark(index));
	}

	@Test
	public void keepsPersonalMessagesForTheirUserAndDropsMalformedOnes() throws Exception {
		login("13800000000", "123456");
		IndexActivity index = startHome();
		push("1", "订单到账", "李先生已打款", "20150602090000", "", "");
		// Two malformed deliveries: a payload that is not JSON, and an intent with no payload at
		// all; neither may add a row.
		send(new Intent().putExtra("action", 10001).putExtra("payload", "订单到账".getBytes()));
		send(new Intent().putExtra("action", 10001));
		// The type 1 message arrived for 13800000000, so after logging in as 13900000001 the
		// personal list is empty.
		login("13900000001", "123456");
		Activity center = messageCenter(index);
		click(center.getWindow().getDecorView(), R.id.ll_my_msg);
		assertEquals("[公告, 我的消息, 我的消息]", texts(center));

		// With no user, the personal tab sends the user to LoginActivity, and the lists are left
		// unchanged.
		UserManager.clearUserInfo(); // as logging out does
		click(center.getWindow().getDecorView(), R.id.ll_my_msg);
		assertEquals(LoginActivity.class, next().getClass());
		assertEquals("[公告, 我的消息, 我的消息]", texts(center));
	}

	/** The push server delivers a message as AppStart's -Dyqf.push does. */
	private void push(String type, String title, String content, String date, String img, String link) throws Exception {
		// Values are joined into the JSON without escaping, so callers must pass text without
		// quotes or backslashes.
		String json = "{\"msgType\":\"" + type + "\",\"title\":\"" + title + "\",\"content\":\"" + content + "\",\"date\":\""
				+ date + "\",\"imgurl\":\"" + img + "\",\"linkurl\":\"" + link + "\"}";
		send(new Intent().putExtra("action", 10001).putExtra("payload", json.getBytes()));
	}

	private static void send(Intent message) throws Exception {
		// setPackage restricts delivery to the app's own receivers, and each delivery carries the
		// same taskid and messageid extras.
		message.setAction("com.igexin.sdk.action.yqf").setPackage(RuntimeEnvironment.getApplication().getPackageName());
		RuntimeEnvironment.getApplication().sendBroadcast(message.putExtra("taskid", "task1").putExtra("messageid", "message1"));
		run(2);
	}

	/** Opens the message center by the home screen's envelope. */
	private static Activity messageCenter(IndexActivity index) throws Exception {
		// Draining the queue ensures that next() returns the message center rather than an earlier
		// start.
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
		// The envelope is the left button in the action bar's custom view.
		index.getActionBar().getCustomView().findViewById(R.id.left_btn).performClick();
		run(3);
		Activity center = next();
		assertEquals(MessageCenterActivity.class, center.getClass());
		return center;
	}

	/** Taps a message; the URL that the web page opened with loads, or null when none opened. */
	private static String item(ListView list, int position) throws Exception {
		list.performItemClick(list.getChildAt(position), position, position);
		run(3);
		Activity web = next();
		// myWebView is read straight off WebViewActivity; the shadow gives the last URL passed to
		// loadUrl.
		return web == null ? null : shadowOf(((WebViewActivity) web).myWebView).getLastLoadedUrl();
	}

	/** The home screen's message mark, after leaving its first page and coming back. */
	/** The mark that home shows when the user comes back to it. */
	private static int mark(IndexActivity index) throws Exception {
		// onResume is called by reflection because it is protected, and the mark is only refreshed
		// when home resumes.
		ReflectionHelpers.callInstanceMethod(index, "onResume");
		// getCreatedFromResId gives the drawable's resource id, so the result can be compared with
		// R.drawable constants.
		return shadowOf(index.getActionBar().getCustomView().findViewById(R.id.left_btn).getBackground()).getCreatedFromResId();
	}
}
