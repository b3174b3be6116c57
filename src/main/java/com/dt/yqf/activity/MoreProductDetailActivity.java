/*
 * Shows extra product details by giving a list of image URLs to MoreProductDetailFragment in the
 * fl_inflate_view container; startMoreProductDetailActivity packs the URLs under "imgUrlList" and
 * onCreate reads them back from that key.
 */
package com.dt.yqf.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.dt.yqf.R;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.wallet.fragment.MoreProductDetailFragment;

import java.util.ArrayList;

public class MoreProductDetailActivity extends BaseTitleActivity{
	private Fragment currentFragment;
	private void initView() {
		setTitleText("更多详情");

	}

	public static void startMoreProductDetailActivity(Context context,ArrayList<String> imgUrlList) {
		YQFLog.e("进入startMoreProductDetailActivity附件列表界面-->"+imgUrlList);
		Intent i = new Intent(context, MoreProductDetailActivity.class);
		i.putStringArrayListExtra("imgUrlList", imgUrlList);
		context.startActivity(i);
	}

	/**
	 * Replaces whatever fl_inflate_view holds; withBack true puts the swap on the back stack so
	 * Back restores the previous fragment, and commit() only schedules the change.
	 */
	public void changeFragment(Fragment targetFragment, boolean withBack) {
		currentFragment = targetFragment;
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		transaction.replace(R.id.fl_inflate_view, currentFragment);
		if (withBack) {
			transaction.addToBackStack(null);
		}
		transaction.commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		YQFLog.e("进入onCreate");
		setContentView(R.layout.activity_base_view);
		YQFLog.e("获取列表前");
		ArrayList<String> imgUrlList=getIntent().getStringArrayListExtra("imgUrlList");
		// A missing extra becomes an empty list, so the fragment never receives null.
		if (imgUrlList==null) {
			imgUrlList=new ArrayList<String>();
		}
		
		YQFLog.e("获取列表后，初始化图片下载器前");
		initImageFetcher();
		YQFLog.e("初始化图片下载器后，初始化Fragment前");
		changeFragment(new MoreProductDetailFragment(this, imgUrlList), false);
		YQFLog.e("初始化Fragment后，初始化View前");
		initView();
		YQFLog.e("初始化View后");
	}
}
