/*
 * Factory that gives the cookie registry a new LenientCookieSpec on each call and ignores the
 * supplied parameters.
 */
package com.dt.yqf.net;

import org.apache.http.cookie.CookieSpec;
import org.apache.http.cookie.CookieSpecFactory;
import org.apache.http.params.HttpParams;

final class LenientCookieSpecFactory implements CookieSpecFactory {
	LenientCookieSpecFactory() {
	}

	@Override
	public CookieSpec newInstance(HttpParams params) {
		return new LenientCookieSpec();
	}
}
