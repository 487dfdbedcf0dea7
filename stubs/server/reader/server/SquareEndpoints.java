// Part of the stub server (see StubServer): the endpoints of the square area's jobs: the book-friend
// square (topics, circle posts, questions and their answers, topic comments and replies, tags),
// search (hint words, suggestions, tabs, results, hot tags, rank lists counted from searches) and
// the bookshelf (delete, related books; the shelf itself and its list are the books area's,
// "bookArea"."shelves"). Books are the shared "books"; the rest lives in seed.json "square":
// "topics", "circles", "questions", "answers", "comments", "replies", "tags", "hotTags", "follows",
// "searchCounts".
package reader.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

final class SquareEndpoints {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private SquareEndpoints() {
    }

    static void register(StubServer server) {
        server.on("user/bookshelf/delete", SquareEndpoints::deleteFromShelf);
        server.on("book/manage/relatedBooks", SquareEndpoints::relatedBooks);
        server.on("search/bookList", call -> call.page(searchBooks(call, call.param("bookName", "")), "page", "limit", 100));
        server.on("talk/publish", SquareEndpoints::publishTopic);
        server.on("book/square/talkList", call -> call.page(entries(call, "topics"), "page", "limit", 30));
        server.on("book/square/bookFriendCircleList", call -> call.page(entries(call, "circles"), "page", "limit", 30));
        server.on("book/square/issueList", call -> call.page(entries(call, "questions"), "page", "limit", 30));
        server.on("book/square/allList", call -> call.page(entries(call, "topics", "circles", "questions"), "page", "limit", 30));
        server.on("talk/listTags", call -> square(call).get("tags"));
        server.on("talk/listAllTalks", call -> talks(call, t -> call.intParam("tagId", 0) == 0
                || t.get("tagId").getAsInt() == call.intParam("tagId", 0)));
        server.on("talk/listFollowTalks", call -> {
            Set<Integer> followed = followed(call, call.requireUser().get("userId").getAsInt());
            return talks(call, t -> followed.contains(t.get("userId").getAsInt()));
        });
        server.on("talk/listMyTalks", call -> {
            int me = call.requireUser().get("userId").getAsInt();
            return talks(call, t -> t.get("userId").getAsInt() == me);
        });
        server.on("user/interflow/replyList", SquareEndpoints::answers);
        server.on("user/interflow/commitReply", SquareEndpoints::commitAnswer);
        server.on("user/interflow/fabulous", call -> {
            JsonObject answer = byId(call, "answers", call.intParam("replyId", 0));
            toggleLike(answer, call.requireUser().get("userId").getAsInt(), null);
            return null;
        });
        server.on("talk/interactionList", call -> {
            int commentId = call.intParam("commentId", 0);
            List<JsonObject> replies = new ArrayList<>();
            JsonObject me = call.user();
            for (JsonObject r : list(call, "replies", r -> r.get("commentId").getAsInt() == commentId)) {
                replies.add(commonBean(call, r, me));
            }
            replies.sort(Comparator.comparing((JsonObject r) -> r.get("createTime").getAsString()).reversed());
            return call.page(replies, "page", "limit", 10);
        });
        server.on("talk/commentsInteraction", SquareEndpoints::sendReply);
        server.on("talk/thumbs", call -> {
            int id = call.intParam("id", 0);
            JsonObject target = byId(call, "comments", id);
            if (target == null) {
                target = byId(call, "replies", id);
            }
            toggleLike(target, call.requireUser().get("userId").getAsInt(), call.intParam("status", 1) == 1);
            return null;
        });
        server.on("search/v2/searchTabList", call -> {
            JsonArray tabs = new JsonArray();
            tabs.add(tab(1, "书籍"));
            tabs.add(tab(2, "书友圈"));
            return tabs;
        });
        server.on("config/book/recommend", call -> {
            List<JsonObject> books = call.state.list("books");
            books.sort(Comparator.comparing((JsonObject b) -> b.get("score").getAsDouble()).reversed());
            JsonArray words = new JsonArray();
            books.forEach(b -> words.add(b.get("bookName")));
            return words;
        });
        server.on("search/v2/conjecture/bookList", SquareEndpoints::suggestions);
        server.on("search/v2/multipleSearch", call -> {
            String keyword = call.param("keyword", "");
            if (call.intParam("tabType", 1) == 1) {
                return call.page(searchBooks(call, keyword), "page", "limit", 20);
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject e : entries(call, "topics", "circles", "questions")) {
                if (e.get("title").getAsString().contains(keyword) || e.get("content").getAsString().contains(keyword)) {
                    found.add(e);
                }
            }
            return call.page(found, "page", "limit", 20);
        });
        server.on("book/node/hotTags", call -> call.page(list(call, "hotTags", t -> true), "page", "limit", 50));
        server.on("hotsearch/rankList", SquareEndpoints::rankList);
    }

