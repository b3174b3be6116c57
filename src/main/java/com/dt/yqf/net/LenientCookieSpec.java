/*
 * Browser-compatible cookie spec with no overrides, giving the client's cookie registry its own
 * type.
 */
package com.dt.yqf.net;

import org.apache.http.impl.cookie.BrowserCompatSpec;

final class LenientCookieSpec extends BrowserCompatSpec
{

}
