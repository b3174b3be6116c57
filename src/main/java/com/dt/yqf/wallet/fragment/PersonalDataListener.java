/*
 * Handles both replies for PersonalDataFragment, parsing each with one key list. On ret_code 0 a
 * logout reply clears the stored user and restarts at the login screen, while a profile reply
 * fills userInfo and shows it. On other codes ret_msg is shown as a toast for logout or as a
 * dialog for the profile.
 */
package com.dt.yqf.wallet.fragment;

import android.content.Intent;
import android.support.v4.app.CheckUtil;

import com.dt.yqf.data.UserManager;
import com.dt.yqf.data.bean.UserInfoBean;
import com.dt.yqf.net.HttpManager.QueuedRequest;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.wallet.LoginActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class PersonalDataListener implements NetListener {

	private PersonalDataFragment fragment;
	
	PersonalDataListener(PersonalDataFragment fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * Failures are ignored, so the screen keeps its current text.
	 */
	@Override
	public final void onRequestFailure(QueuedRequest request) {
	}

	@Override
	public final void onRequestSuccess(QueuedRequest request) {
		
		String net_back = (String) request.result;
		
		YQFLog.e("网络返回",net_back);

		//1.解析网络返回的用户数据
		fragment.userInfo = new UserInfoBean();
		
		// userInfo was replaced by an empty bean before parsing, for logout replies and failed
		// ones too.
		try {
			JSONObject jroot = new JSONObject(net_back);
			String rets[] = {
					"ret_code",//返回码
					"ret_msg",//错误信息
					"account",//登录账号
					"city_name",//城市名称
					"email",//当前用户邮箱
					"industry_name",//行业名称
					"name",//当前用户姓名
					"sex",//当前用户性别，1-女，其他-男
					"pic_url",//当前用户头像图片url地址
					"province_name",//省份名称
					"state",//当前用户状态
					"account_id",//用户id
					"industry_id",//个人行业id
					"city_id",//城市id
					"province_id",//省份id
			};
			Map reply = CheckUtil.jsonToMap(jroot, rets);
			
			if ("0".equals(reply.get("ret_code"))) {
				
				// The branch follows the fragment's last request code, not anything in the reply.
				if(fragment.pendingRequestCode==30316) {
					//退出到登录页面
					
					//清除用户信息，回到登录页面
					UserManager.clearUserInfo();
					Intent i = new Intent(fragment.getActivity(),LoginActivity.class);
					// CLEAR_TASK with NEW_TASK removes the existing activities of the task, so
					// back cannot return to the signed-out screens.
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
					fragment.startActivity(i);
				}else{

					
					//填写UserInfo实体类
					fragment.userInfo.fillDataFromMap(reply);
					
					YQFLog.e("查询用户信息："+fragment.userInfo.toString());
					
					fragment.showUserInfo(fragment.userInfo);
				}

			} else {
				if(fragment.pendingRequestCode==30316) {
					//请求错误
					GlobalUtil.showToast(fragment.activity, (String) reply.get("ret_msg"));
				}else{
					GlobalUtil.alertDia(fragment.activity,"提示",(String) reply.get("ret_msg"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			YQFLog.i("json解析失败！");
		}
	}


}
