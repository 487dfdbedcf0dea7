package testing;

import config.AppConfig;
import reader.server.StubServer;

/**
 * One stub server for the whole test run, with the reader.server setting pointed at it.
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
