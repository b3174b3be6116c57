/*
 * Caches a reward row's TextViews; the left adapter fills only the first two.
 */
package com.dt.yqf.wallet.fragment;

import android.widget.TextView;

final class RewardItemHolder {
    public TextView phoneNumberView;
    public TextView rewardAmountView;
    public TextView projectNameView;
    public TextView projectAmountView;
}
