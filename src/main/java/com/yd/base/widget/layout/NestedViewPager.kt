/*
 * Blocks all pager touch handling while scrolling is turned off. Whenever a page past lastPosition
 * is selected, it snaps back to lastPosition.
 */
package com.yd.base.widget.layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager whose swiping can be turned off (pages then change only through tab taps) and
 * which never settles past a last position.
 */
class NestedViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    private var canScrollHor = true
    /**
     * Int.MAX_VALUE means there is no limit until setLastPosition is called.
     */
    private var lastPosition = Int.MAX_VALUE

    init {
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // With lastPosition 2, settling on page 3 resets the current item to 2.
                if (position > lastPosition) {
                    currentItem = lastPosition
                }
            }
        })
    }

    fun setCanScrollHor(canScroll: Boolean) {
        canScrollHor = canScroll
    }

    fun setLastPosition(position: Int) {
        lastPosition = position
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returning false from both touch methods keeps swipes from moving pages, while
        // setCurrentItem still works.
        return canScrollHor && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return canScrollHor && super.onTouchEvent(ev)
    }
}
