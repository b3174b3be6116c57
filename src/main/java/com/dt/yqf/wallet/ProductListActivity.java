/*
 * Lists products of one kind, chosen by the type, value and title extras. onCreate reads them and
 * builds a ProductDetailFragment. initView picks the title and decides whether tapping it toggles
 * the fragment's filter bar, and onStart installs the fragment and loads products for value.
 * isOpen and the triangle icon mirror whether the filter bar is shown, and the click, list-item
 * and back-key handlers each keep them in step.
 */
package com.dt.yqf.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dt.yqf.R;
import com.dt.yqf.activity.BaseTitleActivity;
import com.dt.yqf.wallet.fragment.ActionbarListItemListener;
import com.dt.yqf.wallet.fragment.ProductDetailFragment;

public class ProductListActivity extends BaseTitleActivity implements
		View.OnClickListener, ActionbarListItemListener {

	/** 零钱计划 */
	public static final String TYPE_FAV = "4";
	/** 分类产品（资管） */
	public static final String TYPE_CATE = "1";
	/** 分类产品（资管） */
	public static final String TYPE_CATE_XINT = "1";
	/** 分类产品（资管） */
	public static final String TYPE_CATE_ZGJH = "2";
	/** 分类产品（资管） */
	public static final String TYPE_CATE_SMZH = "3";
	/** 分类产品（资管） */
	public static final String TYPE_CATE_SMJJ = "4";
	/** 分类产品（资管） */
	public static final String TYPE_CATE_YXHH = "5";
	/** 标签产品 */
	public static final String TYPE_TAG = "2";
	/** 标签产品 需要资管重新取值 */
	public static final String TYPE_TAG_GSY = "1";
	/**
	 * Value codes only mean something together with a type: the same string, such as "2", is
	 * compared as TYPE_TAG, TYPE_CATE_ZGJH or TYPE_TAG_DMK depending on which field it is checked
	 * against.
	 */
	public static final String TYPE_TAG_DMK = "2";
	public static final String TYPE_TAG_GFY = "3";
	public static final String TYPE_TAG_DQX = "4";

	public static final String TYPE_TAG_NSZG = "5";

	/** 关键字查询 */
	public static final String TYPE_KEY = "3";

	/** 热销产品（原有之前的方式） */
	public static final String TYPE_TOP = "0";

	/** 全部产品 */
	public static final String TYPE_ALL_PRODUCT = "5";

	public String type;
	public String value;
	public String title;

	private Fragment currentFragment;
	private ProductDetailFragment productFragment;

	private ImageView titleImageView;
	private LinearLayout titleView;

	/**
	 * True while the filter bar is meant to be open; decides which triangle drawable the title
	 * shows.
	 */
	private boolean isOpen = false;

	private void closeActionbarDialog() {
		productFragment.hideFilterBar();
	}

	private void initView() {
		// value is dereferenced only when type is TYPE_TAG (short-circuit), so a tag launch must
		// supply a non-null value. For example, type "2" with value "1" gives the title "<title>
		// -- 全部产品".
		if (TYPE_TAG.equals(type) && !value.equals(TYPE_ALL_PRODUCT)) {
			setTitleText(title + " -- " + "全部产品");
		} else if (TYPE_FAV.equals(type)) {
			setTitleText(title);
		} else {
			setTitleText(title);
		}
		titleImageView = getTitleImageView();
		titleView = (LinearLayout) getTitleView();
		// The title becomes a toggle for category lists except value "4", tag lists except value
		// "5", and the favourite type. For example, type "1" with value "4" hides the arrow and
		// registers no click listener.
		if ((TYPE_CATE.equals(type) && !value.equals(TYPE_CATE_SMJJ))
				|| (TYPE_TAG.equals(type) && !value.equals(TYPE_ALL_PRODUCT))
				|| TYPE_FAV.equals(type)) {
			titleImageView.setVisibility(View.VISIBLE);
			titleView.setOnClickListener(this);
		} else {
			titleImageView.setVisibility(View.GONE);
		}
	}

	private void showActionbarDialog() {
		productFragment.showFilterBar();
	}

	/**
	 * 启动产品列表界面
	 * 
	 * @param context
	 * @param type
	 *            产品类型
	 * @param value
	 *            产品值
	 * @param title
	 *            产品标题
	 */
	public static void startProductListActivity(Context context, String type,
			String value, String title) {
		Intent i = new Intent(context, ProductListActivity.class);
		i.putExtra("type", type);
		i.putExtra("value", value);
		i.putExtra("title", title);
		context.startActivity(i);
	}

	public void changeFragment(Fragment frg, boolean addToBackstack) {
		currentFragment = frg;
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		fragmentTransaction.replace(R.id.fl_inflate_view, currentFragment);
		if (addToBackstack) {
			fragmentTransaction.addToBackStack(null);
		}
		fragmentTransaction.commit();
	}

	public String getType() {
		return type;
	}

	public String getValue() {
		return value;
	}

	@Override
	public void onActionbarListItemClicked(int position) {
		if (TYPE_TAG.equals(type)) {
			setTitleText(title + " -- " + productFragment.getTabName(position));
		} else if (TYPE_CATE.equals(type)) {
			setTitleText(productFragment.getTabName(position));
		} else if (TYPE_FAV.equals(type)) {
			setTitleText(productFragment.getTabName(position));
		} else {
			setTitleText(title);
		}
		isOpen = false;
		titleImageView.setBackgroundResource(R.drawable.product_triangle_up);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_title:

			// isOpen is flipped first and the bar is then shown or hidden to match, so two taps
			// return to the closed state.
			isOpen = !isOpen;
			if (isOpen) {
				showActionbarDialog();
				titleImageView
						.setBackgroundResource(R.drawable.product_triangle_down);
			} else {
				closeActionbarDialog();
				titleImageView
						.setBackgroundResource(R.drawable.product_triangle_up);
			}
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_view);
		Intent i = getIntent();
		type = i.getStringExtra("type");
		value = i.getStringExtra("value");
		title = i.getStringExtra("title");
		productFragment = new ProductDetailFragment(this, this, type);
		initView();
	}

	/**
	 * Runs on every start, including a return from another activity, so the fragment is re-placed
	 * and products are reloaded each time, not just once.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		changeFragment(productFragment, false);
		productFragment.loadProducts(value);
	}

	@Override
	public boolean onBackKeyDowDo() {
		if (currentFragment instanceof ProductDetailFragment) {
			// An open filter bar absorbs the back press: the bar is closed and the key is reported
			// as handled. Otherwise the base behaviour applies.
			if (productFragment.isFilterBarShown()) {
				productFragment.hideFilterBar();
				isOpen = false;
				titleImageView.setBackgroundResource(R.drawable.product_triangle_up);
				return true;
			} else {
				return super.onBackKeyDowDo();
			}
		} else {
			return super.onBackKeyDowDo();
		}
	}

	/**
	 * The setters change only the fields; the title and the loaded products follow the new values
	 * only when initView or onStart run again.
	 */
	public void setType(String type) {
		this.type = type;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
