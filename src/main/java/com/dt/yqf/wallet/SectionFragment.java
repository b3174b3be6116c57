/*
 * Fragment whose layout depends on the section number it was created with. Section 2 gets the
 * SMS-code input layout; every other number gets the main layout.
 */
package com.dt.yqf.wallet;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dt.yqf.R;

public final class SectionFragment extends Fragment {
	public static SectionFragment newInstance(int sectionNumber) {
		SectionFragment fragment = new SectionFragment();
		// The number travels in the arguments bundle, so it is still available when the framework
		// recreates the fragment.
		Bundle args = new Bundle();
		args.putInt("section_number", sectionNumber);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		int index = getArguments().getInt("section_number");
		View rootView = inflater
				.inflate(R.layout.fragment_main, container, false);
		switch (index) {
		// For section 2 the main layout inflated above is discarded and replaced.
		case 2:
			rootView = inflater.inflate(R.layout.fragment_input_smscode,
					container, false);
			break;
		default:
			break;
		}
		return rootView;
	}
}
