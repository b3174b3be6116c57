/*
 * Exercises the product list screen: the home grids open it per kind or per tag, its filter bar
 * switches kind and retitles it, a header click resorts it, and a row opens either
 * IndexDetailActivity or the sunshine web page. Rows are read from the adapter, so assertions see
 * every item and not only the views on screen. Favourites are made with ProductDetailTest's
 * helpers before the favourites list is opened again.
 */
package com.dt.yqf.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import com.dt.yqf.AppRun;
import com.dt.yqf.R;
import com.dt.yqf.activity.IndexActivity;
import com.dt.yqf.data.UserManager;
import com.dt.yqf.data.bean.PDetailBean;
import com.dt.yqf.data.bean.SMDetailBean;
import com.dt.yqf.wallet.IndexDetailActivity;
import com.dt.yqf.wallet.LoginActivity;
import com.dt.yqf.wallet.ProductListActivity;
import com.dt.yqf.wallet.WebViewSunShineActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;

/** Job 13: product lists — kinds, filters, sort, favourites. */
public class ProductListTest extends AppRun {

	@Before
	public void loggedOut() {
		UserManager.clearUserInfo();
	}

	private static ListView list(Activity a) {
		return (ListView) a.findViewById(R.id.lv_product_detail_index_list);
	}

	/** The names of the rows that the list shows. */
	private static List<String> rows(Activity a) {
		// Fixed-income rows are PDetailBean and sunshine rows SMDetailBean; an item of any other
		// type fails the cast.
		List<String> names = new ArrayList<>();
		AdapterView<?> list = list(a);
		for (int i = 0; i < list.getCount(); i++) {
			Object row = list.getItemAtPosition(i);
			names.add(row instanceof PDetailBean ? ((PDetailBean) row).productName : ((SMDetailBean) row).product_name);
		}
		return names;
	}

	private static String title(Activity a) {
		return ((ProductListActivity) a).tv_tilte.getText().toString();
	}

	private static void pickFilter(Activity a, int row) throws Exception {
		// The filter bar opens from the title, and a row of lv_debit_card picks the kind: in the
		// tag test row 1 retitles the list "高收益 -- 信托" and row 2 "高收益 -- 资管计划".
		click(a.getWindow().getDecorView(), R.id.ll_title);
		ListView filters = (ListView) a.findViewById(R.id.lv_debit_card);
		filters.performItemClick(filters.getChildAt(row), row, 0);
		run(10);
	}

	private static Activity tapRow(Activity a, int row) throws Exception {
		list(a).performItemClick(list(a).getChildAt(row), row, 0);
		return next();
	}

	@Test
	public void homeKindsListTheirProductsSortByHeaderAndOpenTheirDetail() throws Exception {
		IndexActivity home = startHome();
		AdapterView<?> kinds = (AdapterView<?>) home.findViewById(R.id.product_gridview);
		// Position 0 of the kinds grid opens the trust list, position 3 the sunshine list.
		kinds.performItemClick(kinds.getChildAt(0), 0, 0);
		Activity trusts = next();
		assertEquals("信托", title(trusts));
		assertEquals(List.of("华润·安鑫3号集合信托", "中信·稳盈1号集合信托"), rows(trusts));
		String first = texts(list(trusts).getChildAt(0));
		assertTrue(first, first.contains("300万元起") && first.contains("8%") && first.contains("12个月") && first.contains("???"));
		// Clicking the earnings header reverses the two trusts, so row 0 becomes product 1001,
		// which the opened detail's intent then carries.
		click(trusts.getWindow().getDecorView(), R.id.ll_earnings);
		assertEquals(List.of("中信·稳盈1号集合信托", "华润·安鑫3号集合信托"), rows(trusts));
		Activity detail = tapRow(trusts, 0);
		assertTrue(detail instanceof IndexDetailActivity);
		assertEquals("1001", detail.getIntent().getStringExtra("product_id"));

		kinds.performItemClick(kinds.getChildAt(3), 3, 0);
		Activity sunshine = next();
		assertEquals(List.of("淡水泉成长1期", "朱雀丰收", "景林稳健", "重阳价值3期"), rows(sunshine));
		assertTrue(texts(sunshine).contains("默认排序, 累计收益, 返佣费率"));
		String row = texts(list(sunshine).getChildAt(0));
		assertTrue(row, row.contains("100万") && row.contains("23.56%") && row.contains("???"));
		Activity page = tapRow(sunshine, 1);
		assertTrue(page instanceof WebViewSunShineActivity);
		// Row 1 of the sunshine list is product 2004, opened at page_type=1 of its page.
		assertTrue(page.getIntent().getStringExtra("url").endsWith("sunshinePrivate.json?product_id=2004&page_type=1&method=showProduct"));
	}

