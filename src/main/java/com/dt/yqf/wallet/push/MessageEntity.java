/*
 * Holds one pushed message parsed from its JSON payload, plus fields set locally: an id, a read
 * flag and the login name at parse time. parse fills every field, or returns null on malformed
 * JSON. Equality rests on the id alone, which MessageCache uses to tell a stored message from a
 * new one. The click listeners flip the read flag through markReaded.
 */
package com.dt.yqf.wallet.push;

import com.dt.yqf.data.UserManager;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageEntity implements Serializable {

    private String alter; //消息别名
    private String msgType; //消息类型，公告或者其他
    private String imgUrl; //消息中的图片链接
    private String linkUrl; //消息中的链接
    private String title; //消息标题
    private String content; //消息内容
    private String date; //消息发送时间
    //不从消息内容中解析的字段
    String id; //消息ID，为消息存储时间
    boolean readed = false; //消息是否已读
    private String username; //该条消息所属的username

    public static MessageEntity parse(String input, String alter) {
        MessageEntity m = null;
        String username = UserManager.getInstantce().getLoginName();
        try {
            m = new MessageEntity();
            final JSONObject jsonObj = new JSONObject(input);
            // optString gives an empty string for a missing key, so absent fields become "" rather
            // than null.
            String msgType = jsonObj.optString("msgType");
            String imgUrl = jsonObj.optString("imgurl");
            String linkUrl = jsonObj.optString("linkurl");
            String title = jsonObj.optString("title");
            String content = jsonObj.optString("content");
            String date = jsonObj.optString("date");
            // 自动生成消息ID, 不用接收的
            String msgID = String.valueOf(System.currentTimeMillis());
            // 如果是已登录用户接收消息的话，需要保存用户名
            m.alter = alter; // 保存别名
            // 编辑新数据
            m.content = content;
            m.imgUrl = imgUrl;
            m.linkUrl = linkUrl;
            m.title = title;
            m.date = date;
            // The id is the parse time in milliseconds, so two messages parsed in the same
            // millisecond share an id and count as equal.
            m.id = msgID;
            m.msgType = msgType;
            // username records whoever is logged in when the message arrives; the controller shows
            // type "1" messages only to that login name.
            m.username = username;
        } catch (JSONException e) {
            e.printStackTrace();
            m = null;
        }
        return m;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MessageEntity) {
            MessageEntity m = (MessageEntity) obj;
            // Only ids are compared; title, content and read state play no part.
            return m.id.equals(id);
        }
        return false;
    }

    public String getDate() {
        return date;
    }

    public String getUsername() {
        return username;
    }

    public boolean isReaded() {
        return readed;
    }

    public void markReaded() {
        readed = true;
    }

    @Override
    public String toString() {
        return "MessageEntity [alter=" + alter + ", msgType=" + msgType + ", imgUrl=" + imgUrl
                + ", linkUrl=" + linkUrl + ", title=" + title + ", content=" + content + ", date="
                + date + ", id=" + id + ", isReaded=" + readed + "，username=" + username + "]";
    }

}
