/*
 * Submits evaluations on a screen opened by router path with an activityId. Images are fed in by
 * setting the private adapter's data through reflection instead of the picker. Each test then
 * checks the evaluation saved last in the shared server's bookArea state.
 */
package books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvalor.read.R;
import com.zenvalor.read.ui.activity.EvaluationListActivity;
import com.zenvalor.read.ui.adapter.ImageAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import reader.server.StubServer;
import testing.Looper;
import testing.Server;

/** Job 3: an evaluation by route: blank text is refused; text and an image are uploaded and submitted. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationTest {

    @Test
    public void blankTextIsRefusedAndTextWithAnImageIsSubmitted() throws Exception {
        Screens.signIn(1002);
        EvaluationListActivity screen = Screens.open(ARouter.getInstance().build("/mine/page_mine_evaluation")
                .withString("activityId", "31"));
        // Submitting with empty text is refused with a toast before anything is sent.
        screen.findViewById(R.id.sb_right_actionbar).performClick();
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());

        // the picked image, as the picker hands it back
        File image = File.createTempFile("evaluation", ".jpg");
        // Three bytes make the file exist and be readable for the upload.
        Files.write(image.toPath(), new byte[] {1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setRealPath(image.getPath());
        // The adapter field is private, so it is made accessible and then given the media
        // directly.
        Field field = EvaluationListActivity.class.getDeclaredField("adapter");
        field.setAccessible(true);
        ((ImageAdapter) field.get(screen)).setData(Collections.singletonList(media));
        ((EditText) screen.findViewById(R.id.etEvaluationContent)).setText("活动很好");
        // Waits until the submit control is enabled once both the text and the image are set.
        Looper.idleUntil(() -> screen.findViewById(R.id.sb_right_actionbar).isEnabled());

        screen.findViewById(R.id.sb_right_actionbar).performClick();
        // The screen finishing marks a completed submit; only then are the toast and the saved
        // record checked.
        Looper.idleUntil(screen::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        StubServer server = Server.get();
        synchronized (server.state) {
            JsonArray all = server.state.object("bookArea").getAsJsonArray("evaluations");
            JsonElement saved = all.get(all.size() - 1);
            assertEquals("活动很好", saved.getAsJsonObject().get("content").getAsString());
            // The saved img JSON must mention the temp file's name.
            assertTrue(saved.getAsJsonObject().get("img").toString().contains(image.getName()));
        }
    }

    /** A submit stopped by a failed upload, tapped again once the image can be read, sends each image once. */
    @Test
    public void aSecondSubmitSendsEachImageOnce() throws Exception {
        Screens.signIn(1002);
        EvaluationListActivity screen = Screens.open(ARouter.getInstance().build("/mine/page_mine_evaluation")
                .withString("activityId", "32"));
        File first = File.createTempFile("evaluation", ".jpg");
        Files.write(first.toPath(), new byte[] {1});
        // This file is in the same directory but is not written yet, so the first submit cannot
        // read it.
        File second = new File(first.getParent(), "later-" + first.getName());
        LocalMedia one = new LocalMedia();
        one.setRealPath(first.getPath());
        LocalMedia two = new LocalMedia();
        two.setRealPath(second.getPath());
        Field field = EvaluationListActivity.class.getDeclaredField("adapter");
        field.setAccessible(true);
        ((ImageAdapter) field.get(screen)).setData(Arrays.asList(one, two));
        ((EditText) screen.findViewById(R.id.etEvaluationContent)).setText("图片两张");
        Looper.idleUntil(() -> screen.findViewById(R.id.sb_right_actionbar).isEnabled());

        // the first image goes up, the second can't be read yet
        screen.findViewById(R.id.sb_right_actionbar).performClick();
        // The first submit uploads the first image and then stops on the unreadable second one.
        Looper.idleUntilAnswered();
        // Writing the file makes the second image readable for the next tap.
        Files.write(second.toPath(), new byte[] {2});
        screen.findViewById(R.id.sb_right_actionbar).performClick();
        Looper.idleUntil(screen::isFinishing);
        StubServer server = Server.get();
        synchronized (server.state) {
            JsonArray all = server.state.object("bookArea").getAsJsonArray("evaluations");
            JsonArray img = all.get(all.size() - 1).getAsJsonObject().getAsJsonArray("img");
            // Exactly two entries, the second ending in the later file's name, show that the first
            // image was not sent again on the retry.
            assertEquals(2, img.size());
            assertTrue(img.get(1).getAsString().endsWith(second.getName()));
        }
    }
}
