package io.legado.app.ui.widget.layouts

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The reader's chapter-unlock page container (the reader is not in this tree; a plain frame here). */
class CustomChapterUnLockLayout(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
