// Part of the EasyHttp stand-in (see com.hjq.http.EasyHttp): a file reached through a content URI.
package com.hjq.http.model;

import android.net.Uri;

import java.io.File;

public class FileContentResolver extends File {

    private final Uri contentUri;

    public FileContentResolver(String path, Uri contentUri) {
        super(path);
        this.contentUri = contentUri;
    }

    public Uri getContentUri() {
        return contentUri;
    }
}
