// Part of the stub server (see StubServer): the endpoints of the book area's jobs.
package reader.server;

final class BookEndpoints {

    private BookEndpoints() {
    }

    static void register(StubServer server) {
    }
}
