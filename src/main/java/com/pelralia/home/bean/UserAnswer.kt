/*
 * Collects answers in three growable lists, each starting as its own new empty list.
 */
package com.pelralia.home.bean

data class UserAnswer(val questionAnswer : MutableList<QuestionAnswer> = ArrayList(),
                      val promptAnswer : MutableList<QuestionAnswer> = ArrayList(),
                      val testAnswer : MutableList<QuestionAnswer> = ArrayList()) {


    /**
     * selectType and validity have no default and must be passed; answerList starts empty.
     */
    data class QuestionAnswer(var selectType : Int, var answerList : List<String> = ArrayList(), var validity: String)
}
