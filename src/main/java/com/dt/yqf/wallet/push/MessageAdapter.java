/*
 * Binds a list of MessageEntity objects to list_item_msg rows for the message center's two lists,
 * reusing recycled rows through a MessageViewHolder kept in each row's tag. Each bind shows the
 * date, content and title, loads the image through the shared ImageFetcher, and colors the text
 * grey for read messages or dark for unread ones. applyGreyColor gives the click handlers the same
 * grey look for a row without rebinding it.
 */
package com.dt.yqf.wallet.push;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dt.yqf.R;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.util.displayingbitmap.ImageFetcher;

import java.util.ArrayList;

public final class MessageAdapter extends BaseAdapter {

    private ArrayList list; //item的数据
    private Context context;
    private ImageFetcher imageFetcher;

    public MessageAdapter(ArrayList _list, Context _context, ImageFetcher _imageFetcher) {
        imageFetcher = _imageFetcher;
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        list = (_list == null) ? new ArrayList(1) : _list;
        context = _context;
    }

    /**
     * Looks the three text views up by id rather than through the holder, so it works on any
     * inflated list_item_msg row passed in by a click handler.
     */
    public static void applyGreyColor(View convertView) {
        TextView titleTv = (TextView) convertView.findViewById(R.id.tv_title);
        TextView timeTv = (TextView) convertView.findViewById(R.id.tv_time);
        TextView desTv = (TextView) convertView.findViewById(R.id.tv_des);
        int grey = convertView.getResources().getColor(R.color.Grey);
        timeTv.setTextColor(grey);
        titleTv.setTextColor(grey);
        desTv.setTextColor(grey);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the click listeners look rows up by position instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MessageViewHolder viewHolder; //某条item的视图
        // 尝试获取旧view
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_item_msg, null);
            viewHolder = new MessageViewHolder();
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.smsImageIv);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.desView = (TextView) convertView.findViewById(R.id.tv_des);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MessageViewHolder) convertView.getTag();
        }
        MessageEntity m = (MessageEntity) list.get(position);
        String date = m.getDate();
        // Turns a date of the form YYYYMMDD into YYYY-MM-DD; the date must hold at least eight
        // characters, or substring throws.
        String showText = new StringBuilder(date.substring(0, 4)).append("-")
                .append(date.substring(4, 6)).append("-")
                .append(date.substring(6, 8)).toString();
        viewHolder.timeView.setText(showText);
        viewHolder.desView.setText(m.getContent());
        viewHolder.titleView.setText(m.getTitle());
        YQFLog.i("m.getImgUrl() = " + m.getImgUrl());
        // 如果图片链接不为空，则显示
        if (!TextUtils.isEmpty(m.getImgUrl())) {
            imageFetcher.loadImage(m.getImgUrl(), viewHolder.imageView);
        } else {
            // Clearing the image matters because a recycled row may still show the picture of the
            // message it held before.
            viewHolder.imageView.setImageDrawable(null);
        }

        // 如果消息已读
        if (m.isReaded()) {
            // Both branches set all three colors, so a reused row never keeps the read or unread
            // look of its previous message.
            int grey = context.getResources().getColor(R.color.Grey);
            viewHolder.timeView.setTextColor(grey);
            viewHolder.titleView.setTextColor(grey);
            viewHolder.desView.setTextColor(grey);
        } else {
            final Resources resources = context.getResources();
            viewHolder.timeView.setTextColor(resources.getColor(R.color.union_text_more));
            final int black = resources.getColor(R.color.black);
            viewHolder.titleView.setTextColor(black);
            viewHolder.desView.setTextColor(black);
        }

        return convertView;
    }


}
