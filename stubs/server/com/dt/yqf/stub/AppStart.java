/*
 * The host's part of the program's start. Android's host here is Robolectric: this brings up the
 * backend stand-in (BackendServer), points the app at it (yqf.pay.url), launches the manifest's
 * launcher activity by its launcher intent as Android would, runs the main looper, and opens each
 * activity that the program starts, printing its texts and saving its picture under target/screens/.
 * Run by the README's start command; -Dyqf.seconds sets how long it runs, -Dyqf.tap the ids of the
 * views that the user taps in turn (swiping a pager on until the view shows), -Dyqf.push a push
 * payload that the push server delivers once the home screen is up.
 */
package com.dt.yqf.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	private int shots;

	@Test
	public void start() throws Exception {
		BackendServer server = BackendServer.start(Integer.getInteger("yqf.port", 0));
		System.setProperty("yqf.pay.url", server.payUrl());
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		launcher.setClassName(app, app.getPackageManager().queryIntentActivities(launcher, 0)
				.get(0).activityInfo.name);
		String push = System.getProperty("yqf.push");
		String[] taps = System.getProperty("yqf.tap", "").split(",");
		int tap = 0;
		Activity current = open(launcher);
		for (int step = 10 * Integer.getInteger("yqf.seconds", 10); step > 0; step--) {
			run(1);
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next != null) {
				show(current);
				current = open(next);
			} else if (push != null && current.getClass().getSimpleName().equals("IndexActivity")) {
				Intent message = new Intent("com.igexin.sdk.action.yqf").setPackage(app.getPackageName());
				message.putExtra("action", 10001).putExtra("payload", push.getBytes())
						.putExtra("taskid", "task1").putExtra("messageid", "message1");
				app.sendBroadcast(message);
				push = null;
			} else if (tap < taps.length && !taps[tap].isEmpty() && tap(current, taps[tap])) {
				System.out.println("   tapped: " + taps[tap++]);
			}
		}
		show(current);
		server.stop();
	}

	/** Opens an activity that the program started, as Android would, and lets it settle. */
	public static Activity open(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
		run(20);
		return controller.get();
	}

	/** Taps the view of that id when it shows, else swipes the screen's pager on; true once tapped. */
	private static boolean tap(Activity activity, String name) {
		int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
		View root = activity.getWindow().getDecorView();
		View view = find(root, v -> v.getId() == id && v.isShown());
		if (view != null) {
			return view.performClick();
		}
		ViewPager pager = (ViewPager) find(root, v -> v instanceof ViewPager && v.isShown());
		if (pager != null) {
			pager.setCurrentItem(pager.getCurrentItem() + 1);
		}
		return false;
	}

	private static View find(View view, Predicate<View> test) {
		if (test.test(view)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), test);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Runs the main looper in steps of 100 ms of the app's time, letting real requests answer: each
	 * step waits (up to 2 s) while another thread is running the app's code, as a request or a load.
	 */
	public static void run(int steps) throws InterruptedException {
		for (int i = 0; i < steps; i++) {
			Thread.sleep(50);
			for (int wait = 0; wait < 200 && !appThreads(true).isEmpty(); wait++) {
				Thread.sleep(10);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	/** The other threads that are in the app's code, not waiting in a looper or a pool; when running, only those not asleep or waiting. */
	public static List<Thread> appThreads(boolean running) {
		List<Thread> threads = new ArrayList<>();
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			if (thread.getKey() == Thread.currentThread()) {
				continue;
			}
			for (StackTraceElement frame : thread.getValue()) {
				if (frame.getClassName().equals("android.os.Looper")) {
					break;
				}
				if (frame.getClassName().startsWith("com.dt.yqf.")) {
					Thread.State state = thread.getKey().getState();
					if (!running || state == Thread.State.RUNNABLE || state == Thread.State.BLOCKED) {
						threads.add(thread.getKey());
					}
					break;
				}
			}
		}
		return threads;
	}

	private void show(Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		List<String> texts = new ArrayList<>();
		collect(root, texts);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			collect(dialog.getWindow().getDecorView(), texts);
			root = dialog.getWindow().getDecorView();
		}
		String name = activity.getClass().getSimpleName();
		System.out.println("== screen: " + activity.getClass().getName() + " " + texts);
		if (root.getWidth() > 0 && root.getHeight() > 0) {
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File file = new File("target/screens/" + (++shots) + "-" + name + ".png");
			file.getParentFile().mkdirs();
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("   picture: " + file);
		}
	}

	/** The texts shown under a view. */
	public static void collect(View view, List<String> texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
