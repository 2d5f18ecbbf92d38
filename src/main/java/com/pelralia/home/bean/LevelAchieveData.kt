/*
 * Holds five Double scores that default to 0.0, plus a required maxCapability and a nullable
 * levelName.
 */
package com.pelralia.home.bean

data class LevelAchieveData(
    val mathExchange: Double = 0.0,
    val mathReason: Double = 0.0,
    val computingPower: Double = 0.0,
    val spatialConcept : Double = 0.0,
    val mathModeling : Double = 0.0,
    val maxCapability : Double,
    val levelName: String? = null
)
