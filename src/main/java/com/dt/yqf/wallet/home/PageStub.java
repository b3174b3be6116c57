package com.dt.yqf.wallet.home;

/**
 * Declares no members and is not referenced by the classes shown.
 */
final class PageStub {
}
