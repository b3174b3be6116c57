/*
 * Receives the login result for RegistSecondActivity and switches what the activity shows. On
 * success it moves to LoginActivity, shows CompleteInfoFragment as step 3 and hides the next
 * button. On failure it hides the keyboard and puts a new RegisteSuccessFragment in the root view.
 */
package com.dt.yqf.wallet;

import android.view.View;
import android.view.ViewGroup;

import com.dt.yqf.R;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.wallet.fragment.CompleteInfoFragment;
import com.dt.yqf.wallet.fragment.LoginCallback;
import com.dt.yqf.wallet.fragment.RegisteSuccessFragment;

final class RegistSecondFragmentListener implements LoginCallback {
    private RegistSecondActivity activity;

    RegistSecondFragmentListener(RegistSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoginSuccess() {
        YQFLog.e("登录成功！！！");
        activity.moveActivityByClass(LoginActivity.class);
        activity.changeFragment(new CompleteInfoFragment(activity), 3);
        activity.nextBtn.setVisibility(View.GONE);
    }

    @Override
    public final void onLoginFailure(String reason) {
        GlobalUtil.hideSoftInput2(this.activity);
        activity.registeSuccessFragment = new RegisteSuccessFragment();
        ((ViewGroup) activity.findViewById(R.id.rootViewId)).removeAllViews();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.rootViewId, activity.registeSuccessFragment).commit();
    }
}
