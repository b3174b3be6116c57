/*
 * Holds one list row's four text views and its login listener.
 */
package com.dt.yqf.wallet.fragment;

import android.widget.TextView;

/**
 * 每个item的缓存文件
 */
final class RowViewHolder {
    public TextView valueView, labelView, hintView, statusView;
    public LoginClickListener loginListener;
}
