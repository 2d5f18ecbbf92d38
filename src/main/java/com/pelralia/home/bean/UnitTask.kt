/*
 * Groups a unit's selected and practice question lists with their totals, completion counts and
 * status codes.
 */
package com.pelralia.home.bean

/**
 * A plain class, so equality is by reference and no copy is generated.
 */
class UnitTask (
    val consolidateUnitId: Int,
    val selectedQuestionList: List<UnitTaskBean>,
    val selectedQuestionTotal: Int,
    val selectedCompleteNum: Int,
    val practiceQuestionList: List<UnitTaskBean>,
    val practiceQuestionState: Int,
    val practiceQuestionTotal: Int,
    val practicedCompleteNum: Int,
    val unitName: String,
    val vipUnlock: Int,
    val quickTestQuestionCount: Int,
    val quickTestStatus: Int
) {
    /**
     * Nested, not inner, so it is created without an enclosing UnitTask instance.
     */
    class UnitTaskBean (
        val id: Int,
        val questionId: Int,
        val title: String,
        val cover: String,
        val questionType: Int,
        val questionAnswer: String,
        val quickTestStatus: Int,
        val answerState: Int,
        val questionAccuracy: Double
    )
}
