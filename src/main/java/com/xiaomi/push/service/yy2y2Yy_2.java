package com.xiaomi.push.service;

/** Listener a Yyyy2_2 job passes its stored code to when it runs. */
public interface yy2y2Yy_2 {
    void YyyYYY2(int code);
}
