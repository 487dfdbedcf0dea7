/*
 * Describes the request at book/task/finishTask, naming a task by id for a user; both are text,
 * null until set, and the setters chain.
 */
package com.zenvalor.base.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * Claims a welfare task's reward (the meal subsidy of the open window).
 */
public final class WelfareTaskFinishApi implements IRequestApi {

    private String id;
    private String userId;

    public WelfareTaskFinishApi setId(String id) {
        this.id = id;
        return this;
    }

    public WelfareTaskFinishApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    @Override
    public String getApi() {
        return "book/task/finishTask";
    }
}
