/*
 * Wraps a list of UnitBean in a data class, so two instances compare by list contents.
 */
package com.pelralia.home.bean

data class UnitListBean (
    val list: List<UnitBean>
)
