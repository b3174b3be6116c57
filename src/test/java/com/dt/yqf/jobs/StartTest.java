/*
 * Follows the app's start from the launcher: the loading screen, the backend's update check, the
 * first-run guide and the home screen, plus what shows when the check fails or is refused.
 * launch() opens LoadingActivity with the launcher intent. Each test then runs the app, takes the
 * next started screen, answers dialogs through button() and leaves the guide through enterButton.
 */
package com.dt.yqf.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.dt.yqf.AppRun;
import com.dt.yqf.R;
import com.dt.yqf.activity.IndexActivity;
import com.dt.yqf.util.SaveDataHelp;
import com.dt.yqf.util.displayingbitmap.UmpImageFetcherSetting;
import com.dt.yqf.wallet.GuideActivity;
import com.dt.yqf.wallet.LoadingActivity;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 7: the start — loading screen, update check, first-run guide, home. */
public class StartTest extends AppRun {

	private static LoadingActivity launch() throws Exception {
		return open(LoadingActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
	}

	private static View loadingImage(Activity loading) {
		return loading.findViewById(R.id.loadingImageView);
	}

	@Test
	public void firstStartShowsGuideThenHomeAndLaterStartsGoHome() throws Exception {
		LoadingActivity loading = launch();
		// Two drawables loaded from the same resource share their constant state, so assertSame
		// shows that the default loading image is in use while nothing is cached.
		assertSame(loading.getResources().getDrawable(R.drawable.img_loading_default).getConstantState(),
				loadingImage(loading).getBackground().getConstantState());
		run(25);
		Activity guide = next();
		assertTrue(guide instanceof GuideActivity);
		assertTrue(loading.isFinishing());
		guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		run(1);
		assertEquals("确定要退出吗?", dialog()); // the user chooses: Back alone does not close the guide
		assertFalse(guide.isFinishing());
		button(DialogInterface.BUTTON_NEGATIVE).performClick();
		ViewPager pages = guide.findViewById(R.id.guidePages);
		assertEquals(3, pages.getAdapter().getCount());
		pages.setCurrentItem(2);
		run(5);
		enterButton(pages).performClick();
		// Read with a default of true, so this passes only if pressing enter stored false.
		assertFalse(SaveDataHelp.readBooleanData(guide, "isFirstLoading12", true));
		Activity home = next();
		assertTrue(home instanceof IndexActivity);
		assertTrue(texts(home).contains("爆款推荐"));

		// a later start shows the loading image cached under key_loadurl and goes straight home
		String url = server.payUrl() + "other.json?method=advert&seq=2&type=1";
		UmpImageFetcherSetting.getImageFetcher(RuntimeEnvironment.getApplication()).loadImage(url,
				new ImageView(RuntimeEnvironment.getApplication()));
		run(10);
		SaveDataHelp.saveData(RuntimeEnvironment.getApplication(), "key_loadurl", url);
		loading = launch();
		// The backend's banner PNG is 480 pixels wide, so this width shows that the banner cached
		// under key_loadurl replaced the default image.
		assertEquals(480, ((BitmapDrawable) loadingImage(loading).getBackground()).getBitmap().getWidth());
		run(25);
		assertTrue(next() instanceof IndexActivity);

		// opened as an introduction, the guide's last page closes it
		GuideActivity.actionGuideActivity(loading, true);
		Activity intro = next();
		pages = intro.findViewById(R.id.guidePages);
		pages.setCurrentItem(2);
		run(5);
		enterButton(pages).performClick();
		assertTrue(intro.isFinishing());
	}

	@Test
	public void updateDownloadsAndInstallsOrGoesOnLater() throws Exception {
		server.newestVersion("2", 22 << 20); // past 21 MB, where bytes * 100 no longer fits an int
		LoadingActivity loading = launch();
		// The backend answers is_need_update 1 with its message split by '|', which the dialog
		// shows as two lines.
		assertEquals("发现新版本2\n请更新后使用。", dialog());
		button(DialogInterface.BUTTON_POSITIVE).performClick();
		run(20);
		// With 22 << 20 = 23,068,672 bytes, bytes * 100 is 2,306,867,200, above Integer.MAX_VALUE.
		assertEquals(100, ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress());
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		byte[] apk = Files.readAllBytes(new File(install.getData().getPath()).toPath());
		// The backend pads "yqf 2" with zero bytes to the full size, so the first five bytes and
		// the length together show that the whole package was written.
		assertEquals("yqf 2 " + (22 << 20), new String(apk, 0, 5, "UTF-8") + " " + apk.length);
		assertTrue(loading.isFinishing());

		launch();
		// The backend still reports version 2, so the update dialog shows again; declining it goes
		// on to the guide.
		button(DialogInterface.BUTTON_NEGATIVE).performClick();
		run(25);
		assertTrue(next() instanceof GuideActivity);
	}

	@Test
	public void failedOrRefusedCheckShowsItsMessageAndCloses() throws Exception {
		System.setProperty("yqf.pay.url", server.payUrl() + "v0/"); // a path the server does not serve
		LoadingActivity loading = launch();
		run(5);
		// The extra path makes the job v0/other.json.update, which the backend refuses with code
		// 99 and this message, so the dialog shows the server's own ret_msg.
		assertEquals("不支持的接口：v0/other.json.update", dialog());

		System.setProperty("yqf.pay.url", server.payUrl().replace("/yqf/", "/gone/")); // answered 404
		launch();
		run(5);
		// Unlike the refused job above, a 404 shows this fixed failure text rather than a server
		// message.
		assertEquals("初始化失败，请重试", dialog());

		// With nothing listening, the request cannot connect; the same text shows, and accepting
		// it closes the loading screen without starting another.
		server.stop();
		System.setProperty("yqf.pay.url", server.payUrl());
		loading = launch();
		run(10);
		assertEquals("初始化失败，请重试", dialog());
		button(DialogInterface.BUTTON_POSITIVE).performClick();
		run(1);
		assertTrue(loading.isFinishing());
		assertEquals(null, next());
	}

	private static View button(int which) {
		return ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which);
	}

	/** The enter button of the guide page that shows one. */
	private static View enterButton(ViewGroup pages) {
		// Only the pages the pager holds as children are searched, which is why the tests move to
		// the last page and run before calling this.
		for (int i = 0; i < pages.getChildCount(); i++) {
			View page = pages.getChildAt(i);
			if (page.findViewById(R.id.rl_bottom_start).getVisibility() == View.VISIBLE) {
				return page.findViewById(R.id.guide_know_ok);
			}
		}
		return null;
	}
}
