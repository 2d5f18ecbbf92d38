/*
 * Collects init results under string keys; result() hands out the live mutable map, not a copy.
 */
package com.pelralia.core.init

class ZKInitTaskProduct {
    private val PRODUCT: MutableMap<String, Any> = HashMap()

    fun produce(key: String, product: Any) {
        PRODUCT[key] = product
    }

    fun result(): MutableMap<String, Any> {
        return PRODUCT
    }
}
