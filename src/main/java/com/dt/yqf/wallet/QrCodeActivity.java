/*
 * Shows the user's invite link as a QR code and offers ways to share it. The link is built once,
 * when the activity instance is created, from the pay URL and the current user id. That same
 * string feeds the QR image, both WeChat share buttons and the SMS text. initView sizes the image
 * view, renders the code with createQRCode and wires the three buttons to onClick.
 */
package com.dt.yqf.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dt.yqf.R;
import com.dt.yqf.activity.BaseTitleActivity;
import com.dt.yqf.data.UrlConstants;
import com.dt.yqf.data.UserManager;
import com.dt.yqf.data.bean.ShareBean;
import com.dt.yqf.net.UmpHttpController;
import com.dt.yqf.util.WechatShareHelp;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

/**
 * 二维码显示界面
 * 
 */

public class QrCodeActivity extends BaseTitleActivity implements View.OnClickListener {
	private static final int NETREQUESTID_QRCODE = 111777;
	private ImageView iv_qr_code;
	private int qr_width;
	private LinearLayout share_to_weixin;
	private LinearLayout share_to_pengyouquan;
	private LinearLayout ll_copy_info;
	/**
	 * Evaluated at construction, before onCreate, so it captures whichever user id UserManager
	 * holds at that moment.
	 */
	private String shareurl = UrlConstants.getPayUrl()+ "user.json?method=getInviteAccept&account_id="+ UserManager.getInstantce().getUserId()+"&invite_type=1";
	/**
	 * Assigned in onCreate before initView wires the buttons, so it is already set when onClick
	 * passes it to WechatShareHelp.
	 */
	private Context context;
	protected UmpHttpController httpController;

	private void initView() {
		setTitleText("我的邀请二维码");
		iv_qr_code = (ImageView) findViewById(R.id.iv_qr_code);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_qr_code.getLayoutParams();
		// The square side is two thirds of the screen width: 1080 px gives (1080<<1)/3 = 2160/3 =
		// 720 px.
		params.width = (getResources().getDisplayMetrics().widthPixels<<1)/3;
		params.height = params.width;
		qr_width = params.width;
		iv_qr_code.setLayoutParams(params);
		
		share_to_weixin = (LinearLayout) findViewById(R.id.share_to_weixin);
		share_to_pengyouquan = (LinearLayout) findViewById(R.id.share_to_pengyouquan);
		ll_copy_info = (LinearLayout) findViewById(R.id.ll_copy_info);
		
		share_to_weixin.setOnClickListener(this);
		share_to_pengyouquan.setOnClickListener(this);
		ll_copy_info.setOnClickListener(this);
		
		
		// If encoding fails, the stack trace is printed and the image view is left without a
		// bitmap.
		try {
			iv_qr_code.setImageBitmap(createQRCode(shareurl,qr_width));
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 通过短信发送邀请链接
	 */
	private void sendInfo() {
		// ACTION_VIEW with the SMS MIME type and an sms_body extra opens a messaging app with the
		// invite text filled in.
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.putExtra("sms_body", "我发现了一个超级棒的理财师服务平台——178，邀请你一起加入。赶快点击链接注册吧！链接地址："+shareurl);
		i.setType("vnd.android-dir/mms-sms");
		startActivity(i);
		
		
	}

	/**
	 * 启动二维码显示Activity
	 * 
	 * @param context
	 */
	public static void startQrCodeActivity(Context context) {
		Intent i = new Intent(context, QrCodeActivity.class);
		context.startActivity(i);
	}
	

    /**
     * Copies the encoded module matrix into a bitmap pixel by pixel; the size is read back from
     * the matrix rather than assumed to equal width.
     */
    public Bitmap createQRCode(String url,int width) throws WriterException {  
        Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();  
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");  
        BitMatrix matrix = new MultiFormatWriter().encode(url,  
                BarcodeFormat.QR_CODE, width, width);  
          
        int imgWidth = matrix.getWidth();  
        int imgHeight = matrix.getHeight();  
        // Pixels are stored row-major at index y*imgWidth+x. Unset entries stay 0, which is fully
        // transparent in ARGB, so only dark modules are drawn, as opaque black 0xff000000.
        int[] pixels = new int[imgWidth * imgHeight]; // 通过像素数组生成bitmap  
        for (int y = 0; y < imgHeight; y++) {  
            for (int x = 0; x < imgWidth; x++) {  
                if (matrix.get(x, y)) {  
                    pixels[y * imgWidth + x] = 0xff000000;  
                }  
  
            }  
        }  
  
        Bitmap bitmap = Bitmap.createBitmap(imgWidth, imgHeight,  
                Bitmap.Config.ARGB_8888);  
        bitmap.setPixels(pixels, 0, imgWidth, 0, 0,imgWidth, imgHeight);  
        return bitmap;  
    }  
    

	@Override
	public void onClick(View v) {
		// The share payload is built on every click, including the SMS case, which uses shareurl
		// directly instead.
		ShareBean shareBean = new ShareBean();
		shareBean.imgID = R.drawable.share_icon;
		shareBean.webpageUrl = shareurl;
		shareBean.title = "Hi,好友邀请你注册178啦!";
		shareBean.description = "178，理财师的专属服务平台";
		switch (v.getId()) {
		case R.id.share_to_weixin:
			// The two WeChat targets differ only in the second argument passed to share.
			new WechatShareHelp(context).share(false, false, shareBean);
			break;
		case R.id.share_to_pengyouquan:
			new WechatShareHelp(context).share(false, true, shareBean);
			break;
		case R.id.ll_copy_info:
			sendInfo();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_qr_code);
		initView();
	}

}
