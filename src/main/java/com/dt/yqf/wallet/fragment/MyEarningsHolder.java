/*
 * Caches an income row's title and value views as its tag.
 */
package com.dt.yqf.wallet.fragment;

import android.widget.TextView;

final class MyEarningsHolder {
    public TextView title;
    public TextView value;

    MyEarningsHolder() {
    }
}
