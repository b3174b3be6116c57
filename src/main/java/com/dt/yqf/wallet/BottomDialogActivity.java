/*
 * Builds dialogs anchored to the bottom of the screen around a RegistePwdSetInputFragment.
 * onCreate loads fragment_main, finds the fragment and wires button1 to BottomDialogClickListener.
 * It then immediately shows a BottomDialog titled 请输入支付密码 with pay and cancel listeners.
 * showDialog builds a separate dialog from custom_bottomdialog that slides its content in from the
 * bottom, and onKeyDown swallows key presses.
 */
package com.dt.yqf.wallet;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dt.yqf.R;
import com.dt.yqf.wallet.customview.BottomDialog;
import com.dt.yqf.wallet.fragment.RegistePwdSetInputFragment;

public class BottomDialogActivity extends FragmentActivity
{

	View view_dialogall;

	// 弹出下方dialog
	private void showDialog()
	{
		// 创建dialog
		Dialog dialog = new Dialog( this);

		// Must come before the dialog's setContentView, because feature requests are rejected once
		// content is set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A transparent background, so only the inflated layout is drawn, not the default dialog
		// frame.
		dialog.getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT));

		// Keeps the keyboard shown while the dialog is up and resizes the window to fit above it.
		dialog.getWindow().setSoftInputMode
		( WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		dialog.setCancelable( true);

		// Passing a root attaches custom_bottomdialog to this new LinearLayout and returns that
		// LinearLayout, so inflate is a wrapper. findViewById below still finds the layout's
		// children.
		View inflate = View.inflate( this, R.layout.custom_bottomdialog, new LinearLayout( this));

		// 设置界面
		dialog.setContentView( inflate);

		android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		
        // The window fills the screen, and the bottom gravity set next anchors its content to the
        // lower edge.
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;

		params.gravity = Gravity.BOTTOM;

		dialog.getWindow().setAttributes( params);

		// 获取不为空的区域
		view_dialogall = inflate.findViewById( R.id.bottomdialog_dialogall);
		// 加载动画
		final Animation animation = AnimationUtils.loadAnimation( this, R.anim.slide_in_bottom);

		Button positiveBt = (Button) inflate.findViewById( R.id.bottomdialog_positive);
		
		positiveBt.setOnClickListener( new DialogAnimClickListener( this, animation));

		// The slide-in starts on the content area just before show. The same Animation object is
		// also handed to the positive button's listener.
		view_dialogall.startAnimation( animation);

		dialog.show();
	}

	RegistePwdSetInputFragment fragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate( savedInstanceState);
		requestWindowFeature( Window.FEATURE_NO_TITLE);
		setContentView( R.layout.fragment_main);

		View dialogshow = findViewById( R.id.button1);
		
		//给fragment添加
		fragment = (RegistePwdSetInputFragment) getSupportFragmentManager().findFragmentById( R.id.fragment);

		dialogshow.setOnClickListener( new BottomDialogClickListener( BottomDialogActivity.this));

		// 封装的底部对话框
		BottomDialog bottomDialog = new BottomDialog( 256, this);

		bottomDialog.setTitle("请输入支付密码");
		bottomDialog.setPositiveButton("支付", new PayItemClickListener( this));
		bottomDialog.setNavigateButton("取消2", new CancelItemClickListener( this));

		bottomDialog.showBottomDialog();

	}

	/*
	 * ************************* 重写手机键盘 ***************************
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Returns false for every key without calling super.onKeyDown, so the base Activity's
		// key-down handling is skipped.
		return false;
	}


	@Override
	protected void onResume()
	{
		super.onResume();
	}

}
