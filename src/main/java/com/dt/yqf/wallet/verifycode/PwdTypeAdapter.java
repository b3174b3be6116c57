/*
 * Lists items that are either CompleteLocationInfoBean objects or Strings, one per row of the
 * find-password item layout. Rows are recycled through an ItemViewHolder in the view tag. On each
 * bind the label is chosen by the item's runtime class: a bean shows its name, and anything else
 * is cast to String.
 */
package com.dt.yqf.wallet.verifycode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dt.yqf.R;
import com.dt.yqf.data.bean.CompleteLocationInfoBean;

import java.util.ArrayList;

/**
 * 显示位置信息或文字条目的列表适配器
 *
 */
public final class PwdTypeAdapter extends BaseAdapter {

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
     *            当前环境
     * @param inItems
     *            数据
     */
    public PwdTypeAdapter(Context inContext, ArrayList inItems) {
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
        // Ids equal positions, so a listener can map the id straight back into items.
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        ItemViewHolder viewHolder;
        // Only the title view is looked up, so rootLayout stays null in holders built by this
        // adapter.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.listview_item_find_pwd, null);
            viewHolder = new ItemViewHolder();
            viewHolder.titleView = (TextView) view.findViewById(R.id.tv_find_pwd_type);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) view.getTag();
        }
        // 获取条目数据
        Object object = items.get(position);
        // 判断是位置信息，还是文字
        if (object.getClass().getSimpleName().equals("CompleteLocationInfoBean")) {
            CompleteLocationInfoBean bean = (CompleteLocationInfoBean) object;
            viewHolder.titleView.setText(bean.getName());
        } else {
            // Items of neither type make this cast throw ClassCastException; a null item already
            // throws at getClass above.
            String findPwdType = (String) object;
            viewHolder.titleView.setText(findPwdType);
        }
        // 返回
        return view;
    }
}
