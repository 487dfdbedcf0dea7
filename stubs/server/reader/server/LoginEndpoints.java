// Part of the stub server (see StubServer): the endpoints of the login area's jobs. Sign-in itself
// (SMS code, login, user info) is in BaseEndpoints; here is the ad server: the ad configuration of
// a channel and the layered strategy of a user, both from the "login" seed.
package reader.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class LoginEndpoints {

    /** The ad server's code for "ads are on for this channel". */
    private static final int ADS_ON = 10000;

    private LoginEndpoints() {
    }

    static void register(StubServer server) {
        server.on("get/strategy", LoginEndpoints::strategy);
        server.on("get/ads/layered", LoginEndpoints::layered);
    }

    /** The channel's ad configuration (an unknown channel gets the default); 10000 when its ads are on. */
    private static Object strategy(Call call) {
        JsonObject channels = login(call).getAsJsonObject("adChannels");
        String channel = call.param("putChannel", "");
        JsonObject config = channels.has(channel) ? channels.getAsJsonObject(channel) : channels.getAsJsonObject("default");
        call.code = config.get("adsOn").getAsBoolean() ? ADS_ON : 10001;
        return config.get("config");
    }

    /** The layer for the user's freshness (1 installed today, 2 otherwise) and channel. */
    private static Object layered(Call call) {
        int fresh = call.intParam("freshUser", 2);
        String channel = call.param("putChannel", "");
        JsonObject found = null;
        for (JsonElement e : login(call).getAsJsonArray("layers")) {
            JsonObject layer = e.getAsJsonObject();
            boolean channelFits = !layer.has("channel") || layer.get("channel").getAsString().equals(channel);
            if (layer.get("freshUser").getAsInt() == fresh && channelFits && (found == null || layer.has("channel"))) {
                found = layer;
            }
        }
        return found == null ? null : found.get("strategy");
    }

    private static JsonObject login(Call call) {
        return call.state.object("login");
    }
}
