/*
 * Immutable record of one answered review question: its ids, unit and type names, question title,
 * answer date, and three accuracy values kept as strings rather than numbers.
 */
package com.pelralia.home.bean

import java.io.Serializable

data class ReviewAnswer(val id: Int, val userId: Int, val unitId: Int, val levelId: Int, val unitName: String, val reviewPushId: Int,
                        val questionId: Int, val unitTypeId: Int, val unitTypeName: String, val questionTitle: String, val questionAccuracy: String,
                        val testAccuracy: String, val accuracy: String, val answerDate: String) : Serializable
