/*
 * Records one question's review answer: ids, question and test answers with their accuracy
 * strings, an Int duration, and a nested UserAnswer.
 */
package com.pelralia.home.bean

data class ReviewTestAnswerDetail(

        val reviewPushId: Int,
        val unitId: Int,
        val questionId: Int,
        val questionAnswer: String,
        val questionAccuracy: String,
        val testAnswer: String,
        val testAccuracy: String,
        val answerDuration: Int,
        val userAnswerObj: UserAnswer
)
