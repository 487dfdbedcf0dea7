// Part of the stub server (see StubServer): the endpoints of the book area's jobs: comment threads,
// likes, ratings and reviews, reports, urges, votes, node lists, profiles, follows, forum posts,
// messages with unread counts, and evaluations (image uploads are the mine area's). Shared books
// and comments sit at the top of seed.json; the area's own lists sit under "bookArea".
package reader.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BookEndpoints {

    private BookEndpoints() {
    }

    static void register(StubServer server) {
        server.on("book/userComment/bookDetails", BookEndpoints::commentDetails);
        server.on("book/userCommentHistory/save", BookEndpoints::toggleLike);
        server.on("book/userComment/replyComment", call -> {
            int parentId = call.intParam("parentId", 0);
            int rootId = call.intParam("rootId", 0);
            JsonObject parent = comment(call.state, parentId);
            rootId = rootId == 0 ? parentId : rootId;
            JsonObject root = comment(call.state, rootId);
            int secondId = call.intParam("secondId", 0);
            secondId = parent == root ? 0 : secondId == 0 ? parentId : secondId;
            return addReply(call, root, parent, secondId, call.param("message"));
        });
        server.on("book/bookDetailsInfo/comment", call -> commentUnder(call, "bookId"));
        server.on("book/userComment/save", call -> commentUnder(call, "chapterId"));
        server.on("book/userComment/delete", BookEndpoints::deleteComment);
        server.on("book/bookDetailsInfo/deleteComment", BookEndpoints::deleteComment);
        server.on("book/bookDetailsInfo/getBookDetailsInfo", BookEndpoints::bookDetails);
        server.on("book/bookDetailsInfo/userScoreLogList", call -> {
            int viewer = call.intParam("userId", 0);
            String bookId = call.param("bookId");
            List<JsonObject> reviews = call.state.where("comments", c -> typeOf(c) == 2 && rootOf(c) == 0
                    && str(c, "bookId").equals(bookId) && !str(c, "content").isEmpty());
            reviews.sort(Comparator.comparing((JsonObject c) -> str(c, "createTime")).reversed());
            List<Object> page = new ArrayList<>();
            for (JsonObject c : call.page(reviews, "page", "limit", 20)) {
                page.add(reviewBean(call.state, c, viewer));
            }
            return page;
        });
        server.on("book/userComment/replyList", call -> {
            int id = call.intParam("commentId", 0);
            List<Object> page = new ArrayList<>();
            for (JsonObject c : call.page(repliesOf(call.state, id), "page", "limit", 20)) {
                page.add(reviewBean(call.state, c, 0));
            }
            return page;
        });
        server.on("book/bookDetailsInfo/score", BookEndpoints::score);
        server.on("v2/common/reportOption", call -> call.state.object("bookArea").getAsJsonArray("reportOptions"));
        server.on("v2/common/report", call -> {
            JsonObject report = call.json.deepCopy();
            call.state.object("bookArea").getAsJsonArray("reports").add(report);
            return null;
        });
        server.on("book/urge", call -> urge(call.state, call.param("bookId")));
        server.on("book/urge/incr", call -> {
            JsonObject urge = urge(call.state, call.param("bookId"));
            String key = call.intParam("userId", 0) + "/" + call.param("bookId") + "/" + today();
            JsonArray log = area(call.state).getAsJsonArray("urgeLog");
            for (JsonElement e : log) {
                if (e.getAsString().equals(key)) {
                    throw new Refusal("今天已催更");
                }
            }
            log.add(key);
            urge.addProperty("urgeAmount", urge.get("urgeAmount").getAsInt() + 1);
            return urge;
        });
        server.on("book/manage/getRecommendEndBook", call -> {
            for (JsonObject book : call.state.list("books")) {
                if (!str(book, "bookId").equals(call.param("bookId"))) {
                    return bookCard(call.state, book);
                }
            }
            throw new Refusal("暂无推荐");
        });
        server.on("user/bookshelf/addBookToShelf", call -> {
            int userId = userIdOf(call);
            int bookId = call.intParam("bookId", 0);
            if (book(call.state, bookId) == null) {
                throw new Refusal("书籍不存在");
            }
            if (!onShelf(call.state, userId, bookId)) {
                JsonObject entry = new JsonObject();
                entry.addProperty("userId", userId);
                entry.addProperty("bookId", bookId);
                area(call.state).getAsJsonArray("shelves").add(entry);
            }
            return null;
        });
        server.on("user/bookshelf/list", call -> {
            int userId = call.intParam("userId", 0);
            List<Object> page = new ArrayList<>();
            for (JsonObject entry : call.page(shelfOf(call.state, userId), "page", "limit", 20)) {
                page.add(bookCard(call.state, entry));
            }
            return page;
        });
        server.on("book/bookUserVote/bookVoteRank", call -> {
            JsonObject answer = new JsonObject();
            answer.add("manList", voteRank(call.state, 1));
            answer.add("womanList", voteRank(call.state, 2));
            return answer;
        });
        server.on("pagerecommend/moduleList", call -> {
            int nodeId = call.intParam("bookPageRecommendId", 0);
            List<Object> books = new ArrayList<>();
            for (JsonElement node : area(call.state).getAsJsonArray("nodes")) {
                if (node.getAsJsonObject().get("nodeId").getAsInt() == nodeId) {
                    for (JsonElement id : node.getAsJsonObject().getAsJsonArray("bookIds")) {
                        if (books.size() < call.intParam("limit", 30)) {
                            books.add(bookCard(call.state, book(call.state, id.getAsInt())));
                        }
                    }
                }
            }
            return books;
        });
        server.on("v2/userInfo/detail", BookEndpoints::userDetail);
        server.on("talk/interactionList", BookEndpoints::interactions);
        server.on("userInfo/saveFollower", call -> {
            int userId = call.intParam("userId", 0);
            int follower = call.intParam("followerUserId", 0);
            if (user(call.state, userId) == null || user(call.state, follower) == null || userId == follower) {
                throw new Refusal("关注失败");
            }
            JsonArray follows = area(call.state).getAsJsonArray("follows");
            for (int i = 0; i < follows.size(); i++) {
                JsonObject f = follows.get(i).getAsJsonObject();
                if (f.get("userId").getAsInt() == userId && f.get("followerUserId").getAsInt() == follower) {
                    follows.remove(i);
                    return false;
                }
            }
            JsonObject f = new JsonObject();
            f.addProperty("userId", userId);
            f.addProperty("followerUserId", follower);
            follows.add(f);
            return true;
        });
        server.on("userInfo/fansList", call -> followList(call, "userId", "followerUserId"));
        server.on("userInfo/followerList", call -> followList(call, "followerUserId", "userId"));
        server.on("forum/myForum", call -> {
            int owner = call.intParam("viewUserId", 0);
            List<JsonObject> posts = new ArrayList<>();
            for (JsonElement e : area(call.state).getAsJsonArray("forums")) {
                if (e.getAsJsonObject().get("userId").getAsInt() == owner) {
                    posts.add(e.getAsJsonObject());
                }
            }
            posts.sort(Comparator.comparing((JsonObject c) -> str(c, "createTime")).reversed());
            return call.page(posts, "page", "limit", 20);
        });
        server.on("forum/deleteForum", call -> {
            JsonArray forums = area(call.state).getAsJsonArray("forums");
            for (int i = 0; i < forums.size(); i++) {
                JsonObject post = forums.get(i).getAsJsonObject();
                if (post.get("id").getAsInt() == call.intParam("forumId", 0)) {
                    if (post.get("userId").getAsInt() != call.intParam("userId", 0)) {
                        throw new Refusal("只能删除自己的帖子");
                    }
                    forums.remove(i);
                    return null;
                }
            }
            throw new Refusal("帖子不存在");
        });
        server.on("message/list", call -> {
            int userId = userIdOf(call);
            List<JsonObject> notices = new ArrayList<>();
            for (JsonElement e : area(call.state).getAsJsonArray("notices")) {
                if (e.getAsJsonObject().get("userId").getAsInt() == userId) {
                    notices.add(e.getAsJsonObject());
                }
            }
            notices.sort(Comparator.comparing((JsonObject c) -> str(c, "createTime")).reversed());
            return call.page(notices, "page", "limit", 20);
        });
        server.on("message/updateReadStatus", call -> {
            for (JsonElement id : call.json.getAsJsonArray("ids")) {
                for (JsonElement e : area(call.state).getAsJsonArray("notices")) {
                    if (str(e.getAsJsonObject(), "id").equals(id.getAsString())) {
                        e.getAsJsonObject().addProperty("readStatus", 1);
                    }
                }
            }
            return null;
        });
        server.on("message/updateReadStatusByUserId", call -> {
            int userId = userIdOf(call);
            for (String key : new String[] {"notices", "interactions"}) {
                for (JsonElement e : area(call.state).getAsJsonArray(key)) {
                    JsonObject m = e.getAsJsonObject();
                    if (m.get(key.equals("notices") ? "userId" : "toUserId").getAsInt() == userId) {
                        m.addProperty("readStatus", 1);
                    }
                }
            }
            return null;
        });
        server.on("message/queryUserCommentedOrLikeList", call -> {
            int userId = userIdOf(call);
            boolean likes = call.intParam("queryType", 0) == 1;
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : area(call.state).getAsJsonArray("interactions")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("toUserId").getAsInt() == userId && isLike(m) == likes) {
                    found.add(m);
                }
            }
            found.sort(Comparator.comparing((JsonObject c) -> str(c, "createTime")).reversed());
            JsonObject data = new JsonObject();
            data.add("list", new com.google.gson.Gson().toJsonTree(call.page(found, "page", "limit", 10)));
            return data;
        });
        server.on("message/updateMessageReadStatus", call -> {
            for (JsonElement e : area(call.state).getAsJsonArray("interactions")) {
                if (str(e.getAsJsonObject(), "id").equals(call.param("id"))) {
                    e.getAsJsonObject().addProperty("readStatus", 1);
                }
            }
            return null;
        });
        server.on("message/queryUserMessageCount", call -> {
            int userId = userIdOf(call);
            int notices = 0;
            int replies = 0;
            int likes = 0;
            for (JsonElement e : area(call.state).getAsJsonArray("notices")) {
                JsonObject m = e.getAsJsonObject();
                notices += m.get("userId").getAsInt() == userId && m.get("readStatus").getAsInt() == 0 ? 1 : 0;
            }
            for (JsonElement e : area(call.state).getAsJsonArray("interactions")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("toUserId").getAsInt() == userId && m.get("readStatus").getAsInt() == 0) {
                    if (isLike(m)) {
                        likes++;
                    } else {
                        replies++;
                    }
                }
            }
            Map<String, Integer> counts = new LinkedHashMap<>();
            counts.put("msgCount", notices);
            counts.put("commentCount", replies);
            counts.put("thumbCount", likes);
            counts.put("totalCount", notices + replies + likes);
            return counts;
        });
        server.on("book/activity/result/exposure", call -> {
            if (call.param("content", "").trim().isEmpty()) {
                throw new Refusal("请输入评价内容");
            }
            area(call.state).getAsJsonArray("evaluations").add(call.json.deepCopy());
            return null;
        });
    }

    // ---- comments ----

    /** A comment's type: 2 book review, 3 chapter comment, 4 paragraph comment (the seed's are reviews). */
    static int typeOf(JsonObject c) {
        return c.has("type") ? c.get("type").getAsInt() : 2;
    }

    /** The root a reply sits under; 0 for a root. */
    static int rootOf(JsonObject c) {
        if (c.has("rootId") && c.get("rootId").getAsInt() != 0) {
            return c.get("rootId").getAsInt();
        }
        return c.get("parentId").getAsInt();
    }

    static JsonObject comment(State state, int id) throws Refusal {
        JsonObject c = state.find("comments", "commentId", id);
        if (c == null) {
            throw new Refusal("评论不存在");
        }
        return c;
    }

    static List<JsonObject> repliesOf(State state, int rootId) {
        List<JsonObject> replies = state.where("comments", c -> rootOf(c) == rootId);
        replies.sort(Comparator.comparing(c -> str(c, "createTime")));
        return replies;
    }

    static boolean liked(State state, int userId, int commentId) {
        for (JsonElement e : area(state).getAsJsonArray("likes")) {
            JsonObject like = e.getAsJsonObject();
            if (like.get("userId").getAsInt() == userId && like.get("commentId").getAsInt() == commentId) {
                return true;
            }
        }
        return false;
    }

    private static Object commentDetails(Call call) throws Refusal {
        JsonObject root = call.state.find("comments", "commentId", call.intParam("commentId", 0));
        if (root == null || rootOf(root) != 0 || typeOf(root) != call.intParam("interactionType", 2)) {
            throw new Refusal("评论不存在或已删除");
        }
        int viewer = call.intParam("userId", 0);
        int rootId = root.get("commentId").getAsInt();
        JsonObject author = user(call.state, root.get("userId").getAsInt());
        JsonObject bean = new JsonObject();
        bean.addProperty("topicOrCommentsId", rootId);
        bean.addProperty("userId", root.get("userId").getAsInt());
        bean.addProperty("nickName", str(author, "nickName"));
        bean.addProperty("head", str(author, "head"));
        bean.addProperty("content", str(root, "content"));
        bean.addProperty("createTime", str(root, "createTime"));
        bean.addProperty("giveALikeCount", root.get("likeCount").getAsInt());
        bean.addProperty("isThumbUp", liked(call.state, viewer, rootId) ? 1 : 2);
        bean.addProperty("chapterId", root.has("chapterId") ? root.get("chapterId").getAsInt() : 0);
        bean.addProperty("chapterIndex", root.has("chapterIndex") ? root.get("chapterIndex").getAsInt() : 0);
        JsonObject book = new JsonObject();
        book.addProperty("bookId", root.get("bookId").getAsInt());
        JsonObject seeded = book(call.state, root.get("bookId").getAsInt());
        book.addProperty("bookName", seeded == null ? "" : str(seeded, "bookName"));
        bean.add("bookSlimVo", book);
        List<JsonObject> replies = repliesOf(call.state, rootId);
        bean.addProperty("replyCount", replies.size());
        JsonArray vos = new JsonArray();
        for (JsonObject reply : call.page(replies, "page", "limit", 20)) {
            int id = reply.get("commentId").getAsInt();
            int parentId = reply.get("parentId").getAsInt();
            JsonObject replier = user(call.state, reply.get("userId").getAsInt());
            JsonObject vo = new JsonObject();
            vo.addProperty("commentId", id);
            vo.addProperty("userId", reply.get("userId").getAsInt());
            vo.addProperty("nickName", str(replier, "nickName"));
            vo.addProperty("head", str(replier, "head"));
            vo.addProperty("content", str(reply, "content"));
            vo.addProperty("createTime", str(reply, "createTime"));
            vo.addProperty("isSecondComment", parentId == rootId ? 1 : 0);
            vo.addProperty("rootId", rootId);
            vo.addProperty("parentId", parentId);
            vo.addProperty("replyId", reply.has("secondId") ? reply.get("secondId").getAsInt() : id);
            JsonObject parent = call.state.find("comments", "commentId", parentId);
            vo.addProperty("parentNickName", parent == null ? "" : str(user(call.state, parent.get("userId").getAsInt()), "nickName"));
            vo.addProperty("giveALikeCount", reply.get("likeCount").getAsInt());
            vo.addProperty("isThumbUp", liked(call.state, viewer, id) ? 1 : 2);
            vos.add(vo);
        }
        bean.add("userReplyVOs", vos);
        return bean;
    }

    private static Object toggleLike(Call call) throws Refusal {
        int userId = call.intParam("userId", 0);
        JsonObject c = comment(call.state, call.intParam("commentId", 0));
        int id = c.get("commentId").getAsInt();
        JsonArray likes = area(call.state).getAsJsonArray("likes");
        for (int i = 0; i < likes.size(); i++) {
            JsonObject like = likes.get(i).getAsJsonObject();
            if (like.get("userId").getAsInt() == userId && like.get("commentId").getAsInt() == id) {
                likes.remove(i);
                c.addProperty("likeCount", c.get("likeCount").getAsInt() - 1);
                return null;
            }
        }
        JsonObject like = new JsonObject();
        like.addProperty("userId", userId);
        like.addProperty("commentId", id);
        likes.add(like);
        c.addProperty("likeCount", c.get("likeCount").getAsInt() + 1);
        int rootId = rootOf(c) == 0 ? id : rootOf(c);
        message(call.state, c.get("userId").getAsInt(), kind(typeOf(c)) + "_thumbs", rootId, userId, str(c, "content"));
        return null;
    }

    /** Level 1 is a new root comment of the book (or chapter); level 2 a reply under root parentId. */
    private static Object commentUnder(Call call, String placeField) throws Refusal {
        String content = call.param("commentContent", "").trim();
        if (content.isEmpty()) {
            throw new Refusal("请输入评论内容");
        }
        if (call.intParam("level", 1) == 2) {
            JsonObject root = comment(call.state, call.intParam("parentId", 0));
            return addReply(call, root, root, 0, content);
        }
        JsonObject c = newComment(call.state, call.intParam("userId", 0), call.intParam("bookId", 0), content);
        c.addProperty("type", placeField.equals("bookId") ? 2 : call.intParam("commentType", 3));
        c.addProperty("chapterId", call.intParam("chapterId", 0));
        c.addProperty("chapterIndex", call.intParam("chapterIndex", 0));
        return null;
    }

    private static Object addReply(Call call, JsonObject root, JsonObject parent, int secondId, String content) throws Refusal {
        if (content == null || content.trim().isEmpty()) {
            throw new Refusal("请输入评论内容");
        }
        int userId = call.intParam("userId", 0);
        int rootId = root.get("commentId").getAsInt();
        JsonObject c = newComment(call.state, userId, root.get("bookId").getAsInt(), content);
        c.addProperty("type", typeOf(root));
        c.addProperty("parentId", parent.get("commentId").getAsInt());
        c.addProperty("rootId", rootId);
        c.addProperty("secondId", secondId == 0 ? c.get("commentId").getAsInt() : secondId);
        root.addProperty("replyCount", root.get("replyCount").getAsInt() + 1);
        message(call.state, parent.get("userId").getAsInt(), kind(typeOf(root)), rootId, userId, content);
        return null;
    }

    private static JsonObject newComment(State state, int userId, int bookId, String content) throws Refusal {
        if (user(state, userId) == null) {
            throw new Refusal(401, "请先登录");
        }
        JsonObject c = new JsonObject();
        c.addProperty("commentId", state.nextId());
        c.addProperty("bookId", bookId);
        c.addProperty("userId", userId);
        c.addProperty("content", content);
        c.addProperty("score", 0);
        c.addProperty("likeCount", 0);
        c.addProperty("replyCount", 0);
        c.addProperty("parentId", 0);
        c.addProperty("createTime", now());
        state.array("comments").add(c);
        return c;
    }

    private static Object deleteComment(Call call) throws Refusal {
        JsonObject c = comment(call.state, call.intParam("id", 0));
        int id = c.get("commentId").getAsInt();
        JsonArray all = call.state.array("comments");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject o = all.get(i).getAsJsonObject();
            int oid = o.get("commentId").getAsInt();
            if (oid == id || rootOf(o) == id || (o.has("secondId") && o.get("secondId").getAsInt() == id)) {
                all.remove(i);
            }
        }
        int rootId = rootOf(c);
        JsonObject root = rootId == 0 ? null : call.state.find("comments", "commentId", rootId);
        if (root != null) {
            root.addProperty("replyCount", repliesOf(call.state, rootId).size());
        }
        return null;
    }

    private static JsonObject reviewBean(State state, JsonObject c, int viewer) {
        int id = c.get("commentId").getAsInt();
        JsonObject author = user(state, c.get("userId").getAsInt());
        JsonObject bean = new JsonObject();
        bean.addProperty("id", id);
        bean.addProperty("userId", c.get("userId").getAsInt());
        bean.addProperty("userName", str(author, "nickName"));
        bean.addProperty("head", str(author, "head"));
        bean.addProperty("commentContent", str(c, "content"));
        bean.addProperty("createTime", str(c, "createTime"));
        bean.addProperty("thumbsUp", c.get("likeCount").getAsInt());
        bean.addProperty("zanFlag", liked(state, viewer, id) ? 1 : 0);
        bean.addProperty("isVip", author != null && author.get("vip").getAsInt() == 1 ? 1 : 0);
        bean.addProperty("growthLevel", 1);
        bean.addProperty("replyAllNum", rootOf(c) == 0 ? repliesOf(state, id).size() : 0);
        int parentId = c.get("parentId").getAsInt();
        bean.addProperty("isSecondComment", rootOf(c) != 0 && parentId == rootOf(c) ? 1 : 0);
        bean.addProperty("rootId", rootOf(c));
        bean.addProperty("parentId", parentId);
        bean.addProperty("replyId", c.has("secondId") ? c.get("secondId").getAsInt() : id);
        JsonObject parent = state.find("comments", "commentId", parentId);
        bean.addProperty("parentUserId", parent == null ? 0 : parent.get("userId").getAsInt());
        bean.addProperty("parentUserName", parent == null ? "" : str(user(state, parent.get("userId").getAsInt()), "nickName"));
        return bean;
    }

    // ---- ratings ----

    private static Object bookDetails(Call call) throws Refusal {
        JsonObject book = book(call.state, call.intParam("id", 0));
        if (book == null) {
            throw new Refusal("书籍不存在");
        }
        int bookId = book.get("bookId").getAsInt();
        int userId = call.intParam("userId", 0);
        int sum = 0;
        int count = 0;
        JsonObject mine = null;
        for (JsonElement e : area(call.state).getAsJsonArray("ratings")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("bookId").getAsInt() == bookId) {
                sum += r.get("score").getAsInt();
                count++;
                if (r.get("userId").getAsInt() == userId) {
                    mine = r;
                }
            }
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("score", count == 0 ? "" : String.format("%.1f", sum / (double) count));
        bean.addProperty("scoreCount", count);
        bean.addProperty("scoreTime", mine == null ? "" : str(mine, "time"));
        bean.addProperty("scoreFlag", mine != null);
        bean.addProperty("userScore", mine == null ? 0 : mine.get("score").getAsInt());
        bean.addProperty("serialStatus", book.get("status").getAsInt());
        return bean;
    }

    private static Object score(Call call) throws Refusal {
        int userId = call.intParam("userId", 0);
        int bookId = call.intParam("bookId", 0);
        int stars = call.intParam("score", 0);
        String content = call.param("commentContent", "").trim();
        if (book(call.state, bookId) == null) {
            throw new Refusal("书籍不存在");
        }
        if (user(call.state, userId) == null) {
            throw new Refusal(401, "请先登录");
        }
        if (stars < 0 || stars > 5) {
            throw new Refusal("评分无效");
        }
        if (stars == 0 && content.isEmpty()) {
            throw new Refusal("请输入书评内容");
        }
        if (stars > 0) {
            for (JsonElement e : area(call.state).getAsJsonArray("ratings")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("bookId").getAsInt() == bookId && r.get("userId").getAsInt() == userId) {
                    throw new Refusal("已经评过分了");
                }
            }
            JsonObject rating = new JsonObject();
            rating.addProperty("userId", userId);
            rating.addProperty("bookId", bookId);
            rating.addProperty("score", stars * 2);
            rating.addProperty("time", today());
            area(call.state).getAsJsonArray("ratings").add(rating);
        }
        if (!content.isEmpty()) {
            JsonObject c = newComment(call.state, userId, bookId, content);
            c.addProperty("type", 2);
            c.addProperty("score", stars);
        }
        return null;
    }

    // ---- books, urges, votes ----

    static JsonObject book(State state, int bookId) {
        return state.find("books", "bookId", bookId);
    }

    private static JsonObject bookCard(State state, JsonObject entry) {
        JsonObject book = book(state, entry.get("bookId").getAsInt());
        JsonObject card = new JsonObject();
        card.addProperty("bookId", book.get("bookId").getAsInt());
        card.addProperty("bookName", str(book, "bookName"));
        card.addProperty("author", str(book, "author"));
        card.addProperty("cover", str(book, "cover"));
        card.addProperty("bookDesc", str(book, "intro"));
        card.addProperty("subtitle", str(book, "intro"));
        card.addProperty("category", str(book, "category"));
        card.addProperty("readMinutes", book.get("wordCount").getAsInt() / 500);
        int readers = 0;
        for (JsonElement e : area(state).getAsJsonArray("shelves")) {
            readers += e.getAsJsonObject().get("bookId").getAsInt() == book.get("bookId").getAsInt() ? 1 : 0;
        }
        card.addProperty("readingCount", readers);
        card.addProperty("collectCount", readers);
        // Read by the square area's shelf screens (add-book, shelf editing): a single book, no list.
        card.addProperty("readType", str(book, "category"));
        card.addProperty("serialStatusName", book.get("status").getAsInt() == 1 ? "连载" : "完结");
        card.addProperty("readCount", readers);
        card.addProperty("shelfType", 1);
        card.add("bookList", new JsonObject());
        return card;
    }

    private static boolean onShelf(State state, int userId, int bookId) {
        for (JsonObject entry : shelfOf(state, userId)) {
            if (entry.get("bookId").getAsInt() == bookId) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> shelfOf(State state, int userId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : area(state).getAsJsonArray("shelves")) {
            if (e.getAsJsonObject().get("userId").getAsInt() == userId) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    private static JsonObject urge(State state, String bookId) throws Refusal {
        if (bookId == null || book(state, Integer.parseInt(bookId.trim())) == null) {
            throw new Refusal("书籍不存在");
        }
        for (JsonElement e : area(state).getAsJsonArray("urges")) {
            if (str(e.getAsJsonObject(), "bookId").equals(bookId.trim())) {
                return e.getAsJsonObject();
            }
        }
        JsonObject urge = new JsonObject();
        urge.addProperty("id", state.nextId());
        urge.addProperty("bookId", Integer.parseInt(bookId.trim()));
        urge.addProperty("urgeAmount", 0);
        area(state).getAsJsonArray("urges").add(urge);
        return urge;
    }

    private static JsonArray voteRank(State state, int channel) {
        List<JsonObject> votes = new ArrayList<>();
        for (JsonElement e : area(state).getAsJsonArray("votes")) {
            if (e.getAsJsonObject().get("channel").getAsInt() == channel) {
                votes.add(e.getAsJsonObject());
            }
        }
        votes.sort(Comparator.comparing((JsonObject v) -> v.get("voteNum").getAsInt()).reversed());
        JsonArray rank = new JsonArray();
        for (JsonObject vote : votes) {
            JsonObject card = bookCard(state, vote);
            card.addProperty("voteNum", vote.get("voteNum").getAsInt());
            rank.add(card);
        }
        return rank;
    }

    // ---- profiles ----

    private static Object userDetail(Call call) throws Refusal {
        int userId = userIdOf(call);
        JsonObject user = user(call.state, userId);
        if (user == null) {
            throw new Refusal("用户不存在");
        }
        JsonObject profile = profile(call.state, userId);
        JsonObject details = new JsonObject();
        details.addProperty("nickName", str(user, "nickName"));
        details.addProperty("head", str(user, "head"));
        details.addProperty("describe", str(profile, "describe"));
        details.addProperty("readTime", profile.has("readTime") ? profile.get("readTime").getAsInt() : 0);
        details.addProperty("genderType", profile.has("genderType") ? profile.get("genderType").getAsInt() : 3);
        details.addProperty("vipLevel", user.get("vip").getAsInt());
        details.addProperty("medalUrl", "");
        JsonObject info = new JsonObject();
        info.addProperty("userName", str(user, "nickName"));
        info.addProperty("userType", user.get("userType").getAsInt());
        int follows = 0;
        int fans = 0;
        boolean followed = false;
        int viewer = call.user() == null ? call.intParam("followerUserId", 0) : call.user().get("userId").getAsInt();
        for (JsonElement e : area(call.state).getAsJsonArray("follows")) {
            JsonObject f = e.getAsJsonObject();
            follows += f.get("followerUserId").getAsInt() == userId ? 1 : 0;
            fans += f.get("userId").getAsInt() == userId ? 1 : 0;
            followed |= f.get("userId").getAsInt() == userId && f.get("followerUserId").getAsInt() == viewer;
        }
        JsonObject bean = BaseEndpoints.userInfo(user);
        details.entrySet().forEach(e -> bean.getAsJsonObject("userDetailsVo").add(e.getKey(), e.getValue()));
        info.entrySet().forEach(e -> bean.getAsJsonObject("userInfoVo").add(e.getKey(), e.getValue()));
        bean.addProperty("followCount", follows);
        bean.addProperty("fansCount", fans);
        bean.addProperty("userMedalCount", 0);
        bean.addProperty("level", profile.has("level") ? profile.get("level").getAsInt() : 1);
        bean.addProperty("followerFlag", followed);
        return bean;
    }

    private static Object interactions(Call call) {
        int owner = call.intParam("viewUserId", 0);
        int type = call.intParam("interactionType", 1);
        int viewer = call.intParam("userId", 0);
        JsonObject counts = new JsonObject();
        counts.addProperty("bookshelfCount", shelfOf(call.state, owner).size());
        int posts = 0;
        for (JsonElement e : area(call.state).getAsJsonArray("forums")) {
            posts += e.getAsJsonObject().get("userId").getAsInt() == owner ? 1 : 0;
        }
        counts.addProperty("dynamicCount", posts);
        counts.addProperty("bookClubSquareCount", 0);
        String[] names = {"bookReviewCount", "chapterReviewCount", "fragmentReviewCount"};
        JsonArray list = new JsonArray();
        for (int t = 2; t <= 4; t++) {
            final int kind = t;
            List<JsonObject> own = call.state.where("comments", c -> rootOf(c) == 0 && typeOf(c) == kind
                    && c.get("userId").getAsInt() == owner);
            counts.addProperty(names[t - 2], own.size());
            if (t == type) {
                for (JsonObject c : call.page(own, "page", "limit", 20)) {
                    JsonObject item = reviewBean(call.state, c, viewer);
                    item.addProperty("type", kind);
                    item.addProperty("bookId", c.get("bookId").getAsInt());
                    JsonObject book = book(call.state, c.get("bookId").getAsInt());
                    item.addProperty("bookName", book == null ? "" : str(book, "bookName"));
                    list.add(item);
                }
            }
        }
        counts.add("list", list);
        return counts;
    }

    /** The users on the other side of the user's follows: fans (who follow them) or follows. */
    private static Object followList(Call call, String side, String other) {
        int userId = call.intParam("userId", 0);
        List<JsonObject> users = new ArrayList<>();
        for (JsonElement e : area(call.state).getAsJsonArray("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get(side).getAsInt() == userId) {
                JsonObject user = user(call.state, f.get(other).getAsInt());
                JsonObject row = new JsonObject();
                row.addProperty("userId", f.get(other).getAsInt());
                row.addProperty("nickName", str(user, "nickName"));
                row.addProperty("head", str(user, "head"));
                users.add(row);
            }
        }
        return call.page(users, "page", "limit", 20);
    }

    private static JsonObject profile(State state, int userId) {
        for (JsonElement e : area(state).getAsJsonArray("profiles")) {
            if (e.getAsJsonObject().get("userId").getAsInt() == userId) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    // ---- messages ----

    private static String kind(int type) {
        return type == 3 ? "chapter_comment" : type == 4 ? "paragraph_comment" : "book_comment";
    }

    private static boolean isLike(JsonObject m) {
        return str(m, "type").endsWith("_thumbs");
    }

    /** A reply or like message for toUserId, unless one reacts to oneself. */
    private static void message(State state, int toUserId, String type, int targetId, int actorId, String content) {
        if (toUserId == actorId) {
            return;
        }
        JsonObject actor = user(state, actorId);
        JsonObject m = new JsonObject();
        m.addProperty("id", state.nextId());
        m.addProperty("toUserId", toUserId);
        m.addProperty("type", type);
        m.addProperty("targetId", targetId);
        m.addProperty("userId", actorId);
        m.addProperty("readStatus", 0);
        m.addProperty("nickName", str(actor, "nickName"));
        m.addProperty("head", str(actor, "head"));
        m.addProperty("content", content);
        m.addProperty("createTime", now());
        area(state).getAsJsonArray("interactions").add(m);
    }

    // ---- helpers ----

    static JsonObject area(State state) {
        JsonObject area = state.object("bookArea");
        for (String key : new String[] {"likes", "ratings", "reports", "reportOptions", "urges", "urgeLog",
                "shelves", "votes", "nodes", "follows", "profiles", "forums", "notices", "interactions",
                "evaluations"}) {
            if (!area.has(key)) {
                area.add(key, new JsonArray());
            }
        }
        return area;
    }

    static JsonObject user(State state, int userId) {
        return state.find("users", "userId", userId);
    }

    /** The user a request names by userId, else the signed-in user of its token. */
    private static int userIdOf(Call call) {
        int userId = call.intParam("userId", 0);
        if (userId == 0 && call.user() != null) {
            userId = call.user().get("userId").getAsInt();
        }
        return userId;
    }

    static String str(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
