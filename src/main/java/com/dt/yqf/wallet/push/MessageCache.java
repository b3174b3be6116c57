/*
 * Persists the pushed-message list as one serialized MessageCache object under the key
 * "key_messagelistentity" through SaveDataHelp. mergeAndSave is the write path: it loads the
 * stored list, replaces entries equal to incoming ones in place or appends new ones, then sorts
 * newest first with MessageTimeComparator and saves the whole cache again. saveMessage wraps a
 * single message for it. loadCache returns the stored list, or null when nothing is stored, and
 * hasUnread scans that list for entries not yet read.
 */
package com.dt.yqf.wallet.push;

import android.content.Context;
import android.text.TextUtils;

import com.dt.yqf.util.SaveDataHelp;
import com.dt.yqf.util.YQFLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public final class MessageCache implements Serializable {

    private ArrayList list = new ArrayList(); //消息列表
    private static Comparator comparator = new MessageTimeComparator(); //消息时间比较器

    public static ArrayList loadCache(Context context) {
        MessageCache cache = (MessageCache) SaveDataHelp.readObject(context, "key_messagelistentity");
        ArrayList _list = null; //消息列表
        if (cache != null) {
            YQFLog.i("获取缓存消息列表:" + cache.toString());
            String loginName = null;
            // loginName is null here, so isEmpty is true and the whole stored list is returned
            // unfiltered.
            if (TextUtils.isEmpty(loginName)) {
                _list = cache.list;
            } else { //如果已登录，则过滤出该用户的消息
                _list = filterByLoginName(cache.list);
            }
        } else {
            YQFLog.i("获取缓存消息列表为空");
        }
        return _list;
    }

    /**
     * 保存消息列表
     */
    public static ArrayList saveMessage(MessageEntity m, Context context) {

        ArrayList messages = new ArrayList();
        if (m != null) {
            YQFLog.i("消息为空则不处理");
            messages.add(m);
        }
        // A null message gives an empty list, which mergeAndSave treats as nothing to add, so it
        // returns the stored list unchanged.
        return mergeAndSave(messages, context);
    }

    /**
     * 用于过滤出某用户登录名所对应的消息
     * 
     * @param allList 所有的消息队列
     * @return 该用户登录名下的消息队列
     */
    private static ArrayList filterByLoginName(ArrayList allList) {
        String loginName = null;
        if (allList != null) {
            ArrayList _list = new ArrayList();
            for (MessageEntity m : (ArrayList<MessageEntity>) allList) {
                if (loginName.equals(m.id)) {
                    _list.add(m);
                }
            }
            return _list;
        }
        return null;
    }

    /**
     * 合并两个消息队列,如果消息相同则更新已读等字段
     * 
     * @param messages 要保存的消息队列
     * @param context 环境上下文
     * @return 保存好之后的总的消息队列
     */
    public static ArrayList mergeAndSave(ArrayList messages, Context context) {
        // 先从缓存中取出消息队列
        ArrayList savedMessages = loadCache(context);

        // 如果待添加的消息队列为空，则不作任何处理,直接返回已存储的消息队列
        if (messages == null || messages.size() == 0) {
            YQFLog.i("消息为空则不处理");
            // This returns early without saving, so the result can be null when the cache is also
            // empty.
            return savedMessages;
        }

        // 如果已存储的消息队列为空，则新建一个
        if (savedMessages == null) {
            savedMessages = new ArrayList();
        }

        // 开始处理消息队列
        for (int i = 0, size = messages.size(); i < size; i++) {
            MessageEntity m = (MessageEntity) messages.get(i);
            // 如果已存储队列中没有这条消息
            if (!replaceIfPresent(m, savedMessages)) {
                // 直接添加到存储队列中
                YQFLog.i("新增缓存消息:" + m.toString());
                savedMessages.add(m);
            }
        }

        // 处理完之后，直接存储
        MessageCache cache = new MessageCache();
        cache.list = savedMessages;
        // Sorting after the merge keeps the stored list ordered newest first by date, even though
        // new messages are appended at the end.
        Collections.sort(cache.list, comparator);
        SaveDataHelp.saveObject(context, "key_messagelistentity", cache);
        return savedMessages;
    }

    /**
     * 判断一条消息是否存在，如果存在就替换已存储消息
     * 
     * @param m 待判断的消息
     * @param list 已存储的消息队列
     * @return 是否已存在
     */
    private static boolean replaceIfPresent(MessageEntity m, ArrayList list) {

        // 判断数据是否已存在
        int i = 0;
        for (int size = list.size(); i < size; i++) {
            MessageEntity ms = (MessageEntity) list.get(i);
            // 如果已存在相同的数据
            if (ms.equals(m)) {
                // Matching uses MessageEntity.equals, which compares only ids; the stored entry is
                // swapped for the incoming object at the same index, so the incoming read flag and
                // fields win.
                list.remove(i); // 移除原有的，然后替换
                list.add(i, m); // 保证顺序不变
                YQFLog.i("更新消息ID" + m.id + "的消息");
                return true;
            }
        }
        return false;
    }

    // 缓存中存在未读消息时返回true
    public static boolean hasUnread(Context ctx) {
        ArrayList savedMessages = loadCache(ctx);
        if (savedMessages != null) {
            Iterator i = savedMessages.iterator();
            while (i.hasNext()) {
                MessageEntity m = (MessageEntity) i.next();
                // The scan stops at the first unread entry; a missing cache or an empty list both
                // give false.
                if (!m.readed) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public String toString() {
        return "MessageListEntity [list=" + list + "]";
    }


}
