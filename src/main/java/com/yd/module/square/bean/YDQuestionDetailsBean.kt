package com.yd.module.square.bean

import com.yd.lib.base.BaseBean

/**
 * @Description: 问题回答详情
 */
data class YDQuestionDetailsBean
    (
    //评论内容
    val content: String,
    //评论时间
    val createTime: String,
    //评论id
    val id: Int,
    //问题的id
    val parentId: Int,
    //问号答主 0-问号 1-答主
    var viewType: Int=0,
    //问题状态 1解决
    var solveFlag: Int=0,
    //回答该问题的用户id
    var userId: Int=0,
    //用户信息
    val userInfoYd: SquareYdHeadInfo,
    var awardNum: Int = 0,
    var followerType: Boolean,
    var commentNum: Int = 0

) : BaseBean()
