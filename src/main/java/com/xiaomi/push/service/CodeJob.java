/*
 * Its three fields are public and final, fixed at construction. Jobs built with equal type strings
 * report equal tags, and a null listener fails only when the job runs, not when it is built.
 */
package com.xiaomi.push.service;

import scheduler.JobScheduler;

/**
 * A scheduler job tagged by its type string; running it passes the stored code to the listener.
 */
public final class CodeJob extends JobScheduler.Job {
    public final String type;
    public final CodeListener listener;
    public final int code;

    public CodeJob(String type, CodeListener listener, int code) {
        this.type = type;
        this.listener = listener;
        this.code = code;
    }

    @Override
    public String getTag() {
        return type;
    }

    @Override
    public void run() {
        listener.onCode(code);
    }
}
