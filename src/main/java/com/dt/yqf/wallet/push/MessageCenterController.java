/*
 * Sets up the message center screen. showMessages loads the cached messages, splits them into
 * announcements and the current user's own messages, and gives each ListView its own
 * MessageAdapter and click listener. The listeners reach back into this controller's
 * package-private activity and adapters. The entities shown are the same objects held in messages,
 * so read flags set by clicks are written out when saveMessages passes that list to
 * MessageCache.mergeAndSave.
 */
package com.dt.yqf.wallet.push;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;

import com.dt.yqf.R;
import com.dt.yqf.data.UserManager;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.util.displayingbitmap.ImageFetcher;
import com.dt.yqf.util.displayingbitmap.Utils;

import java.util.ArrayList;

public class MessageCenterController {

    Activity activity;

    private ListView announcementListView;
    private ListView myMessageListView;
    private ArrayList messages; //消息列表
    private ImageFetcher imageFetcher;
    //适配器
    MessageAdapter announcementAdapter; //公告adapter
    MessageAdapter myMessageAdapter; //我的信息adapter

    public MessageCenterController(Activity activity, ImageFetcher imageFetcher) {
        this.activity = activity;
        this.imageFetcher = imageFetcher;
    }

    /**
     * 保存消息列表
     */
    public final void saveMessages() {
        // Call showMessages first; before it, messages is null and mergeAndSave returns without
        // saving anything.
        MessageCache.mergeAndSave(messages, activity);
    }

    public final void showMessages(final Class targetClass) {

        announcementListView = (ListView) activity.findViewById(R.id.lv_messageCenter_announcement);
        myMessageListView = (ListView) activity.findViewById(R.id.lv_messageCenter_my_msg);
        //当Android版本不低于9时，先设置透明背景色
        if (Utils.hasGingerbread()) {
            // setOverscrollFooter exists only from API level 9, hence the version check.
            announcementListView.setOverscrollFooter(new ColorDrawable(Color.TRANSPARENT));
            myMessageListView.setOverscrollFooter(new ColorDrawable(Color.TRANSPARENT));
        }

        //加载消息
        messages = MessageCache.loadCache(activity);

        if (messages != null) {
            ArrayList announcements = new ArrayList();
            ArrayList myMessages = new ArrayList();
            String loginName = UserManager.getInstantce().getLoginName();
            for (int i = 0, size = messages.size(); i < size; i++) {
                MessageEntity m = (MessageEntity) messages.get(i);
                YQFLog.e(m.toString());
                // Type "0" is an announcement shown to everyone, and type "1" is shown only when
                // its stored username equals the current login name; any other type is left out of
                // both lists.
                if ("0".equals(m.getMsgType())) {
                    // 是公告
                    announcements.add(m);
                } else if ("1".equals(m.getMsgType())) {
                    // 是我的消息
                    if (loginName.equals(m.getUsername())) {
                        // 当前用户的消息
                        myMessages.add(m);
                    }
                }

            }

            // 分为两个list
            announcementAdapter = new MessageAdapter(announcements, activity, imageFetcher);
            announcementListView.setAdapter(announcementAdapter);
            announcementListView.setOnItemClickListener(new AnnouncementClickListener(this,
                    targetClass));
            myMessageAdapter = new MessageAdapter(myMessages, activity, imageFetcher);
            myMessageListView.setAdapter(myMessageAdapter);
            myMessageListView.setOnItemClickListener(new MyMessageClickListener(this, targetClass));
        } else {
            // With no cache, no adapter or listener is set, so both lists stay empty.
            YQFLog.i("一条消息都没有");
        }

    }
}
