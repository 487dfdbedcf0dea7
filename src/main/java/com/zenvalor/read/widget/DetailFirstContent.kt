/*
 * Shows an optional title and an optional block of content text above the continue_read_stv
 * button, whose taps go to one OnReadListener. The layout is inflated in init, so the view fields
 * are set before any setter runs. setTitle and setContent each show their target when given
 * non-empty text and hide it otherwise.
 */
package com.zenvalor.read.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.hjq.shape.view.ShapeTextView
import com.zenvalor.read.R
import stringutils.StringUtils

class DetailFirstContent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    var mTvTitle: TextView? = null
    private var contentView: TextView? = null
    private var contentLayout: FrameLayout? = null
    var mListener: OnReadListener? = null
    var mTitle = ""
    var mContent = ""

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.detail_first_content_layout, this)
        mTvTitle = view.findViewById(R.id.detail_first_title_tv)
        contentView = view.findViewById(R.id.first_content_tv)
        contentLayout = view.findViewById(R.id.detail_first_content_ft)
        val readSTV = view.findViewById<ShapeTextView>(R.id.continue_read_stv)
        // The listener is read at tap time, so one set later through setOnReadListener still gets
        // the tap; with none set, the tap does nothing.
        readSTV.setOnClickListener {
            mListener?.onRead()
        }
    }

    interface OnReadListener {
        fun onRead()
    }

    fun setOnReadListener(listener: OnReadListener) {
        mListener = listener
    }

    /**
     * Empty content hides the whole content frame rather than just the text, so no blank area is
     * left; the earlier text stays in the TextView while it is hidden.
     */
    fun setContent(content: String) {
        if (!StringUtils.isEmpty(content)) {
            contentLayout?.visibility = VISIBLE
            contentView?.text = content
        } else {
            contentLayout?.visibility = GONE
        }
    }

    fun setTitle(title: String) {
        if (!StringUtils.isEmpty(title)) {
            mTvTitle?.visibility = VISIBLE
            mTvTitle?.text = title
        } else {
            mTvTitle?.visibility = GONE
        }
    }
}
