/*
 * Implementations add onProgress to the usual OnHttpListener callbacks.
 */
package com.zenvalor.lib.http.model.listener;

import com.hjq.http.listener.OnHttpListener;

/**
 * 上传回调：在请求回调之外报告进度
 */
public interface UploadCallListener<T> extends OnHttpListener<T> {

    void onProgress(int progress);
}
