/*
 * Lets the user tick phone contacts in a letter-indexed list and send them in one invite request.
 * onCreate wires the list, adapter, side bar and two invite buttons, shows a progress dialog and
 * starts a ContactsLoader thread; UpdateListHandler, on an UPDATE_LIST message, fills the list and
 * closes the dialog. Row clicks add or remove the row's number in chosenNumbers. An invite button
 * validates and normalises them, joins them with commas and sends them through UmpHttpController,
 * and the success or failure callback reports the outcome.
 */
package com.dt.yqf.multifiChooseContacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.CheckUtil;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dt.yqf.R;
import com.dt.yqf.activity.BaseTitleActivity;
import com.dt.yqf.activity.InviteResultActivity;
import com.dt.yqf.net.HttpManager.QueuedRequest;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.net.UmpHttpController;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.HttpDataReqUtil;
import com.dt.yqf.util.YQFLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListViewIndexActivity extends BaseTitleActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		OnTouchingLetterChangedListener, NetListener {

	private ListView lvShow;
	ContactListAdapter adapter;
	private List userInfos = new ArrayList();
	MySideBar sideBar;
	TextView overlay;

	private View hintLayout = null;
	private TextView head;

	String overlayName = null;
	private OverlayHider overlayHider = new OverlayHider(this);

	int beforeFirstVisiablePosition = 0;
	AlphaAnimation animation = null;

	public void setFirstVisiablePosition(int itemIndex) {
	}

	public void setHeadViewVisibility(int visibility) {
		// INVISIBLE 请求被忽略，头部保持当前状态
		if (visibility != View.INVISIBLE) {
			hintLayout.setVisibility(visibility);
		}
	}

	public void setHeadView(int marginTop, String section) {
		head.setText(section);
		hintLayout.setPadding(0, marginTop, 0, 0);
		setHeadViewVisibility(View.VISIBLE);
	}

	/**
	 * If the next section's first row is within 4 pixels of the top and the first visible row has
	 * changed, the new letter is shown flat; otherwise the previous section's letter is raised by
	 * headHeight - top, e.g. headHeight 40 and top 25 give padding -15.
	 */
	public void configHeadView(int top, int headHeight, int section) {
		int firstVisiablePosition = lvShow.getFirstVisiblePosition();
		if (top <= 4 && beforeFirstVisiablePosition != firstVisiablePosition) {
			setHeadView(0, (String) ContactIndex.sectionLetters.get(section));
		} else {
			setHeadView(-(headHeight - top),
					(String) ContactIndex.sectionLetters.get(section - 1));
		}
	}

	/**
	 * Removing the pending OverlayHider first restarts the one-second timer, so rapid calls
	 * measure the delay from the last one.
	 */
	public void showSelectionToast(String s) {
		overlay.setText(s);
		overlay.setVisibility(View.VISIBLE);
		handler.removeCallbacks(overlayHider);
		handler.postDelayed(overlayHider, 1000);
	}

	/**
	 * An empty selection fails first; each number is then checked by CheckUtil.isMobile only after
	 * spaces and hyphens are stripped.
	 */
	public boolean isAllInputDataReady() {
		if (chosenNumbers == null || chosenNumbers.size() == 0) {
			GlobalUtil.showToast(this, "您还未选择要邀请的手机号码！");
			return false;
		}
		formatContactsList();
		for (String number : chosenNumbers) {
			if (!CheckUtil.isMobile(number)) {
				GlobalUtil.showToast(this, "您所选择的手机号码格式不正确！");
				return false;
			}
		}
		return true;
	}

	private void formatContactsList() {
		ArrayList<String> newContactslist = new ArrayList<String>();
		for (String number : chosenNumbers) {
			number = number.replaceAll(" ", "");
			number = number.replaceAll("-", "");
			newContactslist.add(number);
		}
		chosenNumbers = newContactslist;
	}

	@Override
	public void onClick(View view) {
		if (isAllInputDataReady()) {
			String phoneNumbers = jointPhoneNumber();
			switch (view.getId()) {
			case R.id.tv_invite_anonymity:
				startInviteReq(phoneNumbers, "0");// 匿名邀请
				break;
			case R.id.tv_invite_real_name:
				startInviteReq(phoneNumbers, "1");// 实名邀请
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Joins with commas, e.g. [a, b, c] becomes "a,b,c"; it needs at least one number, which
	 * isAllInputDataReady ensures.
	 */
	private String jointPhoneNumber() {
		if (1 == chosenNumbers.size()) {
			return chosenNumbers.get(0);
		}
		StringBuffer sb = new StringBuffer();
		sb.append(chosenNumbers.get(0));
		for (int i = 1; i < chosenNumbers.size(); i++) {
			sb.append("," + chosenNumbers.get(i));
		}
		return sb.toString();
	}

	public static void startListViewIndexActivity(Context context) {
		context.startActivity(new Intent(context, ListViewIndexActivity.class));
	}

	private static final int REQUESTID_INVITE = 60619;

	/**
	 * invitType is "0" for the anonymous button and "1" for the real-name one; this activity,
	 * handed to the controller in onCreate, gets the reply in onRequestSuccess or
	 * onRequestFailure.
	 */
	public void startInviteReq(String phoneNumbers, String invitType) {
		ArrayList pairs = HttpDataReqUtil.getReqPairs(
				"invite.json;jsessionid=", "invite",
				new String[][] { { "sub_account", phoneNumbers },
						{ "invite_type", invitType } });
		httpController.httpRequest(REQUESTID_INVITE, pairs, true);
	}

	@Override
	protected void onResume() {
		YQFLog.e("ListViewIndexActivity onResume--->");
		super.onResume();
	}

	static final int UPDATE_LIST = 1;

	/**
	 * Created during construction on the main thread, so its messages run there and may touch
	 * views.
	 */
	Handler updateListHandler = new UpdateListHandler(this);

	private Handler handler = new EmptyHandler();

	/**
	 * Numbers of checked rows in click order; two rows with the same number add it twice.
	 */
	private ArrayList<String> chosenNumbers = new ArrayList<String>();
	Thread contactsThread;
	UmpHttpController httpController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		YQFLog.e("ListViewIndexActivity onCreate begin--->");
		setContentView(R.layout.test_listview_index_layout);
		setTitleText("选择联系人");
		lvShow = (ListView) findViewById(R.id.lvShow);
		sideBar = (MySideBar) findViewById(R.id.myView);
		head = (TextView) findViewById(R.id.list_index_tv_head);
		hintLayout = findViewById(R.id.head_hint_layout);
		overlay = (TextView) findViewById(R.id.tvLetter);

		lvShow.setTextFilterEnabled(true);
		overlay.setVisibility(View.INVISIBLE);

		// The adapter keeps userInfos itself, so its updateItems refills this same list.
		adapter = new ContactListAdapter(this, sideBar, userInfos, head);
		lvShow.setAdapter(adapter);
		lvShow.setOnScrollListener(adapter);
		// 子线程加载通讯录数据
		httpController = new UmpHttpController(this, this);
		// The progress dialog stays up until UpdateListHandler closes it.
		httpController.showProgress(true, -1, false);
		contactsThread = new Thread(new ContactsLoader(this));
		contactsThread.start();
		sideBar.setOnTouchingLetterChangedListener(this);
		lvShow.setOnItemClickListener(this);
		TextView tvInviteRealName = (TextView) findViewById(R.id.tv_invite_real_name);
		TextView tvInviteAnonymity = (TextView) findViewById(R.id.tv_invite_anonymity);
		tvInviteRealName.setOnClickListener(this);
		tvInviteAnonymity.setOnClickListener(this);
		YQFLog.e("ListViewIndexActivity onCreate end--->");
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		boolean checked = !adapter.isChecked(position);
		adapter.setChecked(position, checked);
		// A row whose text does not split into exactly two lines gives no number, yet the row
		// still shows as checked.
		if (checked) {
			String number = getNumber(((String) adapter.getItem(position)));
			if (TextUtils.isEmpty(number)) {
				return;
			}
			chosenNumbers.add(number);
		}
		if (!checked) {
			String number = getNumber(((String) adapter.getItem(position)));
			if (!TextUtils.isEmpty(number)) {
				if (number.indexOf("[") > 0) {
					String num = number.substring(0, number.indexOf("\n"));
					chosenNumbers.remove(num);
					Log.d("remove_num", (new StringBuilder()).append(num)
							.toString());
				} else {
					chosenNumbers.remove(number);
					Log.d("remove_num", (new StringBuilder()).append(number)
							.toString());
				}
			}
		}
	}

	/**
	 * Expects the row as a name and a number on two lines, so "name\nnumber" gives "number"; any
	 * other line count gives null.
	 */
	private String getNumber(String row) {
		String newNumber = null;
		if (TextUtils.isEmpty(row)) {
			return null;
		}
		String[] lines = row.split("\\n");
		if (lines != null && 2 == lines.length) {
			newNumber = lines[1];
		}
		return newNumber;
	}

	@Override
	public void onTouchingLetterChanged(String s) {
		showSelectionToast(s);
		// 在此实现滚动
		if (ContactIndex.letterPositions.containsKey(s)) {
			// Jumps to the first row of the touched letter; a letter missing from the index only
			// shows the overlay.
			lvShow.setSelection((Integer) ContactIndex.letterPositions.get(s));
		}
	}

	@Override
	public void onRequestFailure(QueuedRequest req) {
		httpController.closeWaiteDialog();
		Toast.makeText(this, "网络异常", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onRequestSuccess(QueuedRequest req) {
		String resp = (String) req.result;
		YQFLog.e("网络返回", resp);
		httpController.closeWaiteDialog();
		JSONObject json = null;
		JSONArray failaccount_array = null;
		try {
			json = new JSONObject(resp);
			// ret_code and ret_msg are read through CheckUtil.jsonToMap; fail_account_list is
			// optional.
			Map map = CheckUtil.jsonToMap(json,
					new String[] { "ret_code", "ret_msg" });
			if (json.has("fail_account_list")) {
				failaccount_array = json
						.getJSONArray("fail_account_list");
			}
			Object retCode = map.get("ret_code");
			// "0" means success: toast and finish. Any other code opens InviteResultActivity with
			// the failed accounts, or a single "无" entry when none are listed, then finishes.
			if ("0".equals(retCode)) {
				GlobalUtil.showToast(this, "邀请成功");
				finish();

			} else {
				ArrayList failAccountList = new ArrayList();
				if (failaccount_array != null && failaccount_array.length() > 0) {
					for (int i = 0; i < failaccount_array.length(); i++) {
						failAccountList.add(failaccount_array.getString(i));
					}

				} else {
					failAccountList.add("无");
				}
				String retCodeMsg = (String) map.get("ret_msg");
				InviteResultActivity.startInviteResultActivity(this,
						failAccountList, retCodeMsg);
				finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(this, "网络异常", Toast.LENGTH_LONG).show();
		}
	}

}
