// Part of the stub server (see StubServer): the endpoints of the home area's jobs (the home
// screen's start-up calls, its page heads and reading history, the mine page's banners and VIP
// price). Seed data: seed.json "home"; the welfare bubble reads the welfare area's read task and
// the VIP price the mine area's member combos.
package reader.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class HomeEndpoints {

    private HomeEndpoints() {
    }

    static void register(StubServer server) {
        server.on("page/pageHead", call -> home(call).get("pages"));
        server.on("app/appStart", call -> home(call).get("config"));
        server.on("userInfo/userHistory/list", HomeEndpoints::history);
        server.on("book/banner/queryBookBannerList", call -> {
            String position = call.param("positionType", "");
            List<JsonObject> banners = new ArrayList<>();
            for (JsonObject banner : list(call, "banners")) {
                if (banner.get("positionType").getAsString().equals(position)) {
                    banners.add(banner);
                }
            }
            return banners;
        });
        server.on("book/appRecommend/box", call -> {
            for (JsonObject box : list(call, "boxes")) {
                if (box.get("boxType").getAsInt() == call.intParam("boxType", 1)) {
                    return box;
                }
            }
            JsonObject none = new JsonObject();
            none.addProperty("id", 0);
            none.addProperty("imgUrl", "");
            return none;
        });
        server.on("config/book/getAppRecommendBox", call -> {
            for (JsonObject box : list(call, "recommendBoxes")) {
                if (box.get("channel").getAsInt() == call.intParam("channelType", 1)) {
                    return box;
                }
            }
            return null;
        });
        server.on("book/share/shareBookDialog", HomeEndpoints::shareDialog);
        server.on("config/welfare/showBubble", HomeEndpoints::welfareBubble);
        server.on("productSku/minProductMoney", HomeEndpoints::minProductMoney);
    }

    private static JsonObject home(Call call) {
        return call.state.object("home");
    }

    private static List<JsonObject> list(Call call, String key) {
        List<JsonObject> found = new ArrayList<>();
        if (home(call).has(key)) {
            for (JsonElement e : home(call).getAsJsonArray(key)) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** The user of the token, else the user the userId parameter names, else null. */
    private static JsonObject user(Call call) {
        JsonObject user = call.user();
        return user != null ? user : call.state.find("users", "userId", call.intParam("userId", 0));
    }

    /** The user's reading history, newest first, one page of it; each book with the chapter read. */
    private static Object history(Call call) {
        JsonObject user = user(call);
        List<JsonObject> read = new ArrayList<>();
        for (JsonObject entry : list(call, "history")) {
            if (user != null && entry.get("userId").getAsInt() == user.get("userId").getAsInt()) {
                read.add(entry);
            }
        }
        read.sort(Comparator.comparing((JsonObject o) -> o.get("readTime").getAsString()).reversed());
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject entry : call.page(read, "page", "limit", 10)) {
            JsonObject book = call.state.find("books", "bookId", entry.get("bookId").getAsInt());
            JsonObject chapter = call.state.find("chapters", "chapterId", entry.get("chapterId").getAsInt());
            JsonObject item = new JsonObject();
            item.add("bookId", book.get("bookId"));
            item.add("chapterId", entry.get("chapterId"));
            item.add("cover", book.get("cover"));
            item.add("bookName", book.get("bookName"));
            item.addProperty("chaptersCount", chapter == null ? "" : chapter.get("sort").getAsString());
            item.add("author", book.get("author"));
            item.add("bookDesc", book.get("intro"));
            item.addProperty("bookStatus", MineEndpoints.shelved(call.state, user.get("userId").getAsInt(), book.get("bookId").getAsInt()) ? "1" : "0");
            items.add(item);
        }
        return items;
    }

    /** Shows the share campaign to a known user once a day; a shown day is recorded. */
    private static Object shareDialog(Call call) {
        JsonObject campaign = home(call).getAsJsonObject("shareCampaign").deepCopy();
        JsonObject shown = home(call).getAsJsonObject("shareShown");
        JsonObject user = user(call);
        String today = LocalDate.now().toString();
        boolean show = user != null && !today.equals(shown.has(user.get("userId").getAsString())
                ? shown.get(user.get("userId").getAsString()).getAsString() : "");
        if (show) {
            shown.addProperty(user.get("userId").getAsString(), today);
        }
        campaign.addProperty("show", show);
        return campaign;
    }

    /** Shown while the user has read-task gold reached today and not yet claimed (welfare area). */
    private static Object welfareBubble(Call call) {
        JsonObject welfare = call.state.object("welfare");
        JsonObject user = user(call);
        int gold = 0;
        if (user != null && welfare.has("readSteps")) {
            String key = user.get("userId").getAsString();
            JsonObject minutes = welfare.has("readMinutes") ? welfare.getAsJsonObject("readMinutes") : new JsonObject();
            int read = minutes.has(key) ? minutes.get(key).getAsInt() : 0;
            for (JsonElement e : welfare.getAsJsonArray("readSteps")) {
                JsonObject step = e.getAsJsonObject();
                if (read >= step.get("readTime").getAsInt() && !claimed(welfare, key, step.get("readTime").getAsInt())) {
                    gold += step.get("rewardValue").getAsInt();
                }
            }
        }
        JsonObject bubble = new JsonObject();
        bubble.addProperty("show", gold > 0);
        bubble.addProperty("content", gold > 0 ? gold + "金币待领取" : "");
        return bubble;
    }

    private static boolean claimed(JsonObject welfare, String userId, int readTime) {
        if (welfare.has("readClaims")) {
            String today = LocalDate.now().toString();
            for (JsonElement e : welfare.getAsJsonArray("readClaims")) {
                JsonObject claim = e.getAsJsonObject();
                if (claim.get("userId").getAsString().equals(userId) && claim.get("readTime").getAsInt() == readTime
                        && claim.get("date").getAsString().equals(today)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The cheapest member combo (the VIP purchase screen's products, mine area). */
    private static Object minProductMoney(Call call) throws Refusal {
        JsonObject mine = call.state.object("mine");
        JsonObject cheapest = null;
        if (mine.has("memberCombo")) {
            for (JsonElement e : mine.getAsJsonObject("memberCombo").getAsJsonArray("comboList")) {
                JsonObject product = e.getAsJsonObject();
                if (cheapest == null || Double.parseDouble(product.get("productMoney").getAsString())
                        < Double.parseDouble(cheapest.get("productMoney").getAsString())) {
                    cheapest = product;
                }
            }
        }
        if (cheapest == null) {
            throw new Refusal("暂无商品");
        }
        JsonObject sku = new JsonObject();
        sku.add("id", cheapest.get("id"));
        sku.add("title", cheapest.get("title"));
        sku.add("productMoney", cheapest.get("productMoney"));
        sku.addProperty("spuTitle", "会员");
        return sku;
    }
}
