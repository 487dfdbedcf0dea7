// Part of the stub server (see StubServer): an endpoint's refusal, answered as the envelope's
// code and msg with no data.
package reader.server;

public class Refusal extends Exception {

    public final int code;

    public Refusal(int code, String message) {
        super(message);
        this.code = code;
    }

    public Refusal(String message) {
        this(1, message);
    }
}
