/*
 * Shows one image from the home-screen config with a close button that only dismisses.
 */
package dialog;

import android.app.Activity;
import android.widget.ImageView;

import com.zenvalor.lib.base.BaseDialog;
import com.zenvalor.lib.imgloader.ImageLoader;
import com.zenvalor.read.R;
import com.zenvalor.read.bean.AppTaskIconConfigBean;

/**
 *    desc   : 首页弹窗：一张图片和关闭按钮
 */
public final class HomeBoxDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final ImageView imageView;

        public Builder(Activity activity) {
            super(activity);
            setContentView(R.layout.dialog_home_box);
            imageView = findViewById(R.id.iv_home_box_image);
            setOnClickListener(R.id.iv_home_box_close, (dialog, view) -> dismiss());
        }

        public Builder setData(AppTaskIconConfigBean data) {
            // data must be non-null; its imgUrl goes straight to the image loader.
            ImageLoader.getInstance().load(imageView, data.imgUrl);
            return this;
        }
    }
}
