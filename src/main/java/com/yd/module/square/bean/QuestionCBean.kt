/*
 * Holds one reply record: its text, creation time, thumbs-up count and state, author and
 * parent-author info, and optional parent replies and bubble.
 */
package com.yd.module.square.bean

import com.yd.base.info.BubbleBean
import com.yd.lib.base.BaseBean

/**
 * Thumbs-up fields are vars that can be updated in place, which also changes data-class equality;
 * omitted ints default to 0.
 */
data class QuestionCBean(
        val content: String,
        val createTime: String,
        var giveTheThumbsUpNum: Int,
        val id: Int,
        var isGiveTheThumbsUp: Int,
        val isVip: Int,
        val level: Int,
        var viewType: Int=0,
        var solveFlag: Int=0,
        var parenId:Int=0,
        var userId:Int=0,
        val userInfoYd: SquareYdHeadInfo,
        val parentUserInfoYd: SquareYdHeadInfo,
        val parentReply: List<QuestionReply>?=null,
        val bubble: BubbleBean?=null,
        var isSecondLevel: Int = 0,
        var commentNum: Int=0
):BaseBean()
