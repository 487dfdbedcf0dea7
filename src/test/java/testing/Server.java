package testing;

import config.AppConfig;
import reader.server.StubServer;

/**
 * One stub server for the whole test run, with the reader.server setting pointed at it. A test
 * that reads what the Application fetches at start calls it from @BeforeClass, before the
 * Application is created (as AdsTest does).
 */
public final class Server {

    private static StubServer server;

    private Server() {
    }

    public static synchronized StubServer get() {
        if (server == null) {
            server = StubServer.start();
        }
        System.setProperty(AppConfig.SERVER_PROPERTY, server.url());
        return server;
    }
}
