/*
 * Enables or disables the previous and next chapter buttons by where curChapterIndex falls against
 * 1 and the size of chapterList.
 */
package io.legado.app.ui.activity

import io.legado.app.R

class PlayPageActivityUpdateChapterAction(
    private val curChapterIndex: Int,
    private val activity: PlayPageActivity
) : () -> Unit {
    override fun invoke() {
        // At index 1 or below only previous is disabled; with a single chapter, index 1 takes this
        // branch, so next stays enabled.
        if (curChapterIndex <= 1) {
            activity.binding.lastImg.setImageResource(R.drawable.reader_last_icon_cant)
            activity.binding.lastImg.isEnabled = false
            activity.binding.nextImg.setImageResource(R.drawable.reader_next_icon)
            activity.binding.nextImg.isEnabled = true
        } else if (curChapterIndex >= activity.chapterList!!.size) {
            activity.binding.nextImg.setImageResource(R.drawable.reader_next_icon_cant)
            activity.binding.nextImg.isEnabled = false
            activity.binding.lastImg.setImageResource(R.drawable.reader_last_icon)
            activity.binding.lastImg.isEnabled = true
        } else {
            activity.binding.lastImg.setImageResource(R.drawable.reader_last_icon)
            activity.binding.lastImg.isEnabled = true
            activity.binding.nextImg.setImageResource(R.drawable.reader_next_icon)
            activity.binding.nextImg.isEnabled = true
        }
    }
}
