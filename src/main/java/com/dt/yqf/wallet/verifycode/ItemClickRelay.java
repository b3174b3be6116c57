/*
 * Forwards each item click, with the same view, position and id, to one ItemSelectCallback.
 */
package com.dt.yqf.wallet.verifycode;

import android.view.View;
import android.widget.AdapterView;

/**
 * 列表点击转发器
 *
 */
public final class ItemClickRelay implements AdapterView.OnItemClickListener {

    private final ItemSelectCallback callback;

    public ItemClickRelay(ItemSelectCallback callback) {
        super();
        this.callback = callback;
    }

    /**
     * 转发
     */
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // There is no check here, so a null callback throws on the first click.
        callback.onItemSelected(adapterView, view, position, id);
    }
}
