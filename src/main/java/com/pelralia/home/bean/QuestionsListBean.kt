/*
 * Holds one page of QuestionsListItem entries with its paging state: page number and size, totals,
 * row range, and first, last, neighbouring and navigation page numbers.
 */
package com.pelralia.home.bean

/**
 * As a data class, it gets value-based equals, hashCode, copy and componentN for all twenty
 * fields.
 */
data class QuestionsListBean(
    val startRow: Int,
    val total: Int,
    val pageSize: Int,
    val pages: Int,
    val navigateLastPage: Int,
    val navigateFirstPage: Int,
    val endRow: Int,
    val isFirstPage: Boolean,
    val prePage: Int,
    val hasPreviousPage: Boolean,
    val firstPage: Int,
    val lastPage: Int,
    val size: Int,
    val navigatePages: Int,
    val list: List<QuestionsListItem>,
    val pageNum: Int,
    val isLastPage: Boolean,
    val nextPage: Int,
    val hasNextPage: Boolean,
    val navigatepageNums: List<Int>
)
