/*
 * Drives the search screen as a logged-out user: what it lists for a key, how a row opens its
 * product's detail, and how a blank or unmatched key is shown. Each test reaches the screen
 * through searchFromHome and types a key with key. It reads the rows back through results, which
 * takes each row's product name from the list's PDetailBean items in row order.
 */
package com.dt.yqf.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import com.dt.yqf.AppRun;
import com.dt.yqf.R;
import com.dt.yqf.activity.IndexActivity;
import com.dt.yqf.activity.SearchActivity;
import com.dt.yqf.data.UserManager;
import com.dt.yqf.data.bean.PDetailBean;
import com.dt.yqf.wallet.IndexDetailActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;

/** Job 15: search products. */
public class SearchTest extends AppRun {

	@Before
	public void loggedOut() {
		// Clearing the stored user before each test makes every search run without a session.
		UserManager.clearUserInfo();
	}

	private static SearchActivity searchFromHome() throws Exception {
		IndexActivity home = startHome();
		click(home.getWindow().getDecorView(), R.id.ll_search);
		return (SearchActivity) next();
	}

	private static void key(SearchActivity search, String key) throws Exception {
		type(search.getActionBar().getCustomView(), R.id.et_actionbar_search, key);
		run(10);
	}

	private static List<String> results(Activity search) {
		ListView list = (ListView) search.findViewById(R.id.lv_search_result);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++) {
			names.add(((PDetailBean) list.getItemAtPosition(i)).productName);
		}
		return names;
	}

	@Test
	public void aKeyListsItsMatchesAndAResultOpensItsDetail() throws Exception {
		SearchActivity search = searchFromHome();
		key(search, "信托");
		// Both seeded trust products carry the key in their names, and no other product's name or
		// description holds it.
		assertEquals(List.of("中信·稳盈1号集合信托", "华润·安鑫3号集合信托"), results(search));
		key(search, "资管");
		assertEquals(List.of("国泰资管·季季红", "招商资管·月月盈"), results(search));
		// The first row after the second search is product 1004, seeded with a 100万 minimum, 7.2%
		// income and a 12-month term, so its texts must show those three; clicking it must pass
		// 1004 on as product_id.
		String row = texts(((ListView) search.findViewById(R.id.lv_search_result)).getChildAt(0));
		assertTrue(row, row.contains("100万元起") && row.contains("7.2%") && row.contains("12个月"));
		ListView list = (ListView) search.findViewById(R.id.lv_search_result);
		list.performItemClick(list.getChildAt(0), 0, 0);
		Activity detail = next();
		assertTrue(detail instanceof IndexDetailActivity);
		assertEquals("1004", detail.getIntent().getStringExtra("product_id"));
	}

	@Test
	public void aBlankKeySendsNothingAndAKeyWithoutMatchShowsTheEmptyResult() throws Exception {
		SearchActivity search = searchFromHome();
		View empty = search.findViewById(R.id.rl_no_search_result);
		key(search, "  ");
		assertEquals(View.GONE, empty.getVisibility()); // no answer came: nothing was sent
		key(search, "黄金");
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals(View.GONE, search.findViewById(R.id.lv_search_result).getVisibility());
		assertTrue(texts(search).contains("没有搜索结果"));
		click(search.getActionBar().getCustomView(), R.id.btn_actionbar_cancel);
		assertTrue(search.isFinishing());
	}
}
