/*
 * Collects feedback text and sends it to the server together with device details. The submit
 * button's FeedbackSubmitClickListener is given this activity. startFeedbackRequest reads
 * etOpinion, builds the request through HttpDataReqUtil.getReqPairs and hands it to
 * httpSuperController. Replies go to the FeedbackNetListener returned by getNetListener.
 */
package com.dt.yqf.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.dt.yqf.R;
import com.dt.yqf.activity.BaseTitleActivity;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.util.DeviceUtil;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.HttpDataReqUtil;

import java.util.ArrayList;

/**
 * @ClassName: FeedbackActivity
 * @Description: 意见反馈
 */
public class FeedbackActivity extends BaseTitleActivity
{

	EditText etOpinion;
	private Button btnSubmit;
	/**
	 * Tags the feedback request passed to httpSuperController.httpRequest.
	 */
	static final int NETREQUESTID_FEEDBACK = 111717;

	private void initView() {

		setTitleText("意见反馈");

		etOpinion = (EditText) findViewById(R.id.et_opinion);
		btnSubmit = (Button) findViewById(R.id.btn_submit);
		btnSubmit.setOnClickListener(new FeedbackSubmitClickListener(this));

	}

	/*
	 * ************************* 发送反馈 ***************************
	 */
	final void startFeedbackRequest()
	{
		
		// Trimmed, so leading and trailing spaces are not sent, and an input of only spaces
		// becomes an empty string.
		String opinion = etOpinion.getText().toString().trim();
		String funname = "feedback";
		String server = "other.json;jsessionid=";

		// Each row is a name/value pair: the feedback text plus the phone model, Android release
		// and screen resolution.
		String[][] pairs = new String[][]
		{
		{ "content", opinion },
		{ "mobile_type", GlobalUtil.getValidMoblieType() },
		{ "os_version", android.os.Build.VERSION.RELEASE },
		{ "resolution", DeviceUtil.getResolution(
							FeedbackActivity.this) } };
		ArrayList reqPairs = HttpDataReqUtil.getReqPairs
				( server, funname, pairs);
		httpSuperController
				.httpRequest( NETREQUESTID_FEEDBACK, reqPairs, true);

	}

	public static void startFeedbackActivity(
			Context context)
	{
		Intent intent = new
				Intent(
						context, 
						FeedbackActivity.class);
		context.startActivity
				( intent);
	}

	@Override
	public NetListener getNetListener()
	{
		return new FeedbackNetListener( this);
	}

	@Override
	protected void onCreate(
			Bundle savedInstanceState)
	{
		super.onCreate
				( savedInstanceState);
		setContentView
				( R.layout.activity_feedback);
		initView();

	}

}
