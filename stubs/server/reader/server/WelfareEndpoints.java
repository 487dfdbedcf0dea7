// Part of the stub server (see StubServer): the endpoints of the welfare area's jobs (meal
// subsidy, read task, withdrawal, gold exchange, records, coupons). Balances are the user's
// "gold" and "money" (yuan, text); they change only here, by claims, exchanges and withdrawals,
// and a call that would take more than the user holds is refused. Seed data: seed.json "welfare".
// The clock is the machine's, unless "welfare"."now" (ISO date-time) is set.
package reader.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class WelfareEndpoints {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private WelfareEndpoints() {
    }

    static void register(StubServer server) {
        server.on("book/task/dryMealAllowance", call -> {
            JsonObject data = meals(call, call.requireUser());
            data.remove("openSlot");
            return data;
        });
        server.on("book/task/finishTask", WelfareEndpoints::claimMeal);
        server.on("v2/book/task/readTimeInfo", WelfareEndpoints::readTask);
        server.on("userInfo/exchangeLog", call -> {
            JsonObject user = call.requireUser();
            String type = call.param("exchangeType", "1");
            return call.page(newestFirst(mine(call, "exchangeLogs", user,
                    o -> type.equals(o.get("exchangeType").getAsString()))), "page", "limit", 20);
        });
        server.on("exchange/log", call -> call.page(newestFirst(mine(call, "exchangeRecords",
                call.requireUser(), o -> true)), "page", "limit", 20));
        server.on("config/exchangeCash", call -> {
            call.requireUser();
            return welfare(call).get("withdrawalOptions");
        });
        server.on("config/exchangeInfo", call -> {
            JsonObject rule = new JsonObject();
            rule.add("content", welfare(call).get("withdrawalRule"));
            return rule;
        });
        server.on("exchange/exchange", WelfareEndpoints::withdraw);
        server.on("config/exchangeConfig", call -> welfare(call).get("exchangeItems"));
        server.on("config/exchange", WelfareEndpoints::exchange);
        server.on("user/coupon/list", call -> {
            JsonObject user = call.requireUser();
            boolean open = call.intParam("dataType", 1) == 1;
            return call.page(mine(call, "coupons", user, c -> usable(call, c) == open), "page", "limit", 20);
        });
        server.on("user/coupon/toUse", WelfareEndpoints::useCoupon);
    }

    private static JsonObject welfare(Call call) {
        return call.state.object("welfare");
    }

    private static LocalDateTime now(Call call) {
        JsonElement now = welfare(call).get("now");
        return now == null ? LocalDateTime.now() : LocalDateTime.parse(now.getAsString());
    }

    private static String today(Call call) {
        return now(call).toLocalDate().toString();
    }

    private static List<JsonObject> mine(Call call, String key, JsonObject user,
                                         java.util.function.Predicate<JsonObject> test) {
        JsonArray all = welfare(call).has(key) ? welfare(call).getAsJsonArray(key) : new JsonArray();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("userId").getAsInt() == user.get("userId").getAsInt() && test.test(o)) {
                found.add(o);
            }
        }
        return found;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        Collections.reverse(list);
        return list;
    }

    private static JsonObject add(Call call, String key, JsonObject user, JsonObject record) {
        record.addProperty("userId", user.get("userId").getAsInt());
        record.addProperty("createTime", now(call).format(TIME));
        if (!welfare(call).has(key)) {
            welfare(call).add(key, new JsonArray());
        }
        welfare(call).getAsJsonArray(key).add(record);
        return record;
    }

    private static int gold(JsonObject user) {
        return user.has("gold") ? user.get("gold").getAsInt() : 0;
    }

    private static BigDecimal money(JsonObject user) {
        return user.has("money") ? new BigDecimal(user.get("money").getAsString()) : BigDecimal.ZERO;
    }

    // ---- meal subsidy: three windows a day from the seed, one claim per window

    /** The state of today's meal windows: remainingTime 0 in an unclaimed open window, else the
     * seconds until the next one opens today, else -1; the window named gets status 2, a claimed
     * one 1. */
    private static JsonObject meals(Call call, JsonObject user) {
        LocalTime time = now(call).toLocalTime();
        JsonArray list = new JsonArray();
        int remaining = -1;
        int named = -1;
        JsonArray slots = welfare(call).getAsJsonArray("mealSlots");
        for (int i = 0; i < slots.size(); i++) {
            JsonObject slot = slots.get(i).getAsJsonObject();
            LocalTime start = LocalTime.parse(slot.get("start").getAsString());
            LocalTime end = LocalTime.parse(slot.get("end").getAsString());
            boolean claimed = claimed(call, user, i);
            JsonObject item = new JsonObject();
            item.addProperty("time", slot.get("start").getAsString() + "-" + slot.get("end").getAsString());
            item.addProperty("status", claimed ? 1 : 0);
            list.add(item);
            if (named < 0 && !claimed && !time.isBefore(start) && time.isBefore(end)) {
                named = i;
                remaining = 0;
            } else if (named < 0 && time.isBefore(start)) {
                named = i;
                remaining = (int) Duration.between(time, start).getSeconds();
            }
        }
        if (named >= 0) {
            list.get(named).getAsJsonObject().addProperty("status", 2);
        }
        JsonObject data = new JsonObject();
        data.addProperty("remainingTime", remaining);
        data.add("list", list);
        data.addProperty("openSlot", remaining == 0 ? named : -1);
        return data;
    }

    private static boolean claimed(Call call, JsonObject user, int slot) {
        String day = today(call);
        return !mine(call, "mealClaims", user, c -> c.get("date").getAsString().equals(day)
                && c.get("slot").getAsInt() == slot).isEmpty();
    }

    private static Object claimMeal(Call call) throws Refusal {
        JsonObject user = call.requireUser();
        if (!welfare(call).get("mealTaskId").getAsString().equals(call.param("id"))) {
            throw new Refusal(1, "任务不存在");
        }
        JsonObject state = meals(call, user);
        int slot = state.remove("openSlot").getAsInt();
        if (slot < 0) {
            throw new Refusal(2, "当前不在领取时段");
        }
        JsonObject claim = new JsonObject();
        claim.addProperty("date", today(call));
        claim.addProperty("slot", slot);
        add(call, "mealClaims", user, claim);
        int reward = welfare(call).getAsJsonArray("mealSlots").get(slot).getAsJsonObject().get("gold").getAsInt();
        user.addProperty("gold", gold(user) + reward);
        JsonObject data = meals(call, user);
        data.remove("openSlot");
        return data;
    }

    // ---- read task: today's minutes against the seeded steps (the query only; it pays nothing)

    private static Object readTask(Call call) throws Refusal {
        JsonObject user = call.requireUser();
        JsonObject minutes = welfare(call).has("readMinutes") ? welfare(call).getAsJsonObject("readMinutes") : new JsonObject();
        String key = user.get("userId").getAsString();
        int read = minutes.has(key) ? minutes.get(key).getAsInt() : 0;
        JsonArray steps = new JsonArray();
        int claimedGold = 0;
        int diff = 0;
        int taskGold = 0;
        int reached = 0;
        for (JsonElement e : welfare(call).getAsJsonArray("readSteps")) {
            JsonObject step = e.getAsJsonObject();
            int readTime = step.get("readTime").getAsInt();
            int reward = step.get("rewardValue").getAsInt();
            boolean done = !mine(call, "readClaims", user, c -> c.get("date").getAsString().equals(today(call))
                    && c.get("readTime").getAsInt() == readTime).isEmpty();
            JsonObject item = new JsonObject();
            item.addProperty("readTime", readTime);
            item.addProperty("rewardValue", reward);
            item.addProperty("status", done);
            steps.add(item);
            claimedGold += done ? reward : 0;
            if (read >= readTime) {
                reached++;
            } else if (diff == 0) {
                diff = readTime - read;
                taskGold = reward;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("getGold", claimedGold);
        data.addProperty("gold", gold(user));
        data.addProperty("progress", read);
        data.addProperty("taskGold", taskGold);
        data.addProperty("taskProgress", reached);
        data.addProperty("diffReadMin", diff);
        data.addProperty("tipMsg", diff == 0 ? "今日阅读任务已完成" : "再读" + diff + "分钟可领" + taskGold + "金币");
        data.add("readProgressList", steps);
        return data;
    }

    // ---- withdrawal: money goes down by the option's amount, never below zero

    private static Object withdraw(Call call) throws Refusal {
        JsonObject user = call.requireUser();
        JsonObject option = null;
        for (java.util.Map.Entry<String, JsonElement> list : welfare(call).getAsJsonObject("withdrawalOptions").entrySet()) {
            for (JsonElement e : list.getValue().getAsJsonArray()) {
                if (e.getAsJsonObject().get("id").getAsString().equals(call.param("id"))) {
                    option = e.getAsJsonObject();
                }
            }
        }
        if (option == null) {
            throw new Refusal(1, "提现档位不存在");
        }
        if (call.param("account", "").isBlank()) {
            throw new Refusal(2, "请填写提现账号");
        }
        BigDecimal amount = new BigDecimal(option.get("amount").getAsString());
        BigDecimal money = money(user);
        if (amount.compareTo(money) > 0) {
            throw new Refusal(3, "余额不足");
        }
        String left = money.subtract(amount).setScale(2).toPlainString();
        user.addProperty("money", left);
        JsonObject record = new JsonObject();
        record.addProperty("exchangeType", 3);
        record.addProperty("exchangeGoodsName", option.get("amount").getAsString() + "元");
        record.addProperty("exchangeStatusName", "审核中");
        record.addProperty("account", call.param("account"));
        record.addProperty("goldNum", 0);
        record.addProperty("costGold", 0);
        record.addProperty("value", option.get("amount").getAsString() + "元");
        add(call, "exchangeLogs", user, record);
        JsonObject data = new JsonObject();
        data.addProperty("money", left);
        return data;
    }

    // ---- gold exchange: once a day per item, gold goes down by the item's price

    private static Object exchange(Call call) throws Refusal {
        JsonObject user = call.requireUser();
        JsonObject item = null;
        for (JsonElement e : welfare(call).getAsJsonArray("exchangeItems")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(call.param("id"))) {
                item = e.getAsJsonObject();
            }
        }
        if (item == null) {
            throw new Refusal(1, "兑换商品不存在");
        }
        int id = item.get("id").getAsInt();
        String day = today(call);
        if (!mine(call, "exchangeRecords", user, r -> r.get("itemId").getAsInt() == id
                && r.get("createTime").getAsString().startsWith(day)).isEmpty()) {
            throw new Refusal(-1, "今日已兑换");
        }
        int price = item.get("productMoney").getAsInt();
        if (gold(user) < price) {
            throw new Refusal(2, "金币不足");
        }
        user.addProperty("gold", gold(user) - price);
        apply(call, user, item);
        String title = item.get("title").getAsString();
        JsonObject record = new JsonObject();
        record.addProperty("itemId", id);
        record.addProperty("title", title);
        record.addProperty("money", price);
        add(call, "exchangeRecords", user, record);
        JsonObject log = new JsonObject();
        log.addProperty("exchangeType", 1);
        log.addProperty("goldNum", price);
        log.addProperty("costGold", price);
        log.addProperty("value", title);
        log.addProperty("exchangeGoodsName", title);
        log.addProperty("exchangeStatusName", "已到账");
        add(call, "exchangeLogs", user, log);
        // code 0 with a message of its own (the client shows it)
        throw new Refusal(0, "兑换成功");
    }

    /** Gives what an exchange item or a coupon carries: VIP days and/or a new coupon. */
    private static void apply(Call call, JsonObject user, JsonObject benefit) {
        if (benefit.has("vipDays")) {
            LocalDateTime base = now(call);
            String end = user.has("vipEndTime") ? user.get("vipEndTime").getAsString() : "";
            if (!end.isEmpty() && LocalDateTime.parse(end + "T23:59:59").isAfter(base)) {
                base = LocalDateTime.parse(end + "T23:59:59");
            }
            user.addProperty("vip", 1);
            user.addProperty("vipEndTime", base.plusDays(benefit.get("vipDays").getAsInt()).toLocalDate().toString());
        }
        if (benefit.has("coupon")) {
            JsonObject coupon = benefit.getAsJsonObject("coupon").deepCopy();
            coupon.addProperty("id", call.state.nextId());
            coupon.addProperty("used", false);
            coupon.addProperty("expireTime", now(call).plusDays(coupon.remove("days").getAsInt()).format(TIME));
            add(call, "coupons", user, coupon);
        }
    }

    // ---- coupons

    private static boolean usable(Call call, JsonObject coupon) {
        return !coupon.get("used").getAsBoolean()
                && LocalDateTime.parse(coupon.get("expireTime").getAsString(), TIME).isAfter(now(call));
    }

    private static Object useCoupon(Call call) throws Refusal {
        JsonObject user = call.requireUser();
        List<JsonObject> found = mine(call, "coupons", user, c -> c.get("id").getAsString().equals(call.param("id")));
        if (found.isEmpty()) {
            throw new Refusal(1, "卡券不存在");
        }
        JsonObject coupon = found.get(0);
        if (!usable(call, coupon)) {
            throw new Refusal(2, "卡券已使用或已过期");
        }
        if (coupon.get("type").getAsInt() == 3 && call.param("bookId", "").isEmpty()) {
            throw new Refusal(3, "请先选择书籍");
        }
        coupon.addProperty("used", true);
        apply(call, user, coupon);
        // code 0 with a message of its own (the client shows it)
        throw new Refusal(0, "使用成功");
    }
}
