/*
 * Reads and fills the stub server's shelf list for tests, under the server state's lock. Each
 * entry is a plain object of userId and bookId appended to the bookArea shelves array. put() skips
 * pairs already present, so calling it again with the same books adds nothing.
 */
package square;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import reader.server.StubServer;
import testing.Server;

/** The stub server's bookshelves (the books area's "shelves"), read and filled for a test. */
final class Shelves {

    private Shelves() {
    }

    private static JsonArray shelves() {
        return Server.get().state.object("bookArea").getAsJsonArray("shelves");
    }

    /** Puts these books on the user's shelf, those not yet on it, in this order. */
    static void put(int userId, int... bookIds) {
        StubServer server = Server.get();
        synchronized (server.state) {
            for (int bookId : bookIds) {
                // A duplicate pair would be counted twice by count(), so each book is added only
                // once.
                if (!has(userId, bookId)) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("userId", userId);
                    entry.addProperty("bookId", bookId);
                    shelves().add(entry);
                }
            }
        }
    }

    /**
     * Called only from put, inside its lock, and it scans the whole array once for each book.
     */
    private static boolean has(int userId, int bookId) {
        for (JsonElement e : shelves()) {
            JsonObject entry = e.getAsJsonObject();
            if (entry.get("userId").getAsInt() == userId && entry.get("bookId").getAsInt() == bookId) {
                return true;
            }
        }
        return false;
    }

    static int count(int userId) {
        StubServer server = Server.get();
        int count = 0;
        synchronized (server.state) {
            for (JsonElement e : shelves()) {
                // Every entry of the user counts, whatever the book.
                count += e.getAsJsonObject().get("userId").getAsInt() == userId ? 1 : 0;
            }
        }
        return count;
    }
}
