/*
 * Takes the single int that a CodeJob stores at construction, with no other context.
 */
package com.xiaomi.push.service;

/** Listener a CodeJob job passes its stored code to when it runs. */
public interface CodeListener {
    void onCode(int code);
}
