package com.dt.yqf.multifiChooseContacts;

/**
 * 监听listView索引
 */

public interface OnTouchingLetterChangedListener {
	//触屏
	
	public void onTouchingLetterChanged(String s);

}
