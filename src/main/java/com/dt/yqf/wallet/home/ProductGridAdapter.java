/*
 * Binds a list of WalletEntry items to grid cells, inflating a cell only when no recycled view is
 * passed in and rebinding background, logo and text on every call.
 */
package com.dt.yqf.wallet.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dt.yqf.R;
import com.dt.yqf.wallet.model.WalletEntry;

import java.util.ArrayList;

/**
 * Grid of product entries. Each cell shows entry.backgroundId as its background, entry.iconId as
 * the logo and entry.label as the text.
 */
final class ProductGridAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<WalletEntry> items;

    public ProductGridAdapter(Context context, ArrayList<WalletEntry> items) {
        this.context = context;
        // The list is kept as given, so the grid reflects later changes to it only after the
        // adapter is refreshed.
        this.items = items;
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
        // Every item reports id 0; ProductBannerView's click handler goes by position instead.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        WalletEntry entry = items.get(position);
        if (convertView == null) {
            // 实例化布局
            convertView = View.inflate(context, R.layout.index_product_bottom_view, new LinearLayout(context));
        }
        // No view holder is kept, so the child views are found again on each bind.
        LinearLayout product_bottom_type = (LinearLayout) convertView.findViewById(R.id.product_bottom_type);
        ImageView iv_product_logo = (ImageView) convertView.findViewById(R.id.iv_product_logo);
        TextView tv_product_desc = (TextView) convertView.findViewById(R.id.tv_product_desc);
        product_bottom_type.setBackgroundResource(entry.backgroundId);
        iv_product_logo.setBackgroundResource(entry.iconId);
        tv_product_desc.setText(entry.label);
        return convertView;
    }

}
