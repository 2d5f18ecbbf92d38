/*
 * Immutable record of one user's answer to a unit question: answer and accuracy strings, duration
 * and UserAnswer.
 */
package com.pelralia.home.bean

data class QuickTestAnswerDetail(
    val userId: Int,
    val unitId: Int,
    val questionId: Int,
    val questionAnswer: String,
    val questionAccuracy: String,
    val testAnswer: String,
    val testAccuracy: String,
    val answerDuration: Int ,
    val userAnswerObj: UserAnswer,
)