    private static JsonObject square(Call call) {
        return call.state.object("square");
    }

    private static List<JsonObject> list(Call call, String key, Predicate<JsonObject> test) {
        if (!square(call).has(key)) {
            square(call).add(key, new JsonArray());
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : square(call).getAsJsonArray(key)) {
            if (test.test(e.getAsJsonObject())) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    private static JsonObject byId(Call call, String key, int id) {
        List<JsonObject> found = list(call, key, o -> o.get("id").getAsInt() == id);
        return found.isEmpty() ? null : found.get(0);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** The user the request names by userId, else the signed-in one. */
    private static int userId(Call call) throws Refusal {
        int id = call.intParam("userId", 0);
        return id > 0 ? id : call.requireUser().get("userId").getAsInt();
    }

    private static JsonObject userInfo(Call call, int userId) {
        JsonObject user = call.state.find("users", "userId", userId);
        JsonObject info = new JsonObject();
        info.addProperty("userName", user == null ? "书友" + userId : user.get("nickName").getAsString());
        info.add("nickName", info.get("userName"));
        info.addProperty("userHead", user == null ? "" : user.get("head").getAsString());
        return info;
    }

    private static JsonObject book(Call call, JsonObject b) {
        JsonObject book = new JsonObject();
        int bookId = b.get("bookId").getAsInt();
        book.addProperty("bookId", bookId);
        book.add("bookName", b.get("bookName"));
        book.add("author", b.get("author"));
        book.add("cover", b.get("cover"));
        book.add("intro", b.get("intro"));
        book.add("readType", b.get("category"));
        book.addProperty("serialStatusName", b.get("status").getAsInt() == 1 ? "连载" : "完结");
        int readers = 0;
        for (JsonElement s : BookEndpoints.area(call.state).getAsJsonArray("shelves")) {
            readers += s.getAsJsonObject().get("bookId").getAsInt() == bookId ? 1 : 0;
        }
        book.addProperty("readCount", readers);
        book.addProperty("shelfType", 1);
        JsonObject bookList = new JsonObject();
        bookList.addProperty("id", 0);
        book.add("bookList", bookList);
        return book;
    }

    private static Object deleteFromShelf(Call call) throws Refusal {
        int userId = userId(call);
        Set<String> bookIds = ids(call.param("bookId", ""));
        JsonArray shelves = BookEndpoints.area(call.state).getAsJsonArray("shelves");
        int removed = 0;
        for (int i = shelves.size() - 1; i >= 0; i--) {
            JsonObject s = shelves.get(i).getAsJsonObject();
            if (s.get("userId").getAsInt() == userId && bookIds.contains(s.get("bookId").getAsString())) {
                shelves.remove(i);
                removed++;
            }
        }
        if (removed == 0) {
            throw new Refusal(1, "书架中没有这些书籍");
        }
        return null;
    }

    private static Set<String> ids(String joined) {
        Set<String> ids = new HashSet<>(Arrays.asList(joined.split(",")));
        ids.remove("");
        return ids;
    }

    /** The other books, those of the same category first. */
    private static Object relatedBooks(Call call) {
        JsonObject of = call.state.find("books", "bookId", call.intParam("bookId", 0));
        String category = of == null ? "" : of.get("category").getAsString();
        List<JsonObject> related = new ArrayList<>();
        for (JsonObject b : call.state.where("books", b -> of == null || b != of)) {
            related.add(book(call, b));
        }
        related.sort(Comparator.comparing((JsonObject b) -> !b.get("readType").getAsString().equals(category)));
        return call.page(related, "page", "limit", 20);
    }

    /** Books whose name or author holds the keyword; each search counts for the rank lists. */
    private static List<JsonObject> searchBooks(Call call, String keyword) {
        List<JsonObject> found = new ArrayList<>();
        JsonObject counts = square(call).has("searchCounts") ? square(call).getAsJsonObject("searchCounts") : new JsonObject();
        square(call).add("searchCounts", counts);
        for (JsonObject b : call.state.where("books", b -> b.get("bookName").getAsString().contains(keyword)
                || b.get("author").getAsString().contains(keyword))) {
            found.add(book(call, b));
            String id = b.get("bookId").getAsString();
            counts.addProperty(id, (counts.has(id) ? counts.get(id).getAsInt() : 0) + 1);
        }
        return found;
    }

    private static Object suggestions(Call call) {
        String keyword = call.param("keyword", "");
        JsonArray words = new JsonArray();
        if (keyword.isEmpty()) {
            return words;
        }
        for (JsonObject b : call.state.where("books", b -> b.get("bookName").getAsString().contains(keyword))) {
            words.add(suggestion(b.get("bookName").getAsString(), 0));
        }
        for (JsonObject c : list(call, "circles", c -> c.get("title").getAsString().contains(keyword))) {
            words.add(suggestion(c.get("title").getAsString(), 7));
        }
        return words;
    }

    private static JsonObject suggestion(String name, int type) {
        JsonObject word = new JsonObject();
        word.addProperty("name", name);
        word.addProperty("type", type);
        return word;
    }

    private static JsonObject tab(int type, String name) {
        JsonObject tab = new JsonObject();
        tab.addProperty("tabType", type);
        tab.addProperty("tabName", name);
        return tab;
    }

    /** 热搜榜 (books by how often searches found them) and 分类榜 (their categories, summed). */
    private static Object rankList(Call call) {
        JsonObject counts = square(call).has("searchCounts") ? square(call).getAsJsonObject("searchCounts") : new JsonObject();
        List<JsonObject> books = call.state.list("books");
        books.sort(Comparator.comparing((JsonObject b) -> count(counts, b)).reversed());
        JsonArray hot = new JsonArray();
        for (JsonObject b : books) {
            hot.add(detail(b.get("bookId").getAsInt(), b.get("bookName").getAsString(), b.get("cover").getAsString(), count(counts, b)));
        }
        List<JsonObject> categories = call.state.list("categories");
        categories.sort(Comparator.comparing((JsonObject c) -> call.state.where("books", b -> b.get("categoryId").equals(c.get("categoryId")))
                .stream().mapToInt(b -> count(counts, b)).sum()).reversed());
        JsonArray classify = new JsonArray();
        for (JsonObject c : categories) {
            int heat = call.state.where("books", b -> b.get("categoryId").equals(c.get("categoryId"))).stream().mapToInt(b -> count(counts, b)).sum();
            classify.add(detail(c.get("categoryId").getAsInt(), c.get("name").getAsString(), "", heat));
        }
        JsonArray lists = new JsonArray();
        lists.add(rank(1, "热搜榜", hot));
        lists.add(rank(2, "分类榜", classify));
        return lists;
    }

    private static int count(JsonObject counts, JsonObject book) {
        String id = book.get("bookId").getAsString();
        return counts.has(id) ? counts.get(id).getAsInt() : 0;
    }

    private static JsonObject detail(int id, String name, String cover, int heat) {
        JsonObject detail = new JsonObject();
        detail.addProperty("bussinessId", id);
        detail.addProperty("bussinessName", name);
        detail.addProperty("cover", cover);
        detail.addProperty("rankShow", heat + "热度");
        return detail;
    }

    private static JsonObject rank(int type, String title, JsonArray details) {
        JsonObject rank = new JsonObject();
        rank.addProperty("type", type);
        rank.addProperty("title", title);
        rank.addProperty("sort", type);
        rank.add("details", details);
        return rank;
    }

    private static Object publishTopic(Call call) throws Refusal {
        JsonObject user = call.requireUser();
        String title = call.param("title", "").trim();
        if (title.length() < 5) {
            throw new Refusal(1, "话题标题至少5个字");
        }
        JsonObject topic = new JsonObject();
        topic.addProperty("id", call.state.nextId());
        topic.add("userId", user.get("userId"));
        topic.addProperty("title", title);
        topic.addProperty("content", call.param("content", ""));
        topic.addProperty("tagId", call.intParam("tagId", 1));
        topic.addProperty("createTime", now());
        JsonArray bookIds = new JsonArray();
        for (String id : ids(call.param("bookIds", ""))) {
            bookIds.add(Integer.parseInt(id));
        }
        topic.add("bookIds", bookIds);
        list(call, "topics", t -> false);
        square(call).getAsJsonArray("topics").add(topic);
        return null;
    }

    /** Square entries (SquareYDAllBean) of these kinds, newest first. */
    private static List<JsonObject> entries(Call call, String... kinds) {
        List<JsonObject> all = new ArrayList<>();
        for (String kind : kinds) {
            int contentType = kind.equals("topics") ? 1 : kind.equals("circles") ? 5 : 6;
            for (JsonObject o : list(call, kind, o -> true)) {
                JsonObject e = new JsonObject();
                e.add("id", o.get("id"));
                e.add("userId", o.get("userId"));
                e.add("title", o.get("title"));
                e.addProperty("content", o.has("content") ? o.get("content").getAsString() : "");
                e.add("createTime", o.get("createTime"));
                e.addProperty("contentType", contentType);
                e.addProperty("replyCount", kind.equals("questions") ? o.get("commentNum").getAsInt()
                        : list(call, "comments", c -> c.get("topicId").equals(o.get("id"))).size());
                e.addProperty("rewardGold", o.has("rewardGold") ? o.get("rewardGold").getAsInt() : 0);
                e.add("userInfoYd", userInfo(call, o.get("userId").getAsInt()));
                JsonArray books = new JsonArray();
                if (o.has("bookIds")) {
                    for (JsonElement id : o.getAsJsonArray("bookIds")) {
                        JsonObject b = call.state.find("books", "bookId", id.getAsInt());
                        if (b != null) {
                            books.add(book(call, b));
                        }
                    }
                }
                e.add("bookList", books);
                all.add(e);
            }
        }
        all.sort(Comparator.comparing((JsonObject e) -> e.get("createTime").getAsString()).reversed());
        return all;
    }

    private static Set<Integer> followed(Call call, int userId) {
        Set<Integer> ids = new HashSet<>();
        for (JsonObject f : list(call, "follows", f -> f.get("userId").getAsInt() == userId)) {
            ids.add(f.get("followUserId").getAsInt());
        }
        return ids;
    }

    /** Topics (SquareYdDetailsBean) that pass the test, newest first, in pages of 10. */
    private static Object talks(Call call, Predicate<JsonObject> test) {
        List<JsonObject> talks = new ArrayList<>();
        for (JsonObject t : list(call, "topics", test)) {
            JsonObject talk = new JsonObject();
            talk.add("id", t.get("id"));
            talk.add("userId", t.get("userId"));
            talk.add("title", t.get("title"));
            talk.add("message", t.get("content"));
            talk.add("createTime", t.get("createTime"));
            talks.add(talk);
        }
        talks.sort(Comparator.comparing((JsonObject t) -> t.get("createTime").getAsString()).reversed());
        return call.page(talks, "page", "limit", 10);
    }

    /** Answers under a question (parentId is the question) or under an answer, with their replies. */
    private static Object answers(Call call) {
        int issueId = call.intParam("issueId", 0);
        Set<Integer> parents = new HashSet<>();
        parents.add(call.intParam("parentId", 0));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : list(call, "answers", a -> a.get("issueId").getAsInt() == issueId)) {
            if (parents.contains(a.get("parentId").getAsInt())) {
                parents.add(a.get("id").getAsInt());
                found.add(a);
            }
        }
        JsonObject me = call.user();
        List<JsonObject> beans = new ArrayList<>();
        for (JsonObject a : found) {
            JsonObject bean = new JsonObject();
            bean.add("id", a.get("id"));
            bean.add("content", a.get("content"));
            bean.add("createTime", a.get("createTime"));
            bean.addProperty("giveTheThumbsUpNum", a.getAsJsonArray("likes").size());
            bean.addProperty("isGiveTheThumbsUp", likedBy(a, me) ? 1 : 0);
            bean.addProperty("isVip", 0);
            bean.addProperty("level", 1);
            bean.addProperty("viewType", 0);
            bean.addProperty("solveFlag", 0);
            bean.add("parenId", a.get("parentId"));
            bean.add("userId", a.get("userId"));
            bean.add("userInfoYd", userInfo(call, a.get("userId").getAsInt()));
            JsonObject parent = byId(call, "answers", a.get("parentId").getAsInt());
            bean.add("parentUserInfoYd", userInfo(call, parent == null ? 0 : parent.get("userId").getAsInt()));
            bean.addProperty("isSecondLevel", parent == null ? 0 : 1);
            bean.addProperty("commentNum", list(call, "answers", c -> c.get("parentId").equals(a.get("id"))).size());
            beans.add(bean);
        }
        return call.page(beans, "page", "limit", 20);
    }

    private static Object commitAnswer(Call call) throws Refusal {
        JsonObject user = call.requireUser();
        String comment = call.param("comment", "").trim();
        if (comment.isEmpty()) {
            throw new Refusal(1, "回复内容不能为空");
        }
        JsonObject question = byId(call, "questions", call.intParam("issueId", 0));
        if (question == null) {
            throw new Refusal(1, "问题不存在");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("id", call.state.nextId());
        answer.add("issueId", question.get("id"));
        answer.addProperty("parentId", call.intParam("parentId", 0));
        answer.add("userId", user.get("userId"));
        answer.addProperty("content", comment);
        answer.addProperty("createTime", now());
        answer.add("likes", new JsonArray());
        square(call).getAsJsonArray("answers").add(answer);
        question.addProperty("commentNum", question.get("commentNum").getAsInt() + 1);
        return null;
    }

    private static Object sendReply(Call call) throws Refusal {
        JsonObject user = call.requireUser();
        String content = call.param("content", "").trim();
        if (content.isEmpty()) {
            throw new Refusal(1, "回复内容不能为空");
        }
        int commentId = call.intParam("commentId", 0);
        if (byId(call, "comments", commentId) == null) {
            throw new Refusal(1, "评论不存在");
        }
        int to = call.intParam("id", commentId);
        JsonObject upTo = to == commentId ? null : byId(call, "replies", to);
        JsonObject reply = new JsonObject();
        reply.addProperty("id", call.state.nextId());
        reply.addProperty("commentId", commentId);
        reply.add("userId", user.get("userId"));
        reply.addProperty("message", content);
        reply.addProperty("upId", upTo == null ? 0 : to);
        reply.addProperty("upUserId", upTo == null ? 0 : upTo.get("userId").getAsInt());
        reply.addProperty("createTime", now());
        reply.add("likes", new JsonArray());
        square(call).getAsJsonArray("replies").add(reply);
        return commonBean(call, reply, user);
    }

    /** A comment or reply as the app's CommonBean, liked or not by the given user. */
    private static JsonObject commonBean(Call call, JsonObject o, JsonObject me) {
        JsonObject bean = new JsonObject();
        bean.add("id", o.get("id"));
        bean.add("userId", o.get("userId"));
        JsonObject info = userInfo(call, o.get("userId").getAsInt());
        bean.add("userName", info.get("userName"));
        bean.add("userHead", info.get("userHead"));
        bean.add("message", o.get("message"));
        bean.add("createTime", o.get("createTime"));
        int upUserId = o.has("upUserId") ? o.get("upUserId").getAsInt() : 0;
        bean.addProperty("upId", o.has("upId") ? o.get("upId").getAsInt() : 0);
        bean.addProperty("upUserId", upUserId);
        bean.add("upUserName", upUserId == 0 ? null : userInfo(call, upUserId).get("userName"));
        bean.addProperty("showReplayName", upUserId == 0 ? 0 : 1);
        bean.addProperty("replyAllNum", list(call, "replies", r -> r.get("commentId").equals(o.get("id"))).size());
        bean.addProperty("thumbsUpNum", o.getAsJsonArray("likes").size());
        bean.addProperty("myThumbsUpStatus", likedBy(o, me) ? 1 : 0);
        return bean;
    }

    private static boolean likedBy(JsonObject o, JsonObject user) {
        return user != null && o.getAsJsonArray("likes").contains(user.get("userId"));
    }

    /** Sets (or, when like is null, flips) the user's like on the object. */
    private static void toggleLike(JsonObject o, int userId, Boolean like) throws Refusal {
        if (o == null) {
            throw new Refusal(1, "内容不存在");
        }
        JsonArray likes = o.getAsJsonArray("likes");
        boolean liked = likes.contains(new com.google.gson.JsonPrimitive(userId));
        if (like == null) {
            like = !liked;
        }
        if (like && !liked) {
            likes.add(userId);
        } else if (!like && liked) {
            likes.remove(new com.google.gson.JsonPrimitive(userId));
        }
    }
}
