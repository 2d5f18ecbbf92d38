/*
 * Wraps a server reply's code, message and payload, exposing them through BaseResponse and
 * treating code 0 or 200 as success.
 */
package com.pelralia.common.http

import com.pelralia.core.http.BaseResponse

data class ZKResponse<T>(
    val code: Int,
    val msg: String,
    val data: T

) : BaseResponse<T>() {

    //返回码是0或200时，说明请求接口成功
    override fun isSuccess(): Boolean = code == 0 || code == 200


    override fun getResponseCode(): Int = code


    override fun getResponseData(): T = data


    override fun getResponseMsg(): String = msg


}
