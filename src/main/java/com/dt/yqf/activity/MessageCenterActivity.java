/*
 * Message centre screen with two tabs, announcements and the user's own messages, each backed by
 * its own ListView. onCreate first checks that the app's activity stack is running; if not, it
 * launches LoadingActivity and returns before any layout or controller exists. Otherwise a
 * MessageCenterController built with the image fetcher fills the lists, and initView wires both
 * tab headers to onClick. The controller's saveMessages runs on every tab switch and again in
 * onPause.
 */
package com.dt.yqf.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dt.yqf.R;
import com.dt.yqf.data.UserManager;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.wallet.LoadingActivity;
import com.dt.yqf.wallet.push.MessageCenterController;

public class MessageCenterActivity extends BaseTitleActivity implements View.OnClickListener {

	private MessageCenterController messageListHelp;

	private LinearLayout llAnnouncement;
	private TextView tvAnnouncement;
	private ImageView ivAnouncement;

	private LinearLayout llMyMsg;
	private TextView tvMyMsg;
	private ImageView ivMyMsg;
	
	private ListView lvAnnouncement;
	private ListView lvMyMsg;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		YQFLog.e("MessageCenterActivity onCreate--->");
		if (!isOpenMsgCenter()){
			return;
		}
		setTitleText("我的消息");
		setContentView(R.layout.activity_message_center);

		// The fetcher must exist first because the controller receives mImageFetcher in its
		// constructor.
		initImageFetcher();

		messageListHelp = new MessageCenterController(this, mImageFetcher);
		messageListHelp.showMessages(MessageCenterController.class);
		initView();
	}

	private void initView() {

		llAnnouncement = (LinearLayout) findViewById(R.id.ll_announcement);
		tvAnnouncement = (TextView) findViewById(R.id.tv_announcement);
		ivAnouncement = (ImageView) findViewById(R.id.iv_announcement);

		llMyMsg = (LinearLayout) findViewById(R.id.ll_my_msg);
		tvMyMsg = (TextView) findViewById(R.id.tv_my_msg);
		ivMyMsg = (ImageView) findViewById(R.id.iv_my_msg);
		lvAnnouncement = (ListView) findViewById(R.id.lv_messageCenter_announcement);
		lvMyMsg = (ListView) findViewById(R.id.lv_messageCenter_my_msg);

		// Announcements is the list shown when the screen opens.
		lvAnnouncement.setVisibility(View.VISIBLE);
		lvMyMsg.setVisibility(View.GONE);
		llAnnouncement.setOnClickListener(this);
		llMyMsg.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// Both tabs are reset to the unselected colour with their indicator hidden, then the
		// matching case marks the chosen one, so only that tab ends up highlighted.
		tvAnnouncement.setTextColor(getResources().getColor(R.color.recommend_reward_top_text_clicked_color));
		ivAnouncement.setVisibility(View.INVISIBLE);

		tvMyMsg.setTextColor(getResources().getColor(R.color.recommend_reward_top_text_clicked_color));
		ivMyMsg.setVisibility(View.INVISIBLE);
		switch (v.getId()) {
		case R.id.ll_announcement:
			lvAnnouncement.setVisibility(View.VISIBLE);
			lvMyMsg.setVisibility(View.GONE);
			tvAnnouncement.setTextColor(getResources().getColor(R.color.white));
			ivAnouncement.setVisibility(View.VISIBLE);
			messageListHelp.saveMessages();
			break;
		case R.id.ll_my_msg:
			// Personal messages need a login: a logged-out user stays on announcements,
			// re-highlighted here, and is sent to the login page instead.
			if(!UserManager.getInstantce().isLogin()){
				lvAnnouncement.setVisibility(View.VISIBLE);
				lvMyMsg.setVisibility(View.GONE);
				tvAnnouncement.setTextColor(getResources().getColor(R.color.white));
				ivAnouncement.setVisibility(View.VISIBLE);
				LoadingActivity.startLoginPage(this, false,1);
				return;
			}
			lvAnnouncement.setVisibility(View.GONE);
			lvMyMsg.setVisibility(View.VISIBLE);
			tvMyMsg.setTextColor(getResources().getColor(R.color.white));
			ivMyMsg.setVisibility(View.VISIBLE);
			messageListHelp.saveMessages();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private boolean isOpenMsgCenter(){
		// Fewer than two entries in the inherited activity list, or no list at all, counts as the
		// app not being started; the inherited isNeedInterSmsCenter flag is set and
		// LoadingActivity is launched in place of this screen.
		if (currentActivityList==null||currentActivityList.size()<2) {
			YQFLog.e("应用程序没有启动，先启动应用程序的第一个activity");
			isNeedInterSmsCenter=true;
			LoadingActivity.startLoadingActivity(this);
			return false;
		}


		return true;
	}

	@Override
	protected void onPause() {
		
		super.onPause();
		// not created when the app had to be started first
		if (messageListHelp != null) {
			messageListHelp.saveMessages();
		}
	}

	public static void startMessageCenterActivity(Context context) {
		YQFLog.e("startMessageCenterActivity--->");
		Intent i = new Intent(context,MessageCenterActivity.class);
		context.startActivity(i);
	}
}
