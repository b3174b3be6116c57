package com.dt.yqf.net;

import android.os.Handler;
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
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.cookie.Cookie;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Downloader 网络请求的Handler,
 */
class HttpManager$Downloader$1 extends Handler {
    private HttpManager$Downloader downloader;

    HttpManager$Downloader$1(HttpManager$Downloader httpManager$Downloader, Looper looper) {
        super(looper);
        downloader = httpManager$Downloader;
    }

    /**
     * Runs on this worker's thread. Type 1 is a form POST with cookies, type 2 a GET read as text,
     * and type 3 a GET saved to a file. Any other type fails at once.
     */
    private void doDownload(final HttpManager.QueuedRequest r) {
        YQFLog.e("doDownload ---> ");
        boolean failed = false;
        YQFLog.e("请求参数begin ---> ");
        // nameValuePairs must be non-null for every type, including GET.
        for (BasicNameValuePair b : r.nameValuePairs) {
            YQFLog.e(b.getName() + "=" + b.getValue());
        }
        YQFLog.e("请求参数end ---> ");
        HttpRequestBase request = null;
        if (r.requestType == 1) {
            Log.e("NetDebug", "r.url==" + r.url);
            HttpPost postRequest = new HttpPost(r.url);
            try {
                // The form body is UTF-8 encoded; if that fails, the request is never sent.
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

        // Only POSTs use this worker's cookie store. Cookies set by one POST reach later POSTs on
        // the same worker, but not on other workers.
        if (!failed && (r.requestType == 1)) {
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
                // A null response returns without notifying the handler or retrying.
                if (response == null) {
                    return;
                }
                HttpEntity entity = response.getEntity();
                // The charset falls back to UTF-8 when the response names none.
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
        } else if (!failed && (r.requestType == 3)) {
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
                // Pair 0 holds the file name and pair 1 the folder. They are joined with no
                // separator: "/sdcard/img/" + "a.jpg" works only because the folder ends in a
                // slash.
                String imgName = r.nameValuePairs.get(0).getValue();
                String folderName = r.nameValuePairs.get(1).getValue();

                File file = new File(folderName + imgName);
                // An existing file of the same name is replaced.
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
                // result is the bare file name, not the full path.
                r.result = imgName;
            } catch (ClientProtocolException e) {
                failed = true;
            } catch (IOException e) {
                failed = true;
            }
        } else if (!failed && (r.requestType == 2)) {
            try {
                HttpResponse response = downloader.client.execute(request);
                HttpEntity entity = response.getEntity();
                String charset = EntityUtils.getContentCharSet(entity);
                if (TextUtils.isEmpty(charset)) {
                    charset = "UTF-8";
                }
                r.result = EntityUtils.toString(entity, charset);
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

        // Only the latest send may answer. selfGroup must equal generation, selfTimes must equal
        // activeCount, and the record must not be canceled. Otherwise the response is dropped with
        // no callback or retry. A delivered response calls reset on the record.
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
        // Success sends what 1 with the request as obj.
        if (!failed) {
            if (r.handler != null) {
                r.handler.sendMessage(r.handler.obtainMessage(1, r));
            }
        } else if (r.retry > 0) {
            r.retry--;
            Message msgg = Message.obtain();
            msgg.obj = r;
            downloader.manager.dispatchHandler.sendMessageDelayed(msgg, 1000);// 1秒后重试
        } else {
            // With no retries left, state 0 or 1 queues the request in pendingRequests and sends
            // what 0. Any other state redispatches after 3 s. Without a handler, the failure is
            // dropped.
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
        // The busy bit is cleared only after doDownload returns, so the dispatcher skips this
        // worker meanwhile.
        synchronized (downloader.manager) {
            downloader.manager.busyMask &= ~(1 << downloader.index);// 下载完成,把位图该线下标下的位清为零
        }
    }
}
