package com.dt.yqf.wallet.home;

/**
 * Declares no members. IndexController creates one and keeps no reference to it.
 */
final class PageStub {
}
