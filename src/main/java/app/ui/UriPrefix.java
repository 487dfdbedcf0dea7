/*
 * String pieces for building asset, Android resource and raw-resource URIs, with a slash as the
 * separator.
 */
package app.ui;

import android.content.ContentResolver;

public interface UriPrefix {
    String assetPrefix = "file:///android_asset/";
    String resourcePrefix = ContentResolver.SCHEME_ANDROID_RESOURCE + "://";
    String pathSeparator = "/";
    String rawPrefix = "/raw/";
}
