// Part of the stub server (see StubServer): the endpoints of the home area's jobs.
package reader.server;

final class HomeEndpoints {

    private HomeEndpoints() {
    }

    static void register(StubServer server) {
    }
}
