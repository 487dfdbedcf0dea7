/*
 * Implements a floating publish button that fans three action buttons out in an arc when tapped
 * and pulls them back on the next tap, showing or hiding a frame with today's date in step.
 * expandState sets the direction of each move and, once the animation ends, the visibility of the
 * buttons and the date frame. Each action button opens its own ARouter route, and the book-list
 * route carries the page name set through setPageName.
 */
package com.yd.module.square.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.google.android.material.imageview.ShapeableImageView
import com.yd.module.square.R

import com.alibaba.android.arouter.launcher.ARouter

import display.dpToPx

import date.getTodayText

class SquareYdPublishView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var imageButton: ShapeableImageView? = null
    private var trendButton: ShapeableImageView? = null
    private var bookListButton: ShapeableImageView? = null
    private var subjectButton: ShapeableImageView? = null
    private var timeFrame: FrameLayout? = null
    private var dateView: TextView? = null
    /**
     * The state also multiplies the offsets: 1 moves the buttons out along their angles, and -1
     * moves them back by the same amounts.
     */
    private var expandState = 0 //1,关闭展开按钮 ,-1,展开按钮
    private var buttonList = ArrayList<ShapeableImageView>()
    /**
     * Defaults to the square title string in init and can be replaced through setPageName; only
     * the book-list button sends it.
     */
    private var referrerSource: String

    /**
     * Moves are relative: each button animates from its current x and y by an offset, so a
     * collapse undoes an expand by applying the negated offset.
     */
    private fun animateButtons(buttonsList: List<ShapeableImageView>, radius: Int) {
        for (btnIdx in buttonsList.indices) {
            // Buttons are made visible in both directions so they can be seen moving back; the end
            // listener hides them after a collapse.
            buttonsList[btnIdx].visibility = View.VISIBLE
            val xOffset = (radius * expandState) * Math.cos(getAngle(buttonsList.size, btnIdx).toDouble()).toFloat()
            // y is negated because screen y grows downward, so a positive sine moves the button
            // up. With three buttons and radius r, index 0 at 100° moves about (-0.17r, -0.98r),
            // index 1 at 150° about (-0.87r, -0.5r), and index 2 at 200° about (-0.94r, +0.34r), a
            // fan opening up and to the left.
            val yOffset = -(radius * expandState) * Math.sin(getAngle(buttonsList.size, btnIdx).toDouble()).toFloat()

            val xAnimator = ObjectAnimator.ofFloat(
                buttonsList[btnIdx],
                "x",
                buttonsList[btnIdx].x,
                buttonsList[btnIdx].x + xOffset
            ).apply {
                duration = 200
                // Both axes share the same duration and delay, so each button moves in a straight
                // line.
                startDelay = 100
                start()
            }

            val yAnimator = ObjectAnimator.ofFloat(
                buttonsList[btnIdx],
                "y",
                buttonsList[btnIdx].y,
                buttonsList[btnIdx].y + yOffset
            ).apply {
                duration = 200
                startDelay = 100
                start()
            }

            // Only the x animators carry this listener. Its end callback flips expandState for the
            // next tap and sets the final visibility: after an expand, the buttons and date frame
            // stay visible and the state becomes -1; after a collapse, they are hidden and the
            // state returns to 1.
            xAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {
                    if (expandState == -1) {
                        for (j in buttonsList.indices) {
                            buttonsList[j].visibility = INVISIBLE
                        }
                        expandState = 1
                        timeFrame?.visibility = INVISIBLE
                    } else {
                        for (j in buttonsList.indices) {
                            buttonsList[j].visibility = VISIBLE
                        }
                        expandState = -1
                        timeFrame?.visibility = VISIBLE
                    }
                }
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
        }
    }

    private fun getAngle(totalButtons: Int, currentIndex: Int): Float {
        val angleOffset = 100
        // Integer division spreads 100 degrees across the gaps between buttons, starting at 100
        // degrees. Three buttons give 50 degrees per step, so 100, 150 and 200 degrees. A single
        // button would divide by zero.
        val angleIncrement = angleOffset / (totalButtons - 1)
        return Math.toRadians((currentIndex * angleIncrement + angleOffset).toDouble()).toFloat()
    }

    fun setPageName(pageName: String) {
        referrerSource = pageName
    }

    init {
        referrerSource = context.getString(R.string.square_title)
        // The three action buttons must exist in the inflated layout, because the !! adds throw
        // otherwise. Their order in buttonList sets their angles.
        LayoutInflater.from(context).inflate(R.layout.square_yd_publish_layout, this).run {
            trendButton = findViewById(R.id.publish_trend)
            bookListButton = findViewById(R.id.publish_book_list)
            subjectButton = findViewById(R.id.publish_subject)
            imageButton = findViewById(R.id.publish_img)
            timeFrame = findViewById(R.id.frame_time)
            dateView = findViewById(R.id.publish_date)
            buttonList.add(trendButton!!)
            buttonList.add(bookListButton!!)
            buttonList.add(subjectButton!!)
            // The date text is set once, at inflation.
            dateView?.text = getTodayText()
            imageButton?.setOnClickListener {
                animateButtons(buttonList, dpToPx(90))
            }
            trendButton?.setOnClickListener {
                ARouter.getInstance().build("/forum_/release_dynamic").navigation(context)
            }
            // Sends a fixed source label rather than referrerSource.
            subjectButton?.setOnClickListener {
                ARouter.getInstance()
                    .build("/square_/page_topic_editor")
                    .withString(
                        "referer_pageName",
                        "书友广场"
                    )
                    .withTransition(
                        R.anim.bs_right_in_activity,
                        R.anim.bs_right_out_activity
                    )
                    .navigation(context)
            }
            bookListButton?.setOnClickListener {
                // Passes fixed ID, title and square_gold values together with the current
                // referrerSource.
                ARouter.getInstance()
                    .build("/square_/page_recommend_best_book")
                    .withInt("ID", 0)
                    .withString("title", "")
                    .withInt("square_gold", 0)
                    .withString("referer_pageName", referrerSource)
                    .navigation(context)
            }
        }
        // Set last so the first tap expands; the initial 0 would give every button a zero offset.
        expandState = 1
    }
}
