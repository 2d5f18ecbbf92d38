package com.pelralia.home.bean

/**
 * One entry of the country / area code list: the shown name and its dialling code, e.g. "中国", "86".
 */
data class AreaCode(
    val name: String = "",
    val code: String = ""
)
