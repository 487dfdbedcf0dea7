package com.zenvalor.base.info;

import java.io.Serializable;

/**
 * The book a purchase was started from, passed on to the payment as it came.
 */
public class PayBookInfoBean implements Serializable {
}
