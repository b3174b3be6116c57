package com.dt.yqf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.dt.yqf.stub.AppStart;
import com.dt.yqf.stub.BackendServer;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the job tests: each test gets a fresh backend stand-in, the app pointed at it, and runs
 * the program through the host's own steps (AppStart).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {
	static {
		// The JDK's HTTP server under the stand-in drops a connection after 1 s idle (30 s by default), so that waits past it stay short.
		System.setProperty("sun.net.httpserver.idleInterval", "1");
		System.setProperty("sun.net.httpserver.clockTick", "100");
	}

	protected BackendServer server;
	private com.sun.net.httpserver.HttpServer other;

	@Before
	public void startServer() {
		server = BackendServer.start(0);
		System.setProperty("yqf.pay.url", server.payUrl());
	}

	@After
	public void stopServer() throws Exception {
		settle();
		server.stop();
		if (other != null) {
			other.stop(0);
		}
	}

	/**
	 * Waits until no other thread is in the app's code, cutting short the SMS countdown's one-second
	 * sleeps, so that nothing this test started posts to the main looper of the next test.
	 */
	private static void settle() throws InterruptedException {
		for (int quiet = 0, i = 0; quiet < 3 && i < 1000; i++) {
			Thread.sleep(20);
			cutCountdown();
			quiet = AppStart.appThreads(false).isEmpty() ? quiet + 1 : 0;
		}
	}

	/** Cuts short the one-second sleep that the SMS code countdown's thread is in. */
	protected static void cutCountdown() {
		for (Thread thread : AppStart.appThreads(false)) {
			for (StackTraceElement frame : thread.getStackTrace()) {
				if (frame.getClassName().endsWith("CountdownRunnable")) {
					thread.interrupt();
				}
			}
		}
	}

	protected static void run(int steps) throws Exception {
		AppStart.run(steps);
	}

	protected static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
		intent.setClass(RuntimeEnvironment.getApplication(), type);
		return type.cast(AppStart.open(intent));
	}

	/** Opens that screen as open() does, keeping its controller for rotate(). */
	protected static ActivityController<? extends Activity> screen(Class<? extends Activity> type, Intent intent) throws Exception {
		intent.setClass(RuntimeEnvironment.getApplication(), type);
		ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
		run(20);
		return screen;
	}

	/** Turns the screen: Android saves its state, destroys it and makes it again from that state; the new one. */
	protected static Activity rotate(ActivityController<? extends Activity> screen) throws Exception {
		screen.recreate();
		run(20);
		return screen.get();
	}

	/** Another server that answers every request with that body; the pay URL that points the app at it. */
	protected String answering(String body) throws Exception {
		other = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
		other.createContext("/", exchange -> {
			byte[] bytes = body.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		other.start();
		return "http://127.0.0.1:" + other.getAddress().getPort() + "/yqf/";
	}

	/** Opens the activity that the program started last; null when it started none. */
	protected static Activity next() throws Exception {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return intent == null || intent.getComponent() == null ? null : AppStart.open(intent);
	}

	protected static String texts(View view) {
		List<String> texts = new ArrayList<>();
		AppStart.collect(view, texts);
		return texts.toString();
	}

	protected static String texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The message of the dialog on top, or its texts when it is not an AlertDialog. */
	protected static String dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog == null || !dialog.isShowing()) {
			return null;
		}
		if (dialog instanceof AlertDialog) {
			return String.valueOf(shadowOf((AlertDialog) dialog).getMessage());
		}
		return texts(dialog.getWindow().getDecorView());
	}

	protected static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	protected static void click(View root, int id) throws Exception {
		root.findViewById(id).performClick();
		run(10);
	}

	/** The error hint that a field shows. */
	protected static String error(View root, int id) {
		return String.valueOf(((TextView) root.findViewById(id)).getError());
	}

	/** Starts the app by its launcher once, as a user does: a screen opened first finishes itself and restarts it. */
	protected static void startApp() throws Exception {
		if (!com.dt.yqf.activity.BaseActivityManage.isNormalStart) {
			open(com.dt.yqf.wallet.LoadingActivity.class, new Intent(Intent.ACTION_MAIN));
		}
	}

	/** The home screen as a later start of the program opens it (guide seen); screens started before are passed over. */
	protected static com.dt.yqf.activity.IndexActivity startHome() throws Exception {
		com.dt.yqf.util.SaveDataHelp.saveBooleanData(RuntimeEnvironment.getApplication(), "isFirstLoading12", false);
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
		open(com.dt.yqf.wallet.LoadingActivity.class, new Intent(Intent.ACTION_MAIN));
		run(25);
		return (com.dt.yqf.activity.IndexActivity) next();
	}

	/** Logs out, then logs in through the login screen; true when the login took. */
	protected boolean logsIn(String account, String password) throws Exception {
		com.dt.yqf.data.UserManager.clearUserInfo();
		login(account, password);
		return com.dt.yqf.data.UserManager.getInstantce().isLogin();
	}

	/** Logs the user in through the login screen, as a user would. */
	protected Activity login(String account, String password) throws Exception {
		startApp();
		Activity login = open(com.dt.yqf.wallet.LoginActivity.class, new Intent());
		View root = login.getWindow().getDecorView();
		type(root, R.id.plugin_unionpay_LoginView_inputUsername_et, account);
		type(root, R.id.plugin_unionpay_LoginView_inputPassword_et, password);
		click(root, R.id.plugin_umpaywallet_LoginView_login_btn);
		run(20);
		return login;
	}

	/** Taps a row of the home screen's 我 page (UserManagerPage) and opens what it started. */
	protected static Activity tapMine(Activity home, int row) throws Exception {
		home.findViewById(R.id.ib_treasure_ly).performClick();
		run(5);
		android.widget.ListView menu = (android.widget.ListView) home.findViewById(R.id.lv_user_manager_list);
		menu.performItemClick(menu.getChildAt(row), row, row);
		return next();
	}

	/** Another phone's request to the backend stand-in (funCode as the app sends it, then name/value pairs): its answer. */
	protected org.json.JSONObject post(String funCode, String... pairs) throws Exception {
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.payUrl() + funCode).openConnection();
		StringBuilder form = new StringBuilder();
		for (int i = 0; i < pairs.length; i += 2) {
			form.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(java.net.URLEncoder.encode(pairs[i + 1], "UTF-8"));
		}
		c.setDoOutput(true);
		c.getOutputStream().write(form.toString().getBytes("UTF-8"));
		return new org.json.JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8"));
	}
}
