/*
 * Holds one mutable cash rule string as a BaseBean.
 */
package com.yd.read.bean

import com.yd.lib.base.BaseBean

class YDVoRule(var cashRule: String) : BaseBean()
