/*
 * Groups total and correct counts with the ReviewAnswer list, all Serializable together.
 */
package com.pelralia.home.bean

import java.io.Serializable

data class ReviewData(val totalCount: Int, val correctCount: Int, val reviewAnswerList: List<ReviewAnswer>) : Serializable
