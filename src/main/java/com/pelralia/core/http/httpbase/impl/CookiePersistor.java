package com.pelralia.core.http.httpbase.impl;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/**
 * ================================================
 * {@link PersistentCookieJar} 中用来做持久的接口的抽象
 *
 * <p>
 * ================================================
 */

public interface CookiePersistor {
    /**
     * 获取所有从磁盘中加载出来的 cookies
     */
    List<Cookie> loadAll();

    /**
     * 保存 cookies
     */
    void saveAll(Collection<Cookie> cookies);

    /**
     * 移除 cookies
     */
    void removeAll(Collection<Cookie> cookies);

    /**
     * 清除所有 cookies
     */
    void clear();
}
