package com.dt.yqf.wallet.push;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one row's child views. They are found once on inflate and reused each time the row is
 * recycled.
 */
public final class MessageViewHolder {
    
    //消息item title
    public TextView titleView;
    //消息item 实际内容
    public TextView desView;
    //消息item 时间
    public TextView timeView;
    //消息item 链接图片
    public ImageView imageView;
}
