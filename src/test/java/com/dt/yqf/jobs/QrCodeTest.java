/*
 * Checks the QR screen for two users, the account 13800000000 with id 1 and one registered inside
 * the test, by decoding the drawn bitmap with ZXing and comparing it to the invite URL built from
 * the user's account id. The same URL must end both share texts, which go out as ACTION_SEND to
 * WeChat's screens once those are registered with the package manager; without them the screen
 * only toasts.
 */
package com.dt.yqf.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import com.dt.yqf.AppRun;
import com.dt.yqf.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 21: my QR code and sharing it. */
public class QrCodeTest extends AppRun {
	/** What the QR code on the screen reads, as a phone's camera would (the screen shows white behind it). */
	private static String scan(Activity qr) throws Exception {
		// The bitmap is read from the QR ImageView and its pixels copied row by row into one ARGB
		// array of width × height entries.
		Bitmap b = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
		int[] pixels = new int[b.getWidth() * b.getHeight()];
		b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		for (int i = 0; i < pixels.length; i++) {
			// Fully transparent pixels (0) become opaque white, so the reader sees dark modules on
			// a light ground as on screen; left at 0 they would read as black and the code could
			// not be found.
			pixels[i] = pixels[i] == 0 ? 0xffffffff : pixels[i];
		}
		// decode throws when no QR code is found, which fails the test.
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
	}

	private static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void drawsAndSharesEachUsersInvite() throws Exception {
		// Registers a new account through the server: an SMS code is requested for the number,
		// regist is posted with the code from server.smsCode, and the reply gives the new
		// account_id.
		post("other.json", "method", "send_sms_code_mobile", "account", "13600000009", "type", "1");
		String newId = post("user.json", "method", "regist", "account", "13600000009", "password",
				"e10adc3949ba59abbe56e057f20f883e", "code", server.smsCode("13600000009")).getString("account_id");
		String wechat = "com.tencent.mm"; // WeChat installed, its two share screens taking ACTION_SEND of text
		for (String ui : new String[] { ".ui.tools.ShareImgUI", ".ui.tools.ShareToTimeLineUI" }) {
			ComponentName screen = new ComponentName(wechat, wechat + ui);
			// Here WeChat is installed by adding each of its two activities with an ACTION_SEND
			// text/plain filter.
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(screen);
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(screen,
					IntentFilter.create(Intent.ACTION_SEND, "text/plain"));
		}

		for (String[] user : new String[][] { { "13800000000", "1" }, { "13600000009", newId } }) {
			login(user[0], "123456");
			Activity qr = tapMine(startHome(), 4);
			// For user 1 the expected content is payUrl +
			// "user.json?method=getInviteAccept&account_id=1&invite_type=1".
			String url = server.payUrl() + "user.json?method=getInviteAccept&account_id=" + user[1] + "&invite_type=1";
			assertEquals(url, scan(qr));

			click(qr.getWindow().getDecorView(), R.id.share_to_weixin);
			Intent friends = started();
			assertEquals(Intent.ACTION_SEND, friends.getAction());
			assertEquals(wechat + ".ui.tools.ShareImgUI", friends.getComponent().getClassName());
			assertEquals("Hi,好友邀请你注册178啦!\n178，理财师的专属服务平台\n" + url, friends.getStringExtra(Intent.EXTRA_TEXT));
			click(qr.getWindow().getDecorView(), R.id.share_to_pengyouquan);
			Intent moments = started();
			assertEquals(wechat + ".ui.tools.ShareToTimeLineUI", moments.getComponent().getClassName());
			// Moments must share exactly the text sent to friends.
			assertEquals(friends.getStringExtra(Intent.EXTRA_TEXT), moments.getStringExtra(Intent.EXTRA_TEXT));
		}
	}

	@Test
	public void saysWhenWechatIsMissing() throws Exception {
		login("13800000000", "123456");
		Activity qr = tapMine(startHome(), 4);
		click(qr.getWindow().getDecorView(), R.id.share_to_pengyouquan);
		assertEquals("您还没有安装微信，请先安装微信客户端", toast());
		assertNull(started());
	}
}
