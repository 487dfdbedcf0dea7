package io.legado.app.ui.widget.layouts

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The reader's cover page container (the reader is not in this tree; a plain frame here). */
class CustomCoverLayout(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
