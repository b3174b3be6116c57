/*
 * Download hook for the web view in WebViewActivity. It logs the URL, user agent, content
 * disposition, MIME type and length, then asks the system to open the URL with an ACTION_VIEW
 * intent instead of downloading inside the app.
 */
package com.dt.yqf.wallet;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.dt.yqf.util.YQFLog;

/** 下载监听 **/
final class WebViewDownloadListener implements DownloadListener {

    private WebViewActivity activity;

    WebViewDownloadListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        YQFLog.i("tag", "url=" + url);
        YQFLog.i("tag", "userAgent=" + userAgent);
        YQFLog.i("tag", "contentDisposition=" + contentDisposition);
        YQFLog.i("tag", "mimetype=" + mimetype);
        YQFLog.i("tag", "contentLength=" + contentLength);

        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }
}
