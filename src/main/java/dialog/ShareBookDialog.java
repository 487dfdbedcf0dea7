/*
 * Shows a shareable book's title and image with a close button that only dismisses.
 */
package dialog;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvalor.lib.base.BaseDialog;
import com.zenvalor.lib.imgloader.ImageLoader;
import com.zenvalor.read.R;
import com.zenvalor.read.bean.ShareBookDialogBean;

/**
 *    desc   : 分享弹窗：标题、图片和关闭按钮
 */
public final class ShareBookDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final TextView titleView;
        private final ImageView imageView;

        public Builder(Activity activity) {
            super(activity);
            setContentView(R.layout.dialog_share_book);
            titleView = findViewById(R.id.tv_share_book_title);
            imageView = findViewById(R.id.iv_share_book_image);
            // Close is the only handler; tapping the image does nothing here.
            setOnClickListener(R.id.iv_share_book_close, (dialog, view) -> dismiss());
        }

        /**
         * data must be non-null; the title and image address are both read from it.
         */
        public Builder setData(ShareBookDialogBean data) {
            titleView.setText(data.getTitle());
            ImageLoader.getInstance().load(imageView, data.getImgUrl());
            return this;
        }
    }
}
