package com.dt.yqf.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import com.dt.yqf.AppRun;
import com.dt.yqf.R;
import com.dt.yqf.wallet.QrCodeActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class QrCodeTest extends AppRun {
	@Test
	public void explore() throws Exception {
		Activity login = login("13800000000", "123456");
		QrCodeActivity.startQrCodeActivity(login);
		Activity a = next();
		System.out.println("QR " + texts(a));
		Bitmap b = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
		System.out.println("BMP " + b.getWidth() + "x" + b.getHeight() + " " + Integer.toHexString(b.getPixel(b.getWidth() / 2, b.getHeight() / 2)));
		click(a.getWindow().getDecorView(), R.id.share_to_weixin);
		System.out.println("TOAST " + toast() + " next " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		click(a.getWindow().getDecorView(), R.id.ll_copy_info);
		Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		System.out.println("SMS " + sms + " " + (sms == null ? "" : sms.getStringExtra("sms_body")));
	}
}
