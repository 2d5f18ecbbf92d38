/*
 * Returns a random name from tip_correct_answer1 to tip_correct_answer5 or tip_wrong_answer1 to
 * tip_wrong_answer5; each list is built once on first use.
 */
package com.pelralia.home.ui.utils

object Mp3ResUtils {
    private val correctAnswerResList by lazy {
        listOf<String>() + (1..5).map { "tip_correct_answer$it" }
    }

    private val wrongAnswerResList by lazy {
        listOf<String>() + (1..5).map { "tip_wrong_answer$it" }
    }

    fun getRandomCorrectAnswerRes(): String {
        return correctAnswerResList.random()
    }

    fun getRandomWrongAnswerRes(): String {
        return wrongAnswerResList.random()
    }
}
