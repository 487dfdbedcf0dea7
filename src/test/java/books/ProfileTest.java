/*
 * Opens user 1002's profile by route as signed-in user 1003 and checks the header and the posts.
 * It then unfollows through a confirmation dialog and follows again, and the fan count moves from
 * 1 to 0 and back to 1. Every check after a tap first waits on the follow label, because that
 * label changes only once the server has answered.
 */
package books;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvalor.read.R;
import com.zenvalor.read.ui.activity.InteractiveCommentsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testing.Looper;

/** Job 7: a user's profile by route: header, counts and posts; unfollow after confirming, follow again. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void showsTheUserAndTogglesTheFollow() {
        Screens.signIn(1003);
        InteractiveCommentsActivity screen = Screens.open(ARouter.getInstance()
                .build("/model_user_setting/interactive_comments").withInt("userId", 1002));
        View root = screen.getWindow().getDecorView();
        Looper.idleUntil(() -> Screens.text(root, R.id.tvUserInfo).equals("已关注"));
        assertEquals("爱读玄幻和科幻。", Screens.text(root, R.id.tvDescribe));
        assertEquals("1", Screens.text(root, R.id.tvFans));
        Looper.idleUntil(() -> Screens.withText(root, "动态1") != null && Screens.withText(root, "求推荐星际题材") != null);

        root.findViewById(R.id.tvUserInfo).performClick();
        // Unfollowing asks for confirmation first, and only the confirm button in the latest
        // dialog sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_confirm).performClick();
        Looper.idleUntil(() -> Screens.text(root, R.id.tvUserInfo).equals("+ 关注"));
        assertEquals("0", Screens.text(root, R.id.tvFans));

        // Following again opens no dialog, so the tap alone sends the request.
        root.findViewById(R.id.tvUserInfo).performClick();
        Looper.idleUntil(() -> Screens.text(root, R.id.tvUserInfo).equals("已关注"));
        assertEquals("1", Screens.text(root, R.id.tvFans));
    }
}
