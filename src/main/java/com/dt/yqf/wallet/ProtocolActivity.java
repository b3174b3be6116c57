/*
 * Shows one of two agreement screens, titled by which protocol was requested.
 * startProtocolActivity stores the choice in a static field before starting the activity, and
 * initView reads it back in onCreate. The choice is therefore shared across all instances rather
 * than carried in the Intent.
 */
package com.dt.yqf.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dt.yqf.R;
import com.dt.yqf.activity.BaseTitleActivity;

/**
 * U付协议界面
 * 
 */
public class ProtocolActivity extends BaseTitleActivity {
	public static final int BIND_BANK_CARD_PROTOCOL = 0;
	public static final int SERVICE_PROTOCOL = 1;

	private static int toWhichProtocol;
	
	private TextView tvProtocol;

	private void initView() {
		tvProtocol = (TextView) findViewById(R.id.protol_text);
		// A value other than the two constants matches no case, and no title is set.
		switch (toWhichProtocol) {
		case BIND_BANK_CARD_PROTOCOL:
			setTitleText("银行卡绑定协议");
			break;
		case SERVICE_PROTOCOL:
			setTitleText("U付服务协议");
			break;
		}
	}

	/**
	 * 启动U付协议Activity
	 * 
	 * @param context
	 * @param which
	 *            需要显示哪个协议界面（银行卡绑定协议或U付服务协议）
	 */
	public static void startProtocolActivity(Context context, int which) {
		toWhichProtocol = which;
		context.startActivity(new Intent(context, ProtocolActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_protocol);
		initView();
	}
}
