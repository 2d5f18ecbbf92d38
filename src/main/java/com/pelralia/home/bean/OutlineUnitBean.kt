/*
 * Links a unit, its unit type and its level through Int ids.
 */
package com.pelralia.home.bean

data class OutlineUnitBean(
    val levelId: Int,
    val unitTypeId: Int,
    val unitTypeName: String,
    val unitId: Int,
    val unitName: String,
    val unitSort: Int
)
