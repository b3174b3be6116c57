/*
 * Feeds contact rows, each a display string, to a ListView with a checkbox per row, and maps rows
 * to first-letter sections through the shared ContactIndex lists. getView shows a letter header
 * only on the first row of each section. As the scroll listener, during a drag or fling it
 * highlights the side bar letter, shows an overlay character and moves or replaces the pinned
 * header through the hosting activity; on idle it asks for the header to be hidden. The context
 * must be a ListViewIndexActivity, since the scroll callbacks cast it.
 */
package com.dt.yqf.multifiChooseContacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dt.yqf.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 邀请好友页面联系人列表adapter
 * 
 */
public final class ContactListAdapter extends BaseAdapter implements
		AbsListView.OnScrollListener, SectionIndexer {

	private LayoutInflater inflater = null;
	private Context context;
	private List items;
	private int scrollState = 0;
	private MySideBar sideBar = null;
	private View headView = null;
	private int headHeight = 0;
	// 缓存条目选择数据
	private ArrayList checkStates = null;

	public ContactListAdapter(Context context, MySideBar sideBar, List list,
			View headView) {
		this.context = context;
		// The list is held, not copied, so updateItems rewrites the caller's list in place.
		this.items = list;
		this.sideBar = sideBar;
		this.inflater = LayoutInflater.from(context);
		this.headView = headView;
		initCheckStates();
	}

	/**
	 * One false per item, rebuilt after each content change so checkStates indexes match items and
	 * all checks reset.
	 */
	private void initCheckStates() {
		checkStates = new ArrayList();
		for (int i = 0; i < items.size(); i++) {
			checkStates.add(false);
		}
	}

	public final void setChecked(int position, boolean flag) {
		checkStates.set(position, flag);
		notifyDataSetChanged();
	}

	/**
	 * A null list is ignored; otherwise the contents are replaced and every row becomes unchecked.
	 */
	public final void updateItems(List items) {
		if (items != null) {
			this.items.clear();
			this.items.addAll(items);
			initCheckStates();
			notifyDataSetChanged();
		}
	}

	public final boolean isChecked(int position) {
		return ((Boolean) checkStates.get(position)).booleanValue();
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ContactViewHolder holder;
		if (convertView == null) {
			holder = new ContactViewHolder();
			convertView = inflater.inflate(R.layout.adapter_list_index_layout,
					null);
			holder.headText = ((TextView) convertView
					.findViewById(R.id.adapter_list_index_tv_head));
			holder.checkBox = ((CheckBox) convertView
					.findViewById(R.id.adapter_list_index_tv_body));
			holder.contentText = ((TextView) convertView
					.findViewById(R.id.adapter_list_index_tv_content));
			convertView.setTag(holder);
		} else {
			holder = (ContactViewHolder) convertView.getTag();
		}
		holder.checkBox.setChecked(((Boolean) checkStates.get(position))
				.booleanValue());
		holder.contentText.setText((CharSequence) items.get(position));
		// A header shows only when this row starts its section, e.g. rows 0 and 5 when positions
		// is [0, 5].
		int section = getSectionForPosition(position);
		if (getPositionForSection(section) == position) {
			holder.headText.setVisibility(View.VISIBLE);
			holder.headText
					.setText((CharSequence) ContactIndex.sectionLetters.get(section));
		} else {
			holder.headText.setVisibility(View.GONE);
		}
		return convertView;
	}

	public final int getPositionForSection(int section) {
		if (section < 0 || section >= ContactIndex.positions.size()) {
			return -1;
		}
		return ((Integer) ContactIndex.positions.get(section)).intValue();
	}

	public final int getSectionForPosition(int position) {
		if (position < 0 || position >= items.size()) {
			return -1;
		}
		// binarySearch gives the matching index or -(insertion point)-1, and -index-2 picks the
		// section starting just before; with positions [0, 3, 7] and position 5 it returns -3,
		// giving section 1.
		int index = Collections.binarySearch(ContactIndex.positions,
				Integer.valueOf(position));
		return index >= 0 ? index : -index - 2;
	}

	public final Object[] getSections() {
		return ContactIndex.sectionLetters.toArray();
	}

	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Only dragging or flinging updates the side bar, overlay and header; calls while idle do
		// nothing here.
		if (getCount() > 0
				&& (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)) {
			int section = getSectionForPosition(firstVisibleItem);
			sideBar.setColorWhenListViewScrolling(section);
			// The overlay shows the row's own first character, not its section letter, so a name
			// filed under "#" shows its real first character.
			String rightChar = ((String) items.get(firstVisibleItem))
					.substring(0, 1);
			((ListViewIndexActivity) context).showSelectionToast(rightChar);

			// The header height is measured once and cached, with 2 added to the view height.
			if (headHeight == 0) {
				headHeight = headView.getHeight() + 2;
			}
			// On the last row the section goes on to the end, so the row itself stands for the next.
			int nextSection = getSectionForPosition(Math.min(firstVisibleItem + 1, getCount() - 1));
			int nextSecPosition = ((Integer) ContactIndex.positions
					.get(nextSection)).intValue();

			// 下一个条目是某分类的首个条目时。
			if (nextSecPosition == firstVisibleItem + 1) {
				// Child 1 is the row below the first visible one; once its top enters the header's
				// height, the activity slides the old letter up instead of swapping it.
				View childView = view.getChildAt(1);
				if (childView.getTop() <= headHeight) {
					((ListViewIndexActivity) context).configHeadView(childView.getTop(),
							headHeight, nextSection);
				}
			} else {
				((ListViewIndexActivity) context).setHeadView(0, (String) ContactIndex.sectionLetters
						.get(nextSection));
				((ListViewIndexActivity) context).setFirstVisiablePosition(firstVisibleItem);
			}
		}
		return;
	}

	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
		switch (scrollState) {
		// The activity's setHeadViewVisibility ignores INVISIBLE, so this leaves the header as it
		// is.
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
			if (getCount() > 0)
				((ListViewIndexActivity) context).setHeadViewVisibility(View.INVISIBLE);
		}
			break;

		default:
			break;
		}
	}
}
