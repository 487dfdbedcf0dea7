// Stand-in for the app's backend, which can't be had: a small working server on the JDK's
// com.sun.net.httpserver and Gson. Its state lives in memory, seeded from seed.json beside it.
// Each area registers the endpoints its jobs call (BaseEndpoints, HomeEndpoints, ...); every
// answer is the envelope the app's request handler reads: {"code", "msg", "message", "data"}.
// Tests and the start driver run it in-process on a free port; main() runs it on its own.
package reader.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

public final class StubServer {

    public static final Logger LOG = Logger.getLogger("StubServer");

    /** An endpoint: what it returns is the answer's data. */
    public interface Endpoint {
        Object handle(Call call) throws Refusal;
    }

    public final State state = State.seeded();
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private HttpServer http;

    /** Starts a server with every area's endpoints on a free port of 127.0.0.1. */
    public static StubServer start() {
        return start(0);
    }

    public static StubServer start(int port) {
        StubServer server = new StubServer();
        BaseEndpoints.register(server);
        HomeEndpoints.register(server);
        MineEndpoints.register(server);
        WelfareEndpoints.register(server);
        BookEndpoints.register(server);
        SquareEndpoints.register(server);
        LoginEndpoints.register(server);
        try {
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.http.createContext("/", server::serve);
        server.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.http.start();
        LOG.info("stub server on " + server.url());
        return server;
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
    }

    /** http://127.0.0.1:port, the value for the reader.server setting. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers an endpoint under its path, with or without a leading slash. */
    public void on(String path, Endpoint endpoint) {
        endpoints.put(normalize(path), endpoint);
    }

    static String normalize(String path) {
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.replaceAll("^/+", "").replaceAll("/+$", "");
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        int status = 200;
        try {
            Call call = new Call(this, exchange);
            Endpoint endpoint = endpoints.get(call.path);
            if (endpoint == null) {
                LOG.warning("no endpoint " + call.path);
                status = 404;
                answer.addProperty("code", 404);
                answer.addProperty("msg", "no endpoint " + call.path);
            } else {
                Object data;
                String omitted;
                synchronized (state) {
                    // a test's toggles: a path under "failing" fails as the endpoint would on a
                    // fault; one under "refusing" is turned down as a busy server does; one under
                    // "omitting" answers without the field it names (of the answer or of its data)
                    if (state.object("failing").has(call.path)) {
                        throw new IllegalStateException("failing " + call.path);
                    }
                    if (state.object("refusing").has(call.path)) {
                        throw new Refusal(500, "服务繁忙");
                    }
                    data = endpoint.handle(call);
                    omitted = state.object("omitting").has(call.path)
                            ? state.object("omitting").get(call.path).getAsString() : null;
                }
                answer.addProperty("code", call.code != null ? call.code : 0);
                answer.addProperty("msg", "成功");
                answer.add("data", gson.toJsonTree(data));
                if (omitted != null) {
                    answer.remove(omitted);
                    if (answer.has("data") && answer.get("data").isJsonObject()) {
                        answer.getAsJsonObject("data").remove(omitted);
                    }
                }
                if (call.total != null) {
                    answer.addProperty("total", call.total);
                }
            }
        } catch (Refusal refusal) {
            answer.addProperty("code", refusal.code);
            answer.addProperty("msg", refusal.getMessage());
        } catch (RuntimeException e) {
            LOG.warning("endpoint failed: " + e);
            status = 500;
            answer.addProperty("code", 500);
            answer.addProperty("msg", String.valueOf(e));
        }
        if (answer.has("msg")) {
            answer.add("message", answer.get("msg"));
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
