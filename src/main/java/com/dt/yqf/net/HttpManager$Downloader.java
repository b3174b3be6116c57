package com.dt.yqf.net;

import android.os.HandlerThread;

import org.apache.http.client.CookieStore;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * 执行网络请求的工作线程
 */
 class HttpManager$Downloader extends HandlerThread {

    public HttpManager$Downloader(HttpManager httpManager, int index) {
        super("worker" + index);
        manager = httpManager;
        this.index = index;
    }

    /**
     * Called after start(). getLooper waits for the looper, and registering in
     * workerHandlers[index] makes the worker reachable by the dispatcher.
     */
    public void init() {
        client = AppHttpClient.create("", manager.context);
        manager.workerHandlers[index] = new HttpManager$Downloader$1(this, getLooper());
    }
    /**
     * The cookie store and context belong to this worker alone, so a session lives per worker.
     */
    HttpContext httpContext = new BasicHttpContext();
    CookieStore cookieStore = new BasicCookieStore();
    AppHttpClient client;
    int index;
    HttpManager manager;
}
