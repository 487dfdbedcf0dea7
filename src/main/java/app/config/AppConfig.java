/*
 * Compile-time constants for service base URLs, the HTTP package name, protocol version,
 * distribution channel and build flags. Each is a static final primitive or String, so callers
 * inline the value and must be recompiled when one changes.
 */
package app.config;

public final class AppConfig {
    public static final String adStatsUrl = "https://ad-stats.app-service.example/";
    public static final String readAdApiUrl = "https://read-ad-api.app-service.example/";
    public static final String acceptDataUrl = "https://accept-data.app-service.example/";
    public static final String appUrl = "https://app.app-service.example";
    public static final String readUrl = "https://read.app-service.example/";
    public static final String httpPackage = "com.yd.lib.http";
    public static final int protocolVersion = 6;
    public static final String channel = "samplechannel";
    public static final String buildType = "release";
    public static final boolean debugMode = false;
    public static final boolean loggingEnabled = false;
}
