/*
 * Pairs the activity with the EditText that a fetched code is written into.
 */
package com.dt.yqf.wallet.verifycode;

import android.app.Activity;
import android.widget.EditText;

public final class SmsTarget {
    final Activity activity;
    final EditText input;

    SmsTarget(Activity activity, EditText input) {
        super();
        this.activity = activity;
        this.input = input;
    }
}
