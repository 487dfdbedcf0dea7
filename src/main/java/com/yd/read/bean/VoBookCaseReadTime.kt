/*
 * One mutable string passed in through the constructor, with no generated equals or copy.
 */
package com.yd.read.bean

import com.yd.lib.base.BaseBean

class VoBookCaseReadTime(var userReadTime:String): BaseBean()
