/*
 * Shows a recommendation's name and image. Tapping the image closes the dialog and opens the
 * common web route with the redirect address; the close button only dismisses.
 */
package dialog;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvalor.lib.base.BaseDialog;
import com.zenvalor.lib.imgloader.ImageLoader;
import com.zenvalor.read.R;
import com.zenvalor.read.http.api.ConfigHomeRecommentBoxApi;

/**
 *    desc   : 推荐弹窗：标题和图片，点击图片打开推荐页
 */
public final class RecommendBoxDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final TextView nameView;
        private final ImageView imageView;
        /**
         * Null until setData is called; the image tap reads whatever value it holds at that
         * moment.
         */
        private String redirectUrl;

        public Builder(Activity activity) {
            super(activity);
            setContentView(R.layout.dialog_recommend_box);
            nameView = findViewById(R.id.tv_recommend_box_name);
            imageView = findViewById(R.id.iv_recommend_box_image);
            setOnClickListener(R.id.iv_recommend_box_close, (dialog, view) -> dismiss());
            setOnClickListener(R.id.iv_recommend_box_image, (dialog, view) -> {
                // Dismissed before navigating, so the dialog is closed when the web page opens.
                dismiss();
                // The redirect address is passed under the key "url".
                ARouter.getInstance().build("/model_web_comment/common_web")
                        .withString("url", redirectUrl)
                        .navigation(getContext());
            });
        }

        /**
         * data must be non-null; all three values are read from it here.
         */
        public Builder setData(ConfigHomeRecommentBoxApi.DataX data) {
            nameView.setText(data.getName());
            ImageLoader.getInstance().load(imageView, data.getImgUrl());
            redirectUrl = data.getRedirectUrl();
            return this;
        }
    }
}
