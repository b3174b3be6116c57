/*
 * Stand-in for the push SDK's PushManager (com.igexin.sdk), which can't be had here: only the members
 * that the app calls. initialize() registers this app under a made-up client id and hands it to the
 * app's PushReceiver as the SDK does, by a broadcast with extras action=10002 and clientid. The push
 * server's part, delivering a message, is a broadcast to the same receiver with extras action=10001,
 * payload (the message's bytes), taskid and messageid; whoever plays the push server sends it.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushManager {
	/** The action that the manifest registers PushReceiver for. */
	private static final String ACTION = "com.igexin.sdk.action.yqf";
	private static final PushManager INSTANCE = new PushManager();

	private String clientId;
	private String alias;

	public static PushManager getInstance() {
		return INSTANCE;
	}

	/** Registers the app (once; later calls keep the same client id) and reports the client id. */
	public synchronized void initialize(Context context) {
		if (clientId == null) {
			clientId = UUID.randomUUID().toString().replace("-", "");
		}
		Intent intent = new Intent(ACTION).setPackage(context.getPackageName());
		intent.putExtra("action", 10002).putExtra("clientid", clientId);
		context.sendBroadcast(intent);
	}

	/** Records the alias for this app's client; false when the app is not registered yet or no alias is given. */
	public synchronized boolean bindAlias(Context context, String alias) {
		if (clientId == null || alias == null || alias.length() == 0) {
			return false;
		}
		this.alias = alias;
		return true;
	}

	/** Acknowledges a delivered message; false without its task and message ids. */
	public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
		return taskId != null && messageId != null;
	}
}
