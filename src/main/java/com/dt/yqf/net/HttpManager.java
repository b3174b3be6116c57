package com.dt.yqf.net;

import android.content.Context;
import android.os.Handler;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 网络管理类
 */
public final class HttpManager {

    /**
     * One handler per worker thread; index i matches bit i of busyMask.
     */
    Handler[] workerHandlers = new Handler[6];

    Handler dispatchHandler;

    /**
     * Failure state read by workers: 0 and 1 let failed requests be queued. The dispatcher sets it
     * back to 0 on what 0x4d2.
     */
    Integer busyState = 0;

    // only synchronized access to pendingRequests
    Queue<HttpManager$QueuedRequest> pendingRequests = new LinkedList<HttpManager$QueuedRequest>();

    /**
     * Bit i is set while worker i handles a request; 63 means all six workers are busy.
     */
    int busyMask = 0;

    Context context;

    static HttpManager instance;

    /**
     * Each init runs after start, because getLooper waits until that thread's looper exists.
     */
    HttpManager(Context context) {
        this.context = context;
        for (int i = 0; i < 6; i++) {
            HttpManager$Downloader downloader = new HttpManager$Downloader(this, i);
            downloader.setDaemon(true);
            downloader.start();
            downloader.init();
        }
        HttpManager$Dispatcher dispatcher = new HttpManager$Dispatcher(this);
        dispatcher.setDaemon(true);
        dispatcher.start();
        dispatcher.init();
    }

}
