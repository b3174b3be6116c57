/*
 * Shows a list of product images: createView inflates the layout and binds a ProductImageAdapter,
 * which reads this fragment's activity and images fields directly on every call. The form and
 * network hooks return null or false, so this screen collects no input.
 */
package com.dt.yqf.wallet.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dt.yqf.R;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.wallet.model.ListPresenter;

import java.util.ArrayList;

public final class MoreProductDetailFragment extends BaseInputFragment {
    /**
     * Read by ProductImageAdapter to inflate rows, and cast there to MoreProductDetailActivity to
     * reach its image fetcher.
     */
    Activity activity = null;
    ArrayList images = null;

    // For Android's re-creation on a restore: MoreProductDetailActivity puts its own instance in
    // its place in onCreate, and the empty list keeps the adapter from reading a missing one.
    public MoreProductDetailFragment() {
        this(null, null);
    }

    public MoreProductDetailFragment(Activity activity, ArrayList images) {
        this.activity = activity;
        this.images = images;
        // A null argument, as from the no-argument constructor, becomes an empty list, so the
        // adapter's getCount returns 0 instead of throwing.
        if (this.images == null) {
            this.images = new ArrayList();
        }
    }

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
        View view = inflater.inflate(R.layout.fragment_more_product_detail, parent, false);
        ((ListView) view.findViewById(R.id.lv_pic_list)).setAdapter(new ProductImageAdapter(this));
        return view;
    }

    @Override
    public final NetListener createNetListener() {
        return null;
    }
}
