/*
 * Holds one product's prices, text and image fields; only isSelect can change, and it starts
 * false.
 */
package com.pelralia.home.bean

/**
 * Toggling isSelect changes equals and hashCode, since it is a constructor property.
 */
data class ProductBean(
    val bodyImg: String?,
    val details: String,
    val currentPrice: Int,
    val id: Int,
    val originalPrice: Int,
    val title: String,
    val thumbnailImg: String,
    val levelPackage: String?,
    val headImg: String,
    val goodsKey: String,//商品key
    var isSelect: Boolean = false
)
