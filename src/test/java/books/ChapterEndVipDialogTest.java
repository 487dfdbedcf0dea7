/*
 * Drives the chapter-end VIP dialog from a bare activity. It checks the price text, what happens
 * with the wx_pay_llt option, and the toast after ordering with the zfb_pay_llt option.
 */
package books;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import com.zenvalor.lib.base.app.AppActivity;
import com.zenvalor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.legado.app.ui.dialogs.ChapterEndVipDialog;
import testing.Looper;

/**
 * Job 10: the chapter-end VIP dialog (the reader that shows it is not in the tree): WeChat pay
 * needs WeChat installed; Alipay orders a VIP product (order type 13) through the server, and the
 * payment stand-in leaves it unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class ChapterEndVipDialogTest {

    /**
     * A minimal AppActivity host: layout id 0 and a plain FrameLayout set in initView give the
     * dialog a window without inflating a screen layout.
     */
    public static class Reader extends AppActivity {
        @Override protected int getLayoutId() { return 0; }
        @Override protected void initView() { pageName = "阅读页"; setContentView(new FrameLayout(this)); }
        @Override protected void initData() { }
    }

    @Test
    public void wechatNeedsWechatAndAlipayOrders() {
        Screens.signIn(1001);
        Reader reader = Robolectric.buildActivity(Reader.class).setup().get();
        // The first value, 15, is the price that appears in the openVip text.
        ChapterEndVipDialog.Builder builder = new ChapterEndVipDialog.Builder(reader).setData("15", "5", 301);
        builder.show();
        View content = builder.getContentView();
        assertEquals("￥15元立即开通", Screens.text(content, R.id.openVip));

        // Robolectric's package manager has no apps installed by default, so this option stops
        // with a toast.
        content.findViewById(R.id.wx_pay_llt).performClick();
        content.findViewById(R.id.openVip).performClick();
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());

        content.findViewById(R.id.zfb_pay_llt).performClick();
        // Reset after picking the second option, so the wait below sees a new toast rather than
        // the earlier one.
        ShadowToast.reset();
        content.findViewById(R.id.openVip).performClick();
        // the order is made (a refused one shows the server's message); the stand-in leaves it unpaid
        Looper.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }
}
