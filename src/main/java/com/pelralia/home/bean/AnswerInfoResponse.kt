/*
 * Immutable pair of a study duration and an overall accuracy value.
 */
package com.pelralia.home.bean

data class AnswerInfoResponse(
    val studyDuration: Int,
    val allAccuracy: Float
)
