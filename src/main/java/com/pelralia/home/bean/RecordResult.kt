package com.pelralia.home.bean

/**
 * Answer of the recording upload (audio/uploadRecording), parsed with fastjson: data is the
 * uploaded audio's address. fastjson fills it through setData; a missing or null data reads as "".
 */
class RecordResult {
    var code: Int = 0
    var msg: String? = null
    val data: String get() = rawData ?: ""
    private var rawData: String? = null

    fun setData(data: String?) {
        rawData = data
    }
}
