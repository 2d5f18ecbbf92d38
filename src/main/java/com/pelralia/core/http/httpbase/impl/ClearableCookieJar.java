package com.pelralia.core.http.httpbase.impl;

import okhttp3.CookieJar;

/**
 * ================================================
 * 标准的加强版 CookieJar, Cookie改成使用指定的策略存取
 *
 * <p>
 * ================================================
 */

public interface ClearableCookieJar extends CookieJar {

    /**
     * Clear all the session cookies, which is the cookie without expire time, while keep the persistent
     * cookies.
     */
    void clearSession();

    /**
     * <strong>Clears the whole CookieJar. This includes in-memory cache and persisted cookies</strong>.
     */
    void clear();
}
