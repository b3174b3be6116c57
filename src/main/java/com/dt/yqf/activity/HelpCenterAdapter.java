/*
 * Adapts the activity's parallel questionContents and answerContents arrays to a list with one row
 * per question, showing its title and answer. A recycled row reuses the HelpCenterViewHolder
 * stored in its tag, so findViewById runs only when a row is first inflated.
 */
package com.dt.yqf.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dt.yqf.R;

final class HelpCenterAdapter extends BaseAdapter{
	
	private HelpCenterActivity activity;
	
	HelpCenterAdapter(HelpCenterActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final int getCount() {
		// The count comes from questionContents alone, so answerContents must be at least as long
		// or getView throws for the extra positions.
		return activity.questionContents.length;
	}

	@Override
	public final Object getItem(int position) {
		return activity.questionContents[position];
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		
		HelpCenterViewHolder holder = new HelpCenterViewHolder();
		if(convertView == null){
			convertView = LayoutInflater.from(activity).inflate(R.layout.listview_item_help_center, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_question_title);
			holder.answerView = (TextView) convertView.findViewById(R.id.tv_answer_content);
			convertView.setTag(holder);
		}else{
			holder = (HelpCenterViewHolder) convertView.getTag();
		}
		
		holder.titleView.setText(activity.questionContents[position]);
		holder.answerView.setText(activity.answerContents[position]);
		
		return convertView;
		
	}

}
