/*
 * Adapter that renders the string labels of a ProductDetailFragment list, one per row, in white on
 * the product_actionbar_click_item_color background, and reuses row views through a
 * FilterItemHolder tag.
 */
package com.dt.yqf.wallet.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dt.yqf.R;

import java.util.ArrayList;

final class FilterListAdapter extends BaseAdapter {
	private ProductDetailFragment fragment;
    private ArrayList items;

    public FilterListAdapter(ProductDetailFragment fragment, ArrayList items) {
      this.fragment = fragment;
      this.items = items;
    }

    public final int getCount() {
      return this.items.size();
    }

    public final Object getItem(int position) {
      return this.items.get(position);
    }

    public final long getItemId(int position) {
      // Every row returns id 0, so rows can be told apart only by position.
      return 0L;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
      FilterItemHolder holder;
      if (convertView == null) {
        convertView = LayoutInflater.from(this.fragment.activity).inflate(R.layout.listview_item_find_pwd, null);
        holder = new FilterItemHolder();
        holder.typeText = ((TextView)convertView.findViewById(R.id.tv_find_pwd_type));
        holder.rootLayout = ((LinearLayout)convertView.findViewById(R.id.ll_root_view));
        convertView.setTag(holder);
      } else {
    	  holder = (FilterItemHolder)convertView.getTag();
      }
      // items must hold Strings; an element of any other type fails this cast when its row is
      // drawn.
      String text = (String)this.items.get(position);
      holder.typeText.setText(text);
      // Colour and background are set again on every bind, so recycled rows look the same as new
      // ones.
      holder.typeText.setTextColor(this.fragment.activity.getResources().getColor(R.color.white));
      holder.rootLayout.setBackgroundResource(R.color.product_actionbar_click_item_color);
      return convertView;
    }
  }
