/*
 * Shows a sortable product list with a header bar of sort columns and a drop-down filter list.
 * createView binds the header columns, sets the row adapter and builds the filter list.
 * loadProducts picks a starting sort key and sends the first request, and each header tap in
 * onClick records a new order key and direction and calls requestProductList again. The
 * productType and subType pair chooses the endpoint, the header labels, the sort keys and, in
 * ProductItemClickListener, which list a tapped row is read from. The row lists live in
 * package-visible fields that the adapters and the click listener read directly.
 */
package com.dt.yqf.wallet.fragment;

import android.os.Bundle;
import android.support.v4.app.CheckUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dt.yqf.R;
import com.dt.yqf.data.UserManager;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.net.UmpHttpController;
import com.dt.yqf.util.HttpDataReqUtil;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.wallet.ProductListActivity;
import com.dt.yqf.wallet.model.ListPresenter;

import java.util.ArrayList;

public final class ProductDetailFragment extends BaseInputFragment implements View.OnClickListener
{
    private ImageView earningsIcon;
    private TextView earningsText;
    private LinearLayout deadlineLayout;
    private ImageView deadlineIcon;
    private TextView deadlineText;
    private LinearLayout commissionLayout;
    private ImageView commissionIcon;
    private TextView commissionText;
    private LinearLayout progressLayout;
    private ImageView progressIcon;
    private TextView progressText;
    private LinearLayout filterBarLayout;
    private ListView filterListView;
    ListView productListView;
    /**
     * Sort key sent as order_by. It is null until loadProducts or a header tap sets it, and
     * loadProducts only picks a default while it is still null.
     */
    String currentOrder;
    protected UmpHttpController httpController;
    /**
     * Rows as PDetailBean, read by ProductItemAdapter and the click listener. resetFilters
     * replaces the whole list, so readers must fetch the field each time rather than keep a
     * reference.
     */
    ArrayList productList;
    /**
     * Rows as SMDetailBean for the three sunshine and favourite type pairs; in those modes the
     * click listener indexes this list.
     */
    ArrayList sunshineList;
    /**
     * Direction flag, "0" or "1", of the active column, sent as sort.
     */
    private String currentSort;
    /**
     * Second-level type, set by loadProducts from its tag and read by refreshLabels, onClick and
     * the click listener.
     */
    String subType;
    private LinearLayout amountLayout;
    private ImageView amountIcon;
    private TextView amountText;
    private LinearLayout earningsLayout;
    /**
     * Filter names for types "1" and "2". Each name's array index equals its position in the
     * filter list, and getTabName relies on that.
     */
    private String[] productTypeNames = { "全部产品", "信托", "资管计划", "178尊享", "契约型基金" };
    private String[] favoriteTypeNames = { "我的收藏-固定收益类", "我的收藏-浮动收益类" };
    /**
     * Per-column direction flags, each "0" or "1". onClick toggles the tapped column's flag and
     * resets the other four to "0".
     */
    String amountSort = "0";
    private String earningsSort = "0";
    private String deadlineSort = "0";
    private String commissionSort = "0";
    private String progressSort = "0";
    BaseAdapter productAdapter = new ProductItemAdapter(this);
    BaseAdapter sunshineAdapter = new SunshineItemAdapter(this);
    /**
     * Passed as filterValue on header taps. For type "2", a non-empty value adds product_type_id
     * to the request.
     */
    String searchValue = "";
    ProductListActivity activity;
    ActionbarListItemListener actionbarListener;
    String productType;
    String originalType;

    // For Android's re-creation on a restore: ProductListActivity puts its own instance in its
    // place in onStart, and type "" makes createView read no subType.
    public ProductDetailFragment()
    {
        this(null, null, "");
    }

    public ProductDetailFragment(ProductListActivity activity, ActionbarListItemListener actionbarListener, String productType)
    {
        this.activity = activity;
        this.actionbarListener = actionbarListener;
        this.productType = productType;
        this.originalType = productType;
    }

    /**
     * Shows the up arrow for flag "0" and the selected down arrow for any other value. It is
     * called after toggling, so a first tap (0 to 1) shows the selected down arrow and a second
     * tap shows the up arrow.
     */
    private static void updateSortArrow(String sortFlag, ImageView arrowView) {
        if ("0".equals(sortFlag)) {
            arrowView.setBackgroundResource(R.drawable.product_detail_arrow_up);
            return;
        }
        arrowView.setBackgroundResource(R.drawable.product_detail_arrow_down_select);
    }

