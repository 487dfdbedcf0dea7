/*
 * Turns counts into short display texts.
 */
package com.zenvalor.base.utils;

import java.math.BigDecimal;

/** Number texts for the screens. */
public final class SystemUtil {

    private SystemUtil() {
    }

    /**
     * From 10000 up, the number in 万 with one decimal ("1.2万"); below, or when not a number, the text as
     * given. {@code withUnit} is not read.
     */
    public static String formatNumber(String number, boolean withUnit) {
        try {
            BigDecimal value = new BigDecimal(number);
            if (value.compareTo(BigDecimal.valueOf(10000)) < 0) return number;
            // 12345 gives 1.2345, cut to 1.2, so "1.2万"; 100000 gives 10.0, stripped to 1E+1,
            // which toPlainString prints as "10万".
            return value.divide(BigDecimal.valueOf(10000)).setScale(1, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString() + "万";
        } catch (RuntimeException e) {
            return number;
        }
    }
}
