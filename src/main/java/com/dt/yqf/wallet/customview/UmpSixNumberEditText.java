/*
 * An EditText whose four selection methods only write a log line, so calls to them leave the
 * cursor and selection unchanged.
 */
package com.dt.yqf.wallet.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.dt.yqf.util.YQFLog;

public class UmpSixNumberEditText extends EditText {

	public UmpSixNumberEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 屏蔽选择，仅打印日志
	 */
	@Override
	public void extendSelection(int index) {
		YQFLog.i("extendSelection");
	}

	/**
	 * 屏蔽选择，仅打印日志
	 */
	@Override
	public void selectAll() {
		YQFLog.i("selectAll");
	}

	/**
	 * 屏蔽选择，仅打印日志
	 */
	@Override
	public void setSelection(int index) {
		YQFLog.i("setSelection");
	}

	/**
	 * 屏蔽选择，仅打印日志
	 */
	@Override
	public void setSelection(int start, int stop) {
		YQFLog.i("setSelection");
	}
}
