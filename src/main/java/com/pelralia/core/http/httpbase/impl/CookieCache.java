package com.pelralia.core.http.httpbase.impl;

import java.util.Collection;

import okhttp3.Cookie;

/**
 * ================================================
 * {@link PersistentCookieJar} 中用来做缓存的接口的抽象
 *
 * <p>
 * ================================================
 */

public interface CookieCache extends Iterable<Cookie> {

    /**
     * @param cookies 准备用户缓存的 cookies
     */
    void addAll(Collection<Cookie> cookies);

    /**
     * 清除所有的缓存
     */
    void clear();
}
