/*
 * Callbacks reporting whether an HttpManager queued request succeeded or failed.
 */
package com.dt.yqf.net;

public interface NetListener{
    void onRequestSuccess(HttpManager.QueuedRequest r);
    void onRequestFailure(HttpManager.QueuedRequest r);
}
