/*
 * Builds and wraps an Apache DefaultHttpClient for the app's network layer. create() assembles the
 * parameters, the scheme registry and a thread-safe connection manager, and on some mobile
 * connections a default proxy. It then hands them to the private constructor, which adds a
 * per-client cookie store and a lenient cookie policy. Every HttpClient call is forwarded to that
 * wrapped client. Callers must call close() when finished so the pooled connections are shut down;
 * later calls to close() do nothing.
 */
package com.dt.yqf.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.StringUtil;

import java.io.IOException;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.cookie.CookieSpecFactory;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HttpContext;

/**
 * HttpClient wrapper around an Apache {@link DefaultHttpClient} that is
 * configured with default settings and registered schemes for Android. Don't
 * create this directly, use the {@link #create} factory method.
 */
public final class AppHttpClient implements HttpClient {
	// Default connection and socket timeout of 60 seconds.
	private static final int SOCKET_OPERATION_TIMEOUT = 60 * 1000;

	/**
	 * The wrapped client that every HttpClient method delegates to; it is assigned once in the
	 * constructor and never replaced.
	 */
	private final HttpClient client;

	// Non-null until close() has been called
	private RuntimeException creationTrace = new IllegalStateException("AndroidHttpClient created and never closed");

	private AppHttpClient(ClientConnectionManager ccm, HttpParams params) {
		// AppDefaultHttpClient receives this wrapper as well as the connection manager and
		// parameters built by create().
		DefaultHttpClient defaultClient = new AppDefaultHttpClient(this, ccm, params);
		// Each AppHttpClient gets its own cookie store, so cookies set by a server are resent on
		// later requests through this same instance only.
		CookieStore cookieStore = new BasicCookieStore();
		defaultClient.setCookieStore(cookieStore);
		// 注册cookiespec
		CookieSpecFactory cookiespec = new LenientCookieSpecFactory();
		// The spec is registered under a name that the cookie-policy parameter below selects; the
		// two strings must match or the client cannot resolve its cookie policy when it handles
		// cookies.
		defaultClient.getCookieSpecs().register("outofmemory.cn", cookiespec);

		// 设置protocol方案
		defaultClient.getParams().setParameter("http.protocol.cookie-policy", "outofmemory.cn");

		// Sends all matching cookies in one Cookie header instead of one header per cookie.
		defaultClient.getParams().setParameter("http.protocol.single-cookie-header", true);
		this.client = defaultClient;
	}

