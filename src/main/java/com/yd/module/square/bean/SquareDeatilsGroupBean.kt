package com.yd.module.square.bean

/**
 *  话题分组及其条目
 */
data class SquareDeatilsGroupBean(
    val talkItemGroup: TalkItemGroup,
    val talkItemList: List<TalkItem>?
)
