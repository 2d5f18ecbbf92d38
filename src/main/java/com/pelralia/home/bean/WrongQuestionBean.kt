/*
 * Holds one question record for a user, with its unit details and its right, error and grasp
 * counters; only pushTime and readTime may be null.
 */
package com.pelralia.home.bean

/**
 * Every property is read-only, so copy() is the way to get a changed record.
 */
data class WrongQuestionBean(
  val id: Long,
  val userId: Long,
  val unitId: Int,
  val levelNum: String,
  val levelSort: String,
  val unitName: String,
  val questionId: Int,
  val unitTypeId: Int,
  val unitTypeName: String,
  val questionTitle: String,
  val questionType: Int,
  val type: Int,
  val continuousRightCount: Int,
  val graspNeedCount: Int,
  val graspCount: Int,
  val rightCount: Int,
  val errorCount: Int,
  val pushTime: String?,
  val readTime: String?
)
