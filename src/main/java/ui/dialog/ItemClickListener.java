/*
 * Callback for a clicked item, giving its position, view and title.
 */
package ui.dialog;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(int position, View view, String title);
}
