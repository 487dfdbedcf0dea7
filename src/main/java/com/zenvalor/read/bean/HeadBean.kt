package com.zenvalor.read.bean

/**
 * A default head picture; isSelect marks the one chosen across both grids.
 */
class HeadBean(val head: String, var isSelect: Boolean)
