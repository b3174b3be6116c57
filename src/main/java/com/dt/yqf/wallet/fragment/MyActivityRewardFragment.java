/*
 * Shows the user's activity rewards. createView binds an empty MyActivityRewardAdapter, and
 * onStart requests the reward list. MyActivityRewardListener parses the response into that
 * adapter, which createView sets before onStart sends the request.
 */
package com.dt.yqf.wallet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dt.yqf.R;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.util.HttpDataReqUtil;
import com.dt.yqf.wallet.model.ListPresenter;

import java.util.ArrayList;

public final class MyActivityRewardFragment extends BaseInputFragment {
    /**
     * Shared with MyActivityRewardListener, which replaces its list on a successful response.
     */
    MyActivityRewardAdapter adapter = null;

    @Override
    public final ListPresenter collectFormData() {
        return null;
    }

    @Override
    public final boolean validateInput() {
        return false;
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View myRewardView = inflater.inflate(R.layout.fragment_my_activity_reward, parent, false);
        ListView myActivityRewardListView = (ListView) myRewardView.findViewById(R.id.lv_my_activity_reward);
        this.adapter = new MyActivityRewardAdapter(this, new ArrayList());
        myActivityRewardListView.setAdapter(this.adapter);
        return myRewardView;
    }

    @Override
    public final NetListener createNetListener() {
        return new MyActivityRewardListener(this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen reloads the list; the request carries
        // reward_type "2".
        this.httpController.httpRequest(31301, HttpDataReqUtil.getReqPairs("income.json;jsessionid=", "reward_list", new String[][]{new String[]{"reward_type", "2"}}), true);
    }
}
