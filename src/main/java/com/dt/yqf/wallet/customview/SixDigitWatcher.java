/*
 * Watches an UmpSixNumberInputBox's text, logging only the length of each edit. It cuts any
 * character past the box's boxCount and otherwise passes the whole text to
 * UmpSixNumberInputBox.updateInputText.
 */
package com.dt.yqf.wallet.customview;

import android.text.Editable;
import android.text.TextWatcher;

import com.dt.yqf.util.YQFLog;

final class SixDigitWatcher implements TextWatcher {
	
	private UmpSixNumberInputBox box;
	
	SixDigitWatcher(UmpSixNumberInputBox box) {
		this.box = box;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// 只记录长度，不记录输入的数字
		YQFLog.i("输入框内容长度:"+s.length());
		// With boxCount 6, a seventh character is removed by deleting the single character at
		// index 6, and the text is not passed on.
		if(s.toString().length() > this.box.boxCount) {
			s.delete(this.box.boxCount, this.box.boxCount+1);;
		} else {
			UmpSixNumberInputBox.updateInputText(this.box,s.toString());
		}
	}

}
