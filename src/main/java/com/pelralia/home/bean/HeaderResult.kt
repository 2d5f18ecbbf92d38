package com.pelralia.home.bean

/**
 * Answer of the avatar upload (user/uploadHeadImg), parsed with fastjson: data is the uploaded
 * image's address. fastjson fills it through setData; a missing or null data reads as "".
 */
class HeaderResult {
    var code: Int = 0
    var msg: String? = null
    val data: String get() = rawData ?: ""
    private var rawData: String? = null

    fun setData(data: String?) {
        rawData = data
    }
}
