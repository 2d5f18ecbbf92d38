package com.pelralia.common.base.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * A view model the base screens add as an observer of their lifecycle.
 */
interface ZKIBaseViewModel : DefaultLifecycleObserver
