/*
 * Runs HTTP requests on six HandlerThread workers that are fed by one dispatcher thread. A
 * QueuedRequest sent to dispatchHandler goes to the first idle worker, as tracked by a six-bit
 * busyMask, or is re-sent a second later when all six are busy. The worker sends a POST or GET and
 * stores the body text, or the name of a saved image, in result. It replies to the request's own
 * Handler with what 1 on success or what 0 on final failure, and re-dispatches the request while
 * retries remain. A RequestState record lets a worker drop a response that is no longer current.
 */
package com.dt.yqf.net;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.dt.yqf.util.YQFLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * 网络管理类
 */
public final class HttpManager {

    /**
     * Filled by each Downloader's init; index i belongs to the worker whose bit in busyMask is 1
     * << i.
     */
    Handler[] workerHandlers = new Handler[6];

    Handler dispatchHandler;

    /**
     * Set to 1 when a request that has used up its retries is queued in pendingRequests; a
     * dispatcher message with what 0x4d2 sets it back to 0.
     */
    Integer busyState = 0;

    // only synchronized access to pendingRequests
    Queue<QueuedRequest> pendingRequests = new LinkedList<QueuedRequest>();

    /**
     * One bit per worker, set by the dispatcher before it hands a request over and cleared by the
     * worker after doDownload; 63 means all six bits are set.
     */
    int busyMask = 0;

    Context context;

    static HttpManager instance;

    /**
     * start must come before init, because init calls HandlerThread.getLooper, which waits until
     * the thread has prepared its looper. Workers are built before the dispatcher, so
     * workerHandlers is filled before dispatchHandler exists.
     */
    HttpManager(Context context) {
        this.context = context;
        for (int i = 0; i < 6; i++) {
            Downloader downloader = new Downloader(this, i);
            downloader.setDaemon(true);
            downloader.start();
            downloader.init();
        }
        Dispatcher dispatcher = new Dispatcher(this);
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

    /**
     * Picks the branch in doDownload: 1 is a form POST with cookies, 2 a GET returning text, 3 a
     * GET whose body is saved as a file; any other value fails.
     */
    public int requestType;

    public Handler handler;

    public int requestId;

    public String url;

    /**
     * Body text for types 1 and 2, or the saved file name for type 3, set before the reply message
     * is sent.
     */
    public Object result;

    /**
     * Further attempts allowed after a failure; each retry decrements it and re-dispatches after
     * one second.
     */
    public int retry;

    /**
     * Record that decides whether this response is still current; selfTimes and selfGroup must
     * still equal its activeCount and generation.
     */
    public RequestState netOpTimes;

    public int selfTimes;

    public int selfGroup;

    public int applicationId;

    public String packageName;

    /**
     * The manager argument is not stored; only retry is set, to 0, so a new request gets no
     * retries unless the caller raises it.
     */
    public QueuedRequest(HttpManager manager) {
        retry = 0;
    }
}

    /**
     * Dispatcher 用于网络请求的服务分发和状态检查
     */
    static class Dispatcher extends HandlerThread {
        HttpManager manager;

        public Dispatcher(HttpManager httpManager) {
            super("dispatcher");
            manager = httpManager;
        }

        public void init() {
            manager.dispatchHandler = new DispatchHandler(this, this.getLooper());
        }
    }

    /**
     * Dispatcher 用于网络请求的服务分发和状态检查
     * */
    static class DispatchHandler extends Handler {

        private Dispatcher dispatcher;

        DispatchHandler(Dispatcher dispatcher, Looper looper) {
            super(looper);
            this.dispatcher = dispatcher;
        }

        @Override
        public void handleMessage(final Message msg) {
            // This control message carries no request; it only clears busyState under the manager
            // lock.
            if (msg.what == 0x4d2) {
                synchronized (dispatcher.manager) {
                    dispatcher.manager.busyState = 0;
                }
                return;
            }

            int i = -1;
            if (dispatcher.manager.busyMask == 63) {
                // 所有工作线程都在忙碌, 延迟1秒后重新分发
                Message msgg = Message.obtain();
                msgg.obj = msg.obj;
                // Message.obtain gives this message what 0, so the delayed resend is never taken
                // for the control message above.
                dispatcher.manager.dispatchHandler.sendMessageDelayed(msgg, 1000);
                return;
            }

            // at least one thread is available
            for (int j = 0; j < 6; j++) {
                // Example: busyMask 5 (binary 000101) has bit 1 clear, so worker 1 is chosen and
                // the mask becomes 7.
                if ((dispatcher.manager.busyMask & (1 << j)) == 0) {
                    i = j;
                    break;
                }
            }
            // The bit is set before sending, so the next dispatch already sees this worker as
            // busy.
            synchronized (dispatcher.manager) {
                dispatcher.manager.busyMask |= (1 << i);
            }

            // A fresh message is used because the incoming one is recycled after handleMessage
            // returns.
            Message msg2 = Message.obtain();
            msg2.obj = msg.obj;
            dispatcher.manager.workerHandlers[i].sendMessage(msg2);
        }

    }

