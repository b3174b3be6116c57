/*
 * Wraps one MakeAppoinmenttActivity reference in a final field so that click listeners in this
 * package can share it.
 */
package com.dt.yqf.wallet.verifycode;

import com.dt.yqf.wallet.MakeAppoinmenttActivity;

public final class ActivityHolder {

    /**
     * 通过持有类该方式来保持对活动的引用
     */
    public final MakeAppoinmenttActivity activity;

    /**
     * 保持活动的引用
     * 
     * @param activity
     *            活动的引用
     */
    public ActivityHolder(MakeAppoinmenttActivity activity) {
        super();
        this.activity = activity;
    }
}
