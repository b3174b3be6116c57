/*
 * Shows a product or service web page in a WebView with back, forward, reload and close buttons,
 * and turns page links into native actions. A static startWebViewActivity method sets static
 * fields and intent extras. onCreate then reads the extras, wires the web view to this package's
 * listener classes and loads the URL with the account id appended. SunShineWebViewClient calls
 * back in to start the user info and favourite requests, show the share dialog or close the
 * screen. Each request creates a new httpController, whose reply listener closes the wait dialog
 * and acts on the result.
 */
package com.dt.yqf.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.CheckUtil;
import android.support.v4.view.MenuItemCompat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.dt.yqf.R;
import com.dt.yqf.activity.BaseTitleActivity;
import com.dt.yqf.activity.PersonalDataActivity;
import com.dt.yqf.data.UserManager;
import com.dt.yqf.data.bean.PDetailBean;
import com.dt.yqf.data.bean.SMDetailBean;
import com.dt.yqf.data.bean.UserInfoBean;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.net.UmpHttpController;
import com.dt.yqf.util.HttpDataReqUtil;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.wallet.customview.StoreShareDialog;
import com.dt.yqf.wallet.verifycode.WebViewSettingsHelper;

import java.util.ArrayList;

public class WebViewSunShineActivity extends BaseTitleActivity {
    /**
     * Replaced at each request start, so a reply listener closes the wait dialog of the controller
     * from the most recent request.
     */
    protected UmpHttpController httpController;

    private static final int REQUESTID_QUERY_USER_INFO = 33710;

    private String titleText = "";

    public WebView myWebView;
    /**
     * Base page URL from the intent; each load appends a part beginning with &account=, which
     * joins a query string already in the URL.
     */
    String requestUrl = "";

    public static final String INTENT_KEY_TITLETEXT = "titleText";
    public static final String INTENT_KEY_URL = "url";
    public static final String INTENT_KEY_VALUES = "values";
    private static final String INTENT_KEY_PAGETITLE = "intent_key_pagetitle";
    public static final String INTENT_KEY_ISSERVICEREQUEST = "isServiceRequest";

    // 隐藏底部按钮控制
    private static boolean isNeedShowBottomButtons = true;

    private static final int REQUESTID_FAVOR = 101111;

    /**
     * When true, the title bar shows the page title after each page finishes instead of the passed
     * titleText.
     */
    public boolean isShowPageTitle;

    // 底部导航按钮
    private ImageButton ib_close, ib_back, ib_next, ib_flash;

    /**
     * 是否服务请求
     */
    private boolean isServiceRequest = false;

