/*
 * Holds the option labels "A" to "Z" as 26 one-letter strings, built on first access.
 */
package com.pelralia.home.ui.utils

object QuestionUtils {
    val questionNumberList by lazy { ('A'..'Z').map { "$it" }.toList() }
}
