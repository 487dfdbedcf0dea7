package config;

import app.api.ApiPaths;

/**
 * Addresses of the app's web pages.
 */
public final class WebUrls {

    /** 勋章墙 */
    public static final String MEDAL_URL = ApiPaths.MEDAL_URL;

    private WebUrls() {
    }
}
