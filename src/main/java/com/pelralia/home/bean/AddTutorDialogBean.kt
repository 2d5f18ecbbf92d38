/*
 * Immutable data class holding one tutor record, with name, type, phone, account and QR-code image
 * fields.
 */
package com.pelralia.home.bean

/**
 * Only openId, dayCount, groupId and url may be null.
 */
data class AddTutorDialogBean(
    val id: Int,
    val teacherName: String,
    val openId: String?,
    val teacherType: Int,
    val wechatAccount: String,
    val teacherPhone: String,
    val qrCode: String,
    val qrCodeSquare: String,
    val smallPostUrl: String,
    val isUse: Int,
    val maxNum: Int,
    val dayCount: Int?,
    val groupId: Int?,
    val url: String?,
    val accountId: Int
)
