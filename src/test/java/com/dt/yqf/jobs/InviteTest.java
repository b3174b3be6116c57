package com.dt.yqf.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import com.dt.yqf.AppRun;
import com.dt.yqf.R;
import com.dt.yqf.activity.InviteActivity;
import com.dt.yqf.activity.InviteResultActivity;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Job 20: invite friends by number or from the contacts, and my invites. */
public class InviteTest extends AppRun {
	/** The phone's contacts provider and its SIM card (icc), answering with the contacts of the last contacts(...) call. */
	public static class Contacts extends ContentProvider {
		static String[] nameNumber;
		static String[] sim;
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			boolean card = "icc".equals(u.getAuthority());
			MatrixCursor rows = new MatrixCursor(card ? new String[] { "name", "number", "_id" }
					: new String[] { Phone.DISPLAY_NAME, Phone.NUMBER, Phone.CONTACT_ID });
			String[] list = card ? sim : nameNumber;
			for (int i = 0; i < list.length; i += 2) {
				rows.addRow(new Object[] { list[i], list[i + 1], i });
			}
			return rows;
		}
		@Override public String getType(Uri u) { return null; }
		@Override public Uri insert(Uri u, ContentValues v) { return null; }
		@Override public int delete(Uri u, String s, String[] a) { return 0; }
		@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	/** The phone's contacts: name, number, ... (none on the SIM card) */
	private static void contacts(String... nameNumber) {
		Contacts.nameNumber = nameNumber;
		Contacts.sim = new String[0];
		Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
		Robolectric.setupContentProvider(Contacts.class, "icc");
	}

	/** The invite screen's 立即邀请 page, from the home screen's 我 page. */
	private Activity inviteNow() throws Exception {
		Activity invite = tapMine(startHome(), 3);
		click(invite.getWindow().getDecorView(), R.id.tv_invite_at_once);
		return invite;
	}

	/** The contact picker opened from the 立即邀请 page, with the rows at these positions ticked. */
	private Activity pick(Activity invite, int... rows) throws Exception {
		click(invite.getWindow().getDecorView(), R.id.rl_invite_contact);
		Activity picker = next();
		ListView list = (ListView) picker.findViewById(R.id.lvShow);
		for (int i = 0; i < 100 && list.getCount() == 0; i++) {
			run(1); // the contacts load in the background
		}
		for (int row : rows) {
			list.performItemClick(list.getChildAt(row), row, row);
		}
		return picker;
	}