    // Flips a sort flag between "0" and "1".
    static String toggleSort(String sortFlag) {
        // Any flag other than "0", not only "1", maps to "0". A null flag throws
        // NullPointerException.
        if (sortFlag.equals("0")) {
            return "1";
        }
        return "0";
    }

    /**
     * Must run after createView has looked up the header views, because it writes their text and
     * visibility.
     */
    final void refreshLabels()
    {
        // These three productType/subType pairs are the ones requestProductList sends to
        // sunshinePrivate.json and whose rows are SMDetailBean. The same test appears in
        // loadProducts, onClick and ProductItemClickListener; change all of them together or the
        // headers, sort keys and row types disagree.
        if (((this.productType.equals("1")) && (this.subType.equals("4"))) || ((this.productType.equals("2")) && (this.subType.equals("5"))) || (("4".equals(this.productType)) && (this.subType.equals("4"))))
        {
            this.amountText.setText("默认排序");
            this.earningsText.setText("累计收益");
            // Deadline and progress have no sort key in these modes, so their columns are hidden.
            // The else branch makes them visible again for a later
            // call with other types.
            this.deadlineLayout.setVisibility(View.GONE);
            this.commissionText.setText("返佣费率");
            this.progressLayout.setVisibility(View.GONE);
            return;
        }
        this.amountText.setText("金额");
        this.earningsText.setText("收益");
        this.deadlineLayout.setVisibility(View.VISIBLE);
        this.commissionText.setText("返佣");
        this.progressLayout.setVisibility(View.VISIBLE);
    }

    private void initFilterList()
    {
        ArrayList tabNames = new ArrayList();
        // Types "1" and "2" list the five product categories and "4" the two favourite lists. Any
        // other type gets an empty filter list. getTabName must index by the same rule.
        if (("1".equals(this.productType)) || ("2".equals(this.productType)))
        {
            for (int i = 0; i < this.productTypeNames.length; i++)
                tabNames.add(this.productTypeNames[i]);
        }
        else if ("4".equals(this.productType)) {
            for (int i = 0; i < this.favoriteTypeNames.length; i++)
                tabNames.add(this.favoriteTypeNames[i]);
        }
        this.filterListView.setAdapter(new FilterListAdapter(this, tabNames));
    }

    /**
     * Returns every column to the plain down arrow and the btn_clicked text colour. onClick and
     * resetFilters then highlight a single column.
     */
    private void resetSortArrows()
    {
        this.amountIcon.setBackgroundResource(R.drawable.product_detail_arrow_down);
        this.amountText.setTextColor(getActivity().getResources().getColor(R.color.btn_clicked));
        this.earningsIcon.setBackgroundResource(R.drawable.product_detail_arrow_down);
        this.earningsText.setTextColor(getActivity().getResources().getColor(R.color.btn_clicked));
        this.deadlineIcon.setBackgroundResource(R.drawable.product_detail_arrow_down);
        this.deadlineText.setTextColor(getActivity().getResources().getColor(R.color.btn_clicked));
        this.commissionIcon.setBackgroundResource(R.drawable.product_detail_arrow_down);
        this.commissionText.setTextColor(getActivity().getResources().getColor(R.color.btn_clicked));
        this.progressIcon.setBackgroundResource(R.drawable.product_detail_arrow_down);
        this.progressText.setTextColor(getActivity().getResources().getColor(R.color.btn_clicked));
    }

