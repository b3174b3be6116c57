/*
 * Shows the outcome of an invitation, a headline message plus a list of phone numbers, both handed
 * in as intent extras by startInviteResultActivity under the MSG_NAME and PHONE_LIST keys.
 */
package com.dt.yqf.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dt.yqf.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InviteResultActivity extends BaseTitleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_result);
		initView();
	}
	
	private void initView(){
		setTitleText("邀请结果");
		
		String msgName = "";
		ArrayList<String> phoneList = null;
		Intent intent = getIntent();
		if (intent != null){
			msgName = intent.getStringExtra(MSG_NAME);
			phoneList = (ArrayList<String>) intent.getSerializableExtra(PHONE_LIST);
		}
		TextView tvResult = (TextView) findViewById(R.id.tv_result);
		ListView lvPhoneNumber = (ListView) findViewById(R.id.lv_phone_number);
		
		
		// A null or empty message falls back to a generic failure headline, and a missing phone
		// list leaves the ListView without an adapter, so it shows no rows.
		if (TextUtils.isEmpty(msgName)){
			tvResult.setText("下列用户邀请失败，失败原因：未知");
		}else {
			tvResult.setText(msgName);
		}
		if (phoneList != null){
			lvPhoneNumber.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, phoneList));
		}
	}
	
	private static final String MSG_NAME = "msgName";
	private static final String PHONE_LIST = "phoneList";
	public static void startInviteResultActivity(Context context,List<String> phoneList,String msgName){
		Intent intent = new Intent(context, InviteResultActivity.class);
		intent.putExtra(MSG_NAME, msgName);
		// The list travels as a Serializable extra and initView casts it back to ArrayList, so
		// callers should pass an ArrayList.
		intent.putExtra(PHONE_LIST, (Serializable)phoneList);
		context.startActivity(intent);
	}

}