    /**
     * Reads the launch extras; a missing string extra leaves productId, titleText or requestUrl
     * null, and missing booleans default to false.
     */
    private void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            productId = intent.getStringExtra("product_id");
            titleText = intent.getStringExtra(INTENT_KEY_TITLETEXT);
            isShowPageTitle = intent.getBooleanExtra(INTENT_KEY_PAGETITLE, false);
            isServiceRequest = intent.getBooleanExtra(INTENT_KEY_ISSERVICEREQUEST, false);
            requestUrl = intent.getStringExtra(INTENT_KEY_URL);
            YQFLog.e("dbd", "requestUrl==" + requestUrl);
        }
    }

    private void initView() {
        myWebView = (WebView) findViewById(R.id.webView);
        myWebView.getSettings().setUseWideViewPort(true);
        // 禁用页面缩放
        myWebView.getSettings().setDisplayZoomControls(false);
        myWebView.getSettings().setSupportZoom(false);
        myWebView.getSettings().setBuiltInZoomControls(false);
        // Wide viewport is set true above and false here, so false is the setting in effect.
        myWebView.getSettings().setUseWideViewPort(false);

        // Listeners are attached before loadUrl so the first page's start, finish and link events
        // already reach SunShineWebViewClient.
        myWebView.setDownloadListener(new SunShineDownloadListener(this)); // 设置下载连接
        myWebView.setWebViewClient(new SunShineWebViewClient(this));
        myWebView.setWebChromeClient(new WebChromeClient());
        // For example, base page.jsp?id=5 with account 42 loads page.jsp?id=5&account=42.
        myWebView.loadUrl(requestUrl + "&account=" + UserManager.getInstantce().getAccountId());
        YQFLog.i("tag", "requestUrl   ===  " + (requestUrl + "&account=" + UserManager.getInstantce().getAccountId()));

        new WebViewSettingsHelper(myWebView).enableJavaScript();
        // 初始化导航栏按钮
        ib_back = (ImageButton) findViewById(R.id.ib_back);
        ib_back.setOnClickListener(new SunShineBackClickListener(this));

        ib_next = (ImageButton) findViewById(R.id.ib_next);
        ib_next.setOnClickListener(new SunShineForwardClickListener(this));

        ib_flash = (ImageButton) findViewById(R.id.ib_flash);
        ib_flash.setOnClickListener(new SunShineReloadClickListener(this));

        ib_close = (ImageButton) findViewById(R.id.ib_close);
        ib_close.setOnClickListener(new SunShineCloseClickListener(this));

        // 根据标识符，隐藏底部几个按钮
        if (!isNeedShowBottomButtons) {
            // The flag is static and holds whatever the last starter set; the product starter with
            // a titleText argument passes false, which hides all four buttons.
            hideBottomButtons();
        } else {
            YQFLog.i("无需隐藏底部按钮。");
        }
    }

    /**
     * 隐藏底部的四个按钮
     */
    private void hideBottomButtons() {
        ib_back.setVisibility(View.GONE);
        ib_next.setVisibility(View.GONE);
        ib_flash.setVisibility(View.GONE);
        ib_close.setVisibility(View.GONE);
    }

    /**
     * 设置导航按钮状态
     */
    private void setControlBtnStus(ImageButton btn, boolean enabled) {
        if (btn.isEnabled() != enabled) {
            btn.setEnabled(enabled);
        }
    }

    /**
     * 启动webview，带产品数据，隐藏底部按钮
     * */
    public static void startWebViewActivity(Activity activity, Class cls, SMDetailBean smDetailBean, String titleText, String pUrl) {
        // titleText is dropped here: the page-title flag is set instead, and passing false hides
        // the bottom buttons.
        startWebViewActivity(activity, cls, smDetailBean, pUrl, false);
    }

    /**
     * 启动webview，带产品数据
     * 
     * @param showBottomButtons 是否显示底部按钮
     */
    public static void startWebViewActivity(Activity activity, Class cls, SMDetailBean smDetailBean, String pUrl, boolean showBottomButtons) {
        // Both fields are static; the service-request starter sets them back.
        WebViewSunShineActivity.isNeedShowBottomButtons = showBottomButtons;
        WebViewSunShineActivity.bean = smDetailBean;
        Intent intent = new Intent(activity, WebViewSunShineActivity.class);
        // product_id goes into the intent only when a bean is given; the same bean stays reachable
        // through the static field.
        if (null != smDetailBean) {
            intent.putExtra("product_id", smDetailBean.product_id);
        }
        // The caller's class is carried so getParentActivityIntent can build the Up target from
        // it.
        intent.putExtra(WebViewSunShineActivity.INTENT_KEY_VALUES, cls);
        intent.putExtra(INTENT_KEY_PAGETITLE, true);
        intent.putExtra(INTENT_KEY_URL, pUrl);
        activity.startActivity(intent);

    }

    /** 服务请求 */
    public static void startWebViewActivity(Activity activity, Class cls, String titleText, String pUrl, boolean isServiceRequest) {
        // Resetting the static bean to null makes back and Up walk the web history before closing;
        // titleText is shown as passed because the page-title flag stays false.
        WebViewSunShineActivity.isNeedShowBottomButtons = true;
        WebViewSunShineActivity.bean = null;
        Intent intent = new Intent(activity, WebViewSunShineActivity.class);
        intent.putExtra(WebViewSunShineActivity.INTENT_KEY_VALUES, cls);
        intent.putExtra(INTENT_KEY_TITLETEXT, titleText);
        intent.putExtra(INTENT_KEY_URL, pUrl);
        intent.putExtra(INTENT_KEY_ISSERVICEREQUEST, isServiceRequest);
        activity.startActivity(intent);
    }

    @Override
    public Intent getParentActivityIntent() {
        Intent intent = getIntent();
        Class cls = (Class) intent.getSerializableExtra(WebViewSunShineActivity.INTENT_KEY_VALUES);
        return new Intent(this, cls);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    MenuItem mProgressMenu;

    String shareUrl, shortMsg, productId, min_amount, max_amount;

    static SMDetailBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // initData must run before initView, which loads requestUrl and reads the bottom-button
        // flag.
        initData();
        setContentView(R.layout.activity_webview);
        initView();

        // The title set here is whatever the web view reports at this moment;
        // SunShineWebViewClient sets it again each time a page finishes.
        if (isShowPageTitle) {
            titleText = myWebView.getTitle();
        }
        setTitleText(titleText);
    }


    /**
     * Shows the bottom share dialog with the shareUrl and shortMsg set by SunShineWebViewClient.
     * true shares the static bean's product, using its name for both name and good point. false
     * shares the store with fixed text plus requestUrl and hides the copy info.
     */
    public void previewAndShare(boolean shareProduct) {
        PDetailBean shareBean = new PDetailBean();
        if (shareProduct) {
            shareBean.productName = WebViewSunShineActivity.bean.product_name;
            shareBean.productGoodPoint = WebViewSunShineActivity.bean.product_name;
            StoreShareDialog dialog = new StoreShareDialog(this, shareBean, shareUrl, shortMsg);
            dialog.setTitle("分享");
            dialog.setDesc(WebViewSunShineActivity.bean.product_name);
            dialog.setPositiveButton("取消", new ShareDialogCancelListener());
            dialog.showBottomDialog();
        } else {
            shareBean.productName = "我是您的专属理财师·我为您的财富保驾护航！";
            shareBean.productGoodPoint = "财富微平台-财富增值的快捷方式 地址：" + requestUrl;
            StoreShareDialog dialog = new StoreShareDialog(this, shareBean, shareUrl, shortMsg);
            dialog.setTitle("分享");
            dialog.setDesc("我的门店");
            dialog.setPositiveButton("取消", new ShareFavCancelListener());
            dialog.hideCopyInfo();
            dialog.showBottomDialog();
        }

    }

    /**
     * Favourite state last read from the page link; true means already favourited, so the next
     * request asks to remove it.
     */
    public boolean isFavor = false;// 用来请求收藏参数判断

    // 加载动画
    public void setLoadingState(boolean loading) {
        // Does nothing until onCreateOptionsMenu has found the progress item; loading expands and
        // shows it, and finishing hides and collapses it.
        YQFLog.e("dingding", "setLoadingState=" + loading);
        if (mProgressMenu != null) {
            if (loading) {
                MenuItemCompat.expandActionView(mProgressMenu);
                mProgressMenu.setVisible(true);
            } else {
                mProgressMenu.setVisible(false);
                MenuItemCompat.collapseActionView(mProgressMenu);

            }
        }
    }

    // 启动请求用户信息
    public void startGetUserInfoReq() {
        // The controller takes getNetListener, so the reply reaches UserInfoNetListener, which
        // calls toNextStep.
        httpController = new UmpHttpController(this, getNetListener());
        ArrayList reqPairs = HttpDataReqUtil.getReqPairs("user.json;jsessionid=", "show");
        httpController.httpRequest(REQUESTID_QUERY_USER_INFO, reqPairs, true);
    }

    protected void toNextStep(UserInfoBean userInfo) {
        // An empty province name sends the user to fill in personal data first; otherwise the
        // static bean's product and the stored amount limits open the appointment screen with the
        // fixed last argument "2".
        if (CheckUtil.isEmpty(userInfo.proviceName)) {
            PersonalDataActivity.startPersonalDataActivity(this, true);
        } else {
            YQFLog.e("dingding", "product_id=" + bean.product_id + "product_name=" + bean.product_name + "min_amount=" + min_amount + "max_amount=" + max_amount);
            MakeAppoinmenttActivity.startMakeAppoinmenttActivity(this, bean.product_id, bean.product_name, min_amount, max_amount, "2");
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 加载菜单
        getMenuInflater().inflate(R.menu.webview_load, menu);
        mProgressMenu = menu.findItem(R.id.refresh_loading);
        return true;
    }

    @Override
    public NetListener getNetListener() {
        return new UserInfoNetListener(this);
    }

    // 网页回退,是否可以回退
    final boolean webViewGoBack() {
        // Returns true only when history existed and goBack ran; the back key and Up close the
        // screen on false.
        boolean isHistory = false;
        if (null != myWebView) {
            if (myWebView.canGoBack()) {
                myWebView.goBack(); // goBack()表示返回WebView的上一页面
                isHistory = true;
            }
        }
        return isHistory;
    }

    // 网页前进
    final void webViewGoNext() {
        if (null != myWebView && myWebView.canGoForward()) {
            myWebView.goForward();
        }
    }

    // 页面刷新
    final void webViewReflash() {
        if (null != myWebView) {
            myWebView.reload();
        }
    }

    // 控制返回和前进按钮的状态
    public void updateButtonStatus() {
        // Called at every page start and finish so the back and forward buttons follow the web
        // view's history.
        if (null != myWebView) {
            if (myWebView.canGoBack()) { // 如果WebView可以返回值true
                setControlBtnStus(ib_back, true);
            } else {
                setControlBtnStus(ib_back, false);
            }

            if (myWebView.canGoForward()) {
                setControlBtnStus(ib_next, true);
            } else {
                setControlBtnStus(ib_next, false);
            }
        }
    }

    public void setReflashBtnStauts(boolean loading) {
        if (null != myWebView) {
            setControlBtnStus(ib_flash, loading);
        }
    }

    public void webViewClose() {
        if (null != myWebView) {
            myWebView.stopLoading();
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With a product bean, back closes the screen at once; without one, it steps through the
        // web history and closes only when none is left. The key is consumed either way.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (null != bean) {
                webViewClose();
            } else {
                if (!webViewGoBack()) {
                    webViewClose();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onUpClicked() {
        // Up follows the same rule as the back key.
        if (null != bean) {
            webViewClose();
        } else {
            if (!webViewGoBack()) {
                webViewClose();
            }
        }
    }

    // 点赞收藏，请求上行
    public void startFavReq(String productId) {
        YQFLog.e("startFavReq");
        // The controller is created with no listener and then given FavReqNetListener, so the
        // reply bypasses getNetListener's user info handling.
        httpController = new UmpHttpController(this, null);
        httpController.setNetListener(new FavReqNetListener(this));
        String type = null;
        // Type "0" is sent when the item is already favourited and "1" when it is not, so the
        // request toggles the current state; product_type is always "2".
        if (isFavor) {
            type = "0";
        } else {
            type = "1";
        }
        ArrayList reqPairs = HttpDataReqUtil.getReqPairs("product.json;jsessionid=", "favor", new String[][] { new String[] { "product_id", productId },
                new String[] { "type", type }, new String[] { "product_type", "2" } });
        httpController.httpRequest(REQUESTID_FAVOR, reqPairs, false);
    }
}
