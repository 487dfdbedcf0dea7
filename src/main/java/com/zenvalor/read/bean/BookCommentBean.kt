package com.zenvalor.read.bean

/** 评论接口的应答数据（不读取其内容） */
class BookCommentBean
