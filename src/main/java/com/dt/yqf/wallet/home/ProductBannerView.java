/*
 * Builds the product home page: a grid of product categories that opens product lists, a search
 * bar, and an ad banner pager with three indicator dots that scrolls on its own while the page is
 * attached to a window. initView inflates the layout, wires the grid and search listeners, creates
 * the banner views and starts the pager at a middle absolute position. The helper classes in this
 * package read and write its package-private fields directly. WindowAttachListener calls
 * startAutoScroll and stopAutoScroll, AutoScrollTask advances currentPosition on the handler, and
 * BannerPageChangeListener copies swipes back into currentPosition and the dots.
 */
package com.dt.yqf.wallet.home;

import com.dt.yqf.data.UrlConstants;
import android.app.Activity;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dt.yqf.R;
import com.dt.yqf.activity.BaseTitleActivity;
import com.dt.yqf.activity.SearchActivity;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.util.displayingbitmap.RecyclingImageView;
import com.dt.yqf.wallet.ProductListActivity;
import com.dt.yqf.wallet.model.WalletEntry;
import com.dt.yqf.wallet.customview.BannerItemsHolder;
import com.dt.yqf.wallet.customview.InnerViewPager;

import java.util.ArrayList;

public final class ProductBannerView extends WalletPage implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * 广告栏循环次数放大倍数
     */
    private final static int BANNER_CYCLE_TIMES = 100;
    /**
     * Shared with BannerPagerAdapter, which indexes it by absolute position modulo bannerCount.
     */
    ArrayList banners;
    /**
     * 自动滚动的Task
     */
    private Runnable scrollTask = new AutoScrollTask(this);
    /**
     * ImageView-》广告栏的索引点,共享默认背景资源
     */
    private ImageView leftDot, centerDot, rightDot;
    private BannerPagerAdapter pagerAdapter;
    /**
     * 记录当前的viewPager item的绝对位置
     */
    int currentPosition;
    /**
     * 是否正在自动滚动，默认不滚动
     */
    private boolean autoScrolling = false;

    /**
     * 滚动页面
     */
    InnerViewPager viewPager;
    /**
     * 宿主Activity
     */
    BaseTitleActivity titleActivity;
    /**
     * 发送和处理消息
     */
    Handler handler = new Handler();

    /**
     * 广告栏页面总数
     */
    private int bannerCount;

    /**
     * 构造函数
     *
     * @param activity 宿主Activity
     */
    public ProductBannerView(Activity activity) {
        super(activity);
    }

    /**
     * Used by BannerPagerAdapter to fold positions; it returns 0 until initView has filled the
     * banner list.
     */
    public static int getBannerCount(ProductBannerView view) {
        return view.bannerCount;
    }

    @Override
    protected final void initView() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.index_product_view, null);
        GridView product_gridview = (GridView) rootView.findViewById(R.id.product_gridview);
        LinearLayout ll_search = (LinearLayout) rootView.findViewById(R.id.ll_search);
        // The order of these entries must match the position cases in onItemClick.
        ArrayList list = new ArrayList();
        list.add(new WalletEntry(R.drawable.product_bottom_xintuo, "信托", R.drawable.product_bottom_chengse));
        list.add(new WalletEntry(R.drawable.product_bottom_ziguanjihua, "资管计划", R.drawable.product_bottom_lanse));
        list.add(new WalletEntry(R.drawable.product_bottom_simuzhai, "178尊享", R.drawable.product_bottom_huangse));
        list.add(new WalletEntry(R.drawable.product_bottom_yangguangsimu, "阳光私募", R.drawable.product_bottom_lvse));
        list.add(new WalletEntry(R.drawable.product_bottom_hehuo, "契约型基金", R.drawable.product_bottom_qingse));
        list.add(new WalletEntry(R.drawable.product_bottom_ziguanjihua, "敬请期待", R.drawable.product_bottom_huanglvse));
        product_gridview.setAdapter(new ProductGridAdapter(activity, list));
        product_gridview.setOnItemClickListener(this);
        ll_search.setOnClickListener(this);
        viewPager = (InnerViewPager) rootView.findViewById(R.id.vPager);
        leftDot = (ImageView) rootView.findViewById(R.id.iv_left);
        centerDot = (ImageView) rootView.findViewById(R.id.iv_center);
        rightDot = (ImageView) rootView.findViewById(R.id.iv_right);

        banners = new ArrayList();
        // The host activity must be a BaseTitleActivity or this cast throws ClassCastException;
        // its mImageFetcher loads the banner images.
        titleActivity = (BaseTitleActivity) activity;

        // One LayoutParams instance is shared by every banner view so each fills the pager.
        ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.MATCH_PARENT;

        RecyclingImageView ad_1 = new RecyclingImageView(activity);
        RecyclingImageView ad_2 = new RecyclingImageView(activity);
        RecyclingImageView ad_3 = new RecyclingImageView(activity);
        RecyclingImageView ad_4 = new RecyclingImageView(activity);
        ad_1.setLayoutParams(layoutParams);
        ad_2.setLayoutParams(layoutParams);
        ad_3.setLayoutParams(layoutParams);
        ad_4.setLayoutParams(layoutParams);
        ad_1.setScaleType(ImageView.ScaleType.FIT_XY);
        ad_2.setScaleType(ImageView.ScaleType.FIT_XY);
        ad_3.setScaleType(ImageView.ScaleType.FIT_XY);
        ad_4.setScaleType(ImageView.ScaleType.FIT_XY);
        ad_1.setAdjustViewBounds(false);
        ad_2.setAdjustViewBounds(false);
        ad_3.setAdjustViewBounds(false);
        ad_4.setAdjustViewBounds(false);

        titleActivity.mImageFetcher.loadImage(UrlConstants.getPayUrl() + "other.json?method=advert&seq=1&type=1", ad_1);
        titleActivity.mImageFetcher.loadImage(UrlConstants.getPayUrl() + "other.json?method=advert&seq=2&type=1", ad_2);
        titleActivity.mImageFetcher.loadImage(UrlConstants.getPayUrl() + "other.json?method=advert&seq=3&type=1", ad_3);
        titleActivity.mImageFetcher.loadImage(UrlConstants.getPayUrl() + "other.json?method=advert&seq=1&type=1", ad_4);

        // Any view still without a drawable right after the load request shows the bundled ad
        // image instead of staying blank.
        if (ad_1.getDrawable() == null) {
            YQFLog.i("广告图片1为空！");
            ad_1.setImageDrawable(activity.getResources().getDrawable(R.drawable.ad_juhuotouzi));
        }
        if (ad_2.getDrawable() == null) {
            YQFLog.i("广告图片2为空！");
            ad_2.setImageDrawable(activity.getResources().getDrawable(R.drawable.ad_juhuotouzi));
        }
        if (ad_3.getDrawable() == null) {
            YQFLog.i("广告图片3为空！");
            ad_3.setImageDrawable(activity.getResources().getDrawable(R.drawable.ad_juhuotouzi));
        }
        if (ad_4.getDrawable() == null) {
            YQFLog.i("广告图片1为空！");
            ad_4.setImageDrawable(activity.getResources().getDrawable(R.drawable.ad_juhuotouzi));
        }
        // The banner list holds these three views, so bannerCount becomes 3, one per indicator
        // dot.
        banners.add(ad_1);
        banners.add(ad_2);
        banners.add(ad_3);

        bannerCount = banners.size();
        YQFLog.i("viewCounter = " + bannerCount);

        // The adapter and listeners read banners and bannerCount, so they are attached only after
        // both are set.
        pagerAdapter = new BannerPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new BannerPageChangeListener(this));
        viewPager.setOnSingleTouchListener(new BannerItemsHolder(this));

        // Starting at 100 times the count (300 for three banners) leaves room to swipe backwards
        // from the start; 300 % 3 = 0 selects the first banner.
        currentPosition = BANNER_CYCLE_TIMES * bannerCount;
        viewPager.setCurrentItem(currentPosition);

        // Auto-scroll follows window attachment, so the handler stops reposting the task while the
        // view is detached.
        rootView.addOnAttachStateChangeListener(new WindowAttachListener(this));
    }

    /**
     * 更新当前的索引点的状态
     *
     * @param position 当前的绝对位置
     */
    protected final void updateIndicator(int position) {
        // All dots are reset first, then the one for position % bannerCount is marked; position
        // 301 gives 1 and checks the centre dot.
        leftDot.setBackgroundResource(R.drawable.ad_unchecked);
        centerDot.setBackgroundResource(R.drawable.ad_unchecked);
        rightDot.setBackgroundResource(R.drawable.ad_unchecked);
        switch (position % bannerCount) {
            case 0:
                leftDot.setBackgroundResource(R.drawable.ad_checked);
                break;
            case 1:
                centerDot.setBackgroundResource(R.drawable.ad_checked);
                break;
            case 2:
                rightDot.setBackgroundResource(R.drawable.ad_checked);
                break;
            case 3:
                leftDot.setBackgroundResource(R.drawable.ad_checked);
                break;
        }
    }

    /**
     * 开始自动滚动
     */
    public final void startAutoScroll() {
        YQFLog.i("开启自动滚动");
        // The flag keeps a second call from posting the task again, which would run two scroll
        // loops at once.
        if (!autoScrolling) {
            // The pager advances one page here, and the zero-delay post makes AutoScrollTask
            // advance again on the next handler pass, then every 5000 ms.
            viewPager.setCurrentItem(++currentPosition);
            handler.postDelayed(scrollTask, 0);
            autoScrolling = true;
        }
    }

    /**
     * 关闭自动滚动
     */
    public final void stopAutoScroll() {
        YQFLog.i("关闭自动滚动");
        if (autoScrolling) {
            // AutoScrollTask reschedules itself only from run, so removing the pending post ends
            // the loop.
            handler.removeCallbacks(scrollTask);
            autoScrolling = false;
        }
    }

    @Override
    public final void onClick(View v) {
        // Only the search bar is registered with this listener, in initView.
        switch (v.getId()) {
            case R.id.ll_search:
                SearchActivity.startSearchActivity(activity);
                break;
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The second argument is the grid position plus one and the label repeats the entry text;
        // the sixth entry has no case, so tapping it starts nothing.
        switch (position) {
            case 0:
                ProductListActivity.startProductListActivity(activity, "1", "1", "信托");
                break;
            case 1:
                ProductListActivity.startProductListActivity(activity, "1", "2", "资管计划");
                break;
            case 2:
                ProductListActivity.startProductListActivity(activity, "1", "3", "178尊享");
                break;
            case 3:
                ProductListActivity.startProductListActivity(activity, "1", "4", "阳光私募");
                break;
            case 4:
                ProductListActivity.startProductListActivity(activity, "1", "5", "契约型基金");
                break;
        }
    }
}
