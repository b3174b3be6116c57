package com.dt.yqf.wallet.verifycode;

import android.view.View;
import android.widget.AdapterView;

/**
 * 列表点击监听
 * 
 * 
 */
public interface ItemSelectCallback {

    /**
     * 条目点击事件。如果需要自定义处理条目点击事件，则实现本方法供转发器调用。
     *
     * @param adapterView
     *            发生点击的AdapterView
     * @param view
     *            选中的AdapterView内的视图
     * @param position
     *            正在点击项在适配器中的位置
     * @param id
     *            正在点击项的行id
     */
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id);

    /**
     * 是否允许选择点击选择条目事件
     *
     * @return 是否允许选择条目
     */
    public boolean isItemSelectable();
}
