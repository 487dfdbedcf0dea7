/*
 * Gathers the app's web page addresses under the names its screens use, each copied from an
 * ApiPaths constant; the private constructor keeps it uninstantiable.
 */
package config;

import app.api.ApiPaths;

/**
 * Addresses of the app's web pages.
 */
public final class WebUrls {

    /** 勋章墙 */
    public static final String MEDAL_URL = ApiPaths.MEDAL_URL;

    /** 成就中心 */
    public static final String achievementUrl = ApiPaths.ACHIEVEMENT_CENTER_URL;

    /** 成为作家 */
    public static final String becomeWriterUrl = ApiPaths.WRITER_FORWIND_URL;

    private WebUrls() {
    }
}
