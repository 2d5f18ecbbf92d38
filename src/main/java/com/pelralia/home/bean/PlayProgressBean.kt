package com.pelralia.home.bean

/**
 * Pairs a normal and a selected Int image; select defaults to false.
 */
data class PlayProgressBean(val normalImg : Int, val selectImg : Int, val select : Boolean = false)
