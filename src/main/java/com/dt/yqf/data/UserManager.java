/*
 * Keeps the logged-in user's account, session, real-name and bank details in one lazily created
 * instance returned by getInstantce. clearUserInfo drops that instance, so the next getInstantce
 * returns a fresh one with defaults: empty loginName and sessionId, not logged in, and first bind
 * true. The last login name is stored apart from the instance through SaveDataHelp, so it survives
 * clearUserInfo. updateRealInfo copies the real-name fields from a server map only when the new
 * infoAuth value passes the real-name check.
 */
package com.dt.yqf.data;

import android.content.Context;
import android.support.v4.app.CheckUtil;
import android.text.TextUtils;

import com.dt.yqf.util.SaveDataHelp;
import com.dt.yqf.util.YQFLog;

import java.util.Map;

public class UserManager {

	private static final String KEY_LASTUSERNAME = "lastUserName";

	private String accountId; // 账户ID
	private String userId; // 用户ID
	private String loginName = ""; // 登录名
	private String sessionId = ""; // HTTP 会话ID
	private String loginPwd; // 登录密码
	/**
	 * Only the first character is checked: "100" counts as verified, while "0xx" or an empty value
	 * does not.
	 */
	private String infoAuth; // 是否实名认证 ‘1__’表示实名认证成功，其余表示（实名）认证失败

	private String realName; // 真实姓名
	private String realIdType; // 证件类型
	private String realIdNo; // 证件号码

	private String lastlogintime; // 最后登录时间
	private String lastOtherLoginName; // 最后登录的别的登录名

	private String bankAccoun; // 银行账号
	private String bankBranch; // 开户分行

	private String hasPayPwd; // 是否已设置交易密码
	private String nickName; // 昵称

	private boolean isLogin = false; // 用户是否登录

	private boolean isFirstBind = true; // 是否首次绑定

	/**
	 * Callers that kept a reference from before clearUserInfo still hold the old object with its
	 * old data.
	 */
	private static UserManager user = null;

	/**
	 * 在使用 之 前 调用该方法
	 * @param cont
	 */
	public void makeUserManagerAlive(Context cont) {
		this.context = cont;
	}
	
	private Context context;
	
	
	private UserManager() {
		
	}

	public static synchronized UserManager getInstantce() {
		if (user == null) {
			user = new UserManager();
		}
		return user;
	}

	public static void clearUserInfo() {
		YQFLog.i("清除用户数据");
		if(user != null) {
			YQFLog.i("清除"+user.getLoginName()+"的用户数据");
		}
		// Only the reference is dropped; the last user name saved through SaveDataHelp is left in
		// place.
		user = null; // 数据回收
	}

	public static String getLastUserName(Context context) {
		return SaveDataHelp.readData(context, KEY_LASTUSERNAME);
	}

	public static boolean isInfoAuth(String infoAuth) {
		boolean isInfoAuth = false;
		// Null or empty gives false; otherwise only the first character counts, so "123" gives
		// true and "023" gives false.
		if (TextUtils.isEmpty(infoAuth) || infoAuth.length() <= 0) {
			return isInfoAuth;
		}

		return "1".equals(infoAuth.substring(0, 1));
	}
	
	/**
	 * infoAuth is set first so that isUserRealNameAuthentication sees the new value; if that value
	 * is not verified, the earlier real-name fields stay as they were. The map values are cast to
	 * String, so a non-String value throws ClassCastException.
	 */
	public static void updateRealInfo(Map map) {
		UserManager user = UserManager.getInstantce();
		
		user.setInfoAuth((String) map.get("infoAuth"));
		if (user.isUserRealNameAuthentication()) {
			YQFLog.i("已实名，更新实名信息");
			user.setRealName((String) map.get("userName"));
			user.setRealIdNo((String) map.get("identityCode"));
			user.setRealIdType((String) map.get("identityType"));
		}
	}

	public static void saveLastUserName(Context context, String loginName) {
		SaveDataHelp.saveData(context, KEY_LASTUSERNAME, loginName);
	}

	public String getAccountId() {
		// The literal text "null" is treated like a missing value, so callers get "" for null,
		// empty or "null".
		if (TextUtils.isEmpty(accountId) || accountId.equals("null")) {
			return "";
		} else {
			return accountId;
		}
	}

	public String getBankAccoun() {
		return bankAccoun;
	}

	public String getBankBranch() {
		return bankBranch;
	}

	public String getHasPayPwd() {
		return hasPayPwd;
	}

	public String getInfoAuth() {
		return infoAuth;
	}

	public String getLastlogintime() {
		return lastlogintime;
	}

	public String getLastOtherLoginName() {
		return lastOtherLoginName;
	}

	public String getLoginName() {
		return loginName;
	}

	public String getLoginPwd() {
		return loginPwd;
	}

	public String getNickName() {
		return nickName;
	}

	public String getRealIdNo() {
		return realIdNo;
	}

	public String getRealIdType() {
		return realIdType;
	}

	public String getRealName() {
		return realName;
	}

	public String getSessonId() {
		return sessionId;
	}

	public String getUserId() {
		return userId;
	}

	public boolean isFirstBind() {
		return isFirstBind;
	}

	public boolean isLogin() {
		return isLogin;
	}

	/**
	 * 是否是实名认证
	 * @return
	 */
	public boolean isUserRealNameAuthentication() {
		if(!TextUtils.isEmpty(infoAuth)) {
			return isInfoAuth(infoAuth);
		}
		return false;
	}

	public void setAccountId(String accoutId) {
		this.accountId = accoutId;
	}

	public void setBankAccoun(String bankAccoun) {
		this.bankAccoun = bankAccoun;
	}

	public void setBankBranch(String bankBranch) {
		this.bankBranch = bankBranch;
	}

	public void setFirstBind(boolean isFirstBind) {
		this.isFirstBind = isFirstBind;
	}

	public void setHasPayPwd(String hasPayPwd) {
		this.hasPayPwd = hasPayPwd;
	}

	public void setInfoAuth(String infoAuth) {
		this.infoAuth = infoAuth;
	}

	public void setLastlogintime(String lastlogintime) {
		this.lastlogintime = lastlogintime;
	}

	public void setLastOtherLoginName(String lastOtherLoginName) {
		this.lastOtherLoginName = lastOtherLoginName;
	}

	public void setLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public void setLoginPwd(String loginPwd) {
		this.loginPwd = loginPwd;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setRealIdNo(String realIdNo) {
		// A null or blank value keeps the earlier one, unlike most other setters.
		if (!CheckUtil.isEmpty(realIdNo)) {
			this.realIdNo = realIdNo;
		}
	}

	/**
	 * Like setRealIdNo, this keeps the old value for null or blank input, so updateRealInfo cannot
	 * clear these fields.
	 */
	public void setRealIdType(String realIdType) {
		if (!CheckUtil.isEmpty(realIdType)) {
			this.realIdType = realIdType;
		}
	}

	public void setRealName(String realName) {
		if (!CheckUtil.isEmpty(realName)) {
			this.realName = realName;
		}
	}

	public void setSessonId(String sessonId) {
		this.sessionId = sessonId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
