package com.dt.yqf.wallet.customview;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dt.yqf.R;
import com.dt.yqf.util.GlobalUtil;

/**
 * BottomDialog
 *
 */
public class BottomDialog extends DialogFragment implements Dismissable {

	/**
	 * Null until onCreateDialog runs.
	 */
	Dialog dialog; // Dialog class
	private View contentView; // view of dialog fragment
	/**
	 * Bit 1 selects the normal title, hides the content area and hides the soft input. Bit 0x10
	 * shows the edit text; bit 0x100 shows the six number box.
	 */
	private int flags; // flags of this dialog
	private TextView titleView; // title view, hidden when flag 1 is set
	protected FragmentActivity activity; // activity
	/**
	 * Only dismissWithAnimation sets this, and nothing in this class resets it, so an instance
	 * animates out at most once.
	 */
	private boolean dismissing = false; // whether dismissing has started
	private View contentLayout; // layout of dialog fragment
	private String title = ""; // title string of this dialog
	private TextView normalTitleView; // title view shown when flag 1 is set
	private EditText editText; // edit text in dialog fragment
	private Button navigateButton; // navigate button
	private Button positiveButton; // positive button.
	private UmpSixNumberInputBox sixNumberBox;

	/**
	 * For Android's re-creation on a restore, which brings back no views or callbacks; onCreate
	 * keeps such an instance from showing.
	 */
	public BottomDialog() {
	}

	/**
	 * set initial bottondialog properties
	 * 
	 * @param contentFlags
	 *            flags for this bottom dialog: 1 shows the normal title,
	 *            0x10 the edit text, 0x100 the six number box
	 * @param ac
	 *            activity showing this dialog
	 */
	public BottomDialog(final int contentFlags, FragmentActivity ac) {

		// flags and activity are set before createContentView, which subclasses override and which
		// uses activity. Subclass constructors have not yet assigned their own fields at that
		// point.
		flags = contentFlags;
		activity = ac;
		contentView = createContentView();
		new DismissCallback();
		// The layout from createContentView must contain these views. They are used below for the
		// given flags.
		contentLayout = contentView.findViewById(R.id.bottomdialog_dialogall);
		titleView = (TextView) contentView.findViewById(R.id.bottomdialog_dialog_title_tv);
		normalTitleView = (TextView) contentView.findViewById(R.id.bottomdialog_dialog_title_tv_normal);
		positiveButton = (Button) contentView.findViewById(R.id.bottomdialog_positive);
		navigateButton = (Button) contentView.findViewById(R.id.bottomdialog_navigate);
		editText = (EditText) contentView.findViewById(R.id.bottomdialog_dialog_edittext);
		sixNumberBox = (UmpSixNumberInputBox) contentView.findViewById(R.id.bottomdialog_dialog_sixnumber);
		// 0x10 wins when both input bits are set. For example, 0x110 shows the edit text and hides
		// the six number box.
		if ((flags & 0x10) > 0) {
			editText.requestFocus();
			sixNumberBox.setVisibility(View.GONE);
		} else if ((flags & 0x100) > 0) {
			editText.setVisibility(View.GONE);
			// Runs during construction, before the dialog window exists.
			sixNumberBox.showKeyboard(activity);
		}
		if ((flags & 1) > 0) {
			contentView.findViewById(R.id.bottomdialog_dialog_content).setVisibility(View.GONE);
			titleView.setVisibility(View.GONE);
			normalTitleView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setShowsDialog(contentView != null);
	}

	/**
	 * Do nothing!
	 */
	public static void noop() {
	}

	/**
	 * create the dialog and set up its window
	 */
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		// create new dialog
		dialog = super.onCreateDialog(savedInstanceState);
		// setupWindow needs dialog assigned first. Inside it, requestWindowFeature precedes
		// setContentView, as Android requires.
		setupWindow();
		return dialog;
	}

	/**
	 * creat content view
	 * 
	 * @return view
	 */
	public View createContentView() {
		// With a non-null root, View.inflate attaches the layout to it and returns the root, so
		// contentView is the wrapping LinearLayout.
		return View.inflate(activity, R.layout.custom_bottomdialog, new LinearLayout(activity));
	}

