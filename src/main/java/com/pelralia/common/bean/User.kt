/*
 * Immutable user profile with VIP flag, reading totals and settings; as a data class it gets value
 * equality, copy and toString.
 */
package com.pelralia.common.bean

/**
 * Only openClassDate is nullable; every other field must be given when an instance is built.
 */
data class User(
    val id: Int,
    val phone: String,
    val sex: Int,
    val age: String,
    val isVip: Int,
    val valid: Int,
    val countryCode: String,
    val openClassDate: String?,
    val readTotalWordNum: Long,
    val accountId: Int,
    val birthday: String,
    val nickName: String,
    val createTime: String,
    val readTotalTime: Long,
    val courseEndTime: String,
    val readArticleNum: Long,
    val phoneNumber: String,
    val headImgUrl: String,
    val levelId: Int,
    val unreadNum: Int,
    val recordingLimitTime: Int,
    val addTeacherPopUpFrequency: Int)
