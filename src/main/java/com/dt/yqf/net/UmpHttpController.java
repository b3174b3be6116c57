/*
 * Drives one Activity's requests to the shared HttpManager and back. httpRequest records per-id
 * state in a RequestState, builds a QueuedRequest whose URL is the pay base URL plus the funCode
 * parameter, and posts it to HttpManager's dispatchHandler. The request carries this controller's
 * ResponseMessageHandler, which later hands results to the listener. The optional loading dialog
 * ties into cancellation: dismissing it marks its request id canceled. Only the two-argument
 * constructor sets httpManager and requestStates, so httpRequest needs that form.
 */
package com.dt.yqf.net;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.CheckUtil;
import android.util.SparseArray;

import com.dt.yqf.R;
import com.dt.yqf.data.UrlConstants;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.HttpDataRecUtil;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.wallet.LoadingActivity;

import java.util.ArrayList;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class UmpHttpController {
	private HttpManager httpManager;
	/**
	 * Maps each request id to its RequestState; entries are created on first use and never
	 * removed.
	 */
	private SparseArray requestStates;
	/**
	 * Package-visible so ResponseMessageHandler can call it directly.
	 */
	NetListener listener = null;
	private AlertDialog loadingDialog;
	private Activity activity = null;
	// 当前请求id
	private int currentRequestId = -1;

	public UmpHttpController(Activity activity) {
		this.activity = activity;
	}

	public UmpHttpController(Activity activity, NetListener listener) {
		this.activity = activity;
		this.listener = listener;
		// The shared HttpManager is created once, with the application context of the first
		// caller's activity, and every later controller reuses it.
		if (HttpManager.instance == null) {
			HttpManager.instance = new HttpManager(this.activity.getApplicationContext());
		}
		this.httpManager = HttpManager.instance;
		this.requestStates = new SparseArray();
	}

	/**
	 * Returns true only when the result parses as a JSON object whose ret_code entry equals the
	 * string "1"; unparsable JSON or a missing entry gives false, which the handler treats as
	 * success.
	 */
	static boolean isSessionTimeOut(HttpManager.QueuedRequest request) {
		String json = (String) request.result;
		YQFLog.e("isSessionTimeOut:" + json);
		try {
			JSONObject obj = new JSONObject(json);
			Map dataMap = CheckUtil.jsonToMap(obj, new String[] { "ret_code" });
			if (dataMap != null) {
				return "1".equals(dataMap.get("ret_code"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Shows a plain alert whose positive button dismisses it; the context must be able to display
	 * a dialog.
	 */
	public static void onRequestFailureDo(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("提示");
		builder.setMessage("网络异常");
		builder.setPositiveButton("确定", new DismissOnClickListener());
		builder.create();
		builder.show();
	}

	/**
	 * Only sets the flag; the state stays in the map, and the next httpRequest for the same id
	 * clears the flag again.
	 */
	public void cancelRequestById(int id) {
		if (requestStates != null) {
			RequestState rs = (RequestState) requestStates.get(id);
			if (rs != null) {
				YQFLog.i("网络请求ID" + id + "设置取消标志为true");
				rs.canceled = true;
			} else {
				YQFLog.e("未找到ID为" + id + "的网络请求");
			}
		}
	}

	/**
	 * Reset zeroes the counters and bumps generation, for example from 0 to 1, while requests
	 * already queued keep selfGroup 0 and so no longer match; an unknown id is ignored.
	 */
	public void cancleResposeAllNetReq(int requestId) {
		RequestState rs = (RequestState) requestStates.get(requestId);
		if (rs != null)
			rs.reset();
	}

	/**
	 * Cancels the current id before dismissing; if the dialog was shown with that id, its dismiss
	 * listener sets the same flag a second time. Nothing happens when no dialog is showing.
	 */
	public void closeWaiteDialog() { // 必须校验loadingDialog.isShowing()
		if (loadingDialog != null && loadingDialog.isShowing()) {
			YQFLog.e("用于程序取消进度条时，取消网络响应");
			cancelRequestById(this.currentRequestId);
			this.loadingDialog.dismiss();
		}
	}

	public AlertDialog getAlertLoading() {
		return loadingDialog;
	}

	public int getCurrentRequestId() {
		return currentRequestId;
	}

	/**
	 * With these defaults, the dialog can be hidden with back and replaces any dialog already
	 * showing.
	 */
	public void httpRequest(int requestId, ArrayList nameValuePairs, boolean showProgressDialog) {
		httpRequest(requestId, nameValuePairs, showProgressDialog, true, true);
	}

	public void httpRequest(int requestId, ArrayList nameValuePairs, boolean showProgressDialog,
			boolean isCanHideDialog, boolean dismissOnProgress) {
		// Set first, so closeWaiteDialog cancels this request rather than an earlier one.
		currentRequestId = requestId;
		if (showProgressDialog) {
			showProgress(isCanHideDialog, requestId, dismissOnProgress);
		}

		RequestState rs = (RequestState) requestStates.get(requestId);
		if (rs == null) {
			rs = new RequestState();
			this.requestStates.put(requestId, rs);
		}
		// Example: the first call for id 7 leaves requestCount and activeCount at 1, and a second
		// call leaves both at 2; requestCount becomes the request's selfTimes.
		rs.requestCount += 1;
		rs.activeCount += 1;
		// Earlier requests with this id that are still queued hold the same RequestState, so
		// clearing canceled un-cancels them too.
		rs.canceled = false;

		String funCode = "";
		// Elements must be BasicNameValuePair or the loop throws ClassCastException; the last
		// funCode pair wins, and with none the URL is just the base.
		for (BasicNameValuePair nameValue : (ArrayList<BasicNameValuePair>) nameValuePairs) {
			String name = nameValue.getName();
			if ("funCode".equals(name)) {
				funCode = nameValue.getValue();
			}
		}
		String url = UrlConstants.getPayUrl() + funCode;

		HttpManager.QueuedRequest request = new HttpManager.QueuedRequest(this.httpManager);
		request.requestType = HttpManager.QueuedRequest.requestTypeText;
		request.requestId = requestId;
		request.url = url;
		request.nameValuePairs = nameValuePairs;
		request.handler = this.handler;
		request.selfTimes = rs.requestCount;
		// The request keeps the live RequestState, so later cancels and resets on this id are
		// visible to it.
		request.netOpTimes = rs;
		request.selfGroup = rs.generation;

		// The message carries only the request; its what stays 0.
		Message msg = Message.obtain();
		msg.obj = request;
		this.httpManager.dispatchHandler.sendMessage(msg);
	}

	/**
	 * Unknown ids count as not canceled.
	 */
	public boolean isRequestIdCanceled(int requestId) {
		RequestState rs = (RequestState) requestStates.get(requestId);
		return rs != null ? rs.canceled : false;
	}

	/**
	 * Created during field initialization, so the Handler binds to the Looper of the thread that
	 * constructs the controller, and that thread must have one.
	 */
	private Handler handler = new ResponseMessageHandler(this);

	public void setCurrentRequestId(int currentRequestId) {
		this.currentRequestId = currentRequestId;
	}

	public void setNetListener(NetListener listener) {
		this.listener = listener;
	}

	/**
	 * When the activity is finishing, only logs; otherwise closes the loading dialog, shows the
	 * result's ret_msg as a toast and opens the login page.
	 */
	public void showLoginPageWhenKickedOut(HttpManager.QueuedRequest request) {
		if (!this.activity.isFinishing()) {
			closeWaiteDialog();
			String jsonData = (String) request.result;
			Map retMap = HttpDataRecUtil.jsonDataToMap(jsonData);
			String retMsg = (String) retMap.get("ret_msg");
			GlobalUtil.showToast(this.activity, retMsg);
			LoadingActivity.startLoginPage(activity, false, 1);
		} else {
			YQFLog.i("Activity已经结束掉了,不在处理session被T下线");
		}
	}

	/**
	 * Uses the same finishing guard as above, without the toast.
	 */
	public void showLoginPageWhenTimeOut() {
		if (!this.activity.isFinishing()) {
			YQFLog.e("showLoginPageWhenTimeOut");
			closeWaiteDialog();
			LoadingActivity.startLoginPage(activity, false, 1);
		} else {
			YQFLog.e("Activity已经结束掉了,不在处理session超时");
		}
	}

	/**
	 * With dismissOnProgress false, an earlier dialog stays on screen, but the field then points
	 * only to the new one, so closeWaiteDialog can no longer dismiss the old one.
	 */
	public void showProgress(boolean isCanHideDialog, int requestIdForTimeout, boolean dismissOnProgress) {
		if (dismissOnProgress && loadingDialog != null && loadingDialog.isShowing()) { // 关闭之前的进度条
			this.loadingDialog.dismiss();
		}

		YQFLog.i("context ==" + this.activity);
		this.loadingDialog = new AlertDialog.Builder(this.activity).create();
		// A cancelable dialog can be closed with back, which fires the dismiss listener and
		// cancels the request.
		this.loadingDialog.setCancelable(isCanHideDialog);
		this.loadingDialog.setCanceledOnTouchOutside(false); // 外部点击无取消该对话框
		// -1 matches the initial currentRequestId and means no request is tied to the dialog.
		if (-1 != requestIdForTimeout) {
			loadingDialog.setOnDismissListener(new CancelOnDismissListener(this, requestIdForTimeout));
		}
		this.loadingDialog.show();
		// The layout is set after show() because AlertDialog builds its own content when first
		// shown, which would replace a view set earlier.
		this.loadingDialog.getWindow().setContentView(R.layout.plugin_unionpay_dialog_loading);
	}
}
