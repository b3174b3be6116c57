/*
 * A plain Handler bound to the creating thread's looper, for delayed tasks.
 */
package com.dt.yqf.multifiChooseContacts;

import android.os.Handler;

final class EmptyHandler extends Handler {
}
