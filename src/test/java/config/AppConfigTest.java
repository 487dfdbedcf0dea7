/*
 * Checks that the server property replaces the scheme and host of every base URL while keeping the
 * path and query, and that without it the configured hosts are used unchanged.
 */
package config;

import static org.junit.Assert.assertEquals;

import app.api.ApiPaths;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class AppConfigTest {

    /**
     * Runs both before and after each test, so a property set here cannot leak into another test
     * or into other classes in the same JVM.
     */
    @Before
    @After
    public void clear() {
        System.clearProperty(AppConfig.SERVER_PROPERTY);
    }

    @Test
    public void settingReplacesSchemeAndHostOfEveryBaseUrl() {
        System.setProperty(AppConfig.SERVER_PROPERTY, "http://127.0.0.1:8765/");
        assertEquals("http://127.0.0.1:8765/", AppConfig.url(AppConfig.BASE_URL));
        assertEquals("http://127.0.0.1:8765/api/a?b=1", AppConfig.url("https://ad-api.example/api/a?b=1"));
        // The ApiPaths base URL is returned without the trailing slash.
        assertEquals("http://127.0.0.1:8765", ApiPaths.getBaseUrl());
    }

    @Test
    public void withoutSettingTheGivenHostsStay() {
        assertEquals(AppConfig.BASE_URL, AppConfig.url(AppConfig.BASE_URL));
        assertEquals("https://app.reader.example", ApiPaths.getBaseUrl());
    }
}
