package com.dt.yqf.wallet.fragment;

import android.widget.TextView;

final class MyActivityRewardHolder {
    public TextView activityName;
    public TextView orderAmount;
    public TextView rewardAmount;
    public TextView rewardDate;

    private MyActivityRewardHolder() {
    }

    /**
     * The byte argument is unused. It only opens the private constructor to this package.
     */
    MyActivityRewardHolder(byte b) {
        this();
    }
}
