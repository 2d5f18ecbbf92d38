/*
 * Defines two callbacks for a base URL change: one receives the old URL and a domain name, the
 * other receives the new and old URLs.
 */
package com.pelralia.core.http.httpbase.impl;

import okhttp3.HttpUrl;

/**
 * ================================================
 * 监听 baseUrl 改变的观察者抽象
 *
 * <p>
 * ================================================
 */

public interface OnUrlChangeListener {

  void onUrlChangeBefore(HttpUrl oldUrl, String domainName);

  void onUrlChanged(HttpUrl newUrl, HttpUrl oldUrl);
}
