/*
 * Caches one row's checkbox and text views in the row view's tag.
 */
package com.dt.yqf.multifiChooseContacts;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * 邀请好友页面联系人列表viewholder
 * 
 */
final class ContactViewHolder {

	CheckBox checkBox;
	TextView contentText;
	TextView headText;

}
