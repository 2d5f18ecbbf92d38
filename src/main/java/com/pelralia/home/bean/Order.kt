/*
 * Holds nine String fields such as paySign and prepayid; package needs backticks because it is a
 * Kotlin keyword.
 */
package com.pelralia.home.bean

class Order(
    val `package` : String,
    val out_trade_no : String,
    val paySign : String,
    val appid : String,
    val signType : String,
    val partnerid : String,
    val prepayid : String,
    val noncestr : String,
    val timestamp : String
)
