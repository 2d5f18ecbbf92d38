/*
 * Mutable data class for one answer's question, audio, timing and accuracy details.
 */
package com.pelralia.home.bean

/**
 * Every property is var, and only answerDuration and accuracy are non-null.
 */
data class AnswerDetail(
    var answerDetailId: Int?,
    var questionId: Int?,
    var questionTitle: String?,
    var questionCover: String?,
    var thinkAudio: String?,
    var summaryAudio: String?,
    var answerDuration: Long,
    var answerDate: String?,
    var questionTotal: Int?,
    var accuracy: Double,
    var practiceIds: List<Int>?,
    var practiceQuestionList: List<UnitTask.UnitTaskBean>?
)
