/*
 * Tests the book-friend square against the stub server, signed in as user 1001 with books 1, 2 and
 * 3 on its shelf before each test. openSquare opens the square by route and waits for the first
 * topic's title, so every square check starts on a loaded topics page. The editor tests publish
 * with the button and then look the new topic up in the server state with topic(). The add-book
 * tests either hold the state lock to keep one answer waiting or use a toggle to make the shelf
 * request fail.
 */
package square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.yd.base.info.BookBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yd.base.adapter.FragmentPagerAdapter;
import com.yd.base.widget.StatusLayout;
import com.yd.module.square.fragment.YdAllBookFriendFragment;
import com.yd.module.square.R;
import com.zenvalor.module.square.activity.ActivityAddBook;
import com.zenvalor.module.square.activity.ActivityTopicEditor;
import com.zenvalor.module.square.adapter.SquareSelectBookAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import reader.server.StubServer;
import testing.Looper;
import testing.Server;

/** The book-friend square: its pages, the publish menu, the topic editor and attaching books. */
@RunWith(RobolectricTestRunner.class)
public class SquareTest {

    /**
     * Waiting for this title on the square marks the topics page as loaded.
     */
    private static final String FIRST_TOPIC = "城南旧事集读后感分享";

    @Before
    public void signIn() {
        SignIn.as(1001);
        Shelves.put(1001, 1, 2, 3);
    }

    private static Activity openSquare() {
        Activity square = Screens.open("/square_/page_square_ac");
        Looper.idleUntil(() -> Screens.texts(square).contains(FIRST_TOPIC));
        return square;
    }

