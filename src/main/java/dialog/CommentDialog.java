/*
 * Fills the meal-subsidy detail layout with one text row per meal window. setList rebuilds the
 * rows from the server list: each row joins the window's time, the meal name and a status label.
 * The close button reports to OnCommentListener.
 */
package dialog;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvalor.lib.base.BaseDialog;
import com.zenvalor.read.R;
import com.zenvalor.read.http.api.DryMealsubsidyApi;

import java.util.List;

/**
 * The meal subsidy's detail: today's three windows, each with its time and state.
 */
public final class CommentDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        /**
         * Row i takes the meal label at index i, in the order breakfast, lunch, dinner; list
         * entries past the third are not shown.
         */
        private static final int[] MEALS = {R.string.mine_breakfast_time, R.string.mine_lunch_time, R.string.mine_dinner_time};
        /**
         * Indexed by the server status after it is clamped to 0..2.
         */
        private static final int[] STATES = {R.string.subsidy_state_open, R.string.subsidy_state_claimed, R.string.subsidy_state_now};

        private final LinearLayout listView;
        private OnCommentListener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_subsidy_detail);
            listView = findViewById(R.id.ll_subsidy_list);
            // The dialog is dismissed here only if the listener does so.
            setOnClickListener(R.id.subsidy_close, (dialog, view) -> {
                if (listener != null) {
                    listener.onCancel(dialog);
                }
            });
        }

        public Builder setListener(OnCommentListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setList(List<DryMealsubsidyApi.ListBean> list) {
            // Clearing first lets a repeated setList replace the rows rather than append to them.
            listView.removeAllViews();
            // A null list leaves the dialog with no rows.
            for (int i = 0; list != null && i < list.size() && i < MEALS.length; i++) {
                TextView row = new TextView(getContext());
                row.setPadding(0, 16, 0, 16);
                row.setText(list.get(i).getTime() + getString(MEALS[i]) + "  "
                        + getString(STATES[Math.min(Math.max(list.get(i).getStatus(), 0), 2)]));
                listView.addView(row);
            }
            return this;
        }

        public interface OnCommentListener {

            void onCancel(BaseDialog dialog);

            void onComment(BaseDialog dialog, String comment, int position);
        }
    }
}
