/*
 * Runs the invite flow inside the shared base layout: onCreate hides the action bar and puts an
 * InviteIndexFragment, built with this activity, into fl_inflate_view, and later screens arrive
 * through changeFragment. When the contact picker returns under REQUESTCODE_CONTACT,
 * onActivityResult takes one phone number from the result, either by querying the returned URI or
 * from the extras. It gives that number to the InviteAtOnceFragment if that is the last fragment
 * shown. A cancelled pick is ignored, and a result with no usable number shows a toast instead.
 */
package com.dt.yqf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.Toast;

import com.dt.yqf.R;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.wallet.fragment.InviteAtOnceFragment;
import com.dt.yqf.wallet.fragment.InviteIndexFragment;
import com.dt.yqf.wallet.fragment.NextStepListener;

public class InviteActivity extends BaseTitleActivity implements NextStepListener {

	
	/**
	 * Request code that onActivityResult matches before reading a picked contact, so the picker
	 * must be started with 401 for the number to be used.
	 */
	public static final int REQUESTCODE_CONTACT = 401;
	/**
	 * Last fragment passed to changeFragment, which onActivityResult checks for an
	 * InviteAtOnceFragment; a back-stack pop does not update it, whereas getCurrentFragment asks
	 * the FragmentManager each time.
	 */
	private Fragment currentFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_view);
		hideActionbar();
		
		
		changeFragment(new InviteIndexFragment(this), false);
		
	}

	@Override
	public void toNextStep() {
	}

	public static void startInviteActivity(Context context) {
		Intent i = new Intent(context, InviteActivity.class);
		context.startActivity(i);
	}

	public void changeFragment(Fragment targetFragment, boolean withBack) {
		currentFragment = targetFragment;
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		transaction.replace(R.id.fl_inflate_view, currentFragment);
		if (withBack) {
			transaction.addToBackStack(null);
		}
		transaction.commit();
	}
	
	public Fragment getCurrentFragment() {
		return getSupportFragmentManager().findFragmentById(R.id.fl_inflate_view);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUESTCODE_CONTACT){
			if (resultCode != Activity.RESULT_OK){
				return;
			}
			if (data == null){
    			Toast.makeText(this, "抱歉，打开系统通讯录失败。", Toast.LENGTH_LONG).show();;
				return;
			}
			String phoneNum = "";
			Uri contactData = data.getData();
			if (contactData != null){
				// With a URI, the "data1" column of the first row is taken as the number; a null
				// or empty cursor is closed and ends in the error toast.
				Cursor cursor = getContentResolver().query(contactData, null, null, null, null);
				if (cursor != null && cursor.getCount() > 0) {
					cursor.moveToFirst();
					phoneNum = cursor.getString(cursor.getColumnIndex("data1"));
					cursor.close();
				} else {
					if (cursor != null) {
						cursor.close();
					}
	    			Toast.makeText(this, "抱歉，打开系统通讯录失败。", Toast.LENGTH_LONG).show();;
	    			return;
				}
			}else {
				// Without a URI the number comes from the extras: "data1" must be present, and a
				// "numbers" array of two or more entries is refused with its own toast, while one
				// entry or none is accepted.
				Bundle bundle = data.getExtras();
				Object numberExtra = bundle.get("data1");
				if (numberExtra == null){
	    			Toast.makeText(this, "抱歉，打开系统通讯录失败。", Toast.LENGTH_LONG).show();;
					return;
				}
				
				String[] phoneNumbers = (String[]) bundle.get("numbers");
				if (phoneNumbers != null && phoneNumbers.length > 1){
	    			Toast.makeText(this, "暂时不支持同时为多个号码充值！", Toast.LENGTH_LONG).show();;
					return;
				}
				phoneNum = numberExtra.toString();
			}
			InviteAtOnceFragment atOnceFragment = null;
			if (currentFragment instanceof InviteAtOnceFragment){
				atOnceFragment = (InviteAtOnceFragment)currentFragment;
			}
			// The number is used only when it is non-empty and the last fragment shown is
			// InviteAtOnceFragment; otherwise the pick is dropped silently, and the value returned
			// by GlobalUtil.getNumberFromStr replaces it before logging.
			if (!TextUtils.isEmpty(phoneNum) && atOnceFragment != null){
				phoneNum = GlobalUtil.getNumberFromStr(phoneNum, 11);
				YQFLog.i("用户选择手机号:" + phoneNum);
				atOnceFragment.setPhoneNumber(phoneNum);
			}
		}
	}

	@Override
	public boolean onBackKeyDowDo() {
		// With exactly one back-stack entry, a pop returns to the first screen, which onCreate
		// showed with the action bar hidden, so it is hidden again before the base handling runs.
		if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
			hideActionbar();
		}
		return super.onBackKeyDowDo();
	}
	
}
