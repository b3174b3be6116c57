/*
 * Wraps another ItemSelectCallback: when selection is enabled it drops clicks on position 0, and
 * for every other click it cancels the shared dialog and then passes the click on unchanged.
 */
package com.dt.yqf.wallet.verifycode;

import android.support.v4.app.ListDialogState;
import android.view.View;
import android.widget.AdapterView;

/**
 * 列表点击过滤器
 *
 */
public final class FilteringItemSelectListener implements ItemSelectCallback {

    private final ItemSelectCallback callback;

    /**
     * @param callback
     *            处理点击的处理者类
     */
    public FilteringItemSelectListener(ItemSelectCallback callback) {
        super();
        this.callback = callback;
    }

    /**
     * 条目点击事件
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

        // 允许选择时，点击第一项无效
        if (isItemSelectable() && position == 0) {
            // Position 0 is dropped only while isItemSelectable is true; when it is false, every
            // position, 0 included, closes the dialog and is forwarded.
            return;
        }
        if (ListDialogState.dialog != null) {
            // The dialog is cancelled before the wrapped callback runs.
            ListDialogState.dialog.cancel();
        }
        // 调用者的条目点击事件
        callback.onItemSelected(adapterView, view, position, id);
    }

    /**
     * 是否允许选择点击选择条目事件
     *
     * @return 由被包装的处理者决定
     */
    @Override
    public boolean isItemSelectable() {
        return callback.isItemSelectable();
    }
}
