// Part of the stub server (see StubServer): the endpoints of the square area's jobs.
package reader.server;

final class SquareEndpoints {

    private SquareEndpoints() {
    }

    static void register(StubServer server) {
    }
}
