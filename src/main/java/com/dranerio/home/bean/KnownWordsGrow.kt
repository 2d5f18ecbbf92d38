/*
 * Gson model for a known-words growth reply: a curve of per-date answer lists plus lifetime totals
 * for reading and recording.
 */
package com.dranerio.home.bean

import com.google.gson.annotations.SerializedName

data class KnownWordsGrow(
    @SerializedName("growthCurve")
    var growthCurve: GrowthCurve,
    @SerializedName("growthInfo")
    var growthInfo: GrowthInfo
) {
    data class GrowthCurve(
        @SerializedName("answerQuestionDates")
        var answerQuestionDates: List<String>,
        @SerializedName("answerQuestionNums")
        var answerQuestionNums: List<Int>,
        @SerializedName("answerTimes")
        var answerTimes: List<Int>
    )

    data class GrowthInfo(
        @SerializedName("recordAllTime")
        var recordAllTime: Int,
        @SerializedName("readAllWordNum")
        var readAllWordNum: Int,
        @SerializedName("userId")
        var userId: Any
    )
}
