package com.dt.yqf.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dt.yqf.R;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.SaveDataHelp;

import java.util.ArrayList;

public class GuideActivity extends Activity
{
	private ViewPager viewPager;// 向导ViewPager
	private ViewGroup main;// 主容器
	private ImageButton mSayAgain;
	private ImageButton mKnowOk;
	private boolean isIntroduction;

	ArrayList pageViews;

	public static void actionGuideActivity(Context context)
	{
		Intent intent = new Intent(context, GuideActivity.class);
		context.startActivity(intent);
	}

	
	/**
	 * true selects the last page with a close button and makes Back finish at once. false asks
	 * before leaving.
	 */
	public static void actionGuideActivity(Context context, boolean isIntroduction)
	{
		Intent intent = new Intent(context, GuideActivity.class);
		intent.putExtra("isIntroduction", isIntroduction);
		context.startActivity(intent);
	}

	private void initView(View view, int resourceId, boolean startBtnVisable) {
		ImageView imageView = (ImageView) view.findViewById(R.id.iv_guide_pic);
		RelativeLayout rlBottomStart = (RelativeLayout) view.findViewById(R.id.rl_bottom_start);
		imageView.setBackgroundResource(resourceId);
		// A hidden start area is GONE, so it takes no space.
		rlBottomStart.setVisibility(startBtnVisable ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		LayoutInflater inflater = getLayoutInflater();
		View page1 = inflater.inflate(R.layout.unionpay_guide_item, null);
		View page2 = inflater.inflate(R.layout.unionpay_guide_item, null);
		View enterPage = inflater.inflate(R.layout.unionpay_guide_item, null);

		View closePage = inflater.inflate(R.layout.unionpay_guide_item, null);

		initView(page1, R.drawable.unionpay_guide_01, false);
		initView(page2, R.drawable.unionpay_guide_02, false);
		initView(enterPage, R.drawable.unionpay_guide_03, true);
		// enterPage and closePage show the same picture. Only one is added below, chosen by
		// isIntroduction, and each gets its own listener.
		initView(closePage, R.drawable.unionpay_guide_03, true);

		this.isIntroduction = getIntent().getBooleanExtra("isIntroduction", false);

		// Always three pages: two fixed ones plus enterPage or closePage. The list is complete
		// before the adapter is set.
		pageViews = new ArrayList<View> ();
		pageViews.add(page1);
		pageViews.add(page2);

		if (!this.isIntroduction) {
			pageViews.add(enterPage);
			mSayAgain = (ImageButton) enterPage.findViewById(R.id.guide_know_ok);
			mSayAgain.setOnClickListener(new GuideEnterClickListener(this));
		} else {
			pageViews.add(closePage);
			this.mKnowOk = ((ImageButton) closePage.findViewById(R.id.guide_know_ok));

			this.mKnowOk.setOnClickListener(new GuideCloseClickListener(this));
		}

		this.main = ((ViewGroup) inflater.inflate(R.layout.unionpay_activity_guide, null));

		this.viewPager = ((ViewPager) this.main.findViewById(R.id.guidePages));

		setContentView(this.main);

		this.viewPager.setAdapter(new GuidePagerAdapter(this));
		this.viewPager.setOnPageChangeListener(new EmptyPageChangeListener());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// A repeat count of 0 reacts only to the first press, not to auto-repeat.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			if (!this.isIntroduction) {
				String message = getString(R.string.message_surecancale);
				String title = getString(R.string.title_message_systemprompt);
				String ok = getString(R.string.affirm);
				String cancel = "取消";
				GlobalUtil.showAlertDialog(this, message, title, ok, cancel, new GuideDialogOkListener(this), new EmptyDialogListener(), true);
			} else {
				finish();

			}
			// Consumed, so Android's own Back handling does not close the guide behind the dialog.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Written on every resume, so the flag is true as soon as the guide has been shown once,
		// whether or not the user gets past it.
		SaveDataHelp.saveBooleanData(this, "isFirstLoading12", true);

	}
}
