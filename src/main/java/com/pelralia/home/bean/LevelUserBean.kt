package com.pelralia.home.bean

/**
 * Following the field comments, only 1 means "can" for these flags; 0 and -1 both mean cannot.
 */
data class LevelUserBean(
    val leverId: Int,
    val leverName: String,
    //是否能巩固 -1、0不能
    val consolidateException: Int,
    //无法巩固时使用 那个等级的巩固包未完成 1能或者0和-1、不能
    val isUnfinishedConsolidateUnit : Int,
    //无法巩固的时候使用 这个等级的包 1能或者0和-1不能
    val isConsolidateUnitUnderway : Int

)
