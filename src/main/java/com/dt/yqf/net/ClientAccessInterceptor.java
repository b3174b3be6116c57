/*
 * Request interceptor that holds a reference to an AppHttpClient; process only reads that
 * reference and leaves the request and context unchanged.
 */
package com.dt.yqf.net;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

final class ClientAccessInterceptor implements HttpRequestInterceptor {
	private AppHttpClient client;

	ClientAccessInterceptor(AppHttpClient client) {
		this.client = client;
	}

	@Override
	public void process(HttpRequest request, HttpContext context) {
		@SuppressWarnings("unused")
		AppHttpClient appHttpClient = this.client;
	}

}
