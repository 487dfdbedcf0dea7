/*
 * Passes a chapter chosen in the list dialog to TtsReadAloud, using that chapter's no.
 */
package io.legado.app.ui.activity

import io.legado.app.data.entities.BookChapter
import io.legado.app.model.TtsReadAloud
import io.legado.app.ui.dialogs.PlayChpaterListDialog

class PlayPageActivityDirectoryCallBack(
    private val list: List<BookChapter>,
    private val playPage: PlayPageActivity
) : PlayChpaterListDialog.OnDirectoryCallBack {

    override fun onSelect(i: Int) {
        // An index of 9 with 5 chapters clamps to 4; an empty list gives -1, and the method stops.
        val index = Math.min(list.size - 1, i)
        if (index < 0) return
        TtsReadAloud.changeChapter(playPage.activity, list[index].no)
    }
}
