package com.pelralia.common.base.viewmodel

/**
 * Base of a view model's data source; cleared together with its view model.
 */
open class ZKBaseModel {
    open fun onCleared() {}
}
