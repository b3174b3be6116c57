/*
 * Shows a fixed company description under the title 关于我们. Other screens open it through
 * startAboutActivity. onCreate sets the layout before initView because initView looks up
 * tv_about_info in that layout.
 */
package com.dt.yqf.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.dt.yqf.R;
import com.dt.yqf.activity.BaseTitleActivity;

public class AboutActivity extends BaseTitleActivity
{
	private TextView tvAbountInfo;
	private ImageView ivAboutCode;

	private void initView() {
		tvAbountInfo = (TextView) findViewById(R.id.tv_about_info);
		// The description is a literal here, not a string resource.
		tvAbountInfo.setText("示例金融科技有限公司是一家互联网金融公司，公司秉承着“成为每个理财师的贴心好帮手”的理念，打造了APP（178——一起发）和网站（www.finance-platform.example）两个执业平台，通过移动和互联网技术，在线上展示丰富多样的理财产品，在线下提供优质专业的服务，实现线上线下的完美对接。");
		setTitleText("关于我们");
	}
	
	public static void startAboutActivity(Context context)
	{
		Intent intent = new Intent(context, AboutActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		initView();
	}
}
