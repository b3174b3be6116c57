/*
 * Shows the step history of one order. The host sets orderId and title, createView sets the title
 * and binds an empty OrderDetailAdapter, and onStart requests the order's steps.
 * OrderDetailListener loads those steps into the adapter. The activity field is set by the
 * one-argument constructor or by onAttach, and createView and the listener's error alert both use
 * it.
 */
package com.dt.yqf.wallet.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.CheckUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dt.yqf.R;
import com.dt.yqf.activity.MyOrderDetailActivity;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.util.HttpDataReqUtil;
import com.dt.yqf.wallet.model.ListPresenter;

import java.util.ArrayList;

public final class MyOrderDetailFragment extends BaseInputFragment {
    OrderDetailAdapter adapter = null;
    MyOrderDetailActivity activity = null;
    /**
     * Sent as order_id in the step request; the caller sets it before onStart runs.
     */
    public String orderId;
    /**
     * Passed to the activity's setTitleText each time the view is created.
     */
    public String title;

    public MyOrderDetailFragment() {
    }

    public MyOrderDetailFragment(MyOrderDetailActivity rActivity) {
        this.activity = rActivity;
    }

    // An instance that Android re-creates on a restore gets its activity here.
    @Override
    public void onAttach(Activity a) {
        super.onAttach(a);
        this.activity = (MyOrderDetailActivity) a;
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // onAttach runs before view creation, so activity is set here even after a restore.
        this.activity.setTitleText(this.title);
        View view = inflater.inflate(R.layout.fragment_my_order_detai_index, parent, false);
        ListView listView = (ListView) view.findViewById(R.id.lv_order_step);
        // Starts empty; the listener fills it on a successful reply.
        this.adapter = new OrderDetailAdapter(this, new ArrayList());
        listView.setAdapter(this.adapter);
        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // When CheckUtil.isEmpty accepts orderId, no request is sent and the list stays empty.
        if (!CheckUtil.isEmpty(this.orderId)) {
            // Sent with request id 0 on every start, so the steps reload when the screen comes
            // back.
            this.httpController.httpRequest(0, HttpDataReqUtil.getReqPairs("order.json;jsessionid=", "order_step", new String[][]{new String[]{"order_id", this.orderId}}), true);
        }
    }

    @Override
    public final NetListener createNetListener() {
        return new OrderDetailListener(this);
    }

    @Override
    public final boolean validateInput() {
        return false;
    }

    @Override
    public final ListPresenter collectFormData() {
        return null;
    }
}