	/**
	 * show this dialog
	 */
	public void showBottomDialog() {
		FragmentManager fm = activity.getSupportFragmentManager();
		// DialogFragment.show sets the shown state and commits asynchronously, so
		// onCreateDialog runs later.
		show(fm, "dialog");
	}

	/**
	 * set properties of the layout and dialog
	 */
	public void setupWindow() {
		// request a window without title
		this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// soft input hidden when flag 1 is set, else always visible; the window resizes for it
		if ((flags & 1) > 0) {
			this.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		} else {
			this.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		}
		// set background color of dialog be transparent
		this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// set cancelable
		this.dialog.setCancelable(true);
		// settings
		this.dialog.setContentView(contentView);
		// The window fills the screen in both directions; the transparent background set above
		// leaves the area around the content see-through.
		WindowManager.LayoutParams layoutparam = this.dialog.getWindow().getAttributes();
		layoutparam.height = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutparam.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutparam.gravity = Gravity.BOTTOM;
		this.dialog.getWindow().setAttributes(layoutparam);

		// set title
		titleView.setText(title);
		Animation slide_in = AnimationUtils.loadAnimation(activity, R.anim.slide_in_bottom);
		// Plays on every onCreateDialog, including re-creation.
		contentLayout.startAnimation(slide_in);
	}

	/**
	 * set title of this dialog fragment
	 * 
	 * @param content
	 *            title of this dialog
	 */
	public final void setTitle(String content) {
		// set title string.
		title = content;
		// set title to views. only one of them was set valid.
		if ((flags & 1) > 0) {
			// Before the dialog exists, only the field and view are set; setupWindow later writes
			// title to titleView only.
			normalTitleView.setText(title);
		} else {
			titleView.setText(title);
		}
	}

	/**
	 * set possbile positive button
	 * 
	 * @param text
	 *            button text
	 * @param callback
	 *            listener callback
	 */
	public final void setPositiveButton(String text, ButtonCallback callback) {
		positiveButton.setText(text);
		// The callback is called without a null check and receives which = 0.
		positiveButton.setOnClickListener(new PositiveClickListener(BottomDialog.this, callback));
	}

	/**
	 * set possible navigate buttons
	 * 
	 * @param text
	 *            button text
	 * @param callback
	 *            listener callback
	 */
	public final void setNavigateButton(String text, ButtonCallback callback) {
		navigateButton.setText(text);
		// The callback is called without a null check and receives which = 1.
		navigateButton.setOnClickListener(new NavigateClickListener(BottomDialog.this, callback));
	}

	/**
	 * hide navigate button.
	 */
	public final void hideNavigateButton() {
		navigateButton.setVisibility(View.GONE);
	}

	/**
	 * dismiss fragment with animation
	 */
	@Override
	public final void dismissWithAnimation() {
		// avoid dumplicated call of dimiss.
		if (dismissing) {
			// Repeated calls from onCancel, onDestroy and buttons end here.
			return;
		} else {
			// set dismissing, ignore all the coming calls
			dismissing = true;
		}
		// animate only while the dialog is showing
		if (dialog != null && dialog.isShowing()) {
			// slide out, the dialog is dismissed when the animation ends
			Animation slide_out = AnimationUtils.loadAnimation(activity, R.anim.abc_slide_out_bottom);
			// The real dismiss happens in SlideOutListener when the animation ends. A dialog that
			// is not showing gets no animation and no dismiss.
			slide_out.setAnimationListener(new SlideOutListener(BottomDialog.this));
			contentLayout.startAnimation(slide_out);
		}

		// hide key board
		GlobalUtil.hideSoftInput2(activity);

		return;
	}

	/**
	 * what to do when cancel this dialog
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		System.out.println("onCancel");
		// onDestroy also calls this; the dismissing flag makes the second call a no-op.
		dismissWithAnimation();
	}

	/**
	 * what to do when destroying this dialog
	 */
	@Override
	public void onDestroy() {
		System.out.println("onDestroy");
		super.onDestroy();
		// Ignored if onCancel or a button already started dismissing.
		dismissWithAnimation();
	}

}
