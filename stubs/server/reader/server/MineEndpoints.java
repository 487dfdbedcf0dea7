// Part of the stub server (see StubServer): the endpoints of the mine area's jobs (settings,
// push switches, account cancellation, update check, feedback threads and their list,
// find-a-book, avatar, VIP order).
package reader.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class MineEndpoints {

    private static final SecureRandom RANDOM = new SecureRandom();

    private MineEndpoints() {
    }

    static void register(StubServer server) {
        server.on("userInfo/Verify/logout", call -> {
            JsonObject user = call.requireUser();
            user.addProperty("token", "");
            return null;
        });
        server.on("order/userAgreementStatus", call -> {
            JsonObject status = new JsonObject();
            status.addProperty("agreementStatus", signed(call).contains(new JsonPrimitive(userId(call))) ? 1 : 0);
            return status;
        });
        server.on("order/unSignAgreement", call -> {
            if (!signed(call).remove(new JsonPrimitive(userId(call)))) {
                throw new Refusal("未开通自动续费");
            }
            return null;
        });
        server.on("sysUserPushConfig/list", call -> pushConfigs(call, userId(call)));
        server.on("sysUserPushConfig/update", call -> {
            JsonObject config = find(call, "pushConfigs", "id", call.param("id"));
            int status = call.intParam("status", -1);
            if (config == null || (status != 0 && status != 1)) {
                throw new Refusal("设置失败");
            }
            config.addProperty("status", status);
            return null;
        });
        server.on("userInfo/ApiSendSms/sendWriteOffSms", call -> {
            JsonObject user = liveUser(call, call.param("userMobile"));
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            mine(call).getAsJsonObject("writeOffCodes").addProperty(user.get("mobile").getAsString(), code);
            StubServer.LOG.info("write-off SMS code for " + user.get("mobile").getAsString() + ": " + code);
            return null;
        });
        server.on("user/applyWriteOff", call -> {
            JsonObject user = liveUser(call, call.param("userMobile"));
            JsonObject codes = mine(call).getAsJsonObject("writeOffCodes");
            String mobile = user.get("mobile").getAsString();
            String code = call.param("verifyCode", "");
            if (!codes.has(mobile) || !codes.get(mobile).getAsString().equals(code)) {
                throw new Refusal(110007, "验证码错误");
            }
            codes.remove(mobile);
            user.addProperty("cancelled", true);
            user.addProperty("token", "");
            return null;
        });
        server.on("app/appVersion/list", call -> {
            JsonObject newest = null;
            for (JsonObject v : where(call, "appVersions", v -> v.get("packageName").getAsString()
                    .equals(call.param("packageName", "")))) {
                if (newest == null || v.get("versionCode").getAsInt() > newest.get("versionCode").getAsInt()) {
                    newest = v;
                }
            }
            if (newest == null) {
                throw new Refusal("未知的应用");
            }
            return newest;
        });
        server.on("common/upload/uploadImg", call -> {
            if (call.files.isEmpty()) {
                throw new Refusal("没有文件");
            }
            String url = call.server.url() + "/uploads/" + call.state.nextId() + "/" + call.files.get(0);
            table(call, "uploads").add(url);
            return url;
        });
        server.on("userDetailsInfo/UserDetails/updateUserDetails", call -> {
            JsonObject user = call.requireUser();
            String head = call.param("head");
            if (head == null || head.isEmpty()) {
                throw new Refusal("头像不能为空");
            }
            user.addProperty("head", head);
            return null;
        });
        server.on("config/configMap", call -> {
            JsonObject configs = mine(call).getAsJsonObject("configMap");
            String type = call.param("configType", "");
            if (!configs.has(type)) {
                throw new Refusal("未知的配置");
            }
            return configs.get(type);
        });
        registerFeedback(server);
        registerVip(server);
        registerLists(server);
    }

    private static void registerLists(StubServer server) {
        server.on("userInfo/memberHistoryList", call -> {
            int userId = userId(call);
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject order : where(call, "orders", o -> o.get("userId").getAsInt() == userId
                    && o.get("paid").getAsBoolean())) {
                JsonObject record = new JsonObject();
                record.add("title", order.get("title"));
                record.add("productMoney", order.get("amount"));
                record.add("createTime", order.get("createTime"));
                record.add("expireTime", order.get("expireTime"));
                records.add(record);
            }
            return records;
        });
        server.on("topic/book/list", call -> {
            JsonObject topics = mine(call).getAsJsonObject("specialTopics");
            String topicId = call.param("topicId", "");
            List<JsonObject> books = new ArrayList<>();
            for (JsonElement id : topics != null && topics.has(topicId) ? topics.getAsJsonArray(topicId) : new JsonArray()) {
                JsonObject book = call.state.find("books", "bookId", id.getAsInt());
                JsonObject item = new JsonObject();
                for (String key : new String[] {"bookId", "bookName", "cover", "author"}) {
                    item.add(key, book.get(key));
                }
                item.add("bookDesc", book.get("intro"));
                books.add(item);
            }
            JsonObject page = new JsonObject();
            JsonArray list = new JsonArray();
            call.page(books, "page", "limit", 20).forEach(list::add);
            page.add("list", list);
            return page;
        });
        server.on("userInfo/recommendUserList", call -> {
            int userId = userId(call);
            JsonArray users = new JsonArray();
            java.math.BigDecimal money = java.math.BigDecimal.ZERO;
            for (JsonObject invitation : where(call, "invitations", i -> i.get("inviterId").getAsInt() == userId)) {
                JsonObject invitee = call.state.find("users", "userId", invitation.get("userId").getAsInt());
                JsonObject friend = new JsonObject();
                friend.addProperty("id", invitation.get("userId").getAsString());
                friend.addProperty("userId", invitation.get("userId").getAsString());
                friend.add("userName", invitee.get("nickName"));
                friend.add("createTime", invitation.get("createTime"));
                users.add(friend);
                money = money.add(new java.math.BigDecimal(invitation.get("reward").getAsString()));
            }
            JsonObject info = new JsonObject();
            info.addProperty("friendCount", String.valueOf(users.size()));
            info.addProperty("money", money.setScale(2).toPlainString());
            JsonObject answer = new JsonObject();
            answer.add("recommendInfo", info);
            answer.add("userList", users);
            return answer;
        });
        server.on("userInfo/userHistory/delUserHistory", call -> {
            int userId = call.requireUser().get("userId").getAsInt();
            List<String> bookIds = list(call, "bookIds");
            JsonArray history = call.state.object("home").getAsJsonArray("history");
            for (int i = history.size() - 1; i >= 0; i--) {
                JsonObject entry = history.get(i).getAsJsonObject();
                if (entry.get("userId").getAsInt() == userId && bookIds.contains(entry.get("bookId").getAsString())) {
                    history.remove(i);
                }
            }
            return null;
        });
        server.on("user/bookshelf/batchStore", call -> {
            int userId = call.requireUser().get("userId").getAsInt();
            JsonArray shelves = BookEndpoints.area(call.state).getAsJsonArray("shelves");
            for (String bookId : list(call, "bookIds")) {
                if (call.state.find("books", "bookId", Integer.parseInt(bookId)) == null) {
                    throw new Refusal("书籍不存在");
                }
                if (!shelved(call.state, userId, Integer.parseInt(bookId))) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("userId", userId);
                    entry.addProperty("bookId", Integer.parseInt(bookId));
                    shelves.add(entry);
                }
            }
            return null;
        });
    }

    /** Whether the book is on the user's shelf (the books area's shelves); the history lists say so. */
    static boolean shelved(State state, int userId, int bookId) {
        for (JsonElement e : BookEndpoints.area(state).getAsJsonArray("shelves")) {
            JsonObject entry = e.getAsJsonObject();
            if (entry.get("userId").getAsInt() == userId && entry.get("bookId").getAsInt() == bookId) {
                return true;
            }
        }
        return false;
    }

    private static void registerFeedback(StubServer server) {
        server.on("feedbackRecord/feedback", call -> {
            int userId = userId(call);
            String content = call.param("content", "");
            List<String> images = list(call, "imgList");
            if (content.isBlank() && images.isEmpty()) {
                throw new Refusal("反馈内容不能为空");
            }
            JsonObject thread;
            int parentId = call.intParam("parentId", 0);
            if (parentId != 0) {
                thread = find(call, "feedbacks", "id", parentId);
                if (thread == null || thread.get("userId").getAsInt() != userId) {
                    throw new Refusal("反馈不存在");
                }
            } else {
                thread = new JsonObject();
                thread.addProperty("id", call.state.nextId());
                thread.addProperty("userId", userId);
                thread.addProperty("contact", call.param("contact", ""));
                thread.addProperty("contentType", call.intParam("contentType", 1));
                thread.addProperty("replyStatus", 0);
                thread.addProperty("readStatus", 1);
                thread.addProperty("createTime", now());
                thread.add("messages", new JsonArray());
                table(call, "feedbacks").add(thread);
            }
            JsonObject message = new JsonObject();
            message.addProperty("id", call.state.nextId());
            message.addProperty("replyType", 0);
            message.addProperty("createTime", now());
            JsonObject map = new JsonObject();
            map.addProperty("content", content);
            JsonArray imgList = new JsonArray();
            images.forEach(imgList::add);
            map.add("imgList", imgList);
            message.add("feedbackContentMap", map);
            thread.getAsJsonArray("messages").add(message);
            return null;
        });
        server.on("feedbackRecord/feedbackCount", call -> {
            int userId = userId(call);
            JsonObject count = new JsonObject();
            count.addProperty("num", where(call, "feedbacks", f -> f.get("userId").getAsInt() == userId
                    && f.get("replyStatus").getAsInt() == 1 && f.get("readStatus").getAsInt() == 0).size());
            return count;
        });
        server.on("feedbackRecord/myFeedback", call -> {
            int userId = userId(call);
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject thread : where(call, "feedbacks", f -> f.get("userId").getAsInt() == userId)) {
                JsonObject record = thread.deepCopy();
                record.remove("messages");
                record.add("feedbackContentMap", thread.getAsJsonArray("messages").get(0)
                        .getAsJsonObject().get("feedbackContentMap"));
                records.add(0, record);
            }
            return call.page(records, "page", "limit", 10);
        });
        server.on("feedbackRecord/myFeedbackDetail", call -> {
            JsonObject thread = thread(call);
            List<JsonElement> messages = new ArrayList<>();
            thread.getAsJsonArray("messages").forEach(messages::add);
            return call.page(messages, "page", "limit", 10);
        });
        server.on("feedbackRecord/feedbackRead", call -> {
            thread(call).addProperty("readStatus", 1);
            return null;
        });
        server.on("feedback/save", call -> {
            if (call.param("name", "").isBlank()) {
                throw new Refusal("书名不能为空");
            }
            JsonObject request = new JsonObject();
            request.addProperty("id", call.state.nextId());
            request.addProperty("userId", userId(call));
            for (String key : new String[] {"quesType", "name", "contact", "description"}) {
                request.addProperty(key, call.param(key, ""));
            }
            JsonArray images = new JsonArray();
            list(call, "image").forEach(images::add);
            request.add("image", images);
            table(call, "findBookRequests").add(request);
            return null;
        });
    }

    private static void registerVip(StubServer server) {
        server.on("config/getPayChannelList", call -> mine(call).get("payChannels"));
        server.on("config/v2/memberComboConfig", call -> {
            JsonObject user = call.state.find("users", "userId", call.intParam("userId", 0));
            JsonObject config = mine(call).getAsJsonObject("memberCombo").deepCopy();
            boolean vip = user != null && user.has("vip") && user.get("vip").getAsInt() == 1;
            config.addProperty("userVipLevel", vip ? 1 : 0);
            config.addProperty("vipTitle", vip ? "会员有效期至" + user.get("vipEndTime").getAsString() : "开通会员，畅享特权");
            config.addProperty("userVipCardUrl", "");
            return config;
        });
        server.on("order/createPay/v2", call -> {
            int userId = userId(call);
            if (call.state.find("users", "userId", userId) == null) {
                throw new Refusal(401, "请先登录");
            }
            JsonObject product = null;
            for (JsonElement p : mine(call).getAsJsonObject("memberCombo").getAsJsonArray("comboList")) {
                if (p.getAsJsonObject().get("id").getAsString().equals(call.param("payConfigId"))) {
                    product = p.getAsJsonObject();
                }
            }
            boolean channel = false;
            for (JsonElement c : mine(call).getAsJsonArray("payChannels")) {
                channel |= c.getAsJsonObject().get("payType").getAsString().equals(call.param("payType"));
            }
            if (product == null || !channel || (call.intParam("orderType", 0) != 1 && call.intParam("orderType", 0) != 13)) {
                throw new Refusal("订单信息有误");
            }
            JsonObject order = new JsonObject();
            order.addProperty("orderId", String.valueOf(call.state.nextId()));
            order.addProperty("userId", userId);
            order.addProperty("productId", product.get("id").getAsInt());
            order.addProperty("title", product.get("title").getAsString());
            order.addProperty("amount", product.get("productMoney").getAsString());
            order.addProperty("payType", call.intParam("payType", 0));
            order.addProperty("paid", false);
            order.addProperty("createTime", now());
            table(call, "orders").add(order);
            JsonObject pay = new JsonObject();
            pay.add("orderId", order.get("orderId"));
            pay.add("amount", order.get("amount"));
            pay.add("payType", order.get("payType"));
            pay.addProperty("payInfo", "order=" + order.get("orderId").getAsString());
            return pay;
        });
    }

    private static JsonObject mine(Call call) {
        JsonObject mine = call.state.object("mine");
        for (String key : new String[] {"writeOffCodes", "configMap", "memberCombo"}) {
            if (!mine.has(key)) {
                mine.add(key, new JsonObject());
            }
        }
        return mine;
    }

    /** The user ids whose auto-renew agreement is signed. */
    private static JsonArray signed(Call call) {
        JsonObject mine = mine(call);
        if (!mine.has("autoRenewSigned")) {
            mine.add("autoRenewSigned", new JsonArray());
        }
        return mine.getAsJsonArray("autoRenewSigned");
    }

    /** A list of the mine area's state, made empty when the seed has none. */
    private static JsonArray table(Call call, String key) {
        JsonObject mine = mine(call);
        if (!mine.has(key)) {
            mine.add(key, new JsonArray());
        }
        return mine.getAsJsonArray(key);
    }

    private static List<JsonObject> where(Call call, String key, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : table(call, key)) {
            if (test.test(e.getAsJsonObject())) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    private static JsonObject find(Call call, String key, String field, Object value) {
        List<JsonObject> found = where(call, key, o -> o.get(field).getAsString().equals(String.valueOf(value)));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The userId parameter, or else the user of the token. */
    private static int userId(Call call) throws Refusal {
        int id = call.intParam("userId", 0);
        return id != 0 ? id : call.requireUser().get("userId").getAsInt();
    }

    private static JsonObject liveUser(Call call, String mobile) throws Refusal {
        JsonObject user = call.state.find("users", "mobile", mobile);
        if (user == null) {
            throw new Refusal("手机号未注册");
        }
        if (user.has("cancelled") && user.get("cancelled").getAsBoolean()) {
            throw new Refusal("该账号已注销");
        }
        return user;
    }

    private static List<JsonObject> pushConfigs(Call call, int userId) {
        List<JsonObject> mineList = where(call, "pushConfigs", c -> c.get("userId").getAsInt() == userId);
        if (mineList.isEmpty()) {
            for (JsonElement title : mine(call).getAsJsonArray("pushTitles")) {
                JsonObject config = new JsonObject();
                config.addProperty("id", call.state.nextId());
                config.addProperty("userId", userId);
                config.addProperty("status", 1);
                config.add("title", title);
                table(call, "pushConfigs").add(config);
                mineList.add(config);
            }
        }
        return mineList;
    }

    private static JsonObject thread(Call call) throws Refusal {
        int userId = userId(call);
        JsonObject thread = find(call, "feedbacks", "id", call.param("feedbackId"));
        if (thread == null || thread.get("userId").getAsInt() != userId) {
            throw new Refusal("反馈不存在");
        }
        return thread;
    }

    /** A list parameter, sent as a JSON array, as name[] fields or as one comma-separated value. */
    private static List<String> list(Call call, String name) {
        List<String> values = new ArrayList<>();
        JsonElement json = call.json.get(name);
        String text = call.param(name, call.param(name + "[]", ""));
        if (json != null && json.isJsonArray()) {
            json.getAsJsonArray().forEach(e -> values.add(e.getAsString()));
        } else if (text.startsWith("[")) {
            JsonParser.parseString(text).getAsJsonArray().forEach(e -> values.add(e.getAsString()));
        } else {
            for (Map.Entry<String, String> e : call.params.entrySet()) {
                if (e.getKey().matches(name + "(\\[\\d*])?") && !e.getValue().isEmpty()) {
                    for (String part : e.getValue().split(",")) {
                        values.add(part.trim());
                    }
                }
            }
        }
        return values;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
