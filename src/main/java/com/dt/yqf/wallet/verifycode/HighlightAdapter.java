/*
 * Shows a list of strings as rows of the find-password item layout, with white text on the
 * highlight background for every row. Each row view is inflated once and then rebound on reuse
 * through an ItemViewHolder kept in its tag.
 */
package com.dt.yqf.wallet.verifycode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dt.yqf.R;

import java.util.ArrayList;

/**
 * 白色文字、高亮背景的文字列表适配器
 *
 */
public final class HighlightAdapter extends BaseAdapter {

    /**
     * 数据
     */
    private final ArrayList items;

    /**
     * 当前运行的环境
     */
    private final Context context;

    /**
     * @param inContext
     *            当前的环境
     * @param inItems
     *            列表的数据
     */
    public HighlightAdapter(Context inContext, ArrayList inItems) {
        super();
        this.context = inContext;
        this.items = inItems;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so listeners can tell clicked rows apart only by position.
        return 0;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        ItemViewHolder viewHolder;
        // A null view means there is no recycled row: inflate one, look up its two children once
        // and keep them in the tag.
        if (view == null) {
            // Inflating with a null parent means the root's layout_* attributes are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.listview_item_find_pwd, null);
            viewHolder = new ItemViewHolder();
            viewHolder.titleView = (TextView) view.findViewById(R.id.tv_find_pwd_type);
            viewHolder.rootLayout = (LinearLayout) view.findViewById(R.id.ll_root_view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) view.getTag();
        }
        // Items must be Strings; any other type makes this cast throw ClassCastException.
        String data = (String) items.get(position);
        viewHolder.titleView.setText(data);
        // Color and background are set on every bind, not only at inflation, so a recycled row
        // always gets the same look.
        viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.white));
        viewHolder.rootLayout.setBackgroundResource(R.color.product_actionbar_click_item_color);
        return view;
    }
}
