/*
 * Wraps a single list of LevelBean entries, with no other fields.
 */
package com.pelralia.home.bean

data class StartLevelBean(
        val list: List<LevelBean>
)
