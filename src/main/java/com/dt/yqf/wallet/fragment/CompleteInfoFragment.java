/*
 * Shows a profile form for name, email, sex, industry, province and city, prefilled from userInfo,
 * and submits it to the update_profile endpoint. Name and email come from edit texts. The other
 * four values are picked from a list dialog, and LocationPickerListener writes each pick back into
 * userInfo, using pickerType set in onClick to know which field is being filled. Industry,
 * province and city options are cached in static UmpAppliction lists. When a list is empty the
 * fragment requests it, and CompleteInfoResponseListener caches the reply and opens the dialog,
 * using requestCode to tell which request the reply belongs to.
 */
package com.dt.yqf.wallet.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.CheckUtil;
import android.support.v4.app.ListDialogState;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dt.yqf.R;
import com.dt.yqf.activity.BaseTitleActivity;
import com.dt.yqf.data.bean.CompleteLocationInfoBean;
import com.dt.yqf.data.bean.UserInfoBean;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.HttpDataReqUtil;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.wallet.RegistSecondActivity;
import com.dt.yqf.wallet.UmpAppliction;
import com.dt.yqf.wallet.customview.ResizeHelper;
import com.dt.yqf.wallet.model.ListPresenter;
import com.dt.yqf.wallet.verifycode.BackKeyCancelListener;
import com.dt.yqf.wallet.verifycode.HighlightAdapter;
import com.dt.yqf.wallet.verifycode.ItemClickForwarder;
import com.dt.yqf.wallet.verifycode.ItemClickRelay;
import com.dt.yqf.wallet.verifycode.ItemSelectCallback;
import com.dt.yqf.wallet.verifycode.FilteringItemSelectListener;
import com.dt.yqf.wallet.verifycode.PwdTypeAdapter;

import java.util.ArrayList;