	@Test
	public void filterBarPicksAKindAnEmptyKindShowsNoRowsAndBackClosesTheBar() throws Exception {
		IndexActivity home = startHome();
		// The tag grid is separate from the kinds grid; its first tag lists products of several
		// kinds until a filter narrows it.
		AdapterView<?> tags = (AdapterView<?>) home.findViewById(R.id.gridview);
		tags.performItemClick(tags.getChildAt(0), 0, 0);
		Activity high = next();
		assertEquals("高收益 -- 全部产品", title(high));
		assertEquals(List.of("华润·安鑫3号集合信托", "中信·稳盈1号集合信托", "178尊享·臻选1期"), rows(high));
		pickFilter(high, 1);
		assertEquals("高收益 -- 信托", title(high));
		assertEquals(List.of("华润·安鑫3号集合信托", "中信·稳盈1号集合信托"), rows(high));
		pickFilter(high, 2);
		assertEquals("高收益 -- 资管计划", title(high));
		// A kind with no products leaves the list empty rather than keeping the previous rows.
		assertEquals(0, list(high).getCount());

		click(high.getWindow().getDecorView(), R.id.ll_title);
		View bar = high.findViewById(R.id.ll_actionbar_clicked_view);
		assertEquals(View.VISIBLE, bar.getVisibility());
		// Back while the filter bar is open only hides the bar; the screen does not finish.
		high.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(View.GONE, bar.getVisibility());
		assertFalse(high.isFinishing());
	}

	@Test
	public void favouritesNeedALoginAndListBothKinds() throws Exception {
		// Type "4" opens the favourites list; logged out it starts LoginActivity and shows no
		// rows.
		ProductListActivity.startProductListActivity(startHome(), "4", "", "我的收藏-固定收益类");
		Activity favourites = next();
		run(10);
		assertTrue(next() instanceof LoginActivity);
		assertEquals(0, list(favourites).getCount());

		login("13800000000", "123456");
		// One fixed-income product is favoured from its detail and one sunshine product from its
		// page, then a new list is opened to load them.
		IndexDetailActivity.startIndexDetailActivity(favourites, "1005", "178尊享·臻选1期");
		ProductDetailTest.touch(next(), R.id.index_detail_bottom_view_3);
		ProductDetailTest.link(ProductDetailTest.sunshinePage(favourites, "2002", "重阳价值3期"), "download_fav_h5.jsp?is_favor=0");
		ProductListActivity.startProductListActivity(favourites, "4", "", "我的收藏-固定收益类");
		favourites = next();
		assertEquals(List.of("178尊享·臻选1期"), rows(favourites));
		// Filter row 1 switches to the floating kind, which holds only the sunshine favourite.
		pickFilter(favourites, 1);
		assertEquals("我的收藏-浮动收益类", title(favourites));
		assertEquals(List.of("重阳价值3期"), rows(favourites));
	}

	@Test
	public void aTurnedListShowsItsProductsAgain() throws Exception {
		startApp();
		// The list is built straight from the extras type "1", value "1" and title, then turned;
		// its rows must reload after the rotation.
		Activity trusts = rotate(screen(ProductListActivity.class, new Intent().putExtra("type", "1").putExtra("value", "1").putExtra("title", "信托")));
		assertEquals(List.of("华润·安鑫3号集合信托", "中信·稳盈1号集合信托"), rows(trusts));
	}

	@Test
	public void aListWithoutTheServerSaysNetworkError() throws Exception {
		IndexActivity home = startHome();
		System.setProperty("yqf.pay.url", "http://127.0.0.1:9/yqf/");
		ProductListActivity.startProductListActivity(home, "1", "2", "资管计划");
		Activity list = next();
		run(20);
		assertEquals("网络异常", toast());
		assertEquals(0, list(list).getCount());
	}
}
