/*
 * Request interceptor that aborts a request with a RuntimeException when the current thread has
 * set AppHttpClient.forbidHttpFlag to true.
 */
package com.dt.yqf.net;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

final class ForbidHttpInterceptor implements HttpRequestInterceptor {
	ForbidHttpInterceptor() {
	}

	@Override
	public void process(HttpRequest request, HttpContext context) {
		// An unset (null) or false flag lets the request proceed; a non-Boolean value would fail
		// the cast.
		if (AppHttpClient.forbidHttpFlag.get() != null && ((Boolean) AppHttpClient.forbidHttpFlag.get()).booleanValue()) {
			throw new RuntimeException("This thread forbids HTTP requests");
		}
	}
}
