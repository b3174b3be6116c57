/*
 * Receives the download progress as a whole percent from FileDownLoadManager's onProgressUpdate.
 */
package com.dt.yqf.net;

/**
 * 
* 监听网络下载的接口
 */

public interface IUpdatePercent {

	public void updatePercent(Integer integer);

}
