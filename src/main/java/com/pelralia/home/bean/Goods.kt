package com.pelralia.home.bean

/**
 * Plain class, not data class, so instances compare by identity and have no generated copy or
 * toString.
 */
class Goods(
    val id: Long,//id 商品ID
    val title: String,//title 商品标题
    val details: String,//details 商品详情
    val originalPrice: Float,//originalPrice 原价
    val currentPrice: Float,//currentPrice 现价
    val thumbnailImg: String,//thumbnailImg 缩略图地址
    val headImg: String,//headImg 头图地址
    val bodyImg: String,//bodyImg 正文图地址
    val goodsKey: String,//goodsKey 商品Key
    val levelPackage: String  //levelPackage 全等级学习包对应资源ID
)
