package com.dt.yqf.wallet.fragment;

import android.widget.TextView;

final class MyEarningsHolder {
    public TextView title;
    public TextView value;

    private MyEarningsHolder() {
    }

    /**
     * The byte argument is unused. It only opens the private constructor to this package.
     */
    MyEarningsHolder(byte b) {
        this();
    }
}
