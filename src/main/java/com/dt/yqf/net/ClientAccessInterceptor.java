package com.dt.yqf.net;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

final class ClientAccessInterceptor implements HttpRequestInterceptor {
	private AppHttpClient client;

	private ClientAccessInterceptor(AppHttpClient client) {
		this.client = client;
	}

	/**
	 * The byte is ignored. It only gives a package-visible constructor separate from the private
	 * one.
	 */
	ClientAccessInterceptor(AppHttpClient client, byte b) {
		this(client);
	}

	@Override
	public void process(HttpRequest request, HttpContext context) {
		@SuppressWarnings("unused")
		AppHttpClient appHttpClient = this.client;
	}

}