    @Override
    public final View createView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        View localView = paramLayoutInflater.inflate(R.layout.fragment_product_detail_index, paramViewGroup, false);
        this.productListView = ((ListView)localView.findViewById(R.id.lv_product_detail_index_list));
        this.amountLayout = ((LinearLayout)localView.findViewById(R.id.ll_money_amount));
        this.amountIcon = ((ImageView)localView.findViewById(R.id.iv_money_amount_icon));
        this.amountText = ((TextView)localView.findViewById(R.id.tv_money_amount_text));
        this.earningsLayout = ((LinearLayout)localView.findViewById(R.id.ll_earnings));
        this.earningsIcon = ((ImageView)localView.findViewById(R.id.iv_earnings_icon));
        this.earningsText = ((TextView)localView.findViewById(R.id.tv_earnings_text));
        this.deadlineLayout = ((LinearLayout)localView.findViewById(R.id.ll_deadline));
        this.deadlineIcon = ((ImageView)localView.findViewById(R.id.iv_deadline_icon));
        this.deadlineText = ((TextView)localView.findViewById(R.id.tv_deadline_text));
        this.commissionLayout = ((LinearLayout)localView.findViewById(R.id.ll_return_commission));
        this.commissionIcon = ((ImageView)localView.findViewById(R.id.iv_return_commission_icon));
        this.commissionText = ((TextView)localView.findViewById(R.id.tv_return_commission_text));
        this.progressLayout = ((LinearLayout)localView.findViewById(R.id.ll_progress));
        this.progressIcon = ((ImageView)localView.findViewById(R.id.iv_progress_icon));
        this.progressText = ((TextView)localView.findViewById(R.id.tv_progress_text));
        this.amountLayout.setOnClickListener(this);
        this.earningsLayout.setOnClickListener(this);
        this.deadlineLayout.setOnClickListener(this);
        this.commissionLayout.setOnClickListener(this);
        this.progressLayout.setOnClickListener(this);
        // Comes after the header view lookups above, since it writes into those views.
        refreshLabels();
        this.productList = new ArrayList();
        this.sunshineList = new ArrayList();
        // The adapter reads productList on every call, so the empty list assigned just above shows
        // no rows until the list is filled.
        this.productListView.setAdapter(this.productAdapter);
        this.productListView.setOnItemClickListener(new ProductItemClickListener(this));
        this.filterBarLayout = ((LinearLayout)localView.findViewById(R.id.ll_actionbar_clicked_view));
        this.filterListView = ((ListView)localView.findViewById(R.id.lv_debit_card));
        // Must follow the lookup of filterListView on the line above, because it gives that view
        // its adapter.
        initFilterList();
        this.filterListView.setOnItemClickListener(new FilterItemClickListener(this));
        return localView;
    }

    @Override
    public final ListPresenter collectFormData() {
        return null;
    }

    /**
     * position indexes the list built by initFilterList: 0–1 for type "4", 0–4 otherwise. An index
     * out of range throws ArrayIndexOutOfBoundsException.
     */
    public final String getTabName(int position) {
        if ("4".equals(this.productType)) {
            return this.favoriteTypeNames[position];
        }
        return this.productTypeNames[position];
    }

    /**
     * Starts a listing for the second-level type tag. Each call flips amountSort, but currentSort
     * follows it only while currentOrder is still null, so later calls reuse the last order and
     * direction. Example: a fresh fragment with productType "1" and tag "4" moves amountSort from
     * "0" to "1" and gets order "intime" and sort "1", which requestProductList sends to
     * sunshinePrivate.json as "desc".
     */
    public final void loadProducts(String tag) {
        this.subType = tag;
        this.amountSort = toggleSort(this.amountSort);
        YQFLog.e("tester", " currentOrder==" + this.currentOrder);
        if (this.currentOrder == null) {
            if ((this.productType.equals("1")) && (this.subType.equals("4")))
                this.currentOrder = "intime";
            else if ((this.productType.equals("2")) && (this.subType.equals("5")))
                this.currentOrder = "intime";
            else if (("4".equals(this.productType)) && (this.subType.equals("4")))
                this.currentOrder = "intime";
            else
                this.currentOrder = "min_amount";
            this.currentSort = this.amountSort;
        }
        YQFLog.e("tester", "value=" + this.subType + "  type==" + this.productType + " currentOrder==" + this.currentOrder);
        // filterValue is empty here, so this path never takes the type "2" branch that adds
        // product_type_id.
        requestProductList(this.productType, this.subType, this.currentOrder, this.currentSort, "");
    }

    /**
     * Builds and sends one list request, making a fresh UmpHttpController per call with a
     * ProductListNetListener that carries productType and value. Branches are tested in order and
     * the first match wins. The two sunshine pairs and the "4"/"4" favourites go to
     * sunshinePrivate.json with sort turned into "asc" or "desc". Type "5" omits value, and type
     * "2" with a non-empty filterValue adds product_type_id. Every other case sends type, value
     * and the raw flag.
     */
    public final void requestProductList(String productType, String value, String orderBy, String sort, String filterValue) {
        YQFLog.e("startSuperProductReq");
        this.httpController = new UmpHttpController(this.activity, null);
        this.httpController.setNetListener(new ProductListNetListener(this, productType, value));
        String reqFunAPI = "product.json;jsessionid=";
        String reqFunName;
        String[][] params;
        // Sort "1" becomes "desc" and any other flag becomes "asc". The UserManager account id is
        // added for both sunshine pairs.
        if (productType.equals("1") && value.equals("4")) {
            params = new String[][] { { "type", "0" }, { "order_by", orderBy }, { "sort", sort.equals("1") ? "desc" : "asc" }, { "account", UserManager.getInstantce().getAccountId() } };
            reqFunAPI = "sunshinePrivate.json;jsessionid=";
            reqFunName = "queryList";
        } else if (productType.equals("2") && value.equals("5")) {
            params = new String[][] { { "type", "1" }, { "order_by", orderBy }, { "sort", sort.equals("1") ? "desc" : "asc" }, { "account", UserManager.getInstantce().getAccountId() } };
            reqFunAPI = "sunshinePrivate.json;jsessionid=";
            reqFunName = "queryList";
        } else if ("5".equals(productType)) {
            // Type "5" sends no value parameter. Start "0" and size "50" are fixed, and this class
            // does no paging.
            params = new String[][] { { "type", productType }, { "order_by", orderBy }, { "start", "0" }, { "size", "50" }, { "sort", sort } };
            reqFunName = "queryList";
        } else if ("2".equals(productType) && !CheckUtil.isEmpty(filterValue)) {
            params = new String[][] { { "type", productType }, { "value", value }, { "order_by", orderBy }, { "start", "0" }, { "size", "50" }, { "sort", sort }, { "product_type_id", filterValue } };
            reqFunName = "queryList";
        } else if ("4".equals(productType) && value.equals("4")) {
            // Favourites call queryListByType with type "2" and send no account parameter.
            params = new String[][] { { "type", "2" }, { "start", "0" }, { "size", "50" }, { "order_by", orderBy }, { "sort", sort.equals("1") ? "desc" : "asc" } };
            reqFunAPI = "sunshinePrivate.json;jsessionid=";
            reqFunName = "queryListByType";
        } else {
            params = new String[][] { { "type", productType }, { "order_by", orderBy }, { "start", "0" }, { "value", value }, { "size", "50" }, { "sort", sort } };
            reqFunName = "queryList";
        }
        // HttpDataReqUtil packs the endpoint, method and pairs. The loop below only logs each
        // pair.
        ArrayList reqPairs = HttpDataReqUtil.getReqPairs(reqFunAPI, reqFunName, params);
        YQFLog.e("tester", "funCode==" + reqFunAPI + "   method=" + reqFunName + "  sort==" + sort + "  orderBy==" + orderBy);
        int length = params.length;
        for (int i = 0; i < length; i++)
        {
            String[] str = params[i];
            YQFLog.e("tester", "str==[0]" + str[0]);
            YQFLog.e("tester", "str==[1]" + str[1]);
        }
        this.httpController.httpRequest(1, reqPairs, true);
    }

    @Override
    public final NetListener createNetListener() {
        // Responses for this screen go to the ProductListNetListener installed by requestProductList
        // on each request; this hook supplies none.
        return null;
    }

    @Override
    public final boolean validateInput() {
        return false;
    }

    /**
     * Restores the header's initial look with amount highlighted, clears the product rows, sets
     * every direction flag to "0" and hides the filter bar. currentOrder and currentSort keep
     * their values, so the next loadProducts sends the last key again.
     */
    protected final void resetFilters() {
        resetSortArrows();
        this.amountText.setTextColor(getActivity().getResources().getColor(R.color.product_list_top_clicked_color));
        // This assigns a new list instead of clearing the old one. Any reference to the old list
        // keeps its rows, while the adapter reads the field and sees the empty list.
        this.productList = new ArrayList();
        this.productAdapter.notifyDataSetChanged();
        this.amountSort = "0";
        this.earningsSort = "0";
        this.deadlineSort = "0";
        this.commissionSort = "0";
        this.progressSort = "0";
        hideFilterBar();
    }

    public final void showFilterBar() {
        this.filterBarLayout.setVisibility(View.VISIBLE);
    }

    public final void hideFilterBar() {
        this.filterBarLayout.setVisibility(View.GONE);
    }

    public final boolean isFilterBarShown() {
        // Only VISIBLE returns true; INVISIBLE and GONE both count as hidden.
        return this.filterBarLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Handles taps on the five header columns. It clears every highlight, highlights the tapped
     * column, toggles its flag, zeroes the other four flags and re-requests with that column's
     * key. Example: tapping earnings twice sends sort "1" then "0". A tap on amount afterwards
     * starts amount at "1", because the earnings taps reset amount to "0".
     */
    @Override
    public final void onClick(View v) {

        resetSortArrows();
        switch (v.getId())
        {
        default:
            break;
        case R.id.ll_money_amount:
            this.amountText.setTextColor(getActivity().getResources().getColor(R.color.product_list_top_clicked_color));
            this.amountSort = toggleSort(this.amountSort);
            this.earningsSort = "0";
            this.deadlineSort = "0";
            this.commissionSort = "0";
            this.progressSort = "0";
            updateSortArrow(this.amountSort, this.amountIcon);
            // Sunshine and favourite modes sort by intime and other modes by min_amount. The same
            // pair test picks total_charge or min_income and show_reward or min_reward below.
            if (((this.productType.equals("1")) && (this.subType.equals("4"))) || ((this.productType.equals("2")) && (this.subType.equals("5"))) || (("4".equals(this.productType)) && (this.subType.equals("4"))))
                this.currentOrder = "intime";
            else
                this.currentOrder = "min_amount";
            this.currentSort = this.amountSort;
            // searchValue goes in as filterValue, so a header tap in type "2" can add
            // product_type_id where loadProducts does not.
            requestProductList(this.productType, this.subType, this.currentOrder, this.currentSort, this.searchValue);
            break;
        case R.id.ll_earnings:
            this.earningsText.setTextColor(getActivity().getResources().getColor(R.color.product_list_top_clicked_color));
            this.earningsSort = toggleSort(this.earningsSort);
            this.amountSort = "0";
            this.deadlineSort = "0";
            this.commissionSort = "0";
            this.progressSort = "0";
            updateSortArrow(this.earningsSort, this.earningsIcon);
            if (((this.productType.equals("1")) && (this.subType.equals("4"))) || ((this.productType.equals("2")) && (this.subType.equals("5"))) || (("4".equals(this.productType)) && (this.subType.equals("4"))))
                this.currentOrder = "total_charge";
            else
                this.currentOrder = "min_income";
            this.currentSort = this.earningsSort;
            requestProductList(this.productType, this.subType, this.currentOrder, this.currentSort, this.searchValue);
            break;
        case R.id.ll_deadline:
            this.deadlineText.setTextColor(getActivity().getResources().getColor(R.color.product_list_top_clicked_color));
            this.deadlineSort = toggleSort(this.deadlineSort);
            this.amountSort = "0";
            this.earningsSort = "0";
            this.commissionSort = "0";
            this.progressSort = "0";
            updateSortArrow(this.deadlineSort, this.deadlineIcon);
            // Only one key here, because refreshLabels hides this column in the sunshine and
            // favourite modes.
            this.currentOrder = "product_term";
            this.currentSort = this.deadlineSort;
            requestProductList(this.productType, this.subType, this.currentOrder, this.currentSort, this.searchValue);
            break;
        case R.id.ll_return_commission:
            this.commissionText.setTextColor(getActivity().getResources().getColor(R.color.product_list_top_clicked_color));
            this.commissionSort = toggleSort(this.commissionSort);
            this.amountSort = "0";
            this.earningsSort = "0";
            this.deadlineSort = "0";
            this.progressSort = "0";
            updateSortArrow(this.commissionSort, this.commissionIcon);
            if (((this.productType.equals("1")) && (this.subType.equals("4"))) || ((this.productType.equals("2")) && (this.subType.equals("5"))) || (("4".equals(this.productType)) && (this.subType.equals("4"))))
                this.currentOrder = "show_reward";
            else
                this.currentOrder = "min_reward";
            this.currentSort = this.commissionSort;
            requestProductList(this.productType, this.subType, this.currentOrder, this.currentSort, this.searchValue);
            break;
        case R.id.ll_progress:
            this.progressText.setTextColor(getActivity().getResources().getColor(R.color.product_list_top_clicked_color));
            this.progressSort = toggleSort(this.progressSort);
            this.amountSort = "0";
            this.earningsSort = "0";
            this.deadlineSort = "0";
            this.commissionSort = "0";
            updateSortArrow(this.progressSort, this.progressIcon);
            // Like deadline, progress has a single key because refreshLabels hides this column in
            // the sunshine and favourite modes.
            this.currentOrder = "product_rate";
            this.currentSort = this.progressSort;
            requestProductList(this.productType, this.subType, this.currentOrder, this.currentSort, this.searchValue);
            break;
        }
    }
}
