package com.pelralia.home.api

import com.pelralia.common.http.ZKHttpApi

/**
 * Built on first access through the shared ZKHttpApi instance. Kotlin's lazy uses synchronized
 * initialization by default, so only one instance is ever created.
 */
val zkHomeApi: ZKHomeApi by lazy { ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java) }
