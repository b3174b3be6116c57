package com.dt.yqf.net;

import android.os.HandlerThread;

/**
 * Dispatcher 用于网络请求的服务分发和状态检查
 */
class HttpManager$Dispatcher extends HandlerThread {
    HttpManager manager;

    public HttpManager$Dispatcher(HttpManager httpManager) {
        super("dispatcher");
        manager = httpManager;
    }

    /**
     * Must be called after start(), since getLooper blocks until this thread's looper is ready.
     */
    public void init() {
        manager.dispatchHandler = new HttpManager$Dispatcher$1(this, this.getLooper());
    }
}
