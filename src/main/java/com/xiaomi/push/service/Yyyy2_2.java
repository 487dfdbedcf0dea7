package com.xiaomi.push.service;

import scheduler.JobScheduler;

/**
 * A scheduler job tagged by its type string; running it passes the stored code to the listener.
 */
public final class Yyyy2_2 extends JobScheduler.Job {
    public final String y2YyYy2;
    public final yy2y2Yy_2 yyYY;
    public final int y22Y2Y;

    public Yyyy2_2(String type, yy2y2Yy_2 listener, int code) {
        this.y2YyYy2 = type;
        this.yyYY = listener;
        this.y22Y2Y = code;
    }

    @Override
    public String getTag() {
        return y2YyYy2;
    }

    @Override
    public void run() {
        yyYY.YyyYYY2(y22Y2Y);
    }
}