    /**
     * 执行网络请求的工作线程
     */
    static class Downloader extends HandlerThread {

        public Downloader(HttpManager httpManager, int index) {
            super("worker" + index);
            manager = httpManager;
            this.index = index;
        }

        public void init() {
            client = AppHttpClient.create("", manager.context);
            manager.workerHandlers[index] = new DownloadHandler(this, getLooper());
        }
        /**
         * Each worker keeps its own context and cookie store, so cookies set by a POST response
         * are sent again only by later POSTs on the same worker.
         */
        HttpContext httpContext = new BasicHttpContext();
        CookieStore cookieStore = new BasicCookieStore();
        /**
         * Created in init, on the thread that builds the HttpManager.
         */
        AppHttpClient client;
        int index;
        HttpManager manager;
    }

    /**
     * Downloader 网络请求的Handler,
     */
    static class DownloadHandler extends Handler {
        private Downloader downloader;

        DownloadHandler(Downloader downloader, Looper looper) {
            super(looper);
            this.downloader = downloader;
        }

        /**
         * Builds the request, runs it by type, then applies the RequestState check and routes the
         * outcome; nameValuePairs must be non-null for every type because it is iterated for
         * logging first.
         */
        private void doDownload(final HttpManager.QueuedRequest r) {
            YQFLog.e("doDownload ---> ");
            boolean failed = false;
            YQFLog.e("请求参数begin ---> ");
            for (BasicNameValuePair b : r.nameValuePairs) {
                YQFLog.e(b.getName() + "=" + b.getValue());
            }
            YQFLog.e("请求参数end ---> ");
            HttpRequestBase request = null;
            if (r.requestType == QueuedRequest.requestTypeText) {
                Log.e("NetDebug", "r.url==" + r.url);
                HttpPost postRequest = new HttpPost(r.url);
                try {
                    // Form parameters are encoded as UTF-8; if that encoding were unsupported, the
                    // request is marked failed and never executed.
                    UrlEncodedFormEntity entity = new UrlEncodedFormEntity(r.nameValuePairs, "UTF-8");
                    postRequest.setEntity(entity);
                } catch (UnsupportedEncodingException e) {
                    Log.e("HttpManager", e.getMessage(), e);
                    failed = true;
                }
                request = postRequest;
            } else {
                // 发起get请求
                HttpGet getRequest = new HttpGet(r.url);
                request = getRequest;
            }

            if (!failed && (r.requestType == QueuedRequest.requestTypeText)) {
                try {
                    StringBuffer sb = new StringBuffer();
                    List<Cookie> reqCookieList = downloader.cookieStore.getCookies();
                    YQFLog.e("reqCookieList.size-->" + reqCookieList.size());
                    Iterator<Cookie> reqCookies = reqCookieList.iterator();
                    String name = "";
                    while (reqCookies.hasNext()) {
                        Cookie ck = reqCookies.next();
                        name = ck.getName();
                        YQFLog.e(name);
                    }
                    // Binding the cookie store to the context makes the client send its cookies
                    // with the request and store response cookies into it.
                    downloader.httpContext.setAttribute(ClientContext.COOKIE_STORE,
                            downloader.cookieStore);
                    HttpResponse response = downloader.client.execute(request, downloader.httpContext);

                    List<Cookie> respCookieList = downloader.cookieStore.getCookies();
                    YQFLog.e("respCookieList.size-->" + respCookieList.size());
                    Iterator<Cookie> respCookies = respCookieList.iterator();
                    while (respCookies.hasNext()) {
                        Cookie ck = respCookies.next();
                        YQFLog.e(ck.getName());
                    }
                    // A null response returns without any message to the request's handler;
                    // handleMessage still clears this worker's busy bit.
                    if (response == null) {
                        return;
                    }
                    HttpEntity entity = response.getEntity();
                    // The charset from the response's Content-Type is used, falling back to UTF-8
                    // when none is given.
                    String charset = EntityUtils.getContentCharSet(entity);
                    if (TextUtils.isEmpty(charset)) {
                        charset = "UTF-8";
                    }
                    InputStreamReader reader =
                            new InputStreamReader(entity.getContent(), charset);
                    char[] buf = new char[1024];
                    int size;
                    while ((size = reader.read(buf, 0, buf.length)) != -1) {
                        sb.append(buf, 0, size);
                    }
                    r.result = sb.toString();
                    YQFLog.e("r.result-->" + r.result);
                    reader.close();
                    // An error status such as 404 or 500 fails the request; its page is no answer.
                    failed = response.getStatusLine().getStatusCode() >= 300;

                } catch (ClientProtocolException e) {
                    failed = true;
                } catch (IOException e) {
                    failed = true;
                }
            } else if (!failed && (r.requestType == QueuedRequest.requestTypeImage)) {
                try {
                    HttpResponse response = downloader.client.execute(request);
                    if (response == null) {
                        return;
                    }
                    InputStream is = response.getEntity().getContent();
                    if (response.getStatusLine().getStatusCode() >= 300) {
                        is.close();
                        throw new IOException(response.getStatusLine().toString());
                    }
                    // Type 3 takes the file name from the first pair and the folder from the
                    // second; they are joined with no separator, so the folder value must end with
                    // one.
                    String imgName = r.nameValuePairs.get(0).getValue();
                    String folderName = r.nameValuePairs.get(1).getValue();

                    File file = new File(folderName + imgName);
                    // An existing file with the same name is deleted first, so the new image
                    // replaces it.
                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();
                    FileOutputStream fos = new FileOutputStream(file);
                    byte[] bytes = new byte[4096];
                    int c;
                    while (true) {
                        c = is.read(bytes);
                        if (c == -1) {
                            break;
                        } else {
                            fos.write(bytes, 0, c);
                        }
                    }
                    is.close();
                    fos.close();
                    r.result = imgName;
                } catch (ClientProtocolException e) {
                    failed = true;
                } catch (IOException e) {
                    failed = true;
                }
            } else if (!failed && (r.requestType == QueuedRequest.requestTypeText_Get)) {
                try {
                    HttpResponse response = downloader.client.execute(request);
                    HttpEntity entity = response.getEntity();
                    String charset = EntityUtils.getContentCharSet(entity);
                    if (TextUtils.isEmpty(charset)) {
                        charset = "UTF-8";
                    }
                    r.result = EntityUtils.toString(entity, charset);
                    // Unlike the POST branch, this GET uses no cookie context, and the body stays
                    // in result even when the status marks it failed.
                    failed = response.getStatusLine().getStatusCode() >= 300;
                } catch (ClientProtocolException e) {
                    failed = true;
                } catch (IOException e) {
                    failed = true;
                }
            } else {
                Log.e("HttpManager", "Not defined requestType: " + r.requestType);
                failed = true;
            }

            // Example: a request with selfGroup 2 and selfTimes 5 is answered only if its record
            // is not canceled and still has generation 2 and activeCount 5; then reset is called,
            // otherwise the response is dropped with no message.
            if (r.netOpTimes != null) {
                RequestState tempRecrod = r.netOpTimes;
                int tempactiveCount = r.selfTimes;
                int tempgeneration = r.selfGroup;
                if (!(tempRecrod.canceled || tempgeneration != tempRecrod.generation
                        || tempactiveCount != tempRecrod.activeCount)) {
                    YQFLog.e("返回结果，则允许下一次相同" + r.requestId + "的请求第" + r.selfGroup + "组请求响应，最后一次编号"
                            + r.netOpTimes.activeCount);
                    r.netOpTimes.reset();
                } else {
                    YQFLog.e("网络请求返回请求ID：" + r.requestId + "第" + r.selfTimes
                            + "次,第" + r.selfGroup + "组请求不响应，最后一次编号"
                            + r.netOpTimes.activeCount);
                    return;
                }
            }
            if (!failed) {
                if (r.handler != null) {
                    r.handler.sendMessage(r.handler.obtainMessage(1, r));
                }
            } else if (r.retry > 0) {
                // Retries go back through the dispatcher, so a retry may run on a different worker
                // with a different cookie store.
                r.retry--;
                Message msgg = Message.obtain();
                msgg.obj = r;
                downloader.manager.dispatchHandler.sendMessageDelayed(msgg, 1000);// 1秒后重试
            } else {
                // With busyState 0 or 1, the request is kept in pendingRequests and its handler
                // gets what 0; any other state re-dispatches it after three seconds with retry
                // still 0.
                if (r.handler != null) {
                    synchronized (downloader.manager) {
                        if (downloader.manager.busyState == 0) {
                            downloader.manager.busyState = 1;
                            downloader.manager.pendingRequests.add(r);
                            r.handler.sendMessage(r.handler.obtainMessage(0, r));
                        } else if (downloader.manager.busyState == 1) {
                            downloader.manager.pendingRequests.add(r);
                            r.handler.sendMessage(r.handler.obtainMessage(0, r));
                        } else {
                            Message msgg = Message.obtain();
                            msgg.obj = r;
                            downloader.manager.dispatchHandler.sendMessageDelayed(msgg,
                                    3000);// 3秒后重新分发
                        }
                    }
                }
            }
        }

        @Override
        public void handleMessage(Message msg) {
            final HttpManager.QueuedRequest r = (HttpManager.QueuedRequest) msg.obj;
            doDownload(r);
            // The bit is cleared after doDownload returns by any path, including its early
            // returns, so the dispatcher can reuse this worker; worker 2, for example, clears bit
            // value 4.
            synchronized (downloader.manager) {
                downloader.manager.busyMask &= ~(1 << downloader.index);// 下载完成,把位图该线下标下的位清为零
            }
        }
    }
}
