/*
 * Base activity that records every live subclass instance in one static list: onCreate appends and
 * onDestroy removes, so the list runs from oldest to newest. The helper methods walk this shared
 * list to finish every activity except the newest, to finish the first instance of a given class,
 * or to send the user to the home screen. onCreate also refuses to register the first activity of
 * a process unless isNormalStart is already true; it sends the user to LoadingActivity instead.
 */
package com.dt.yqf.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.dt.yqf.data.UserManager;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.wallet.FindPwdActivity;
import com.dt.yqf.wallet.FindPwdFirstActivity;
import com.dt.yqf.wallet.LoadingActivity;
import com.dt.yqf.wallet.LoginActivity;
import com.dt.yqf.wallet.RegistActivity;
import com.dt.yqf.wallet.RegistSecondActivity;

import java.util.ArrayList;
import java.util.Iterator;

/** 
* @ClassName: BaseActivityManage 
* @Description: 用于统一管理Activity
*/
public class BaseActivityManage extends FragmentActivity {

	public static boolean isNeedInterSmsCenter = false;

	/**
	 * 当前启动的Activity列表
	 */
	public static ArrayList currentActivityList = new ArrayList();
	
	/**
	 * Set to true only when onCreate redirects to LoadingActivity without registering this
	 * activity.
	 */
	protected boolean isFinshed = false;
	
	/**
	 * 程序是否经由LoadingActivity正常启动
	 */
	public static boolean isNormalStart = false;
	
	/**
	 * 
	 * @Title: reStartApp
	 * @Description: 保留列表中最后一个Activity，关闭其他的Activity
	 */
	public void reStartApp(){
		YQFLog.i("!!!!!!!!!!重启APP！！！！！！！重启APP，保留当前的Activity，关闭其他的Activity");
		Iterator iterator = currentActivityList.iterator();
		while(iterator.hasNext()){
			Activity activity = (Activity) iterator.next();
			YQFLog.i("当前；；；" + activity.getComponentName());
			// Because hasNext is tested after next(), the last entry is skipped: for the list [A,
			// B, C], A and B are finished and C stays. finish() does not edit the list here, since
			// removal happens later in onDestroy, so the iterator stays valid.
			if(iterator.hasNext()){
				YQFLog.i("移除；；；"+activity.getComponentName());
				activity.finish();
			}
		}
	}
	
	
	/**
	 * 
	 * @Title: closeApp
	 * @Description: 关闭所有的Activity
	 */
	private void closeApp(){
		YQFLog.i("!!!!!!!!!!关闭所有的Activity");
		Iterator iterator = currentActivityList.iterator();
		while(iterator.hasNext()){
			Activity activity = (Activity) iterator.next();
			YQFLog.i("当前；；；" + activity.getComponentName());
			// The newest entry is skipped just as in reStartApp; the finish() call after the loop
			// then closes the activity this method runs on.
			if(iterator.hasNext()){
				YQFLog.i("移除；；；"+activity.getComponentName());
				activity.finish();
			}
		}
		finish();
		// Swapping in a fresh list means the onDestroy calls that arrive later find nothing left
		// to remove.
		currentActivityList = new ArrayList();
	}
	
	/**
	 * 
	 * @Title: backToHome
	 * @Description: 返回到桌面
	 */
	public void backToHome(){
		try {
			YQFLog.i("返回桌面");
			Intent intent= new Intent(Intent.ACTION_MAIN);
	        // Starting the ACTION_MAIN intent with the HOME category from outside a task requires
	        // this flag.
	        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

	        intent.addCategory(Intent.CATEGORY_HOME);

	        startActivity(intent);
		} catch (Exception e) {
			// When the launcher cannot be started, the app closes its own activities instead.
			YQFLog.i("返回桌面出错，采用方案二关闭所有应用");
			e.printStackTrace();
			closeApp();
		}
	}
	
	/**
	 * 
	 * @Title: moveActivityByClass
	 * @Description: 关闭列表中第一个属于该Class的Activity
	 * @param clazz   
	 * @return void 
	 */
	public void moveActivityByClass(Class clazz){
		ArrayList currentActivityList = BaseActivityManage.currentActivityList;
		for(int i =0;i<currentActivityList.size();i++){
			Activity activity = (Activity)currentActivityList.get(i);
			// The class must match exactly, so instances of a subclass of clazz are not finished.
			if(activity.getClass() == clazz){
				YQFLog.i("moveActivityByClass关闭："+activity.getLocalClassName());
				if(!activity.isFinishing()){
					activity.finish();
				}
				// Only the oldest matching instance is finished; any later ones stay open.
				break;
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The contains check stops the same instance from being added twice.
		if(!BaseActivityManage.currentActivityList.contains(this)){
			// For example, if the first activity created in the process is not reached through
			// LoadingActivity, the list is empty and the flag is false, so LoadingActivity is
			// started instead.
			if(!isNormalStart&&BaseActivityManage.currentActivityList.size()==0){
				YQFLog.e("第一个启动的不是程序正常启动的LoadingActivity,则关闭自己重新启动初始化");
				isFinshed = true;
				LoadingActivity.startLoadingActivity(this);
				// Returns before the add, so this instance never enters the list, and the contains
				// check in onDestroy then skips removal.
				return ;
			}
			YQFLog.i("添加"+this.getLocalClassName());
			BaseActivityManage.currentActivityList.add(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(BaseActivityManage.currentActivityList.contains(this)){
			YQFLog.i("移除："+this.getLocalClassName());
			BaseActivityManage.currentActivityList.remove(this);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Both branches only log; no screen is changed whatever the login state is.
		if((this instanceof LoginActivity||this instanceof RegistActivity||this instanceof RegistSecondActivity||this instanceof FindPwdActivity||this instanceof FindPwdFirstActivity)&&TextUtils.isEmpty(UserManager.getInstantce().getLoginName())){
			YQFLog.e("登陆信息为空，但不需要重新登陆");
		}else{
			YQFLog.i("登陆信息不为空");
		}
	}
	
}
