// Part of the stub server (see StubServer): the endpoints of the login area's jobs.
package reader.server;

final class LoginEndpoints {

    private LoginEndpoints() {
    }

    static void register(StubServer server) {
    }
}
