/*
 * Pairs a string result with a payload of type Data.
 */
package com.pelralia.home.bean

data class SMSResultData(val result: String, val data: Data)
