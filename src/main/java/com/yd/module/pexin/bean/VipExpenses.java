/*
 * Fixed membership plans, each with a price as a decimal string, a display title and a length in
 * days, all final.
 */
package com.yd.module.pexin.bean;

/**
 * 会员价格
 */
public enum VipExpenses {
    DAY("0.99","会员体验日卡",1),
    THREE_DAY("3.99","三天会员套餐",3),
    WEEK("6.99","会员周卡",7),
    MONTH("25","会员月卡",30),
    YEAR("199","会员年卡",365);

    public final String money;
    public final String title;
    public final int days;
    VipExpenses(final String money, final String title, final int days) {
        this.money = money;
        this.title = title;
        this.days = days;
    }
}
