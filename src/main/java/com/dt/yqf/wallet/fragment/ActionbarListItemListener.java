/*
 * Callback that receives the position of a tapped row in an action-bar list.
 */
package com.dt.yqf.wallet.fragment;

/**
 * 上拉栏目记得监听
 */
public abstract interface ActionbarListItemListener {
	public abstract void onActionbarListItemClicked(int position);
}