	@Test
	public void invitesByNumberAndFromContacts() throws Exception {
		login("13800000000", "123456");
		contacts("张三", "138 0000 3333", "Alice", "+8613700002222", "王五", "137-0000-1111", "李四", "010-12345678",
				"赵六", "+86 139-1111-0001");
		Contacts.sim = new String[] { "周八", "+86 135-2222-0003", "张三", "+86 138 0000 3333" };
		Activity invite = inviteNow();
		type(invite.getWindow().getDecorView(), R.id.et_invite_phone_number, "13612345678");
		click(invite.getWindow().getDecorView(), R.id.tv_invite_anonymity);
		assertEquals("邀请成功", toast());
		assertTrue(invite.isFinishing());

		// sorted by pinyin, with a letter head on each group's first row; +86, spaces and dashes are
		// dropped, the landline is left out, and a SIM card's copy of a phone contact shows once
		Activity picker = pick(inviteNow(), 0, 2);
		assertEquals("[A, Alice\n13700002222, W, 王五\n13700001111, Z, 张三\n13800003333, 实名邀请, 匿名邀请, 选择联系人]", texts(picker));
		ListView rows = (ListView) picker.findViewById(R.id.lvShow);
		assertEquals(5, rows.getCount());
		assertEquals("[赵六\n13911110001, 周八\n13522220003]", List.of(rows.getItemAtPosition(3), rows.getItemAtPosition(4)).toString());
		View sideBar = picker.findViewById(R.id.myView);
		sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, sideBar.getHeight() * 26.5f / 27, 0));
		run(1);
		assertEquals("Z", ((TextView) picker.findViewById(R.id.tvLetter)).getText().toString());
		assertEquals(2, ((ListView) picker.findViewById(R.id.lvShow)).getSelectedItemPosition());
		click(picker.getWindow().getDecorView(), R.id.tv_invite_real_name);
		assertEquals("邀请成功", toast());
		assertTrue(picker.isFinishing());

		// my invites: real-name ones not registered yet, then the anonymous ones
		Activity mine = tapMine(startHome(), 3);
		click(mine.getWindow().getDecorView(), R.id.tv_query_my_invite);
		assertEquals("[实名邀请, 匿名邀请, 未注册, 已注册, 已下单, 137****2222, 138****3333, 立即邀请, 我的邀请]", texts(mine));
		click(mine.getWindow().getDecorView(), R.id.ll_query_invite_right);
		assertEquals("[实名邀请, 匿名邀请, 未注册, 已注册, 已下单, 139****0002, 136****5678, 立即邀请, 我的邀请]", texts(mine));
	}

	@Test
	public void turnedInvitePagesStillWork() throws Exception {
		login("13800000000", "123456");
		ActivityController<? extends Activity> screen = screen(InviteActivity.class, new Intent());
		click(screen.get().getWindow().getDecorView(), R.id.tv_query_my_invite);
		click(rotate(screen).getWindow().getDecorView(), R.id.tv_invite_at_once);
		Activity invite = rotate(screen);
		invite.onBackPressed(); // back to the page restored from before the turns
		run(5);
		ViewGroup pages = (ViewGroup) invite.findViewById(R.id.fl_inflate_view);
		click(pages.getChildAt(pages.getChildCount() - 1), R.id.tv_query_my_invite); // the top page, where a tap lands
		assertTrue(texts(invite), texts(invite).contains("未注册, 已注册, 已下单"));
	}

	@Test
	public void refusesNumbersItsChecksReject() throws Exception {
		login("13800000000", "123456");
		contacts("中国移动", "10086", "张三", "13800003333");
		Activity invite = inviteNow();
		type(invite.getWindow().getDecorView(), R.id.et_invite_phone_number, "1380000");
		click(invite.getWindow().getDecorView(), R.id.tv_invite_anonymity);
		assertEquals(invite.getString(R.string.plugin_unionpay_RegisterView_Username_Warn_Error), toast());
		assertFalse(invite.isFinishing());
		assertNull(dialog());

		Activity picker = pick(invite);
		click(picker.getWindow().getDecorView(), R.id.tv_invite_anonymity);
		assertEquals("您还未选择要邀请的手机号码！", toast());
		picker = pick(invite, 0, 1);
		click(picker.getWindow().getDecorView(), R.id.tv_invite_anonymity);
		assertEquals("您所选择的手机号码格式不正确！", toast());
		assertFalse(picker.isFinishing());
	}

	@Test
	public void listsTheNumbersTheServerRefuses() throws Exception {
		login("13800000000", "123456");
		contacts("陈静", "13900000001", "周敏", "13900000002");
		Activity picker = pick(inviteNow(), 0, 1);
		// a drag that leaves the last row on top shows its letter in the head
		ListView rows = (ListView) picker.findViewById(R.id.lvShow);
		AbsListView.OnScrollListener scroll = shadowOf(rows).getOnScrollListener();
		scroll.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		scroll.onScroll(rows, 1, 1, 2);
		assertEquals("Z", ((TextView) picker.findViewById(R.id.list_index_tv_head)).getText().toString());
		click(picker.getWindow().getDecorView(), R.id.tv_invite_real_name);
		Activity result = next();
		assertEquals(InviteResultActivity.class, result.getClass());
		assertEquals("[所邀请的号码已注册或已邀请过, 13900000001, 13900000002, 邀请结果]", texts(result));
	}
}
