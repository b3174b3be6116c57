package com.dt.yqf.net;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

import org.apache.http.message.BasicNameValuePair;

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
    Queue<QueuedRequest> pendingRequests = new LinkedList<QueuedRequest>();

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

/**
 * 请求服务用的对立队列类
 */

public static class QueuedRequest {
    public ArrayList<BasicNameValuePair> nameValuePairs;

    public static final int requestTypeText = 1;// post请求

    public static final int requestTypeImage = 3;

    public static final int requestTypeText_Get = 2;// get请求

    public int requestType;

    public Handler handler;

    public int requestId;

    public String url;

    public Object result;

    /**
     * The number of extra attempts; each failure decrements it and redispatches after 1 s.
     */
    public int retry;

    /**
     * When set, the response is delivered only while selfTimes and selfGroup still match this
     * record.
     */
    public RequestState netOpTimes;

    public int selfTimes;

    public int selfGroup;

    public int applicationId;

    public String packageName;

    public QueuedRequest(HttpManager manager) {
        // retry starts at 0, so a failure is reported without retrying unless the caller raises
        // it.
        retry = 0;
    }
}
}
