package com.dt.yqf.multifiChooseContacts;

import android.os.Handler;
import android.os.Message;

import java.util.List;

/**
 * Delivers the contacts loaded in the background to the adapter and side bar on the main thread.
 */
final class UpdateListHandler extends Handler {

	private ListViewIndexActivity activity;

	UpdateListHandler(ListViewIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// obj must be the loaded List. The dialog is closed first, then the
		// list and letter index are refreshed.
		case ListViewIndexActivity.UPDATE_LIST:
			activity.httpController.closeWaiteDialog();
			List list = (List) msg.obj;
			activity.adapter.updateItems(list);
			activity.sideBar.setLetterIndex(ContactIndex.sectionLetters,
					ContactIndex.letterPositions);
			if (list.size() > 0)
				activity.sideBar.setColorWhenListViewScrolling(0);
			break;
		}
	}
}
