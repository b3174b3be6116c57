/*
 * Provides a product search screen. onCreate shows a SearchResultFragment and replaces the action
 * bar with a search box and a cancel button. Each text change with a key that CheckUtil.isEmpty
 * does not reject builds a queryList request through HttpDataReqUtil and sends it on a new
 * UmpHttpController whose listener is a SearchRequestListener. That listener parses the reply and
 * calls updateUI, which tells the fragment to show either the results or its empty view.
 */
package com.dt.yqf.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.CheckUtil;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dt.yqf.R;
import com.dt.yqf.data.bean.PDetailBean;
import com.dt.yqf.net.UmpHttpController;
import com.dt.yqf.util.HttpDataReqUtil;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.wallet.fragment.SearchResultFragment;

import java.util.ArrayList;

public class SearchActivity extends BaseTitleActivity implements TextWatcher, View.OnClickListener {

	/**
	 * Request id passed to httpRequest to tag the product-list query.
	 */
	private static final int REQUESTID_QUERY_productlist_via_key = 22810;

	private EditText etActionbarSearch;
	private TextView btnCancelSearch;

	private Fragment currentFragment;

	/**
	 * Replaced by every query; SearchRequestListener reads this field when a reply arrives, so it
	 * acts on the controller of the latest query, not necessarily the one that sent that reply.
	 */
	protected UmpHttpController httpController;

	private SearchResultFragment searchIndexFragment;

	/**
	 * Registers this activity both as the cancel button's click listener and as the search box's
	 * text watcher, and puts focus in the box.
	 */
	private void initSearchActivityActionbar() {
		// 定制titlebar
		ActionBar actionbar = getActionBar();
		actionbar.setDisplayShowTitleEnabled(false); // 不显示title
		actionbar.setDisplayShowCustomEnabled(true); // 使用自定view为title
		actionbar.setDisplayShowHomeEnabled(false);// 不显示home
		actionbar.setDisplayHomeAsUpEnabled(false);// 不显示home返回
		View mActionBarView = getLayoutInflater().inflate(R.layout.actionbar_search_view, null);
		actionbar.setCustomView(mActionBarView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
		etActionbarSearch = (EditText) mActionBarView.findViewById(R.id.et_actionbar_search);
		btnCancelSearch = (TextView) mActionBarView.findViewById(R.id.btn_actionbar_cancel);
		etActionbarSearch.requestFocus();
		btnCancelSearch.setOnClickListener(this);
		etActionbarSearch.addTextChangedListener(SearchActivity.this);
	}

	public static void startSearchActivity(Context mcontext) {
		mcontext.startActivity(new Intent(mcontext, SearchActivity.class));
	}

	/**
	 * Every edit whose text CheckUtil.isEmpty does not reject sends a new query, so typing several characters
	 * sends several requests.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		String key = s.toString();
		if (!CheckUtil.isEmpty(key)) {
			startQueryProductListViaKeyReq(key);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	/**
	 * With tryBack the transaction goes on the back stack, so Back returns to the previous
	 * fragment; onCreate passes false so that the first fragment is not stacked.
	 */
	public void changeFragment(Fragment fragment, boolean tryBack) {
		currentFragment = fragment;
		// 替换现在的fragment
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.fl_inflate_view, currentFragment);
		if (tryBack) {
			transaction.addToBackStack(null);// 跳转,则能返回上一个fragement--add
		}
		transaction.commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_actionbar_cancel:// 取消搜索事件
			onUpClicked();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_view);
		searchIndexFragment = new SearchResultFragment();
		// searchIndexFragment is assigned before initSearchActivityActionbar registers the text
		// watcher, so updateUI never finds the field null.
		changeFragment(searchIndexFragment, false);
		initSearchActivityActionbar();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	public void startQueryProductListViaKeyReq(String key) {
		// The emptiness check repeats the one in afterTextChanged because this public method may
		// also be called directly.
		if (!CheckUtil.isEmpty(key)) {
			YQFLog.e("startQueryProductListViaKeyReq");
			httpController = new UmpHttpController(this, null);
			httpController.setNetListener(new SearchRequestListener(SearchActivity.this));
			// Example: typing "ab" sends value "ab" with type 3 and order_by min_income, asking
			// for 50 items from offset 0.
			String[][] postValues = { { "type", "3" }, { "order_by", "min_income" }, { "start", "0" },
					{ "value", key }, { "size", "50" } };
			ArrayList valuePairs = HttpDataReqUtil.getReqPairs("product.json;jsessionid=",
					"queryList", postValues);
			httpController.httpRequest(REQUESTID_QUERY_productlist_via_key, valuePairs, true);
		}
	}

	protected void updateUI(ArrayList<PDetailBean> resultDatalist) {
		// An empty list from a successful reply shows the empty view instead of leaving the
		// earlier results on screen.
		if (resultDatalist.size() == 0) {
			searchIndexFragment.showEmptyView();
		} else {
			searchIndexFragment.showResults(resultDatalist);
		}
	}
}
