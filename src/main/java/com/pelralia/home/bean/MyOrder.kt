/*
 * Holds one order record, with a Float amount and times kept as Strings.
 */
package com.pelralia.home.bean

/**
 * Not a data class, so two orders compare by reference rather than by field values.
 */
class MyOrder(
    val id: Int ,
    val userId : Int,
    val goodsId : String,
    val goodsTitle : String,
    val userOrderNo : String,
    val orderAmount : Float,
    val buyTime : String,
    val startTime : String,
    val expireTime : String,
    val getType : Int,
    val payType : Int,
    val levelPackage : String
)
