/*
 * Holds a total count and a QuestionDetailBean list; unlike ReviewData, not Serializable.
 */
package com.pelralia.home.bean

data class ReviewListBean(val totalCount: Int, val subjectList: List<QuestionDetailBean>)
