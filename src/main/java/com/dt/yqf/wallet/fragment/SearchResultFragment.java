/*
 * Shows product search results in a ListView, or an empty-result layout in its place, and opens a
 * product's detail screen when a row is tapped. Callers switch between the two states with
 * showResults and showEmptyView. createView must run before either of them, because it builds the
 * adapter and finds both views.
 */
package com.dt.yqf.wallet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dt.yqf.R;
import com.dt.yqf.data.bean.PDetailBean;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.wallet.IndexDetailActivity;
import com.dt.yqf.wallet.model.ListPresenter;

import java.util.ArrayList;

public final class SearchResultFragment extends BaseInputFragment implements AdapterView.OnItemClickListener {
    private SearchResultAdapter adapter;
    /**
     * 显示数据的listview
     */
    private ListView resultListView;
    /**
     * 空布局
     */
    private RelativeLayout emptyView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parentView, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_search_index, parentView, false);
        emptyView = ((RelativeLayout) mainView.findViewById(R.id.rl_no_search_result));
        resultListView = ((ListView) mainView.findViewById(R.id.lv_search_result));
        // Starts empty, so the list has an adapter before any results arrive.
        ArrayList<PDetailBean> listData = new ArrayList();
        adapter = new SearchResultAdapter(this, listData);
        resultListView.setAdapter(adapter);
        resultListView.setOnItemClickListener(this);
        return mainView;
    }

    @Override
    public boolean validateInput() {
        return false;
    }

    @Override
    public ListPresenter collectFormData() {
        return null;
    }

    /**
     * The list is shown even when listData is null; in that case the adapter keeps its previous
     * rows.
     */
    public void showResults(ArrayList<PDetailBean> listData) {
        emptyView.setVisibility(View.GONE);
        resultListView.setVisibility(View.VISIBLE);
        adapter.setListData(listData);
        adapter.notifyDataSetChanged();
    }

    @Override
    public NetListener createNetListener() {
        return null;
    }

    /**
     * Hides the list but leaves the adapter's rows in place for the next showResults.
     */
    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        resultListView.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position indexes the adapter directly, and the product's id and name are
        // passed to the detail activity.
        PDetailBean bean = (PDetailBean) adapter.getItem(position);
        IndexDetailActivity.startIndexDetailActivity(getActivity(), bean.productId, bean.productName);
    }
}
