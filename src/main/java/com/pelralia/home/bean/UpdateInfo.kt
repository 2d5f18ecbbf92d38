/*
 * Holds one app update record in read-only properties, all set once through the constructor.
 */
package com.pelralia.home.bean

/**
 * Not a data class, so two instances are equal only when they are the same object.
 */
class UpdateInfo(
        val id : Int,
        val appVersion : String,
        val platform : String,
        val brand : String,
        val minSystemVersion : String,
        val maxSystemVersion : String,
        val updateInfo : String,
        val alertUpdate : Int,
        val redPointUpdate : Int,
        val forceUpdate : Int,
        val minAppVersion : Int,
        val updateAppUrl : String,
        val versionCode : Int)
