/*
 * Starts a single stub server on first use and shares it with every test in the JVM. On every get,
 * the server property is pointed at that server's URL. A toggle writes an entry under a named
 * object in the server's state and removes it on close, both under the state's lock.
 */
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
        // Set on every call, not just when the server starts.
        System.setProperty(AppConfig.SERVER_PROPERTY, server.url());
        return server;
    }

    /** Sets one of the server's test toggles ("failing", "refusing", "omitting" a field) for a path, until closed. */
    public static Toggle toggle(String toggle, String path, String value) {
        StubServer stub = get();
        synchronized (stub.state) {
            stub.state.object(toggle).addProperty(path, value);
        }
        // Removes only this path's entry; in try-with-resources it is closed even when an
        // assertion inside fails.
        return () -> {
            synchronized (stub.state) {
                stub.state.object(toggle).remove(path);
            }
        };
    }

    /**
     * Narrows close to throw no checked exception, so try-with-resources needs no catch.
     */
    public interface Toggle extends AutoCloseable {
        @Override
        void close();
    }
}
