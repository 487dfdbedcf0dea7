// Part of the stub server (see StubServer): one request, with its parameters read from the query
// string and from a form, JSON or multipart body alike, and the signed-in user found by its token.
package reader.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Call {

    public final StubServer server;
    public final State state;
    public final String path;
    public final String method;
    /** Every parameter as text; a JSON value that is no string keeps its JSON text. */
    public final Map<String, String> params = new LinkedHashMap<>();
    /** The JSON body, or the parameters as a JSON object when the body was no JSON. */
    public final JsonObject json = new JsonObject();
    /** Names of the files a multipart body carried. */
    public final List<String> files = new ArrayList<>();
    public final String token;
    /** Set by an endpoint that answers one page of a longer list. */
    Integer total;
    /** Set by an endpoint whose answer carries a code other than 0 with its data (the ad server's 10000). */
    Integer code;

    Call(StubServer server, HttpExchange exchange) throws IOException {
        this.server = server;
        this.state = server.state;
        this.method = exchange.getRequestMethod();
        this.path = StubServer.normalize(exchange.getRequestURI().getPath());
        String token = exchange.getRequestHeaders().getFirst("token");
        readForm(exchange.getRequestURI().getRawQuery());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.startsWith("application/json") && !text.isBlank()) {
            JsonElement element = JsonParser.parseString(text);
            if (element.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                    put(e.getKey(), e.getValue());
                }
            }
        } else if (type.startsWith("multipart/form-data")) {
            readMultipart(text, type.substring(type.indexOf("boundary=") + 9));
        } else {
            readForm(text);
        }
        if ((token == null || token.isEmpty()) && params.containsKey("token")) {
            token = params.get("token");
        }
        this.token = token;
        StubServer.LOG.info(method + " /" + path + " " + params);
    }

    private void put(String key, JsonElement value) {
        json.add(key, value);
        params.put(key, value.isJsonPrimitive() ? value.getAsString() : value.toString());
    }

    private void readForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(key, value);
            json.addProperty(key, value);
        }
    }

    private void readMultipart(String body, String boundary) {
        for (String part : body.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String name = between(headers, "name=\"", "\"");
            if (name == null) {
                continue;
            }
            String file = between(headers, "filename=\"", "\"");
            if (file != null) {
                files.add(file);
                params.put(name, file);
            } else {
                String value = part.substring(head + 4).replaceAll("\r\n$", "");
                params.put(name, value);
                json.addProperty(name, value);
            }
        }
    }

    private static String between(String text, String start, String end) {
        int from = text.indexOf(start);
        if (from < 0) {
            return null;
        }
        from += start.length();
        int to = text.indexOf(end, from);
        return to < 0 ? null : text.substring(from, to);
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String fallback) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    public int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** The signed-in (or guest) user of the request's token, or null. */
    public JsonObject user() {
        return state.userByToken(token);
    }

    /** The user of the token; refused with code 401 when there is none. */
    public JsonObject requireUser() throws Refusal {
        JsonObject user = user();
        if (user == null) {
            throw new Refusal(401, "请先登录");
        }
        return user;
    }

    /** Marks the answer as one page of a list of this many items in all. */
    public void total(int total) {
        this.total = total;
    }

    /** One page of a list, by the page and size parameters the request names (pages start at 1). */
    public <T> List<T> page(List<T> all, String pageName, String sizeName, int defaultSize) {
        int page = Math.max(1, intParam(pageName, 1));
        int size = Math.max(1, intParam(sizeName, defaultSize));
        total(all.size());
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
