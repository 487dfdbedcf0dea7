/*
 * Shows or hides the unlock layout according to the lock flag, and gives the layout the chapter id
 * and index when locked.
 */
package io.legado.app.ui.activity

import android.view.View
import io.legado.app.utils.gone
import io.legado.app.utils.visible

class PlayPageActivityLockAction(
    private val lock: Boolean,
    private val activity: PlayPageActivity,
    private val chapterId: String,
    private val durChapterIndex: Int,
) : () -> Unit {

    override fun invoke() {
        if (lock) {
            activity.binding.unlockLayout.setChapterId(chapterId,durChapterIndex)
            // An already visible layout returns here and keeps its background; only a
            // hidden-to-visible change reaches refreshBg.
            if (activity.binding.unlockLayout.visibility == View.VISIBLE) return else activity.binding.unlockLayout.visible()
            activity.binding.unlockLayout.refreshBg()
        } else {
            activity.binding.unlockLayout.gone()
        }
    }
}
