// Part of the stub server (see StubServer): the endpoints of the mine area's jobs.
package reader.server;

final class MineEndpoints {

    private MineEndpoints() {
    }

    static void register(StubServer server) {
    }
}