    @Test
    public void routeOpensTheSquareOnItsTopicsPage() {
        Activity square = openSquare();

        assertTrue(Screens.texts(square).containsAll(Arrays.asList("话题", "书友圈", "你问我答")));
        // Three pages are shown, and none is titled 拯救书荒.
        assertFalse(Screens.texts(square).contains("拯救书荒"));
        ViewPager pager = square.findViewById(R.id.book_friend_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        View topics = ((FragmentPagerAdapter<?>) pager.getAdapter()).getItem(0).getView();
        // A hidden status layout on the topics page means its list is shown instead of a status
        // view.
        assertFalse(((StatusLayout) topics.findViewById(R.id.book_friend_status)).isShow());
    }

    @Test
    public void titleTapShowsItsPageAndHighlightsItAlone() {
        Activity square = openSquare();
        MagicIndicator indicator = square.findViewById(R.id.book_friend_indicator);
        LinearLayout titles = ((CommonNavigator) indicator.getNavigator()).getTitleContainer();

        // Child 2 of the title container is the third title, 你问我答.
        titles.getChildAt(2).performClick();
        Looper.idleUntil(() -> Screens.texts(square).contains("有没有类似山河长歌的书？"));

        TextView questions = titles.getChildAt(2).findViewById(R.id.title);
        assertEquals("你问我答", questions.getText().toString());
        // Only the selected title takes the highlight color, and the first title keeps the grey
        // one.
        assertEquals(Color.parseColor("#6B63FF"), questions.getCurrentTextColor());
        assertEquals(Color.parseColor("#999999"), ((TextView) titles.getChildAt(0).findViewById(R.id.title)).getCurrentTextColor());
    }

    /** 书友圈 with 33 posts: 30, the next page at the end of the list, and pull-down starts again. */
    @Test
    public void circlePageLoadsItsNextPageAndPullDownRefreshes() {
        StubServer server = Server.get();
        synchronized (server.state) {
            com.google.gson.JsonArray circles = server.state.object("square").getAsJsonArray("circles");
            // The first post is copied with fresh ids until there are 33, so a first page of 30
            // leaves 3 for the next page.
            while (circles.size() < 33) {
                com.google.gson.JsonObject post = circles.get(0).getAsJsonObject().deepCopy();
                post.addProperty("id", server.state.nextId());
                circles.add(post);
            }
        }
        Activity square = openSquare();
        ViewPager pager = square.findViewById(R.id.book_friend_viewpager);
        pager.setCurrentItem(1);
        YdAllBookFriendFragment circle = (YdAllBookFriendFragment) ((FragmentPagerAdapter<?>) pager.getAdapter()).getItem(1);
        Looper.idleUntil(() -> circle.getAdapter() != null && circle.getAdapter().getData().size() == 30);
        SmartRefreshLayout refresh = circle.getView().findViewById(R.id.square_smart);

        // Load-more must append the last 3 posts, taking the list from 30 to 33.
        refresh.autoLoadMore();
        Looper.advance(1000);
        Looper.idleUntil(() -> circle.getAdapter().getData().size() == 33);
        Looper.advance(1000);
        // A refresh reloads from the first page, so the list drops back from 33 to 30.
        refresh.autoRefresh();
        Looper.advance(1000);
        Looper.idleUntil(() -> circle.getAdapter().getData().size() == 30);
    }

    /** Back on 话题 after 你问我答, the topics page still shows its list. */
    @Test
    public void topicsPageKeepsItsListAfterAnotherTab() {
        Activity square = openSquare();
        ViewPager pager = square.findViewById(R.id.book_friend_viewpager);
        // Passing false switches pages without the scroll animation.
        pager.setCurrentItem(2, false);
        Looper.idleUntil(() -> Screens.texts(square).contains("有没有类似山河长歌的书？"));
        pager.setCurrentItem(0, false);
        // Only the topics fragment's own view is checked, so texts shown on another page cannot
        // satisfy the wait.
        Looper.idleUntil(() -> Screens.texts(((FragmentPagerAdapter<?>) pager.getAdapter()).getItem(0).getView())
                .contains(FIRST_TOPIC));
    }

    @Test
    public void publishMenuFansOutAndOpensTheTopicEditor() {
        Activity square = openSquare();
        View publish = square.findViewById(R.id.publish_img);

        publish.performClick();
        // The button stays disabled while the menu fans out and is enabled again after 500 ms of
        // clock time.
        assertFalse(publish.isEnabled());
        Looper.advance(500);
        assertTrue(publish.isEnabled());
        assertEquals(View.VISIBLE, square.findViewById(R.id.publish_subject).getVisibility());
        assertEquals(View.VISIBLE, square.findViewById(R.id.frame_time).getVisibility());

        square.findViewById(R.id.publish_subject).performClick();
        ActivityTopicEditor editor = Screens.next();
        // The editor learns the page it came from through the referer_pageName extra.
        assertEquals("书友广场", editor.getIntent().getStringExtra("referer_pageName"));
    }

    @Test
    public void topicIsPublishedAndListed() {
        ActivityTopicEditor editor = Screens.open("/square_/page_topic_editor");
        ((EditText) editor.findViewById(R.id.etTitle)).setText("今年读过最好的书");
        ((EditText) editor.findViewById(R.id.etContent)).setText("大家都来推荐一本");

        editor.findViewById(R.id.tvRoundRight).performClick();
        Looper.idleUntil(editor::isFinishing);

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // A fresh square opened after publishing must list the new title.
        assertTrue(Screens.texts(openSquare()).contains("今年读过最好的书"));
    }

    @Test
    public void titleUnderFiveCharactersIsRefused() {
        ActivityTopicEditor editor = Screens.open("/square_/page_topic_editor");
        ((EditText) editor.findViewById(R.id.etTitle)).setText("  四个字呀  ");

        // The title trims to four characters, one short of the five required, so the screen stays
        // open.
        editor.findViewById(R.id.tvRoundRight).performClick();

        assertEquals("话题标题至少5个字", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void shelfBookPickedForTheTopicIsListedAndPublished() {
        // The controller is kept so the test can pause, resume and recreate the editor.
        ActivityController<ActivityTopicEditor> controller =
                openController("/square_/page_topic_editor");
        ActivityTopicEditor editor = controller.get();
        editor.findViewById(R.id.ivAddBook).performClick();
        ActivityAddBook addBook = Screens.next();
        RecyclerView shelf = addBook.findViewById(R.id.commonRecycleView);
        Looper.idleUntil(() -> Screens.texts(addBook).contains("星海归途"));

        // Halving the title's index assumes each shelf row shows two texts.
        int row = Screens.texts(shelf).indexOf("星海归途") / 2;
        Screens.tapRow(shelf, row);
        assertTrue(Screens.texts(addBook).contains("已选1本"));
        addBook.findViewById(R.id.tvAddBook).performClick();
        assertTrue(addBook.isFinishing());

        // Pausing and resuming moves the editor back to the foreground after the add-book screen
        // finishes, before its list is checked.
        controller.pause().resume();
        Looper.idleUntil(() -> Screens.texts(editor.findViewById(R.id.itemRecycleView)).contains("星海归途"));
        // a configuration change keeps the picked book for the recreated editor
        ActivityTopicEditor recreated = controller.recreate().get();
        Looper.idleUntil(() -> Screens.texts(recreated.findViewById(R.id.itemRecycleView)).contains("星海归途"));
        ((EditText) recreated.findViewById(R.id.etTitle)).setText("带书的话题来了");
        recreated.findViewById(R.id.tvRoundRight).performClick();
        Looper.idleUntil(recreated::isFinishing);
        // Only the picked book's id, 3, is stored with the topic, even after the recreation.
        assertEquals("[3]", topic("带书的话题来了").get("bookIds").toString());
    }

    @Test
    public void anEarlierSearchAnsweredAfterTheNextEditLeavesTheListToIt() {
        ActivityAddBook addBook = Screens.open("/square_/page_topic_add_book");
        // The shelf answer is taken before typing, so the only answers still to come are the
        // searches.
        Looper.idleUntilAnswered();
        EditText search = addBook.findViewById(R.id.editSearch);
        search.setText("剑起");
        Looper.awaitCalls();
        StubServer server = Server.get();
        // The second search's answer can only arrive after this block releases the lock.
        synchronized (server.state) {
            // the next edit's search waits at the server while the earlier answer is taken
            search.setText("山河");
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // The earlier 剑起 answer arrived after the next edit, so its match is not listed.
            assertFalse(names(addBook).contains("剑起江湖"));
        }
        Looper.idleUntilAnswered();
        // Once the second answer arrives, only its own match is listed.
        assertEquals(Arrays.asList("山河长歌"), names(addBook));
    }

    @Test
    public void aShelfThatFailsToLoadShowsTheErrorView() {
        // Only inside this block does the shelf list request fail.
        try (Server.Toggle fail = Server.toggle("failing", "user/bookshelf/list", "")) {
            ActivityAddBook addBook = Screens.open("/square_/page_topic_add_book");
            Looper.idleUntilAnswered();
            TextView hint = addBook.findViewById(R.id.commonStatusLayout).findViewById(R.id.status_hint);
            assertEquals(addBook.getString(R.string.status_layout_error), hint.getText().toString());
        }
    }

    /**
     * The names are read from the adapter's data, so rows need not be laid out.
     */
    private static List<String> names(ActivityAddBook addBook) {
        List<String> names = new ArrayList<>();
        for (BookBean book : ((SquareSelectBookAdapter) ((RecyclerView) addBook.findViewById(R.id.commonRecycleView)).getAdapter()).getData()) {
            names.add(book.getBookName());
        }
        return names;
    }

    /**
     * Works like Screens.open but returns the controller, for tests that step the lifecycle.
     */
    private static <T extends Activity> ActivityController<T> openController(String path) {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build(path)
                .navigation(org.robolectric.RuntimeEnvironment.getApplication());
        return Screens.nextController();
    }

    /**
     * Returns the first topic with exactly this title, read under the state lock, and fails the
     * test when there is none.
     */
    private static com.google.gson.JsonObject topic(String title) {
        StubServer server = Server.get();
        synchronized (server.state) {
            for (JsonElement t : server.state.object("square").getAsJsonArray("topics")) {
                if (t.getAsJsonObject().get("title").getAsString().equals(title)) {
                    return t.getAsJsonObject();
                }
            }
        }
        throw new AssertionError("no topic " + title);
    }
}
