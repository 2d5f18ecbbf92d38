/*
 * One level entry; isSelect is the only mutable field, so selection can change in place.
 */
package com.pelralia.home.bean

data class LevelBean(
    val id: Int,
    val levelName: String,
    val levelSimpleName: String?,
    val levelId: Int,
    val isUnlock: Int,
    var isSelect: Boolean
)
