/*
 * Personal data screen: onStart requests the user's profile, and showUserInfo fills the fields
 * from the parsed bean. The change-password row opens its own screen, and the logout row opens a
 * confirmation dialog whose confirm button calls logout. Both requests share one listener, which
 * tells them apart through pendingRequestCode, so that field must be set before each request is
 * sent.
 */
package com.dt.yqf.wallet.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dt.yqf.R;
import com.dt.yqf.activity.IndexActivity;
import com.dt.yqf.activity.PersonalDataActivity;
import com.dt.yqf.data.bean.UserInfoBean;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.HttpDataReqUtil;
import com.dt.yqf.wallet.ModifyLoginPwdActivity;

import java.util.ArrayList;

public final class PersonalDataFragment extends BaseBottomButtonFragment implements View.OnClickListener{

	private TextView sexText;
	private TextView nameText;
	private TextView phoneText;
	private TextView mailText;
	private TextView industryText;
	private TextView areaText;
	private RelativeLayout modifyPwdLayout;
	private RelativeLayout exitSafeLayout;
	public UserInfoBean userInfo;
	/**
	 * 30210 marks the profile request and 30316 the logout request; it holds only the last code
	 * set, so the listener reads it when a reply arrives, not when the request was sent.
	 */
	int pendingRequestCode = 0;
	PersonalDataActivity activity=null;
	
	public PersonalDataFragment() {
	}

	public PersonalDataFragment(PersonalDataActivity activity) {
		this.activity = activity;
	}

	// An instance that Android re-creates on a restore gets its activity here.
	@Override
	public void onAttach(Activity a) {
		super.onAttach(a);
		// The host activity must be a PersonalDataActivity, or this cast throws.
		activity = (PersonalDataActivity) a;
	}

	@Override
	protected final View createMiddleView(LayoutInflater inflater, ViewGroup container) {
		View v = inflater.inflate(R.layout.fragment_personal_data_index, container,false);
		
		nameText = (TextView)v.findViewById(R.id.tv_client_name);//姓名
		sexText = (TextView)v.findViewById(R.id.tv_client_sex);//性别
		phoneText = (TextView)v.findViewById(R.id.tv_client_phone_number);//手机号
		mailText = (TextView)v.findViewById(R.id.tv_client_mail);//邮箱
		industryText = (TextView)v.findViewById(R.id.tv_client_industry);//行业
		areaText = (TextView)v.findViewById(R.id.tv_client_area);//地区（省市）
		
		modifyPwdLayout = (RelativeLayout) v.findViewById(R.id.rl_modify_pwd);
		exitSafeLayout = (RelativeLayout) v.findViewById(R.id.rl_exit_safe);
		
		modifyPwdLayout.setOnClickListener(this);
		exitSafeLayout.setOnClickListener(this);
		
		return v;
	}

	@Override
	public final NetListener createNetListener() {
		return new PersonalDataListener(this);
	}


	/**显示各项其代表信息配置*/
	protected final void showUserInfo(UserInfoBean user) {
		
		//地区
		if(!TextUtils.isEmpty(user.proviceName)||!TextUtils.isEmpty(user.cityName)) {
			// Each field is written only when its value is non-empty, so an empty value leaves the
			// view's earlier text. The area shows when either province or city is non-empty, as
			// province followed by city.
			areaText.setText(user.proviceName+user.cityName);
		}
		//行业
		if(!TextUtils.isEmpty(user.industryName)) {
			industryText.setText(user.industryName);
		}
		//邮箱
		if(!TextUtils.isEmpty(user.email)) {
			mailText.setText(user.email);
		}
		//姓名
		if(!TextUtils.isEmpty(user.name)) {
			nameText.setText(user.name);
		}
		//性别
		if(!TextUtils.isEmpty(user.sex)) {
			// Sex code 1 shows 女; any other non-empty code shows 男.
			if(user.sex.equals("1")) {
				sexText.setText("女");
			}else{
				sexText.setText("男");
			}
		}
		//手机
		if(!TextUtils.isEmpty(user.account)) {
			phoneText.setText(user.account);
		}
	}


	@Override
	protected final void onBottomButtonClick() {
		// With needBack set the button just closes the host activity; otherwise it opens
		// IndexActivity with argument 1.
		if(activity.needBack) {
			//回退
			activity.finish();
		}else{
			IndexActivity.startIndexActivity(activity, 1);
		}
	}


	@Override
	protected final String getBottomButtonText() {
		return "立即预约";
	}
	
	public final void logout() {
		String method = "end_session";
		ArrayList param = HttpDataReqUtil.getReqPairs("user.json;jsessionid=",method,new String[][]{
		});
		// The code is set before sending because PersonalDataListener reads it to take the logout
		// branch, which clears the stored user and restarts at the login screen.
		pendingRequestCode = 30316;
		http.httpRequest(pendingRequestCode,
				param, true);
	}
	
	@Override
	public final void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.rl_modify_pwd:
			//修改密码
			ModifyLoginPwdActivity.startModifyLoginPwdActivity(getActivity());
			break;
		case R.id.rl_exit_safe:
			//安全退出
			
			//需弹出确认框，然后请求服务器,重置客户信息界面，关闭登录界面
			GlobalUtil.alertDia(activity,new ExitConfirmListener(this),new CancelDialogListener(),"确定要退出登录吗?",true);
			
			break;
		}
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		activity.showRightBtn();
	}
	
	@Override
	public final void onStart() {
		super.onStart();
		String method = "show";
		ArrayList param = HttpDataReqUtil.getReqPairs("user.json;jsessionid=",method,new String[][]{
		});
		// Runs on every start, so the profile is fetched again whenever the screen comes back; the
		// code marks the reply as a profile reply.
		pendingRequestCode = 30210;
		http.httpRequest(pendingRequestCode,
				param, true);
	}

}
