package com.dt.yqf.net;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpProcessor;

/**
 * The DefaultHttpClient behind AppHttpClient. Its request processor also runs the per-thread
 * forbid check and the client's access interceptor before each request.
 */
final class AppDefaultHttpClient extends DefaultHttpClient {
	private AppHttpClient client;

	AppDefaultHttpClient(AppHttpClient client, ClientConnectionManager ccm, HttpParams params) {
		super(ccm, params);
		this.client = client;
	}

	@Override
	protected BasicHttpProcessor createHttpProcessor() {
		BasicHttpProcessor processor = super.createHttpProcessor();
		processor.addRequestInterceptor(AppHttpClient.forbidInterceptor);
		processor.addRequestInterceptor(new ClientAccessInterceptor(client));
		return processor;
	}
}
