/*
 * Base for form fragments that build their view, read and validate their fields, and talk to the
 * network through an UmpHttpController. Each subclass supplies four hooks: the view, the form
 * data, input checks and a NetListener for responses. The NetListener is wrapped by a
 * NetCallbackDispatcher that is built with the fragment. The controller only exists after
 * onAttach, so requests can be sent only once the fragment is attached.
 */
package com.dt.yqf.wallet.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dt.yqf.net.NetListener;
import com.dt.yqf.net.SessionTimeoutListener;
import com.dt.yqf.net.UmpHttpController;
import com.dt.yqf.wallet.model.ListPresenter;

public abstract class BaseInputFragment extends Fragment {
    protected UmpHttpController httpController;
    /**
     * This initializer runs while the base constructor runs, so the dispatcher calls the
     * subclass's createNetListener before the subclass's own field initializers have run. An
     * override must not depend on subclass fields.
     */
    private SessionTimeoutListener netCallback = new NetCallbackDispatcher(this); 
    
    public abstract View createView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    public abstract ListPresenter collectFormData();
    public abstract boolean validateInput();
    public abstract NetListener createNetListener();

    @Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The controller is created on each attach and reports to the shared dispatcher. It also
		// backs the dispatcher's timeout and wait-dialog handling.
		httpController = new UmpHttpController(activity, netCallback);
	}

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }
}
