package com.dt.yqf.wallet.verifycode;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表条目的视图持有者
 *
 */
public final class ItemViewHolder {
    /**
     * 条目根视图
     */
    public LinearLayout rootLayout;
    /**
     * 条目标题视图
     */
    public TextView titleView;

}
