/*
 * Builds a bottom, full-width rating sheet. The star count follows the rating bar, and the text
 * comes from the input field when submit is pressed. Both actions pass the dialog built by this
 * builder to the listener.
 */
package dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.hedgehog.ratingbar.RatingBar;
import com.zenvalor.lib.base.BaseDialog;
import com.zenvalor.read.R;

/**
 * 评分弹框：星级（1~5）加可选的文字；提交交给 onSubmit，取消交给 onCancel。
 */
public final class RatingDialog {

    public interface Listener {
        void onSubmit(BaseDialog dialog, String content, int star);

        default void onCancel(BaseDialog dialog) {
        }
    }

    public static class Builder extends BaseDialog.Builder<Builder> {

        /**
         * 0 until the bar changes or setStar is called.
         */
        private int star;
        private Listener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.books_rating_dialog);
            setGravity(Gravity.BOTTOM);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // Touching outside does not close it, so it is left only through cancel, submit or the
            // back key.
            setCanceledOnTouchOutside(false);
            RatingBar bar = findViewById(R.id.ratingStars);
            // The fraction is dropped, so a rating of 3.5 is sent as 3.
            bar.setOnRatingChangeListener(rating -> star = (int) rating);
            findViewById(R.id.ratingCancel).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCancel(create());
                } else {
                    dismiss();
                }
            });
            findViewById(R.id.ratingSubmit).setOnClickListener(v -> {
                // Read at the moment of submit; it may be empty.
                String content = ((EditText) findViewById(R.id.ratingInput)).getText().toString();
                if (listener != null) {
                    // Submit never dismisses by itself, and does nothing without a listener.
                    listener.onSubmit(create(), content, star);
                }
            });
        }

        public Builder setStar(int star) {
            // Keeps the field and the bar in step, so an unchanged submit sends this value.
            this.star = star;
            ((RatingBar) findViewById(R.id.ratingStars)).setStar(star);
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }
    }
}
