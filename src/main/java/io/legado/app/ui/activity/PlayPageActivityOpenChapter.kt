/*
 * Waits 300 ms, then opens ListenBookService's current chapter at one position past durChapterPos.
 * If the coroutine is cancelled during the wait, no chapter opens.
 */
package io.legado.app.ui.activity

import io.legado.app.model.ReadBook
import io.legado.app.service.ListenBookService
import kotlinx.coroutines.delay

/**
 * Suspends 300 ms before opening, so it must run inside a coroutine.
 */
suspend fun playPageActivityOpenChapter() {
    delay(300)
    ReadBook.openChapter(ListenBookService.durChapterIndex, ListenBookService.durChapterPos + 1)
}
