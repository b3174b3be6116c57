/*
 * Caches the sub-account TextView of one invite row, stored as the row's tag.
 */
package com.dt.yqf.wallet.fragment;

import android.widget.TextView;

final class MyInviteHolder {
  public TextView subAccountText;
}
