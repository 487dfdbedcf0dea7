// Part of the stub server (see StubServer): the endpoints of the base area's jobs.
package reader.server;

final class BaseEndpoints {

    private BaseEndpoints() {
    }

    static void register(StubServer server) {
    }
}
