/*
 * Immutable wrapper holding a single non-null vcid string.
 */
package com.pelralia.home.bean

data class Data(
    val vcid: String
)
