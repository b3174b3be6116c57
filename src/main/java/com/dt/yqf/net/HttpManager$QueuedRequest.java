package com.dt.yqf.net;

import android.os.Handler;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * 请求服务用的对立队列类
 */

public class HttpManager$QueuedRequest {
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

    public HttpManager$QueuedRequest(HttpManager manager) {
        // retry starts at 0, so a failure is reported without retrying unless the caller raises
        // it.
        retry = 0;
    }
}
