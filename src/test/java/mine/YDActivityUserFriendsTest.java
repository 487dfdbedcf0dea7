/*
 * Robolectric tests for the invited-friends screen, opened by its route as user 1002. The first
 * test checks the friend count, the reward amount, the list status and the one invitee row built
 * from the stub server's answer. The second test has the server leave the list field out of that
 * answer. It then checks that the counts still arrive while the list stays empty.
 */
package mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yd.read.ui.activity.YDActivityUserFriends;
import com.zenvalor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Looper;

@RunWith(RobolectricTestRunner.class)
public class YDActivityUserFriendsTest {

    @Test
    public void showsTheInviteesAndTheRewardOfTheUser() {
        MineTesting.signIn(1002);
        YDActivityUserFriends activity = MineTesting.<YDActivityUserFriends>open(
                MineTesting.route("/model_user_setting/input_invitation_friends")).get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // The counts are read only after the list has its one row, so every assertion below runs
        // against the loaded answer.
        Looper.idleUntil(() -> list.getChildCount() == 1);
        assertEquals("1", ((TextView) activity.findViewById(R.id.mFriendCount)).getText().toString());
        assertEquals("1.00", ((TextView) activity.findViewById(R.id.mMoneyCount)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvListStatus).getVisibility());
        assertTrue(MineTesting.texts(list.getChildAt(0)).contains("小满"));
    }

    @Test
    public void anAnswerWithoutTheListShowsTheCountsAndNoList() {
        MineTesting.signIn(1002);
        try (testing.Server.Toggle omit = testing.Server.toggle("omitting", "userInfo/recommendUserList", "userList")) {
            YDActivityUserFriends activity = MineTesting.<YDActivityUserFriends>open(
                    MineTesting.route("/model_user_setting/input_invitation_friends")).get();
            TextView count = activity.findViewById(R.id.mFriendCount);
            // Waiting for the count shows the answer arrived, and idleUntilAnswered then lets the
            // other requests finish, so the zero below is not just a list still in flight.
            Looper.idleUntil(() -> "1".equals(count.getText().toString()));
            Looper.idleUntilAnswered();
            assertEquals(0, ((RecyclerView) activity.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
        }
    }
}
