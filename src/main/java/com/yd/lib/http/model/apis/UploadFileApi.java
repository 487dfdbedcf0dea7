/*
 * An EasyHttp request object built with its endpoint path. setImage stores the file and returns
 * this, so calls can be chained.
 */
package com.yd.lib.http.model.apis;

import com.hjq.http.config.IRequestApi;

import java.io.File;

/**
 * 文件上传接口：文件以 file 字段上传
 */
public class UploadFileApi implements IRequestApi {

    private final transient String api;
    private File file;

    public UploadFileApi(String api) {
        this.api = api;
    }

    public UploadFileApi setImage(File file) {
        this.file = file;
        return this;
    }

    @Override
    public String getApi() {
        return api;
    }
}
