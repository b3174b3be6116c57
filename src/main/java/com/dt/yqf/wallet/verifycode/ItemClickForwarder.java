/*
 * Adapts AdapterView.OnItemClickListener to ItemSelectCallback by passing each click's four
 * arguments straight through.
 */
package com.dt.yqf.wallet.verifycode;

import android.view.View;
import android.widget.AdapterView;

/**
 * 列表点击转发器，把 AdapterView.OnItemClickListener 的点击事件转发给自定义回调
 */
public final class ItemClickForwarder implements AdapterView.OnItemClickListener {

    private final ItemSelectCallback callback;

    public ItemClickForwarder(ItemSelectCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // isItemSelectable is never consulted here; any filtering is left to the callback, such as
        // FilteringItemSelectListener.
        callback.onItemSelected(adapterView, view, position, id);
    }

}
