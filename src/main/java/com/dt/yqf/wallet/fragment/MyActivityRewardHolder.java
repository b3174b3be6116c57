/*
 * Caches a reward row's four text views, stored as the row view's tag.
 */
package com.dt.yqf.wallet.fragment;

import android.widget.TextView;

final class MyActivityRewardHolder {
    public TextView activityName;
    public TextView orderAmount;
    public TextView rewardAmount;
    public TextView rewardDate;

    MyActivityRewardHolder() {
    }
}
