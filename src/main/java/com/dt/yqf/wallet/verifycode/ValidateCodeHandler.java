/*
 * Starts a new SmsCodeFetchTask for each change message from the SMS observer and stores it on the
 * reader so that startListening can cancel it.
 */
package com.dt.yqf.wallet.verifycode;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class ValidateCodeHandler extends Handler {

    private SmsCodeReader reader;
    private final SmsTarget target;
    private final Activity activity;

    ValidateCodeHandler(SmsCodeReader reader, SmsTarget smsTarget, Activity activity) {
        this.reader = reader;
        this.target = smsTarget;
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        try {
            reader.fetchTask = new SmsCodeFetchTask(reader, target, activity);
            // An AsyncTask can be executed only once, so each message builds a fresh task;
            // doInBackground never reads the empty-string argument.
            reader.fetchTask.execute("");
        } catch (Exception e) {
            Log.e("devlog", "验证码提取失败:" + null);
        }
    }
}
