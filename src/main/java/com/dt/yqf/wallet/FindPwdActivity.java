/*
 * Runs password recovery by SMS code for a phone number, then shows a success page.
 * startFindPwdActivity stores the number in a static field before launching, and changeToSmsCheck
 * reads it when it builds the input fragment. The next button runs toThreeNextStep, which
 * validates the input and asks the fragment to reset the password. onMobliceCodeCheckSuccess swaps
 * the layout to the success page, and toNextStep closes the activity only while that page is
 * showing.
 */
package com.dt.yqf.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import com.dt.yqf.R;
import com.dt.yqf.activity.BaseTitleActivity;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.wallet.customview.ResizeHelper;
import com.dt.yqf.wallet.fragment.NextStepListener;
import com.dt.yqf.wallet.fragment.PwdModifySuccessFragment;
import com.dt.yqf.wallet.fragment.SmsCodeCallback;
import com.dt.yqf.wallet.fragment.SmsCodeInputFragment;
import com.dt.yqf.wallet.fragment.SmsCodeInputFragment2;

public class FindPwdActivity extends BaseTitleActivity implements View.OnClickListener, SmsCodeCallback,NextStepListener
{
	private Button nextBtn;
	private Fragment currentInputFragment;
	/**
	 * Static, so it is shared across instances and keeps the last number given to
	 * startFindPwdActivity. It must be set before onCreate runs, since initView reads it through
	 * changeToSmsCheck.
	 */
	private static String currentPhoneNumber = "";
	
	/**
	 * Replaces the inputFragment container's content and records the fragment in
	 * currentInputFragment, then hides the keyboard.
	 */
	private void changeFragment(Fragment fragment,int index)
	{
		currentInputFragment = fragment;
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.inputFragment, currentInputFragment);
		fragmentTransaction.commit();
		GlobalUtil.hideSoftInput2(this);
	}
	
	private void changeToSmsCheck()
	{
		YQFLog.e("changeToSmsCheck");
		SmsCodeInputFragment fragment = new SmsCodeInputFragment();
		this.currentInputFragment = fragment;
		fragment.setPhoneNumber(currentPhoneNumber);
		YQFLog.e("before setSmsTypeCode");
		((SmsCodeInputFragment2)this.currentInputFragment).setType("2");
		YQFLog.e("before changeFragment");
		changeFragment(this.currentInputFragment, 1);
		YQFLog.e("before setSendSmsCodeAuto");
		// commit() runs asynchronously, so the fragment is not attached yet when this call is
		// made.
		fragment.sendSmsCodeOnResume("2");
	}
	
	private void initView() {
		nextBtn = (Button) findViewById(R.id.plugin_umpaywallet_FindPwdView_next_btn);
		
		View layoutView = findViewById(R.id.rootView);
		new ResizeHelper(layoutView).bindLayout();
		
		nextBtn.setOnClickListener(this);
		changeToSmsCheck();
	}

	private void showSuccessPage()
	{
		GlobalUtil.hideSoftInput2(this);
		// The whole content view is replaced, so the input layout and its next button are gone.
		// The title is set again for the new layout, and the success fragment goes into its
		// fl_inflate_view.
		setContentView(R.layout.activity_base_view);
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		this.currentInputFragment = new PwdModifySuccessFragment(3);
		setTitleText("找回密码");
		fragmentTransaction.replace(R.id.fl_inflate_view, currentInputFragment);
        fragmentTransaction.commit();
        
	}

	public static void startFindPwdActivity(Context context,String phoneNumber) {
		currentPhoneNumber = phoneNumber;
		Intent intent = new Intent(context, FindPwdActivity.class);
		context.startActivity(intent);
	}
	
	
	
	private void toThreeNextStep()
	{
		if (this.currentInputFragment instanceof SmsCodeInputFragment2)
		{
			// resetPassword is called only when the fragment's local check passes; otherwise the
			// failure is only logged.
			if (((SmsCodeInputFragment2)this.currentInputFragment).validateInput()) {
				((SmsCodeInputFragment2)this.currentInputFragment).resetPassword();
			} else
			{
				YQFLog.i("SmsCodeInputFragment:本地校验数据失败！");
			}
		}
	}

	@Override
	public boolean isNeedRightCloseItem() {
		return true;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
                case R.id.plugin_umpaywallet_FindPwdView_next_btn:
                        this.toThreeNextStep();
                        break;
        }
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd);
        super.setTitleText("找回密码");
        YQFLog.e("找回密码第二页 onCreate");
        initView();
    }

	@Override
	public void onGetMoblieCodeFailed(String errorMsg)
	{

	}

	@Override
	public void onGetMoblieCodeSuccess()
	{

	}

	

	

	@Override
	public void onMobliceCodeCheckFailed(String errorMsg) {
		
	}

	@Override
	public void onMobliceCodeCheckSuccess()
	{
		this.showSuccessPage();
	}
	
	@Override
	public void toNextStep()
	{
		// 成功页点击完成后关闭页面
		if (this.currentInputFragment instanceof PwdModifySuccessFragment)
		{
			finish();
		}
	}

}
