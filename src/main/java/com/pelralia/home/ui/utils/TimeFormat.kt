/*
 * Formats second counts as zero-padded strings with Chinese unit suffixes; integer division
 * truncates remainders rather than rounding.
 */
package com.pelralia.home.ui.utils

fun formatSecondsToMS(totalSeconds: Int): String {
    // Minutes are not capped at 59: 3725 gives "62分05秒".
    val minutes = totalSeconds / 60
    val remainingSeconds = totalSeconds % 60
    return String.format("%02d分%02d秒", minutes, remainingSeconds)
}

/**
 * Seconds are dropped, so 3725 gives "01时02分".
 */
fun formatSecondsToHM(totalSeconds: Int): String {
    val hours = totalSeconds / 3600
    val minutes = (totalSeconds % 3600) / 60
    return String.format("%02d时%02d分", hours, minutes)
}

/**
 * Shows only the largest units needed: 3725 gives "1时02分05秒", 125 gives "02分05秒" and 59 gives
 * "59秒".
 */
fun formatSecondsToSmartHMS(totalSeconds: Int): String {
    val hours = totalSeconds / 3600
    val minutes = (totalSeconds % 3600) / 60
    val seconds = totalSeconds % 60
    return when {
        hours > 0 -> String.format("%d时%02d分%02d秒", hours, minutes, seconds)
        minutes > 0 -> String.format("%02d分%02d秒", minutes, seconds)
        else -> String.format("%02d秒", seconds)
    }
}

fun secondsToHours(totalSeconds: Int): Int {
    return totalSeconds / 3600
}
