/*
 * Reads numbers from the device contacts provider and then from the SIM phonebook, and keeps the
 * accepted ones as "name\nnumber" strings. The list is sorted by pinyin through PinyinComparator.
 * The comparator's filled cache then goes to ContactIndex.buildIndex. Finally the list is posted
 * to the activity's updateListHandler as an UPDATE_LIST message.
 */
package com.dt.yqf.multifiChooseContacts;

import android.database.Cursor;
import android.net.Uri;
import android.os.Message;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加载通讯录信息的内部类
 */

final class ContactsLoader implements Runnable {
	private ListViewIndexActivity activity;

	ContactsLoader(ListViewIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		List contactNameList = new ArrayList();
		// 查询数据库的 联系人id, 联系人名称,电话号码字段
		Map seenNumbers = new HashMap();// 保证联系人列表唯一性
		// The loops read columns by position, so the name must stay first and the number second in
		// this projection.
		String[] projection = { Phone.DISPLAY_NAME, Phone.NUMBER, Photo.CONTACT_ID };
		Cursor cursor = activity.getContentResolver().query(Phone.CONTENT_URI, projection, null, null, null);
		// Phone rows: spaces and dashes are removed, then a leading +86 is dropped, and only
		// numbers longer than 4 characters that start with 1 are kept. Phone rows are not
		// deduplicated against each other.
		while (cursor.moveToNext()) {
			String name = cursor.getString(0);
			String number = cursor.getString(1);
			if (null != number) {
				number = number.replaceAll(" ", "");
				number = number.replaceAll("-", "");
				if (number.startsWith("+86")) {
					number = number.replace("+86", "");
				}
				if (null != number && number.length() > 4 && number.startsWith("1")) {
					seenNumbers.put(number, number);
					contactNameList.add(name + "\n" + number);
				}
			}
		}

		cursor.close();
		//查询SIM卡电话本
		cursor = activity.getContentResolver().query(Uri.parse("content://icc/adn"), null, null, null, null);
		// A null cursor from the SIM query skips this block, leaving only the rows from the
		// contacts provider.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String name = cursor.getString(cursor.getColumnIndex("name"));
				String number = cursor.getString(cursor.getColumnIndex("number"));
				if (null != number) {
					// For example, "+86 138-0000-0000" becomes "13800000000", which is longer than
					// 4 characters and starts with 1, so it is kept; "1234" is dropped for having
					// only 4 characters.
					number = number.replaceAll(" ", "");
					number = number.replaceAll("-", "");
					if (number.startsWith("+86")) {
						number = number.replace("+86", "");
					}
					if (null != number && number.length() > 4 && number.startsWith("1")) {
						// A SIM entry is added only when its normalized number was not already
						// accepted from the contacts provider rows.
						if (seenNumbers.get(number) == null) {
							contactNameList.add(name + "\n" + number);
						}
					}
				}
			}
			cursor.close();
		}
		if (0 != contactNameList.size()) {

			// Collections.sort never calls compare for a one-element list, so that single entry is
			// cached directly to give buildIndex its pinyin.
			PinyinComparator pinyinComparator = new PinyinComparator();
			/*
			 * 首先通过PinyinComparator的compare方法，获得联系人的姓名的拼音 
			 * 并放入cache中后进行排序
			 * 如果contactNameList的长度为1时，只让这个联系人的姓名拼音放入cache中
			 */
			if (1 != contactNameList.size())
				Collections.sort(contactNameList, pinyinComparator);
			else
				pinyinComparator.cachePinyin((String) contactNameList.get(0));
			// 调用ContactIndex的buildIndex方法，获得联系人姓名的拼音的首字母 的索引
			ContactIndex.buildIndex(contactNameList, pinyinComparator.getCache());
		}
		// The message is sent whether or not any contact was accepted, so the handler can receive
		// an empty list.
		Message msg = new Message();
		msg.what = ListViewIndexActivity.UPDATE_LIST;
		msg.obj = contactNameList;
		activity.updateListHandler.sendMessage(msg);
	}
}
