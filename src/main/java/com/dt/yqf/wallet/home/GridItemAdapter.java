/*
 * Binds a list of WalletEntry objects to grid cells. Each cell shows the entry's icon resource,
 * label and remark, and the color of its right-hand line view depends on the cell's position. Each
 * item is cast to WalletEntry when its cell is drawn, so the list must hold only that type.
 */
package com.dt.yqf.wallet.home;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dt.yqf.R;
import com.dt.yqf.wallet.model.WalletEntry;

import java.util.ArrayList;

public final class GridItemAdapter extends BaseAdapter {

	private ArrayList items;

	private Context context;

	public GridItemAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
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
		// Every position reports id 0, so items cannot be told apart by id.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WalletEntry entry = (WalletEntry) items.get(position);
		// A recycled cell is reused as it is, but its icon, both texts and the line color are set
		// again on every call, so no value from an earlier item remains.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_ninepath,
					new LinearLayout(context));
		}
		ImageView iconView = (ImageView) convertView
				.findViewById(R.id.icon_iv);
		// entry.iconId is used as a drawable resource id.
		iconView.setImageResource(entry.iconId);
		TextView labelView = (TextView) convertView
				.findViewById(R.id.text_tv);
		labelView.setText(entry.label);
		TextView descView = (TextView) convertView
				.findViewById(R.id.text_tv_desc);
		descView.setText(entry.remark);
		View lineView = convertView.findViewById(R.id.line_right);
		 // Positions 2, 5, 8 and so on get a white line, and every other position gets the
		 // line_ninepath color.
		 if(position%3==2){
			 lineView.setBackgroundColor(Color.WHITE);
		 }else{
			 lineView.setBackgroundColor(context.getResources().getColor(R.color.line_ninepath));
		 }
		return convertView;
	}

}
