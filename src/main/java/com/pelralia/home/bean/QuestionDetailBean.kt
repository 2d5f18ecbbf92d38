package com.pelralia.home.bean

import java.io.Serializable

/**
 * Serializable, so an instance can travel in an Intent or Bundle. Every nested type must be
 * Serializable as well, or writing the object fails at runtime.
 */
data class QuestionDetailBean(
    val answerVideo: String,  //视讲欧的视频地址
    val sort: Any?,
    val promptList: List<Question>,  //提示小问题的集合    部分题目有 部分没有
    val id: Int,
    val status: Any?,
    val version: Int,
    val title: String,  //题目标题
    val unitId: Int?,
    val questionVideo: String,  //题目题干的视频地址
    val questionAudio: String,  //题目题干的音频地址
    val promptNum: Int,  //提示小问题的个数
    val testNum: Int,  //包含测试小问题的个数——和问题集合数量一致
    val questionId: Int?,
    val cover: String,    //讲析的视频封面
    val questionList: List<Question>,  //问题集合 里面提供容器
    val testList: List<Question>?,
    val answerVideoList: List<Question>,  //问题集合 里面提供 提示 问题的提交的数据容器
    val explanationImage: String, //讲析的图片
    val explanationAudio: String,  //讲析的音频
    val reviewPushId: Int?
) : Serializable {
    /**
     * Nullable fields such as cover, selectType, correctAnswerList and type may be absent in the
     * data, so readers must handle null.
     */
    data class Question(
        val gapAnswerList: List<List<String>>,
        val answerList: List<Answer>,
        val answerVideo: Any?,
        val correctAnswer: String,    //正确答案
        val questionAudio: String,    //题干的音频
        val question: String,        //题干的视频
        val video: String,
        val errorVideo: String,
        val cover: String?,
        val selectType: Int?,  //1.单选  2.多选
        val correctAnswerList: List<String>?,  //多选题正确答案
        val type: Int?    // 0 是视讲 1是挖空 2是笔记，  3是题干  4是横屏测试
    ) : Serializable {

        /**
         * The var fields are changed in place while answering, so a shared instance shows those
         * edits everywhere. isCorrect defaults to false.
         */
        data class Answer(
            var answer: String,    //选项对应的答案图片
            var serverAnswer: String?,  //测试题的服务器返回的选项
            var number: String,      //数量
            val type: Int,           // 1是图片  2是文字
            var inputType: Int,      // 0只读 1可输入
            var answerType: Int,     //默认答案是-1 0是选择错误，1是选择正确  2是未选中//是数据库插入，修改后提交的答案
            var isCorrect: Boolean = false
        ) : Serializable
    }
}
