package com.pelralia.core.http.httpbase.ext

/**
 * The manager a [com.pelralia.core.http.httpbase.impl.UrlParser] is handed in init(). The app
 * switches hosts at start-up only (ZKApiHostTask), so nothing switches URLs at run time and the
 * manager carries no settings.
 */
class RetrofitUrlManager
