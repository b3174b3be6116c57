/*
 * Hosts the product appointment flow. The static launcher packs the product id, name, amounts and
 * order type into Intent extras, and onCreate reads them back under the same keys. It then hands
 * the id and amounts to an AppointmentFragment and shows it in the fl_inflate_view container.
 * While that fragment is current, the back key brings up a confirmation dialog. Its cancel and
 * confirm buttons get a DismissClickListener and a FinishClickListener, both built around an
 * ActivityHolder wrapping this activity. The dialog itself is kept in the static
 * ListDialogState.dialog field rather than in this activity.
 */
package com.dt.yqf.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListDialogState;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dt.yqf.R;
import com.dt.yqf.activity.BaseTitleActivity;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.wallet.fragment.AppointmentFragment;
import com.dt.yqf.wallet.fragment.NextStepListener;
import com.dt.yqf.wallet.verifycode.ActivityHolder;
import com.dt.yqf.wallet.verifycode.BackKeyListener;
import com.dt.yqf.wallet.verifycode.DismissClickListener;
import com.dt.yqf.wallet.verifycode.FinishClickListener;

/**
 * 产品预约操作的activity
 */
public class MakeAppoinmenttActivity extends BaseTitleActivity implements
		NextStepListener {
	String productId;
	String productName;
	String minAmount;
	String totalAmount;
	String orderType;

	/**
	 * Fragment most recently passed to changeFragment; onBackKeyDowDo checks its type to decide
	 * whether to prompt.
	 */
	private Fragment currentFragment;

	private void initView() {
		setTitleText(productName);
	}

	/**
	 * 在外部Activity中调用该方法，需要传入productId与productName
	 * 
	 * @param context
	 * @param productId
	 * @param productName
	 */
	public static void startMakeAppoinmenttActivity(Context context,
			String productId, String productName, String minAmount,
			String totalAmount, String orderType) {
		// These extra keys must match the ones read in onCreate; a mismatched key makes
		// getStringExtra return null there.
		Intent intent = new Intent(context, MakeAppoinmenttActivity.class);
		intent.putExtra("product_id", productId);
		intent.putExtra("product_name", productName);
		intent.putExtra("min_amount", minAmount);
		intent.putExtra("total_amount", totalAmount);
		intent.putExtra("orderType", orderType);
		context.startActivity(intent);
	}

	/**
	 * Replaces whatever occupies fl_inflate_view. currentFragment is updated before the commit,
	 * which runs asynchronously, so it already names the requested fragment before that fragment
	 * is attached.
	 */
	public void changeFragment(Fragment frg, boolean addToBackstack) {
		currentFragment = frg;
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		fragmentTransaction.replace(R.id.fl_inflate_view, currentFragment);
		if (addToBackstack) {
			fragmentTransaction.addToBackStack(null);
		}
		fragmentTransaction.commit();
	}

	@Override
	public void toNextStep() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_view);
		productId = getIntent().getStringExtra("product_id");
		productName = getIntent().getStringExtra("product_name");
		minAmount = getIntent().getStringExtra("min_amount");
		totalAmount = getIntent().getStringExtra("total_amount");
		orderType = getIntent().getStringExtra("orderType");
		YQFLog.e("MakeAppoinmenttActivity minAmount " + minAmount);
		YQFLog.e("MakeAppoinmenttActivity totalAmount " + totalAmount);
		AppointmentFragment makeAppoinmentFragment = new AppointmentFragment();
		makeAppoinmentFragment.setProductId(productId);
		makeAppoinmentFragment.setMaxAmount(minAmount);
		makeAppoinmentFragment.setMinAmount(totalAmount);
		AppointmentFragment.doNothing();
		// The first fragment gets no back-stack entry, so there is nothing beneath it for the
		// fragment manager to pop.
		changeFragment(makeAppoinmentFragment, false);
		initView();
	}

	/**
	 * Returns true on both paths, so the back key is reported as handled whether or not the dialog
	 * was built.
	 */
	@Override
	public boolean onBackKeyDowDo() {
		if (currentFragment instanceof AppointmentFragment) {
			ActivityHolder holder = new ActivityHolder(this);
			View promptView = View.inflate(this, R.layout.dialog_prompt_view, null); 
			TextView tv_content = (TextView) promptView.findViewById(R.id.tv_contect);
			TextView tv_cancel = (TextView) promptView.findViewById(R.id.tv_cancel);
			TextView tv_confirm = (TextView) promptView.findViewById(R.id.tv_confirm);
			tv_content.setText("是否放弃本次预约?");
			tv_cancel.setOnClickListener(new DismissClickListener(holder));
			tv_confirm.setOnClickListener(new FinishClickListener(holder));
			
			ListDialogState.dialog = GlobalUtil.getDialogWithoutTitle(this, promptView);
			ListDialogState.dialog.setCancelable(true);
			ListDialogState.dialog.setOnKeyListener(new BackKeyListener());
			// The dialog is built and given its listeners even when the activity is finishing;
			// only sizing and showing are skipped, since showing a window for a finishing activity
			// can fail.
			if(!isFinishing()){
				Window dialogWindow = ListDialogState.dialog.getWindow();
				Display display = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
				WindowManager.LayoutParams params = dialogWindow.getAttributes(); // 获取对话框当前的参数值
				params.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度自适应内容
				// Width is 90% of the display width, e.g. 1080 px gives (int)(1080 * 0.9) = 972
				// px, while height follows the content.
				params.width = (int) (display.getWidth() * 0.9); // 宽度设置为屏幕的0.9
				dialogWindow.setAttributes(params);
				ListDialogState.dialog.show();
				ListDialogState.dialog.setCanceledOnTouchOutside(true);
				}
			return true;}
		return true;
	}
}
