/*
 * Shows the success screen and passes clicks on its complete button to the host activity. The host
 * activity must implement RegisteSuccessCallback.
 */
package com.dt.yqf.wallet.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dt.yqf.R;

public final class RegisteSuccessFragment extends Fragment {

    private View rootView;
    private Button completeButton;
    /**
     * Package-private so RegisteSuccessClickListener can call it. It is set in onAttach, before
     * any view exists.
     */
    RegisteSuccessCallback callback;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            callback = (RegisteSuccessCallback) activity;
        } catch (ClassCastException e) {
            // Rethrows with the activity named, so a host that lacks the interface fails when the
            // fragment attaches rather than on the first click.
            throw new ClassCastException(activity.toString() + " activity 必须 implement onRegisteSuccessBtnClicked");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parentView, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_registe_success_view, parentView, false);
        completeButton = (Button) rootView.findViewById(R.id.complete);
        completeButton.setOnClickListener(new RegisteSuccessClickListener(this));
        return rootView;
    }
}
