// Part of the stub server (see StubServer): the in-memory state, seeded from seed.json. Lists are
// JSON arrays of JSON objects under one key each ("users", "books", ...); endpoints read and change
// them while the server holds the state's lock.
package reader.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

public final class State {

    public final JsonObject data;
    private int nextId = 100000;

    private State(JsonObject data) {
        this.data = data;
    }

    static State seeded() {
        try (InputStream in = State.class.getResourceAsStream("seed.json")) {
            return new State(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
    }

    /** The list under this key, made empty when the seed has none. */
    public JsonArray array(String key) {
        if (!data.has(key)) {
            data.add(key, new JsonArray());
        }
        return data.getAsJsonArray(key);
    }

    /** The object under this key, made empty when the seed has none. */
    public JsonObject object(String key) {
        if (!data.has(key)) {
            data.add(key, new JsonObject());
        }
        return data.getAsJsonObject(key);
    }

    public List<JsonObject> list(String key) {
        return where(key, o -> true);
    }

    public List<JsonObject> where(String key, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : array(key)) {
            if (test.test(e.getAsJsonObject())) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** The first object of the list whose field has this value (compared as text), or null. */
    public JsonObject find(String key, String field, Object value) {
        for (JsonObject o : where(key, o -> o.has(field) && !o.get(field).isJsonNull()
                && o.get(field).getAsString().equals(String.valueOf(value)))) {
            return o;
        }
        return null;
    }

    public int nextId() {
        return nextId++;
    }

    public JsonObject userByToken(String token) {
        return token == null || token.isEmpty() ? null : find("users", "token", token);
    }

    /** Gives the user a new token, which signs out any earlier one. */
    public String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        user.addProperty("token", token);
        return token;
    }
}
