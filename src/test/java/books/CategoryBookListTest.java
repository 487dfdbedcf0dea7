/*
 * Opens the category book list through its router path and checks the rows the server returns for
 * one node.
 */
package books;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvalor.read.R;
import com.zenvalor.read.ui.activity.ActivityCategoryBookList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Looper;

/** Job 6: a node's books by route, in the node's order. */
@RunWith(RobolectricTestRunner.class)
public class CategoryBookListTest {

    @Test
    public void listsTheNodesBooks() {
        // nodeId 7 selects the node, and nodeName is passed along as a string extra.
        ActivityCategoryBookList screen = Screens.open(ARouter.getInstance().build("/model_user_setting/recommend_more_books")
                .withInt("nodeId", 7).withString("nodeName", "热门精选"));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Three rows are expected, and checking the first and third titles fixes their order.
        Looper.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("星海归途", Screens.text(Screens.rows(list).get(0), R.id.tvBookName));
        assertEquals("剑起江湖", Screens.text(Screens.rows(list).get(2), R.id.tvBookName));
    }
}
