/*
 * Shows the More tab: a list of five entries for update check, feedback, share, about and help
 * center, dispatched by position in onItemClick. The update check sends request 0 through
 * UmpHttpController. UpdateCheckCallback then reports the result with showMessageDialog or a
 * toast, or opens showUpdateDialog. Choosing to update hands off to DownloadClickListener, which
 * shares progressDialog, updateHandler and apkDirPath with DownloadProgressListener and
 * UpdateHandler through package-visible fields.
 */
package com.dt.yqf.wallet.home;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.dt.yqf.R;
import com.dt.yqf.activity.HelpCenterActivity;
import com.dt.yqf.data.UserManager;
import com.dt.yqf.data.bean.PDetailBean;
import com.dt.yqf.net.UmpHttpController;
import com.dt.yqf.util.AppVersionUtil;
import com.dt.yqf.util.HttpDataReqUtil;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.wallet.AboutActivity;
import com.dt.yqf.wallet.FeedbackActivity;
import com.dt.yqf.wallet.LoadingActivity;
import com.dt.yqf.wallet.customview.PreviewShareDialog;

import java.util.ArrayList;
import java.util.Map;

/**
 * 更多界面
 *
 */
public final class MorePage extends WalletPage implements
		OnItemClickListener {

	private ListView moreList;
	private MoreMenuAdapter moreAdapter;
	/**
	 * Kept for calls that need a FragmentActivity, such as the version code lookup and the
	 * up-to-date toast.
	 */
	FragmentActivity fragmentActivity;

	// 显示下载进度对话框
	ProgressDialog progressDialog;
	/**
	 * Receives the download success or failure message and closes progressDialog.
	 */
	Handler updateHandler = new UpdateHandler(this);
	// 存储apk的路径
	String apkDirPath;

	public MorePage(FragmentActivity activity) {
		super(activity);
		this.fragmentActivity = activity;
	}

	@Override
	protected final void initView() {
		// 添加更多项列表
		rootView = LayoutInflater.from(activity).inflate(
				R.layout.umpaywallet_more_view, null);
		// Title order here sets the position numbers used in onItemClick and must match the icon
		// order in MoreMenuAdapter.
		moreList = (ListView) rootView.findViewById(R.id.lv_more);
		ArrayList<String> moreItems = new ArrayList<String>();
		moreItems.add("检查更新");
		moreItems.add("意见反馈");
		moreItems.add("分享");
		moreItems.add("关于");
		moreItems.add("帮助中心");
		moreAdapter = new MoreMenuAdapter(activity, moreItems);
		moreList.setAdapter(moreAdapter);
		moreList.setOnItemClickListener(this);

	}

	public final void showMessageDialog(final String title, final String mesg) {
		AlertDialog.Builder build = new AlertDialog.Builder(activity);
		build.setTitle(title);
		build.setMessage(mesg);
		build.setPositiveButton(android.R.string.ok,
				new DismissDialogListener());
		// The dialog cannot be closed with back or by an outside touch, only through OK.
		build.setCancelable(false);
		build.show();
	}

	/**
	 * 这里是更新的内容提示和更新的监听响应
	 */

	public final void showUpdateDialog(final Map params) {
		YQFLog.e("执行到显示对话框了……");
		// Set here, before the update button can be pressed, because DownloadClickListener and
		// UpdateHandler both build the APK path from it.
		apkDirPath = activity.getCacheDir().getAbsolutePath();
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
		dialogBuilder.setTitle("提示");
		// show_msg uses | as a line separator, so "a|b" is shown on two lines. The entry must be
		// present.
		dialogBuilder.setMessage(((String) params.get("show_msg")).replace("|",
				"\n"));
		dialogBuilder.setPositiveButton("立即更新", new DownloadClickListener(this, params));
		dialogBuilder.setNegativeButton("稍后再说",
				new NegativeDismissListener());
		// The dialog is not cancelable, so the user must pick either update or later.
		dialogBuilder.setCancelable(false);
		dialogBuilder.show();
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent,
			final View view, final int position, final long id) {
		switch (position) {
		case 0:
			// UpdateCheckCallback switches on request id 0. The request carries type 1 and the
			// installed version code.
			new UmpHttpController(activity, new UpdateCheckCallback(this)).httpRequest(0,
			HttpDataReqUtil.getReqPairs(//
							"other.json;jsessionid=", "update",//
							new String[][] {//
							new String[] { "type", "1" },//
									new String[] { "version", AppVersionUtil.getVersionCode(fragmentActivity) } }), false);
			break;
		case 1:
			// Feedback needs a logged-in user; otherwise the login page opens instead.
			if (UserManager.getInstantce().isLogin()) {
				FeedbackActivity.startFeedbackActivity(activity);
			}else{
				LoadingActivity.startLoginPage(activity, false, 1);
			}
			break;
		case 2:
			// The share dialog is filled from a PDetailBean built here with fixed text and a fixed
			// link.
			final PDetailBean product = new PDetailBean();
			product.productName = "178一起发，理财师的专业投资平台，点击下载";
			product.productGoodPoint = "产品丰富，佣金丰厚，结佣快速";
			final PreviewShareDialog previewShareDialog = new PreviewShareDialog(
					(FragmentActivity)activity,
					product,
					"http://www.wallet.example/yqf/h5");
			previewShareDialog.setTitle("分享");
			previewShareDialog.setDesc("178理财师的专业投资平台\n产品丰富，佣金丰厚，结佣快速");
			previewShareDialog.setPositiveButton("取消",
					new ShareDialogCancelListener());
			previewShareDialog.showBottomDialog();
			break;
		case 3:
			AboutActivity.startAboutActivity(activity);
			break;
		case 4:
			HelpCenterActivity.startHelpCenterActivity(activity);
			break;
		}

	}

}
