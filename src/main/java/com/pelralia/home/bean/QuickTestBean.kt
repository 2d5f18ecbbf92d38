/*
 * Holds one quick-test item as immutable data: media strings and ids, plus lists of answer videos,
 * prompts, questions and tests, each entry with answer options and correct-answer fields. Nothing
 * here checks or links the lists, and every list allows null elements.
 */
package com.pelralia.home.bean

/**
 * As a data class, equality and copy cover all eighteen constructor fields; sort and status are
 * typed Any, so readers must cast them.
 */
data class QuickTestBean(
    val answerVideoList: List<AnswerVideo?>,
    val cover: String,
    val explanationAudio: String,
    val explanationImage: String,
    val id: Int,
    val promptList: List<Prompt?>,
    val promptNum: Int,
    val questionAudio: String,
    val questionId: Int,
    val questionList: List<Question?>,
    val questionType: Int,
    val questionVideo: String,
    val sort: Any,
    val status: Any,
    val testList: List<Test?>,
    val testNum: Int,
    val title: String,
    val version: Int
){
    data class AnswerVideo(
        val type: Int,
        val video: String
    )

    /**
     * Unlike Question and Test, a prompt also carries errorVideo and video strings.
     */
    data class Prompt(
        val answerList: List<Answer?>,
        val correctAnswer: String,
        val correctAnswerList: List<String?>,
        val errorVideo: String,
        val question: String,
        val questionAudio: String,
        val selectType: Int,
        val type: Int,
        val video: String
    ){
        /**
         * The three nested Answer classes have the same two fields but are separate types, so they
         * are not interchangeable.
         */
        data class Answer(
            val answer: String,
            val type: Int
        )
    }

    data class Question(
        val answerList: List<Answer?>,
        val correctAnswer: String,
        val correctAnswerList: List<String?>,
        val question: String,
        val questionAudio: String,
        val selectType: Int,
        val type: Int
    ){
        data class Answer(
            val answer: String,
            val type: Int
        )
    }

    data class Test(
        val answerList: List<Answer?>,
        val correctAnswer: String,
        val correctAnswerList: List<String?>,
        val question: String,
        val questionAudio: String,
        val selectType: Int,
        val type: Int
    ){
        data class Answer(
            val answer: String,
            val type: Int
        )
    }
}
