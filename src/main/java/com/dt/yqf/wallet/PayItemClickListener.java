/*
 * Bottom-dialog button callback that shows a "支付" toast; it ignores the button index and does not
 * dismiss the dialog itself.
 */
package com.dt.yqf.wallet;

import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.wallet.customview.ButtonCallback;
import com.dt.yqf.wallet.customview.Dismissable;

final class PayItemClickListener implements ButtonCallback {

	private BottomDialogActivity activity;

	PayItemClickListener(BottomDialogActivity act) {
		activity = act;
	}

	@Override
	public void onClick(Dismissable dialog, int which) {
		GlobalUtil.showToast(activity, "支付");
	}

}
