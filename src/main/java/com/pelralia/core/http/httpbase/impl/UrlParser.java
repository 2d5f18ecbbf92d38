package com.pelralia.core.http.httpbase.impl;

import com.pelralia.core.http.httpbase.ext.RetrofitUrlManager;

import okhttp3.HttpUrl;

/**
 * ================================================
 * 用来解析 Url 的接口, 方便框架使用者动态的修改解析细节逻辑
 *
 * <p>
 * ================================================
 */

public interface UrlParser {

  /**
   * Hands the parser its manager before any parseUrl call, so parsing can read the manager's
   * settings.
   */
  void init(RetrofitUrlManager manager);

  /**
   * 通过这个方法返回一个符合用户期望的新的 {@link HttpUrl}
   *
   * @param domainUrl 此 Domain 将会替换掉 baseUrl
   * @param url       原始的url
   * @return 要替换原始url的新的url
   */
  HttpUrl parseUrl(HttpUrl domainUrl, HttpUrl url);
}
