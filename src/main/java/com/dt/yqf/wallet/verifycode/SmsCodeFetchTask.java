/*
 * Reads the SMS inbox once in the background and puts a newly seen four-digit code into the target
 * input. doInBackground takes the first matching message, extracts its code and returns it only
 * when it differs from the code saved under the reader's key, saving the new code in that case.
 * onPostExecute runs on the main thread, stops the reader's observer and fills the input. finished
 * turns true on completion or cancellation, and startListening checks it before cancelling.
 */
package com.dt.yqf.wallet.verifycode;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.dt.yqf.util.SaveDataHelp;
import com.dt.yqf.util.YQFLog;

import java.util.ArrayList;

final class SmsCodeFetchTask extends AsyncTask {

    private boolean finished = true;

    private SmsCodeReader reader;
    private SmsTarget target;
    private final Activity activity;

    public SmsCodeFetchTask(SmsCodeReader reader, SmsTarget target, Activity activity) {
        super();
        this.reader = reader;
        this.target = target;
        this.activity = activity;
        // finished is false from construction on, so a task counts as running even before execute
        // is called.
        this.finished = false;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // 判断activity是否为空
        if (activity == null || activity.isFinishing()) {
            return null;
        }

        ArrayList smsList = reader.querySmsInbox(activity);

        String result = null;

        if (smsList != null && smsList.size() > 0) {
            SmsMessage lastSms = (SmsMessage) smsList.get(0);
            String smsCode = SmsCodeReader.extractValidateCode(lastSms.content);
            YQFLog.i("最近一条短信已读取");
            if (!TextUtils.isEmpty(smsCode)) {
                String lastSmsCode = SaveDataHelp.readData(activity, reader.lastValidateKey);
                YQFLog.i("最近一次使用短信验证码已读取");
                // A code equal to the last saved one gives null, so the same SMS found again on a
                // later change does not refill the input.
                if (!smsCode.equals(lastSmsCode)) {
                    SaveDataHelp.saveData(activity, reader.lastValidateKey, smsCode);
                    result = smsCode;
                }
            }
        }

        return result;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        finished = true;
        reader.stopListening(activity);
    }

    @Override
    protected void onCancelled(Object result) {
        super.onCancelled((String) result);
        finished = true;
        reader.stopListening(activity);
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute((String) result);
        if (activity != null && !activity.isFinishing()) {
            if (target != null && !TextUtils.isEmpty((String) result)) {
                reader.stopListening(activity); //一次有效即可
                YQFLog.i("自动读取到短信验证码");
                if (target.activity != null && !target.activity.isFinishing()) {
                    target.input.setText((String) result);
                }
            }
        }
        finished = true;
    }

    public boolean isFinished() {
        return finished;
    }
}
