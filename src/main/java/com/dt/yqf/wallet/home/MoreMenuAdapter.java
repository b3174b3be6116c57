/*
 * Builds the rows of the More page list. Each row shows the item's title, with short titles
 * aligned, and an icon chosen by row position. Row views are reused through a MenuItemHolder
 * stored as the view tag.
 */
package com.dt.yqf.wallet.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dt.yqf.R;
import com.dt.yqf.util.GlobalUtil;

import java.util.ArrayList;

// page more menu adapter
public final class MoreMenuAdapter extends BaseAdapter {

	private Context context;
	// 菜单项标题
	@SuppressWarnings("unchecked")
	private ArrayList items;
	/**
	 * Icons are picked by position, so their order must match the title order that MorePage passes
	 * in. Five icons cover the five titles there, and a sixth title would run past the array.
	 */
	private final int[] menuIcons = new int[] {
			R.drawable.more_view_icon_update,
			R.drawable.more_view_icon_feedback,
			R.drawable.more_view_icon_share,
			R.drawable.more_view_icon_about,
			R.drawable.more_view_icon_help };

	@SuppressWarnings("unchecked")
	public MoreMenuAdapter(Context context, ArrayList items) {
		this.items = items;
		this.context = context;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Every row reports id 0, and MorePage dispatches by position instead.
		return 0;
	}

	@Override
	public final View getView(final int position, View view, ViewGroup parent) {
		MenuItemHolder holderItem = null;
		//复用已有的view
		if (null == view) {
			// A new row is inflated only when the list has no view to recycle. The holder goes
			// into the tag for the next reuse.
			view = View.inflate(this.context, R.layout.list_item_more,//
					null);
			holderItem = new MenuItemHolder();
			holderItem.icon = (ImageView) view.findViewById(R.id.iconIv);
			holderItem.label = (TextView) view.findViewById(R.id.list_item_name);
			view.setTag(holderItem);
		} else {
			holderItem = (MenuItemHolder) view.getTag();
		}
		String txt = (String) this.items.get(position);
		CharSequence labelText = txt;
		//如果没到4个字
		if (txt.length() < 4) {
			// Titles under four characters, such as the two-character share and about entries, go
			// through GlobalUtil.getAlignText. The four-character titles are shown as they are.
			labelText = GlobalUtil.getAlignText(txt, 1, 2);
		}
		holderItem.label.setText(labelText);
		//设置图像
		holderItem.icon.setImageResource(menuIcons[position]);
		return view;
	}

}
