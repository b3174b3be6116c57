/*
 * NetListener for SmsCodeInputFragment2 that splits responses by request id: 10 for sending a code
 * and 20 for register or reset. It parses ret_code and ret_msg from the JSON reply, updates the
 * fragment's button, progress bar and smsCode, and reports to the fragment's callback when one is
 * set. A reply that fails to parse is treated like an error, with a generic retry message.
 */
package com.dt.yqf.wallet.fragment;

import android.support.v4.app.CheckUtil;
import android.widget.Button;
import android.widget.Toast;

import com.dt.yqf.R;
import com.dt.yqf.net.HttpManager.QueuedRequest;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.wallet.verifycode.CountdownHolder;
import com.dt.yqf.wallet.verifycode.SmsCodeReader;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class SmsCodeResponseListener implements NetListener {
    private SmsCodeInputFragment2 fragment;
    SmsCodeResponseListener(SmsCodeInputFragment2 fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onRequestFailure(QueuedRequest request) {//网络异常

        // On a network failure only the code request restores its button. A failed id 20 request
        // leaves the form as it is, apart from the dispatcher's toast.
        if(request.requestId == 20){//注册用户

        } else if(request.requestId == 10){//验证码
            fragment.sendCodeButton.setEnabled(true);
            fragment.resetSendButton();
        }
    }

    @Override
    public final void onRequestSuccess(QueuedRequest request) {
        String retStr = (String) request.result;
        YQFLog.e(retStr);

        String value;
        Map<String, String> retMap = null;
        if(request.requestId == 20){//注册用户
            try {
                // If the reply is not valid JSON, retMap stays null and the else branch below
                // shows the generic failure message.
                retMap = CheckUtil.jsonToMap(new JSONObject(retStr), new String [] {"ret_code", "ret_msg"});
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if(retMap != null){
                value = retMap.get("ret_code");
                // Only ret_code "0" counts as success. Any other code shows ret_msg in an alert
                // and passes it to onMobliceCodeCheckFailed.
                if("0".equals(value)){
                    if(fragment.callback != null){
                        fragment.callback.onMobliceCodeCheckSuccess();
                    }
                } else {
                    value = retMap.get("ret_msg");
                    GlobalUtil.alertDia(fragment.getActivity(), "提示", value);
                    if(fragment.callback != null){
                        fragment.callback.onMobliceCodeCheckFailed(value);
                    }
                }
            } else {
                value = "操作失败，请稍后重试。";
                GlobalUtil.alertDia(fragment.getActivity(), "提示", value);
                if(fragment.callback != null){
                    fragment.callback.onMobliceCodeCheckFailed(value);
                }
            }
        } else if(request.requestId == 10){//验证码
            try {
                retMap = CheckUtil.jsonToMap(new JSONObject(retStr), new String[] {"ret_code", "ret_msg"});
            } catch (JSONException exception) {
                    exception.printStackTrace();
            }
            
            // A parse failure gives a null value, which falls into the failure branch.
            value = retMap == null ? null : retMap.get("ret_code");
            if("0".equals(value)) {//验证码
                // Any non-empty value makes validateInput stop reporting that no code was
                // requested.
                fragment.setSmsCode("0");
                Toast.makeText(fragment.getActivity(), R.string.plugin_unionpay_RegisterView_prompt_mobileMac_send, Toast.LENGTH_LONG).show();

                // The holder gets a starting count of 5, the button and its original text colors
                // before its runnable is started on a new thread.
                final CountdownHolder countdownHolder = new CountdownHolder();
                Button button = fragment.sendCodeButton;
                countdownHolder.countdown = 5;
                countdownHolder.button = button;
                countdownHolder.defaultColors = button.getTextColors();
                YQFLog.i("设置原来的颜色:" + countdownHolder.defaultColors.getDefaultColor());
                // The button is disabled here while resetSendButton below only restores
                // visibility. The button therefore shows but stays disabled while the countdown
                // runs.
                button.setEnabled(false);
                new Thread(countdownHolder.countdownRunnable).start();
                
                fragment.resetSendButton();
                // The activity and the code field are passed to SmsCodeReader once a code has been
                // sent.
                SmsCodeReader.startListening(fragment.getActivity(), fragment.smsCodeEditText);
                if(fragment.callback != null) {
                    fragment.callback.onGetMoblieCodeSuccess();
                }
            } else {
                // Without a parsed reply the generic retry text is used. Otherwise the server's
                // ret_msg is shown and passed to onGetMoblieCodeFailed.
                value = retMap == null ? "操作失败，请稍后重试。" : retMap.get("ret_msg");
                fragment.sendCodeButton.setEnabled(true);
                fragment.resetSendButton();
                GlobalUtil.alertDia(fragment.getActivity(), "提示", value);
                if(fragment.callback != null) {
                    fragment.callback.onGetMoblieCodeFailed(value);
                }
            }
        }
    }
}
