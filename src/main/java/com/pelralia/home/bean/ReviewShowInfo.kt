/*
 * Wraps one value, hasReviewQuestion, kept as an Int rather than Boolean.
 */
package com.pelralia.home.bean

data class ReviewShowInfo(val hasReviewQuestion: Int)