	/**
	 * Create a new HttpClient with reasonable defaults (which you can update).
	 * 
	 * @param userAgent
	 *            to report in your HTTP requests.
	 * @param context
	 *            used to check the active network for a WAP proxy.
	 * @return the configured client.
	 */
	public static AppHttpClient create(String userAgent, Context context) {
		// One params object is shared by the connection manager and the client, so the proxy set
		// further down still reaches requests even though the manager is built first.
		HttpParams params = new BasicHttpParams();

		// Turn off stale checking.
		HttpConnectionParams.setStaleCheckingEnabled(params, false);

		// Default connection and socket timeout of 60 seconds.
		HttpConnectionParams.setConnectionTimeout(params, SOCKET_OPERATION_TIMEOUT);
		// SO_TIMEOUT bounds each blocking read, not the whole response, so a slow but steady
		// transfer can run longer than 60 seconds.
		HttpConnectionParams.setSoTimeout(params, SOCKET_OPERATION_TIMEOUT);
		// Uses 8192-byte socket buffers.
		HttpConnectionParams.setSocketBufferSize(params, 8192);
		// Redirects are not followed: a 3xx response is returned to the caller as is.
		HttpClientParams.setRedirecting(params, false);

		// Set the specified user agent and register standard protocols.
		if (userAgent != null) {
			// With a null userAgent, the library's default User-Agent stays in place.
			HttpProtocolParams.setUserAgent(params, userAgent);
		}
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		// Plain http URLs without a port use 80.
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));

		// With the browser-compatible verifier, a wildcard certificate name matches hosts at any
		// subdomain depth.
		X509HostnameVerifier hv = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
		// getSocketFactory returns the library's shared default factory, so setting its verifier
		// here changes it for every user of that factory in the process.
		SSLSocketFactory sslSocketFactory = SSLSocketFactory.getSocketFactory();
		sslSocketFactory.setHostnameVerifier(hv);
		// https URLs without a port use 443.
		schemeRegistry.register(new Scheme("https", sslSocketFactory, 443));
		// This also changes the process-wide default verifier for every HttpsURLConnection, not
		// only for this client.
		HttpsURLConnection.setDefaultHostnameVerifier(hv);
		// The thread-safe manager pools connections, so several threads can run requests through
		// one client at once.
		ClientConnectionManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);

		// Route through the carrier WAP proxy when only a WAP mobile connection is active.
		if (!GlobalUtil.hasMoreThanOneConnection(context) && !GlobalUtil.isWifiActive(context)) {
			// This branch runs only when both GlobalUtil checks return false; the active network's
			// extra info then decides the proxy.
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// getActiveNetworkInfo can return null when no network is up; extraInfo then stays
			// null and no proxy is set.
			NetworkInfo ni = cm.getActiveNetworkInfo();
			String extraInfo = null;
			if (ni != null) {
				extraInfo = StringUtil.strip(ni.getExtraInfo());
			}
			// An empty or null value skips proxy selection, and any value other than the four
			// names below also leaves requests connecting directly.
			if (!TextUtils.isEmpty(extraInfo)) {
				// Lowercasing makes the match case-insensitive: an extra info of "CMWAP" becomes
				// "cmwap" and selects the first proxy.
				extraInfo = extraInfo.toLowerCase();
				if (extraInfo.equals("cmwap") || extraInfo.equals("uniwap") || extraInfo.equals("3gwap")) {
					HttpHost proxy = new HttpHost("10.0.0.172", 80, "http");
					params.setParameter("http.route.default-proxy", proxy);
				} else if (extraInfo.equals("ctwap:cdma")) {
					HttpHost proxy = new HttpHost("10.0.0.200", 80, "http");
					params.setParameter("http.route.default-proxy", proxy);
				}
			}

		}

		return new AppHttpClient(manager, params);
	}

	/**
	 * Release resources associated with this client. You must call this, or
	 * significant resources (sockets and memory) may be leaked.
	 */
	public final void close() {
		// creationTrace doubles as the open flag: the first call shuts the connection manager down
		// and clears the field, so repeated calls do nothing.
		if (creationTrace != null) {
			getConnectionManager().shutdown();
			creationTrace = null;
		}
	}

	@Override
	public final Object execute(HttpHost target, HttpRequest request, ResponseHandler responseHandler)
			throws IOException {
		// Each execute overload forwards to the wrapped client's method with the same signature;
		// the IOException below is thrown only when client is null.
		if (client != null) {
			return client.execute(target, request, responseHandler);
		}
		throw new IOException("网络异常");
	}

	@Override
	public final Object execute(HttpHost target, HttpRequest request, ResponseHandler responseHandler, HttpContext context)
			throws IOException {
		if (client != null) {
			return client.execute(target, request, responseHandler, context);
		}
		throw new IOException("网络异常");
	}

	@Override
	public final Object execute(HttpUriRequest request, ResponseHandler responseHandler) throws IOException {
		if (client != null) {
			return client.execute(request, responseHandler);
		}
		throw new IOException("网络异常");
	}

	@Override
	public final Object execute(HttpUriRequest request, ResponseHandler responseHandler, HttpContext context)
			throws IOException {
		if (client != null) {
			return client.execute(request, responseHandler, context);
		}
		throw new IOException("网络异常");
	}

	@Override
	public final HttpResponse execute(HttpHost target, HttpRequest request) throws IOException {
		if (client != null) {
			return client.execute(target, request);
		}
		throw new IOException("网络异常");
	}

	@Override
	public final HttpResponse execute(HttpHost target, HttpRequest request, HttpContext context) throws IOException {
		if (client != null) {
			return client.execute(target, request, context);
		}
		throw new IOException("网络异常");

	}

	@Override
	public final HttpResponse execute(HttpUriRequest request) throws IOException {
		if (client != null) {
			return client.execute(request);
		}
		throw new IOException("网络异常");
	}

	@Override
	public final HttpResponse execute(HttpUriRequest request, HttpContext context) throws IOException {
		if (client != null) {
			return client.execute(request, context);
		}
		throw new IOException("网络异常");

	}

	@Override
	protected final void finalize() throws Throwable {
		try {
			super.finalize();
		} finally {
			// finalize only clears the field and does not shut the manager down, so calling
			// close() remains the caller's job.
			if (creationTrace != null) {
				creationTrace = null;
			}
		}
	}

	@Override
	public final ClientConnectionManager getConnectionManager() {
		// close() shuts down whatever manager this returns.
		return client.getConnectionManager();
	}

	@Override
	public final HttpParams getParams() {
		// Changes made to the returned params apply to later requests of the wrapped client.
		return client.getParams();
	}

	// Per-thread flag that forbids HTTP requests when set to true
	static final ThreadLocal forbidHttpFlag = new ThreadLocal();
	/**
	 * Shared interceptor that checks forbidHttpFlag on the calling thread and throws when the flag
	 * holds true.
	 */
	static final HttpRequestInterceptor forbidInterceptor = new ForbidHttpInterceptor();

}
