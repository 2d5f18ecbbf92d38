/*
 * Immutable record of one question: ids, sort order, title, cover, videos and state.
 */
package com.pelralia.home.bean

data class QuestionsListItem(
    val answerVideo: String,
    val sort: Int,
    val id: Int,
    val title: String,
    val questionVideo: String,
    val questionId: Int,
    val cover: String,
    val state: Int
)
