/*
 * Immutable value holder for one unit's fields, with value equality from the data class.
 */
package com.pelralia.home.bean

data class UnitBean (
    val id: Int,
    val unitId: Int,
    val isUnlock: Int,
    val consolidateUnitId: Int,
    val unitTypeId: Int,
    val index: Int?,
    val levelId: Int,
    val unitSort: Int,
    val unitTypeName: String,
    val unitName: String,
    val practicedCompleteNum: Int,
    val selectedCompleteNum: Int,
    val quickTestStatus: Int,
    val practiceQuestionTotal: Int,
    val selectedQuestionTotal: Int
)
