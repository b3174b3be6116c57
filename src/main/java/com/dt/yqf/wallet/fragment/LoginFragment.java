/*
 * Hosts the login screen: it nests a LoginInputFragment that holds the username and password
 * fields, and it owns the login and register buttons. A login tap reads the credentials from the
 * child and asks the child to send the request. It passes a LoginResultCallback that, on success,
 * shows loadingDialog and later navigates away. loadingDialog is package-visible because
 * LoginResultCallback and StartHomeRunnable create and dismiss it.
 */
package com.dt.yqf.wallet.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dt.yqf.R;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.wallet.RegistActivity;
import com.dt.yqf.wallet.customview.ResizeHelper;
import com.dt.yqf.wallet.model.ListPresenter;

public final class LoginFragment extends Fragment implements View.OnClickListener {
    private LoginInputFragment inputFragment;
    AlertDialog loadingDialog;

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.plugin_umpaywallet_LoginView_login_btn:
                // collectFormData already swaps the masked last user name for the real one, so the
                // username passed on is the unmasked account.
                ListPresenter credential = this.inputFragment.collectFormData();
                this.inputFragment.requestLogin(new LoginResultCallback(this, view,
                        credential), credential.username);
                break;
            case R.id.plugin_umpaywallet_LoginView_register_btn:
                startActivity(new Intent(getActivity(), RegistActivity.class));
                break;
            default:
                break;
        }

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;
        View view = inflater.inflate(R.layout.plugin_umpaywallet_activity_login, container, false);
        // When the fragment is recreated from saved state, the method returns no view and wires no
        // buttons, and the layout inflated above is dropped.
        if (savedInstanceState != null) {
            YQFLog.i("避免再次Fragment重叠");
            return rootView;
        } else {
            new ResizeHelper(view).bindLayout();

            // The child is added only if none is registered at that container id, so a restored
            // child does not get a second copy stacked on it; the add also goes on the back stack.
            if (getChildFragmentManager().findFragmentById(R.id.loginInputFragment) == null) {
                inputFragment = new LoginInputFragment();
                YQFLog.i("避免再次子Fragment重叠");
                getChildFragmentManager().beginTransaction().add(R.id.loginInputFragment, inputFragment).addToBackStack(null).commit();
            }

            Button registBtn = (Button) view.findViewById(R.id.plugin_umpaywallet_LoginView_register_btn);
            Button loginBtn = (Button) view.findViewById(R.id.plugin_umpaywallet_LoginView_login_btn);
            registBtn.setOnClickListener(this);
            loginBtn.setOnClickListener(this);
            rootView = view;
            return rootView;
        }
    }
}
