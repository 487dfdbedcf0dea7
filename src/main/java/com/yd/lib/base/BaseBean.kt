package com.yd.lib.base

import java.io.Serializable

/**
 * Base of the server beans: no-arg and serializable, so a bean can travel in an Intent.
 */
open class BaseBean : Serializable
