/*
 * Handles taps on the current user's message list the same way as the announcement list. The
 * entity at the tapped position in myMessageAdapter is marked read and its row greyed at once, and
 * a non-empty link opens in WebViewActivity with the given target class. Nothing is stored until
 * saveMessages runs.
 */
package com.dt.yqf.wallet.push;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dt.yqf.util.YQFLog;
import com.dt.yqf.wallet.WebViewActivity;

final class MyMessageClickListener implements AdapterView.OnItemClickListener {

    private MessageCenterController owner;
    private final Class targetClass;
    
    MyMessageClickListener(MessageCenterController owner, Class targetClass) {
        this.owner = owner;
        this.targetClass = targetClass;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        MessageEntity data = (MessageEntity) owner.myMessageAdapter.getItem(position); // 此为点击item对应的消息
        String link = data.getLinkUrl();
        data.markReaded();
        MessageAdapter.applyGreyColor(view);
        if (!TextUtils.isEmpty(link)) { // 如果该消息链接不为空，则跳转activity
            WebViewActivity.startWebViewActivity(owner.activity, targetClass, link);
        } else { // 如果该消息链接为空，则不跳转
            YQFLog.e("该消息link为空");
        }

    }

}
