package com.zenvalor.module.square.bean

/** 广场详情的应答数据（只作类型参数） */
class SquareDetailsBean
