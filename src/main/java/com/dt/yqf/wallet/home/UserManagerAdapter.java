/*
 * Shows one row per title string, with the icon resource at the same index in a parallel array, so
 * icons must be at least as long as items. Rows reuse their child views through a
 * UserManagerViewHolder stored as the row's tag. The position decides whether a row ends with a
 * blank spacer, a divider or neither.
 */
package com.dt.yqf.wallet.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dt.yqf.R;

import java.util.List;

public final class UserManagerAdapter extends BaseAdapter {

	private Context context;

	private List<String> items;
	
	private int[] icons;

	public UserManagerAdapter(Context context, List<String> items,
			int[] icons) {
		this.context = context;
		this.items = items;
		this.icons = icons;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserManagerViewHolder holder = null;
		// Only a newly inflated row looks up its child views, and a recycled row takes them from
		// its tag, which requires every row to have been built by this branch.
		if (convertView == null) {
			convertView = View
					.inflate(context, R.layout.list_item_user_manager_1, null);
			holder = new UserManagerViewHolder();
			holder.icon = (ImageView) convertView
					.findViewById(R.id.usermanager_item_icon);
			holder.title = (TextView) convertView
					.findViewById(R.id.usermanager_item_text);
			holder.downBlank = convertView.findViewById(R.id.down_blank);
			holder.divider = (ImageView) convertView
					.findViewById(R.id.down_divider);
			convertView.setTag(holder);
		} else {
			holder = (UserManagerViewHolder)convertView.getTag();
		}
		holder.title.setText(items.get(position));
		holder.icon.setImageResource(this.icons[position]);
		// Rows 2, 5 and 7 end with a blank spacer and no divider, and row 8 ends with neither.
		// With the nine entries built by UserManagerPage, row 8 is the last row.
		if (2 == position || 5 == position || 7 == position) {
			holder.downBlank.setVisibility(View.VISIBLE);
			holder.divider.setVisibility(View.GONE);
		} else if (8==position) {
			holder.downBlank.setVisibility(View.GONE);
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.downBlank.setVisibility(View.GONE);
			holder.divider.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
