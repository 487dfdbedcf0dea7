/*
 * Holds one mutable count, num, which reads 0 until set.
 */
package com.zenvalor.read.bean

/**
 * Number of feedback threads with an unread reply (feedbackRecord/feedbackCount).
 */
class FeedBackReadBean {
    var num: Int = 0
}