public final class CompleteInfoFragment extends BaseInputFragment implements
		View.OnClickListener {
	/**
	 * Code of the latest request: 30217 industry, 30218 province, 30219 city, 30300 profile
	 * update. CompleteInfoResponseListener reads it to decide how to handle a reply, so it must be
	 * set before each httpRequest call.
	 */
	int requestCode;
	private EditText nameEditText;
	private EditText emailEditText;
	/**
	 * Package-private so LocationPickerListener can write the picked option's label into this and
	 * the other picker labels.
	 */
	TextView sexTextView;
	TextView industryTextView;
	TextView provinceTextView;
	TextView cityTextView;
	private TextView laterTextView;
	private TextView submitTextView;
	/**
	 * Used for the title, toasts, navigation and resources, and kept in a field so
	 * LocationPickerListener and CompleteInfoResponseListener can reach it through this fragment.
	 */
	BaseTitleActivity activity;
	/**
	 * Holds both the values prefilled by createView and the ids picked in the dialog;
	 * validateInput and the submit request read sex, industryId, provinceId and cityId from here,
	 * not from the labels.
	 */
	public UserInfoBean userInfo = new UserInfoBean();
	/**
	 * Which field the open picker fills: 0 industry, 1 province, 2 city, 3 sex. Set in onClick
	 * just before the dialog is shown and read by LocationPickerListener when an item is picked.
	 */
	int pickerType = 0;

	public CompleteInfoFragment() {
	}

	/**
	 * The activity is kept from construction (or, for an instance that Android re-creates, from
	 * onAttach) rather than taken from getActivity, so title and toast calls work in createView.
	 */
	public CompleteInfoFragment(BaseTitleActivity topActivity) {
		super();
		YQFLog.e("new CompleteInfoFragment");
		activity = topActivity;
	}

	/**
	 * Replaces the stored activity with the one actually attached; the cast means the host must be
	 * a BaseTitleActivity.
	 */
	@Override
	public void onAttach(Activity a) {
		super.onAttach(a);
		activity = (BaseTitleActivity) a;
	}

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		YQFLog.e("CompleteInfoFragment getInputView");
		activity.setTitleText("完善资料");
		View view = inflater.inflate(R.layout.fragment_complete_info,
				container, false);
		YQFLog.e("CompleteInfoFragment findViewById 0");
		nameEditText = (EditText) view
				.findViewById(R.id.et_complete_info_name);
		emailEditText = (EditText) view
				.findViewById(R.id.et_complete_info_email);
		sexTextView = (TextView) view.findViewById(R.id.tv_complete_info_sex);
		industryTextView = (TextView) view
				.findViewById(R.id.tv_complete_info_industry);
		provinceTextView = (TextView) view
				.findViewById(R.id.tv_complete_info_province_location);
		cityTextView = (TextView) view
				.findViewById(R.id.tv_complete_info_city_location);
		laterTextView = (TextView) view
				.findViewById(R.id.tv_complete_info_later);
		submitTextView = (TextView) view
				.findViewById(R.id.tv_complete_info_submit);
		YQFLog.e("CompleteInfoFragment findViewById 1");
		// Only non-empty values overwrite the layout's text, so labels with nothing stored keep
		// their placeholders.
		if (userInfo != null) {
			if (!TextUtils.isEmpty(userInfo.industryName)) {
				industryTextView.setText(userInfo.industryName);
			}
			if (!TextUtils.isEmpty(userInfo.email)) {
				emailEditText.setText(userInfo.email);
			}
			YQFLog.e("devtag", "userInfoBean==" + userInfo
					+ "  userInfoBean.sex=" + userInfo.sex);
			if (!TextUtils.isEmpty(userInfo.sex)) {
				// "1" shows 女 and any other non-empty value shows 男, matching
				// LocationPickerListener, which stores the picked row index (0 for 男, 1 for 女).
				if (userInfo.sex.equals("1")) {
					sexTextView.setText("女");
				} else {
					sexTextView.setText("男");
				}
			}
			if (!TextUtils.isEmpty(userInfo.name)) {
				nameEditText.setText(userInfo.name);
			}
			if (!TextUtils.isEmpty(userInfo.proviceName)) {
				provinceTextView.setText(userInfo.proviceName);
			}
			if (!TextUtils.isEmpty(userInfo.cityName)) {
				cityTextView.setText(userInfo.cityName);
			}

		}
		new ResizeHelper(view).bindLayout();
		sexTextView.setOnClickListener(this);
		industryTextView.setOnClickListener(this);
		provinceTextView.setOnClickListener(this);
		cityTextView.setOnClickListener(this);
		laterTextView.setOnClickListener(this);
		submitTextView.setOnClickListener(this);
		return view;
	}

	/**
	 * Checks name and email through CheckUtil first, then the picked fields in the order sex,
	 * industry, province, city, toasting for the first one missing. Province and city share one
	 * message. For example, with sex set and industryId empty it shows the industry prompt and
	 * returns false; true comes back only when every check passes.
	 */
	@Override
	public final boolean validateInput() {
		if (CheckUtil.checkName(nameEditText, "")
				&& CheckUtil.checkEmail(emailEditText)) {
			if (CheckUtil.isEmpty(userInfo.sex)) {
				GlobalUtil.showToast(activity, "请选择您的性别");
				return false;
			} else if (CheckUtil.isEmpty(userInfo.industryId)) {
				GlobalUtil.showToast(activity, "请选择您的行业");
				return false;
			} else if (CheckUtil.isEmpty(userInfo.provinceId)) {
				GlobalUtil.showToast(activity, "请选择您所在的城市");
				return false;
			} else if (CheckUtil.isEmpty(userInfo.cityId)) {
				GlobalUtil.showToast(activity, "请选择您所在的城市");
				return false;
			}

			return true;
		}
		return false;
	}

	/**
	 * No presenter is supplied; this form builds its submit request itself in onClick.
	 */
	@Override
	public final ListPresenter collectFormData() {
		return null;
	}

	/**
	 * The returned listener tells replies apart by this fragment's requestCode, since every
	 * request here shares it.
	 */
	@Override
	public final NetListener createNetListener() {
		return new CompleteInfoResponseListener(this);
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_complete_info_sex:
			// The sex options are fixed in code, and their order must stay 男 then 女 because
			// LocationPickerListener turns the row index into the stored sex value.
			pickerType = 3;
			ArrayList<String> list = new ArrayList<String>();
			list.add("男");
			list.add("女");
			showPickerDialog(list);
			break;
		case R.id.tv_complete_info_industry:
			pickerType = 0;
			// A missing or empty cache triggers a fetch; the response listener then fills the
			// cache and opens the dialog, so later taps skip the network.
			if (UmpAppliction.industryList == null || UmpAppliction.industryList.size() == 0) {
				requestOptions("industry");
			} else {
				showPickerDialog(UmpAppliction.industryList);
			}
			break;
		case R.id.tv_complete_info_province_location:
			pickerType = 1;
			if (UmpAppliction.provinceList == null
					|| UmpAppliction.provinceList.size() == 0) {
				requestOptions("province");
			} else {
				showPickerDialog(UmpAppliction.provinceList);
			}
			break;
		case R.id.tv_complete_info_city_location:
			pickerType = 2;
			// Cities are filtered by the chosen province, so a province has to be picked first.
			if (CheckUtil.isEmpty(userInfo.provinceId)) {
				GlobalUtil.showToast(activity, "请先选择省份");
			} else if (UmpAppliction.cityList == null
					|| UmpAppliction.cityList.size() == 0) {
				requestOptions("city");
			} else {
				// Only cities of the chosen province are listed, so the positions
				// LocationPickerListener receives index this filtered list, not the full cache.
				showPickerDialog(filterCitiesByProvince(UmpAppliction.cityList));
			}
			break;
		case R.id.tv_complete_info_submit:
			if (validateInput()) {
				// Name and email are trimmed; sex and the three ids go out exactly as the picker
				// stored them in userInfo.
				String name = nameEditText.getText().toString().trim();
				String email = emailEditText.getText().toString().trim();
				ArrayList reqPairs = HttpDataReqUtil.getReqPairs(
						"user.json;jsessionid=", "update_profile",
						new String[][] { { "name", name },
								{ "email", email }, { "sex", userInfo.sex },
								{ "industry_id", userInfo.industryId },
								{ "city_id", userInfo.cityId },
								{ "province_id", userInfo.provinceId } });
				// Set before sending so the reply is handled as a profile update.
				requestCode = 30300;
				httpController.httpRequest(requestCode, reqPairs, true);
			}
			break;
		case R.id.tv_complete_info_later:
			// Inside registration the activity's own onBackDo handles leaving; any other host gets
			// onUpClicked.
			if (activity instanceof RegistSecondActivity) {
				((RegistSecondActivity) activity).onBackDo();
			} else {
				activity.onUpClicked();
			}
			break;
		}
	}

	/**
	 * Fetches one option list from param_list with param_type set to queryType, recording the
	 * matching request code first. Only city, industry and province map to a code; any other
	 * string leaves requestCode at its previous value.
	 */
	private void requestOptions(String queryType) {
		ArrayList reqPairs = HttpDataReqUtil.getReqPairs(
				"other.json;jsessionid=", "param_list", new String[][] {
						{ "param_type", queryType } });
		if (queryType.equals("city")) {
			requestCode = 30219;
		} else if (queryType.equals("industry")) {
			requestCode = 30217;
		} else if (queryType.equals("province")) {
			requestCode = 30218;
		}
		httpController.httpRequest(requestCode, reqPairs, true);
	}

	/**
	 * Shows mapsList in a list dialog stored in the shared ListDialogState.dialog. The adapter and
	 * click relay depend on ListDialogState.listType, which is set to 2 just above the checks, so
	 * the PwdTypeAdapter branch is taken. Item clicks pass through FilteringItemSelectListener to
	 * a LocationPickerListener, which applies the pick according to pickerType.
	 */
	protected final void showPickerDialog(ArrayList mapsList) {
		Activity act = activity;
		ItemSelectCallback itemSelectCallback = new LocationPickerListener(this);
		ListDialogState.listType = 2;
		FilteringItemSelectListener wrapper = new FilteringItemSelectListener(
				itemSelectCallback);
		View view = null;
		if (ListDialogState.listType != 0) {
			ListView optionListView = null;
			if (1 == ListDialogState.listType) {
				view = View.inflate(act, R.layout.list_debit_crad, null);
				optionListView = (ListView) view
						.findViewById(R.id.lv_debit_card);
				HighlightAdapter adapter = new HighlightAdapter(
						act, mapsList);
				optionListView.setAdapter(adapter);
				optionListView.setOnItemClickListener(new ItemClickRelay(
						wrapper));
			} else if (2 == ListDialogState.listType) {
				view = View.inflate(act, R.layout.list_debit_crad, null);
				optionListView = (ListView) view
						.findViewById(R.id.lv_debit_card);
				PwdTypeAdapter adapter = new PwdTypeAdapter(
						act, mapsList);
				optionListView.setAdapter(adapter);
				optionListView.setOnItemClickListener(new ItemClickForwarder(
						wrapper));
			} else {
				view = new ListView(act);
			}
		}

		ListDialogState.dialog = GlobalUtil.getDialogWithoutTitle(act,
				view);
		ListDialogState.dialog.setCancelable(true);
		ListDialogState.dialog.setOnKeyListener(new BackKeyCancelListener());
		// The window is sized and shown only while the activity is not finishing, since showing a
		// dialog on a finishing activity can fail.
		if (!act.isFinishing()) {
			Window dialogWindow = ListDialogState.dialog.getWindow();

			Display d = act.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
			WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参值
			lp.height = (int) (d.getHeight() * 0.4); // 高度设置为屏幕的0.4
			lp.width = (int) (d.getWidth() * 0.93); // 宽度设置为屏幕的0.93
			// For a 1080 by 1920 display the casts give width 1004 and height 768.
			dialogWindow.setAttributes(lp);
			ListDialogState.dialog.show();
			ListDialogState.dialog.setCanceledOnTouchOutside(true);
		}
	}

	/**
	 * Builds a new list, in cache order, of the cities whose provinceId equals
	 * userInfo.provinceId; the input list is left unchanged, and an empty result means no cached
	 * city matches.
	 */
	protected final ArrayList<CompleteLocationInfoBean> filterCitiesByProvince(
			ArrayList<CompleteLocationInfoBean> cityList) {
		ArrayList<CompleteLocationInfoBean> filteredCities = new ArrayList<CompleteLocationInfoBean>();
		for (CompleteLocationInfoBean cityInfo : cityList) {
			if (userInfo.provinceId.equals(cityInfo.provinceId)) {
				filteredCities.add(cityInfo);
			}
		}
		return filteredCities;
	}

	/**
	 * Hides the title bar's right button each time the page comes back to the foreground.
	 */
	@Override
	public final void onResume() {
		super.onResume();
		activity.hideRightBtn();
	}

}
