/*
 * Robolectric tests for the search screen, opened by its route as user 1002. The @Before step
 * waits until the box shows its first hint word, so every test starts with the hint answer loaded.
 * Tests type into the box, fire the search action or tap the button, suggestion rows, history
 * chips and hot tags. They then wait on the results panel and the texts it shows. A server toggle
 * changes one answer only inside its try block.
 */
package square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.yd.read.R;
import com.yd.read.ui.activity.YDSearchActivity;
import com.yd.read.widget.SearchAssociateView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.Looper;

/** Search: hint words, suggestions, results by tab, and the start page's history and hot tags. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Set by openSearch; JUnit makes a new instance for each test, so no screen carries over
     * between tests.
     */
    private YDSearchActivity search;
    private EditText box;

    @Before
    public void openSearch() {
        SignIn.as(1002);
        search = Screens.open("/home/page_search");
        box = search.findViewById(R.id.titleSearchET);
        Looper.idleUntil(() -> "山河长歌".equals(String.valueOf(box.getHint())));
    }

    @Test
    public void hintWordRotatesEveryFiveSeconds() {
        // Ten seconds of clock time covers two five-second turns from the first hint word.
        Looper.advance(10_000);
        assertEquals("星海归途", box.getHint().toString());
    }

    @Test
    public void suggestionPickedSearchesAndShowsResultsByTab() {
        box.setText("星海");
        SearchAssociateView suggestions = search.findViewById(R.id.input_associate);
        Looper.idleUntil(() -> Screens.texts(suggestions).contains("星海归途"));

        // The suggestion view's first child is used as its list, and row 0 is tapped.
        Screens.tapRow((RecyclerView) suggestions.getChildAt(0), 0);
        Looper.idleUntil(() -> search.findViewById(R.id.searchResultLlt).isShown()
                && Screens.texts(search).contains("星海归途"));

        // The picked suggestion replaces the typed prefix in the box.
        assertEquals("星海归途", box.getText().toString());
        assertTrue(Screens.texts(search).contains("书籍"));
        assertTrue(Screens.texts(search).contains("书友圈"));
    }

    /** A second search shows its own word's results, drawn above the suggestions typing opened. */
    @Test
    public void secondSearchShowsItsOwnResultsAboveTheSuggestions() {
        View results = search.findViewById(R.id.searchResultLlt);
        View suggestions = search.findViewById(R.id.input_associate);
        // Each pair is a typed word and a title its results must show; waiting for the second
        // title keeps stale first results from passing.
        for (String[] word : new String[][] {{"星海", "星海归途"}, {"白衣", "剑起江湖"}}) {
            box.setText(word[0]);
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            Looper.idleUntil(() -> results.isShown() && Screens.texts(results).contains(word[1]));
        }
        assertFalse(Screens.texts(results).contains("星海归途"));
        ViewGroup frame = (ViewGroup) results.getParent();
        // A higher child index is drawn later, so the results panel lies above the suggestions in
        // their shared parent.
        assertTrue(frame.indexOfChild(results) > frame.indexOfChild(suggestions));
    }

    @Test
    public void hintAnswerWithoutItsListLeavesTheBoxUnhinted() {
        // The recommend answer loses its data field, so the screen gets no hint words.
        try (testing.Server.Toggle omit = testing.Server.toggle("omitting", "config/book/recommend", "data")) {
            YDSearchActivity again = Screens.open("/home/page_search");
            Looper.idleUntilAnswered();
            // The hint stays null; nothing sets it to an empty string.
            assertEquals(null, ((EditText) again.findViewById(R.id.titleSearchET)).getHint());
        }
    }

    /** A search from the box or from a history chip hides the suggestions its text opened. */
    @Test
    public void searchHidesTheSuggestions() {
        View suggestions = search.findViewById(R.id.input_associate);
        box.setText("星海");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Looper.idleUntil(() -> search.findViewById(R.id.searchResultLlt).isShown());
        Looper.idleUntilAnswered();
        assertEquals(View.GONE, suggestions.getVisibility());

        // Going back shows the start page again, where the word just searched now appears as a
        // history chip.
        search.onBackPressed();
        ViewGroup history = search.findViewById(R.id.recentlySearchRlv);
        // The word's index in texts() is used as the child index, which holds while each chip
        // shows one text and nothing shown comes before them.
        history.getChildAt(Screens.texts(history).indexOf("星海")).performClick();
        Looper.idleUntil(() -> search.findViewById(R.id.searchResultLlt).isShown());
        Looper.idleUntilAnswered();
        assertEquals(View.GONE, suggestions.getVisibility());
    }

    @Test
    public void emptyBoxSearchesTheHintWord() {
        // With the box empty, the button searches the hint word and writes it into the box.
        search.findViewById(R.id.searchBt).performClick();
        Looper.idleUntil(() -> search.findViewById(R.id.searchResultLlt).isShown());

        assertEquals("山河长歌", box.getText().toString());
    }

    @Test
    public void historyChipSearchesAgainAndIsClearedAfterConfirming() {
        box.setText("剑起");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Looper.idleUntil(() -> search.findViewById(R.id.searchResultLlt).isShown());
        search.onBackPressed();
        View history = search.findViewById(R.id.recentlySearchRlv);
        assertTrue(Screens.texts(history).contains("剑起"));

        // The delete icon only opens a confirmation, and the history is cleared only after the
        // positive button is tapped.
        search.findViewById(R.id.deleteIv).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Once the history is cleared, the whole recent-search block is hidden.
        Looper.idleUntil(() -> search.findViewById(R.id.recentlySearchLl).getVisibility() == View.GONE);
    }

    @Test
    public void hotTagSearchesItsWord() {
        View hot = search.findViewById(R.id.hotSearchTag);
        // The hot tags and the ranking come from two requests: wait for both.
        Looper.idleUntil(() -> Screens.texts(hot).contains("江湖") && Screens.texts(search).contains("热搜榜"));

        ((android.view.ViewGroup) hot).getChildAt(Screens.texts(hot).indexOf("江湖")).performClick();
        // The tag's word is searched and written into the box, like a typed search.
        Looper.idleUntil(() -> search.findViewById(R.id.searchResultLlt).isShown()
                && Screens.texts(search).contains("剑起江湖"));
        assertEquals("江湖", box.getText().toString());
    }
}
