/*
 * Base activity that gives its subclasses a centered custom action bar title, an optional
 * right-side close menu item, up and back navigation over the support fragment back stack, an
 * image fetcher tied to the lifecycle, and an HTTP controller. onCreate inflates the title view,
 * chooses the home/up setup from isNeedRightCloseItem, then builds httpSuperController with the
 * built-in listener or the one from getNetListener. closeItem is set only in onPrepareOptionsMenu,
 * so before that the right-button methods leave the menu untouched. setTitleTextAndMenuItem stores
 * isTransparent so that the prepare step can apply it to the item later.
 */
package com.dt.yqf.activity;

import android.app.ActionBar;
import android.app.ActionBar.LayoutParams;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dt.yqf.R;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.net.UmpHttpController;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.util.displayingbitmap.ImageFetcher;
import com.dt.yqf.util.displayingbitmap.UmpImageFetcherSetting;
import com.dt.yqf.wallet.IndexDetailActivity;

public class BaseTitleActivity extends BaseActivityManage {
	
	private boolean isTransparent;
	public TextView tv_tilte;
	private LinearLayout ll_title;
	private ImageView iv_product_triangle;
	private MenuItem closeItem;
	public ImageFetcher mImageFetcher;
	
	public void initImageFetcher() {
		// Delegates with Integer.MAX_VALUE as both requested dimensions.
		initImageFetcher(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}
	public void initImageFetcher(int width, int height) {
		// onResume, onPause and onDestroy act on the fetcher only once it is set here; while it is
		// null they skip it.
		mImageFetcher = new UmpImageFetcherSetting(this).getImageFetcher(width, height);
	}
	
	/**
	 * The base version only hides the soft keyboard before a fragment change.
	 */
	public void changeFragment(Fragment fragment,boolean isAdd, String flag,String title){
		GlobalUtil.hideSoftInput(this);
	}
	
	/**
	 * Shows the tilte_text layout as a centered wrap-content custom view in place of the platform
	 * title, and keeps its title text, container and triangle image for the setters and getters
	 * below.
	 */
	public void initActionBar() {
		ActionBar ab = getActionBar();
		ab.setDisplayShowTitleEnabled(false);
		ab.setDisplayShowCustomEnabled(true);
		View v = getLayoutInflater().inflate(R.layout.tilte_text, null);
		LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		param.gravity = Gravity.CENTER;
		ab.setCustomView(v,param);
		tv_tilte = (TextView) v.findViewById(R.id.id_text_title);
		ll_title = (LinearLayout)v.findViewById(R.id.ll_title);
		iv_product_triangle = (ImageView)v.findViewById(R.id.iv_product_triangle);
	}
	
	public void setTitleText(String title) {
		if (tv_tilte != null) {
			tv_tilte.setText(title);
		}
	}
	
	public void showRightBtn(){
		if(null != closeItem){
			closeItem.setVisible(true);
		}
	}
	
	public void hideRightBtn(){
		if(null != closeItem){
			closeItem.setVisible(false);
		}
	}
	
	public void hideActionbar(){
		this.getActionBar().hide();
	}
	public void showLeftBackBtn(){
		ActionBar ab = getActionBar();
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setHomeButtonEnabled(true);
	}
	public void hideLeftBackBtn(){
		ActionBar ab = getActionBar();
		ab.setDisplayHomeAsUpEnabled(false);
		ab.setHomeButtonEnabled(false);
	}
	
	/**
	 * If the menu has not been prepared yet, closeItem is null and setCloseItem only logs; the
	 * stored flag is applied later in onPrepareOptionsMenu.
	 */
	protected void setTitleTextAndMenuItem(String title,boolean isTransparent) {
		this.isTransparent = isTransparent ;
		setTitleText(title);
		setCloseItem(isTransparent, closeItem);
	}
	
	protected View getTitleView() {
		return ll_title;
	}
	
	protected ImageView getTitleImageView() {
		return iv_product_triangle;
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initActionBar();
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		actionBar.setLogo(new ColorDrawable(getResources().getColor(android.R.color.transparent)));

		// With the right close item in use, the up arrow is turned off, except in
		// IndexDetailActivity, which keeps both.
		if (isNeedRightCloseItem()) {
			if(this instanceof IndexDetailActivity){
				actionBar.setDisplayHomeAsUpEnabled(true);
				actionBar.setHomeButtonEnabled(true);
			}else{
				actionBar.setDisplayHomeAsUpEnabled(false);
				actionBar.setHomeButtonEnabled(false);
			}
			
		} else {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		
		// By default the controller gets the built-in ActivityNetListener; a subclass that returns
		// false here must override getNetListener, whose base version returns null.
		if(isNeedSuperNetOp()){
			httpSuperController = new UmpHttpController(this, netListener);
		}else{
			httpSuperController = new UmpHttpController(this, getNetListener());
		}
		
		
	}
	
	public boolean isNeedRightCloseItem() {
		return false;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (isNeedRightCloseItem()) {
			getMenuInflater().inflate(R.menu.menu_right_close, menu);
			return true;
		}
		return false;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		YQFLog.i(String.valueOf(item.getItemId()));
		switch (item.getItemId()) {
			case android.R.id.home:
				YQFLog.e("顶上返回按钮被点击");
				onUpClicked();
				break;
			case R.id.action_right_close:
				onRightCloseClicked();
				break;
			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}
	
	/**
	 * onBackKeyDowDo finishes the activity and returns true when the back stack is empty, so a
	 * false result means entries remain; for example, with two entries one pop leaves one.
	 */
	public void onUpClicked() {
		if(!onBackKeyDowDo()){
			if(getSupportFragmentManager().getBackStackEntryCount() > 0){
				getSupportFragmentManager().popBackStack();
			}else{
				finish();
			}
			
		}
	}
	
	public void onRightCloseClicked() {
		finish();
	}
	
	public boolean onBackKeyDowDo(){
		YQFLog.i("getSupportFragmentManager().getBackStackEntryCount() ==" + getSupportFragmentManager().getBackStackEntryCount());
		GlobalUtil.hideSoftInput2(this);
		if(getSupportFragmentManager().getBackStackEntryCount() == 0){
			finish();
			return true;
		}
		return false;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press is handled, not auto-repeats; when fragments remain on the
		// stack, the event goes on to the default handling in super.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
			YQFLog.i("返回键被点击了……");
			if(onBackKeyDowDo()){
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	static final int ONACTIVITYRESUMEDO =  -234;
	private Handler resumeHandler = new ActivityResumeHandler(this);
	/**
	 * Set to true in onResume and back to false in onPause.
	 */
	boolean isAutoAction = false;
	
	public void onActivityResumeDo(){
		
	}
	
	@Override
	protected void onResume() {
		isAutoAction = true;
		// Posts ONACTIVITYRESUMEDO to ActivityResumeHandler with a 100 ms delay on each resume.
		resumeHandler.sendEmptyMessageDelayed(ONACTIVITYRESUMEDO, 100);
		super.onResume();
		if (mImageFetcher != null) {
			mImageFetcher.setExitTasksEarly(false);
		}
	}
	
	@Override
	protected void onPause() {
		// Stops pending image tasks and flushes the fetcher cache while paused; onResume lets them
		// run again, and onDestroy closes the cache.
		isAutoAction = false;
		super.onPause();
		if (mImageFetcher != null) {
			mImageFetcher.setExitTasksEarly(true);
			mImageFetcher.flushCache();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mImageFetcher != null) {
			mImageFetcher.closeCache();
		}
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Takes the first menu item as closeItem and applies the stored isTransparent flag each
		// time the menu is prepared.
		closeItem = menu.getItem(0);
		setCloseItem(isTransparent,closeItem);
		return super.onPrepareOptionsMenu(menu);
	}
	
	/**
	 * When transparent, the item is disabled and hidden; otherwise it is shown and enabled. A null
	 * item is only logged.
	 */
	public void setCloseItem(boolean isTransparent, MenuItem item) {
		if(null != item){
			if(isTransparent){
				YQFLog.i("隐藏右边图标");
				item.setEnabled(false);
				item.setVisible(false);
			}else{
				YQFLog.i("显示右边图标");
				item.setVisible(true);
				item.setEnabled(true);
			}
		}else{
			YQFLog.e("左边的图标还没有初始化，对图标的操作无效");
		}
		
	}
	
	
	protected UmpHttpController httpSuperController;
	
	private NetListener netListener = new ActivityNetListener(this);
	
	/**
	 * Consulted only when isNeedSuperNetOp returns false.
	 */
	public NetListener getNetListener() {
		// 设置由子类实现
		return null;
	}
	
	public boolean isNeedSuperNetOp() {
		return true;
	}
	
	public String getPageId() {
		return null;
	}

}
