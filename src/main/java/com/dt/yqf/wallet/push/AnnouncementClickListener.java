/*
 * Handles taps on the announcement list. The tapped entity, taken from the controller's
 * announcementAdapter, is marked read and its row greyed at once. A non-empty link then opens in
 * WebViewActivity with the given target class. The read flag stays in memory until the
 * controller's saveMessages writes it out.
 */
package com.dt.yqf.wallet.push;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dt.yqf.util.YQFLog;
import com.dt.yqf.wallet.WebViewActivity;

final class AnnouncementClickListener implements AdapterView.OnItemClickListener {

    private MessageCenterController owner;
    private final Class targetClass;
    
    AnnouncementClickListener(MessageCenterController owner, Class targetClass) {
        this.owner = owner;
        this.targetClass = targetClass;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 标识已读
        MessageEntity data = (MessageEntity) owner.announcementAdapter.getItem(position); // 此为点击item对应的消息
        String link = data.getLinkUrl();
        data.markReaded();
        // The row is greyed directly because the adapter only recolors rows when it next binds
        // them.
        MessageAdapter.applyGreyColor(view);
        if (!TextUtils.isEmpty(link)) { // 如果该消息链接不为空，则跳转activity
            WebViewActivity.startWebViewActivity(owner.activity, targetClass, link);
        } else { // 如果该消息链接为空，则不跳转,只做已读标识
            YQFLog.e("该消息link为空");
        }
    }

}
