package com.yd.module.square.bean

/**
 * 讨论区二级话题评论
 */
data class QuestionReply(
    val content: String,
    val createTime: String,
    val parentId: Int,
    val userInfoYd: SquareYdHeadInfo,
    val parentUserInfoYd: SquareYdHeadInfo,
    var giveTheThumbsUpNum: Int,
    var isGiveTheThumbsUp: Int,
    val id: Int,
    val userId: Int,
    val userName: String,
    val nickName: String,
    var viewType: Int = 0,
    var solveFlag: Int = 0, // 0-未解决 1-已解决
    var isSecondLevel: Int = 0, // 0-一级评论 1-二级评论
    val parentReply: List<QuestionReply>
)
