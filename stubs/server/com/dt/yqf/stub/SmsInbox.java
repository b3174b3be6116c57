/*
 * Stand-in for the phone's SMS store (the telephony provider behind content://sms), which Robolectric
 * lacks: an in-memory table of messages with the columns that apps read (_id, address, person, body,
 * date, type; type 1 is the inbox). A test registers it under the authority "sms" with
 * Robolectric.setupContentProvider(SmsInbox.class, "sms") and delivers a message with receive(...);
 * observers of content://sms are told of each new message, as the phone's store tells them.
 */
package com.dt.yqf.stub;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class SmsInbox extends ContentProvider {
	private SQLiteDatabase db;

	/** A message that came from address at the given time (epoch milliseconds) into the inbox. */
	public static void receive(Context context, String address, String body, long date) {
		ContentValues values = new ContentValues();
		values.put("address", address);
		values.put("body", body);
		values.put("date", date);
		values.put("type", 1);
		context.getContentResolver().insert(Uri.parse("content://sms/inbox"), values);
	}

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY, address TEXT, person TEXT, body TEXT, date INTEGER, type INTEGER)");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		if ("inbox".equals(uri.getLastPathSegment())) {
			selection = DatabaseUtils.concatenateWhere(selection, "type = 1");
		}
		return db.query("sms", projection, selection, args, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = db.insert("sms", null, values);
		getContext().getContentResolver().notifyChange(uri, null);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public String getType(Uri uri) {
		return "vnd.android-dir/mms-sms";
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return db.update("sms", values, selection, args);
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return db.delete("sms", selection, args);
	}
}
