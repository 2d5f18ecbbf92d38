/*
 * Immutable value holder for a unit's achievement figures; as a data class it gets value equality
 * and copy.
 */
package com.pelralia.home.bean

data class UnitAchieveData(
    val accuracy: Double,
    val studyDuration: Int,
    val questionTotal: Int,
    val successTotal: Int,
    val mathExchange: Double,
    val maxCapability: Double,
    val mathReason: Double = 0.0,
    val computingPower: Double = 0.0,
    val spatialConcept: Double = 0.0,
    val mathModeling: Double = 0.0,
    val selectedCompletionRate: Double = 0.0,
    val practiceCompletionRate: Double = 0.0
)
