/*
 * Holds, as plain strings, the values returned after system initialization, on top of what
 * ReceiveResult carries. Each field has only a getter and a setter, with no parsing, checking or
 * defaults. Callers must therefore interpret values such as updateFlag and the version fields
 * themselves. Nothing here ties the fields together, so they can be set in any order.
 */
package com.dt.yqf.data.bean;

/*
 *	系统初始化后返回的所有信息
 */
public class InitializeReceive extends ReceiveResult
{
	private String accessType;  //接入客户类型
	private String terminalId;  //终端号
	private String appConfig;   //应用配置
	private String newestClientVersion;  //最新客户端版本
	private String updateFlag;  //更新状态
	private String downloadUrl;  //下载地址
	private String newestUmpSeq;
	
	private String newestUmpVer;
    private String newestVersionName;
   
    /**
     * Every field starts null, so a getter returns null for any value no setter has stored.
     */
    public String getAccessType() {
		return accessType;
	}
	public String getAppConfig() {
		return appConfig;
	}
	
	public String getDownloadUrl() {
		return downloadUrl;
	}
	
	public String getNewestClientVersion() {
		return newestClientVersion;
	}

	public String getNewestUmpSeq() {
		return newestUmpSeq;
	}
	
	
	public String getNewestUmpVer() {
		return newestUmpVer;
	}
	public String getNewestVersionName() {
		return newestVersionName;
	}
	
	public String getTerminalId() {
		return terminalId;
	}

	public String getUpdateFlag() {
		return updateFlag;
	}

	
	
	/**
	 * Setters store the value exactly as given, including null or an untrimmed string.
	 */
	public void setAccessType(String accessType) {
		this.accessType = accessType;
	}

	public void setAppConfig(String appConfig) {
		this.appConfig = appConfig;
	}

	
	
	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setNewestClientVersion(String newestClientVersion) {
		this.newestClientVersion = newestClientVersion;
	}

	public void setNewestUmpSeq(String newestUmpSeq) {
		this.newestUmpSeq = newestUmpSeq;
	}

	public void setNewestUmpVer(String newestUmpVer) {
		this.newestUmpVer = newestUmpVer;
	}

	public void setNewestVersionName(String newestVersionName) {
		this.newestVersionName = newestVersionName;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	public void setUpdateFlag(String updateFlag) {
		this.updateFlag = updateFlag;
	}
	
	
}
