/*
 * Splash screen that checks for an app update and then moves on to the next screen. onCreate shows
 * a splash image taken only from the image cache, creates the HTTP controller with this activity
 * as listener, and sends the update request. A success with ret_code "0" either shows the update
 * dialog (is_need_update "1") or calls toNextStep. Any other result, or a network failure, shows a
 * non-cancelable message dialog. toNextStep holds the screen for at least DEFAULT_SHOWTIME since
 * the last onResume, posting a delayed message to LoadingHandler. After that it opens
 * GuideActivity on first run or IndexActivity otherwise, then finishes.
 */
package com.dt.yqf.wallet;

import android.app.Activity;
import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.CheckUtil;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.dt.yqf.R;
import com.dt.yqf.activity.BaseActivityManage;
import com.dt.yqf.activity.IndexActivity;
import com.dt.yqf.data.UserManager;
import com.dt.yqf.net.HttpManager.QueuedRequest;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.net.UmpHttpController;
import com.dt.yqf.util.AppVersionUtil;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.HttpDataRecUtil;
import com.dt.yqf.util.HttpDataReqUtil;
import com.dt.yqf.util.SaveDataHelp;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.util.displayingbitmap.ImageFetcher;
import com.dt.yqf.util.displayingbitmap.UmpImageFetcherSetting;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadingActivity extends Activity implements NetListener {

	public static int TYPE_TOSMSCENTER = 12;

	private final int REQUEST_UPDATE = 0;

	ProgressDialog progressDialog;
	/**
	 * The null check lets this be called when no dialog is open; the field is cleared either way.
	 */
	final void closeProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
		}
		progressDialog = null;
	}

	/**
	 * 最短显示默认时间
	 */
	private static final int DEFAULT_SHOWTIME = 2 * 1000;
	
	/**
	 * LoadingHandler receives the delayed STAYUTILSHOWDONE message sent by toNextStep.
	 */
	Handler handler = new LoadingHandler(this);

	private UmpHttpController httpcontroller;
	/** 显示引导画面消息码 */
	static final int STAYUTILSHOWDONE = 1393;
	/** 存储用获取图片的key值 */
	private static final String KEY_LOADURL = "key_loadurl";

	private long beginTime;

	String cachePath;

	private void initLoadingActivity() {
		httpcontroller = new UmpHttpController(LoadingActivity.this, this);
		updateRequest();
	}

	
	/**
	 * Only the memory and disk cache are consulted for the URL stored under KEY_LOADURL, with no
	 * download. On a cache miss the default drawable img_loading_default is shown, and the
	 * fetcher's cache is closed afterwards.
	 */
	private void loadLoadingImage(Activity parent) {
		View imageView = findViewById(R.id.loadingImageView);
			ImageFetcher loadingImageFetcher = UmpImageFetcherSetting.getImageFetcher(parent);
			loadingImageFetcher.setLoadingImage(null);
			String imageUrl = SaveDataHelp.readData(this, KEY_LOADURL);
			BitmapDrawable cachedImage = loadingImageFetcher.loadFromMemOrDiskCache(imageUrl);

			YQFLog.i("缓存加载图片时间"+(System.currentTimeMillis()-beginTime));
			if (cachedImage == null)
				imageView.setBackgroundResource(R.drawable.img_loading_default);
			else 
				imageView.setBackgroundDrawable(cachedImage);
		loadingImageFetcher.closeCache();
	}

	public static void startLoadingActivity(Activity from) {
		Intent intent = new Intent(from, LoadingActivity.class);
		from.startActivity(intent);
		from.finish();
	}

	public static void startLoginPage(Activity from, boolean toFinish) {
		startLoginPage(from, toFinish, 0);
	}

	/**
	 * type travels as "INTENT_KEY_TYPE", which LoginActivity.initData reads into currentType; the
	 * two-argument overload passes 0.
	 */
	public static void startLoginPage(Activity parent, boolean toFinish, int type) {
		String userName = UserManager.getLastUserName(parent);

		Intent intent = new Intent(parent, LoginActivity.class);

		intent.putExtra("INTENT_KEY_TYPE", type);
		parent.startActivity(intent);
		if (toFinish)
			parent.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		YQFLog.i("onCreate");
		BaseActivityManage.isNormalStart = true;

		// Window features must be requested before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.unionpay_activity_loading);
		loadLoadingImage(this);
		cachePath = getCacheDir().getAbsolutePath();
		initLoadingActivity();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the splash at once and consumes the key; other keys are not consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return false;
	}

	@Override
	protected void onNewIntent(Intent intent){
		super.onNewIntent(intent);
	}
	final void toNextStep() {
		// 页面已显示的时间
		long showTime = System.currentTimeMillis() - beginTime;;
		// Example: a response 700 ms after onResume gives showTime 700, so the message is delayed
		// 1300 ms. The handler later leads back here, once the elapsed time has reached 2000 ms.
		if ((System.currentTimeMillis() - beginTime) < DEFAULT_SHOWTIME) {
			YQFLog.i("还需要showTime"+showTime);
			Message msg = Message.obtain();
			msg.what = STAYUTILSHOWDONE;
			// 延迟到满足最短显示时间
			handler.sendMessageDelayed(msg, DEFAULT_SHOWTIME - showTime);
		} else{
			// The flag defaults to true, so the guide is shown when nothing has been saved under
			// "isFirstLoading12".
			if (SaveDataHelp.readBooleanData(LoadingActivity.this, "isFirstLoading12", true)) {
				GuideActivity.actionGuideActivity(this);
			} else {
				IndexActivity.startIndexActivity(this);
			}
			finish();
		}
	}

	private void updateRequest() {

		ArrayList nameValuePairs;
		// Sends type "1" and the current version code so the server can decide whether an update
		// is needed.
		nameValuePairs = HttpDataReqUtil.getReqPairs("other.json;jsessionid=", "update",
				new String[][] { { "type", "1" }, { "version", AppVersionUtil.getVersionCode(this) } });
		httpcontroller.httpRequest(REQUEST_UPDATE, nameValuePairs, false);
	}

	@Override
	public void onRequestFailure(QueuedRequest request) {
		switch (request.requestId) {

		case REQUEST_UPDATE: {
			// The message depends on whether any network is available when the failure arrives.
			if(!GlobalUtil.isNetAvailable(this)){
				showExceptionDialog("提示", "初始化失败,网络不可用，请检查网络设置！");
			}else{
				showExceptionDialog("提示", "初始化失败，请重试");
			}
		} 
		break;

		default:
			break;
		}
	}

	@Override
	public void onRequestSuccess(QueuedRequest request) {
		switch (request.requestId) {
		case REQUEST_UPDATE: {
			String response = (String) request.result;
			YQFLog.e("onRequestSuccess:" + response);
			Map updateMap = null;
			try {
				JSONObject obj = new JSONObject(response);
				String[] key = new String[] { "ret_code", "ret_msg", "is_need_update", "version", "download_url",
						"show_msg" };
				updateMap = CheckUtil.jsonToMap(obj, key);

			} catch (JSONException e) {
				// On malformed JSON the user sees a toast and the splash closes; break skips all
				// later checks.
				e.printStackTrace();
				Toast.makeText(this, "系统异常，请检查", Toast.LENGTH_LONG).show();
				finish();
				break;
			}

			// ret_code "0" means the query succeeded; then is_need_update "1" shows the update
			// dialog, and any other value continues to toNextStep.
			if ("0".equals(updateMap.get("ret_code"))) {// 查询成功
				if (updateMap != null) {
					String needUpdate = (String) updateMap.get("is_need_update");
					if ("1".equals(needUpdate)) {// 需要更新
						showUpdateDialog(updateMap);
					} else {
						// 执行后续的请求
						toNextStep();
					}
				} else {
					showExceptionDialog("提示", "检查更新失败，请稍后重试。");
				}
			} else {

				String resultStr = "检查更新失败，请稍后重试。";
				try {
					// For a non-zero ret_code, a "retMsg" field in the raw response replaces the
					// default text when present; a parsing exception shows the default text
					// instead.
					String retMsg = HttpDataRecUtil.getField(
							request.result.toString(), "retMsg");
					if (retMsg != null) {
						resultStr = retMsg;
					}
				} catch (Exception e) {
					showExceptionDialog("提示", "检查更新失败，请稍后重试。");
					e.printStackTrace();
					break;
				}
				showExceptionDialog("提示", resultStr);
			}
		}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Reset on every resume, so the minimum display time restarts whenever the screen comes
		// back to the foreground.
		beginTime = System.currentTimeMillis();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	public void showExceptionDialog(String title, String message) {
		Builder builder = new Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(android.R.string.ok,
				new LoadingDismissListener(this));
		builder.setCancelable(false);
		// Showing a dialog on a finishing activity can fail with a window token error, so it is
		// only logged instead.
		if (!this.isFinishing()) {
			builder.show();
		}else{
			YQFLog.i("loadingActivity is finishing !");
		}
	}

	public void showUpdateDialog(Map result) {
		YQFLog.e("执行到显示对话框了……");
		Builder mBuilder = new Builder(this);
		mBuilder.setTitle("提示");
		String show_msg = (String) result.get("show_msg");
		// A '|' in show_msg becomes a line break; for example "a|b" shows as two lines.
		String msg = show_msg.replace("|", "\n");
		mBuilder.setMessage(msg);
		mBuilder.setPositiveButton("立即更新", new DownloadClickListener(this, result));
		mBuilder.setNegativeButton("稍后再说", new LoadingNextStepListener(this));
		// Not cancelable, so the user must pick either update or later.
		mBuilder.setCancelable(false);
		if (!this.isFinishing()) {
			mBuilder.show();
		}else{
			YQFLog.i("loadingActivity is finishing !");
		}
	}



}
