/*
 * Applies an item picked in CompleteInfoFragment's list dialog, using the fragment's pickerType to
 * decide which field the position refers to. It stores the chosen id or value in userInfo and
 * shows the item's name in the matching label, switching that label to the index_grideView_big
 * color.
 */
package com.dt.yqf.wallet.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.dt.yqf.R;
import com.dt.yqf.data.bean.CompleteLocationInfoBean;
import com.dt.yqf.wallet.UmpAppliction;
import com.dt.yqf.wallet.verifycode.ItemSelectCallback;

import java.util.ArrayList;

final class LocationPickerListener implements ItemSelectCallback {
	private CompleteInfoFragment owner;

	LocationPickerListener(CompleteInfoFragment pageFragment) {
		owner = pageFragment;
	}

	@Override
	public final boolean isItemSelectable() {
		return false;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		switch (owner.pickerType) {
		// The position indexes the same cached list onClick passed to the dialog, so the cache
		// must still hold the list that was shown.
		case 0:
			CompleteLocationInfoBean industry = (CompleteLocationInfoBean) UmpAppliction.industryList
					.get(position);
			owner.userInfo.industryId = industry.industryId;
			owner.industryTextView.setText(industry.getName());
			owner.industryTextView.setTextColor(owner.activity.getResources()
					.getColor(R.color.index_grideView_big));

			break;
		case 1:
			CompleteLocationInfoBean province = (CompleteLocationInfoBean) UmpAppliction.provinceList
					.get(position);
			owner.userInfo.provinceId = province.provinceId;
			owner.provinceTextView.setText(province.getName());
			owner.provinceTextView.setTextColor(owner.activity.getResources()
					.getColor(R.color.index_grideView_big));
			// Cities depend on the province, so the chosen city is cleared and its label returns to the placeholder.
			owner.userInfo.cityId = "";
			owner.cityTextView.setText("所在城市");
			owner.cityTextView.setTextColor(owner.activity.getResources()
					.getColor(R.color.index_grideView_small));
			break;
		case 2:
			// The full city cache is filtered again by the same province, rebuilding the list the
			// dialog showed so the position picks the same city.
			ArrayList<CompleteLocationInfoBean> filterCitiesByProvince = owner
					.filterCitiesByProvince(UmpAppliction.cityList);
			CompleteLocationInfoBean city = filterCitiesByProvince
					.get(position);
			owner.userInfo.cityId = city.cityId;
			owner.cityTextView.setText(city.getName());
			owner.cityTextView.setTextColor(owner.activity.getResources()
					.getColor(R.color.index_grideView_big));
			break;
		case 3:
			// The row index itself becomes the stored sex: 0 for 男, 1 for 女, the values createView
			// reads back.
			owner.userInfo.sex = String.valueOf(position);
			if (position == 0) {
				owner.sexTextView.setText("男");
			} else {
				owner.sexTextView.setText("女");
			}

			break;
		}
	}

}
