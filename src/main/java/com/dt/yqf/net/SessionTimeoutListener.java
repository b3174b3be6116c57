/*
 * NetListener that takes over session-timeout handling; ResponseMessageHandler checks for it with
 * instanceof.
 */
package com.dt.yqf.net;

public interface SessionTimeoutListener extends NetListener {

	public void onSessionTimeout(HttpManager.QueuedRequest request);
}
