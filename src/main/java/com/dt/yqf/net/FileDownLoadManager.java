/*
 * AsyncTask that downloads the URL given as the first execute parameter into the file at filePath.
 * The background step first probes the length with a plain URLConnection. It then streams the body
 * from an AppHttpClient GET into the file and publishes a percent after each buffer.
 * onProgressUpdate forwards that percent to the IUpdatePercent listener. onPostExecute cancels the
 * progress dialog and reports the outcome to the Handler with UmpConstants message codes.
 */
package com.dt.yqf.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.dt.yqf.data.UmpConstants;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.YQFLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

/**
 * 下载数据的异步方法
 */
public class FileDownLoadManager extends AsyncTask<String, Integer, Boolean> {

    public static final String TAG = "FileDownLoadManager";

    public static final int BUFFER_SIZE = 4096;

    private Context context;

    /**
     * Length reported by the probe connection; getContentLength returns -1 when the server sends
     * none, which keeps the published percent at 0.
     */
    private int contentLength = 0;

    private IUpdatePercent percentListener;

    /**
     * Opened on the output file after the first write and only used for available(), which then
     * tracks how many bytes are already on disk.
     */
    private FileInputStream fileStream;

    private ProgressDialog progressDialog;

    private String filePath;

    private Handler handler;

    /**
     * 下载文件
     *
     * @param context
     * @param filePath
     * @param percentListener
     * @param handler
     * @param progressDialog
     */
    public FileDownLoadManager(Context context, String filePath, IUpdatePercent percentListener,
                               Handler handler, ProgressDialog progressDialog) {
        this.context = context;
        this.filePath = filePath;
        this.percentListener = percentListener;
        this.handler = handler;
        this.progressDialog = progressDialog;
    }

    /**
     * Wraps a failure to open the entity body in a new IOException whose message carries the
     * original's text.
     */
    private static InputStream getResponseStream(HttpResponse response) throws IOException {
        try {
            HttpEntity entity = response.getEntity();
            return entity.getContent();
        } catch (IOException e) {
            throw new IOException("while getting entity: " + e.toString());
        }
    }

    /**
     * Returns true only when the whole body was copied; an error in either the probe or the
     * download phase is logged and yields false.
     */
    private Boolean downloadFile(String... params) {
        FileOutputStream fos = null;
        AppHttpClient httpClient = null;
        try {
            URL url = new URL(params[0]);
            URLConnection urlConnection = url.openConnection();
            // Asking for identity encoding keeps the reported length equal to the bytes that will
            // be written, which a compressed response would not.
            urlConnection.setRequestProperty("Accept-Encoding", "identity");
            contentLength = urlConnection.getContentLength();
            // The probe connection is used only for its headers and is dropped before the real
            // download starts.
            if (urlConnection instanceof HttpURLConnection) {
                ((HttpURLConnection) urlConnection).disconnect();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        try {
            httpClient = AppHttpClient.create(null, context);
            HttpGet request = new HttpGet(params[0]);
            HttpResponse resp = executeRequest(httpClient, request);
            File file = new File(filePath);
            file.createNewFile();
            fos = new FileOutputStream(file);
            InputStream is = getResponseStream(resp);
            byte[] bytes = new byte[BUFFER_SIZE];
            int c;
            while (true) {
                c = is.read(bytes);
                if (c == -1) {
                    break;
                } else {
                    fos.write(bytes, 0, c);
                    if (fileStream == null) {
                        fileStream = new FileInputStream(file);
                    }
                    // The percent is computed with a long product because bytesOnDisk * 100 would
                    // overflow an int past about 21.4 million bytes (2^31 / 100).
                    int bytesOnDisk = fileStream.available();
                    // For example, 2048 readable bytes of an 8192-byte length gives 2048 * 100 /
                    // 8192 = 25. With no length known (-1), the percent stays 0.
                    int percent = contentLength > 0 ? (int) (bytesOnDisk * 100L / contentLength) : 0;
                    publishProgress(percent);
                }
            }
            // The finally block still runs before this value is returned, closing the file streams
            // and the client.
            return true;

        } catch (Exception e) {
            YQFLog.i("下载失败，网络异常");
            e.printStackTrace();

        } finally {
            try {
                if (fos != null) {
                    // fileStream is closed only inside the fos check, since it can exist only
                    // after a write through fos.
                    if (fileStream != null) {
                        fileStream.close();
                    }
                    fos.close();
                }
            } catch (IOException e) {
            }
            if (httpClient != null) {
                httpClient.close();
            }
        }
        return false;
    }

    /**
     * Rethrows IllegalArgumentException and IOException as the same types with a prefixed message,
     * so the log shows where the failure happened.
     */
    private static HttpResponse executeRequest(AppHttpClient httpClient, HttpGet getRequest)
            throws IOException {
        HttpResponse resp;
        {
            try {
                resp = httpClient.execute(getRequest);
            } catch (IllegalArgumentException e) {
                throw new IllegalArgumentException("while trying to execute request: " + e.toString());
            } catch (IOException e) {
                throw new IOException("while trying to execute request: " + e.toString());
            }
        }
        return resp;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return downloadFile(params);
    }

    /**
     * Runs on the UI thread after doInBackground; on failure it also shows a toast, but only when
     * GlobalUtil reports no network.
     */
    @Override
    protected void onPostExecute(Boolean success) {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        if (success) {
            handler.sendEmptyMessage(UmpConstants.FILE_DOWNLOAD_SUCCESSED);
        } else {
            handler.sendEmptyMessage(UmpConstants.FILE_DOWNLOAD_FAILED);
            if (!GlobalUtil.isNetAvailable(context)) {
                GlobalUtil.showToast(context, "网络错误，请检查网络设置!");
            }
        }
        super.onPostExecute(success);
    }

    /**
     * Only the first value is forwarded, matching the single percent passed to each
     * publishProgress call.
     */
    @Override
    protected void onProgressUpdate(Integer... values) {
        if (percentListener != null) {
            percentListener.updatePercent(values[0]);
        }
        super.onProgressUpdate(values);
    }

}
