// Part of the stub server (see StubServer): the endpoints of the welfare area's jobs.
package reader.server;

final class WelfareEndpoints {

    private WelfareEndpoints() {
    }

    static void register(StubServer server) {
    }
}
