/*
 * Dialog builder that lists three fixed reading backgrounds. init adds one tappable row per entry
 * to the list layout. A tap dismisses the dialog and passes the builder's flag to the listener,
 * together with that entry's key, picture, colour string and VIP mark.
 */
package io.legado.app.ui.dialogs

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvalor.lib.base.BaseDialog
import io.legado.app.R

/**
 * Picks a reading background among the built-in ones. The listener gets the flag it was built
 * with, the background's key, picture and text colour, and whether it is a VIP background.
 */
class SelectReaderBgDialog {

    class Builder(
        context: Context?,
        private val flag: Int,
        private val listener: (Int, String, String, String, Boolean) -> Unit
    ) : BaseDialog.Builder<Builder>(context) {

        /**
         * name is a string resource id; color is a hex string, parsed for the row's own background
         * and passed to the listener unchanged.
         */
        private class Background(val name: Int, val url: String, val pic: String, val color: String, val vip: Boolean)

        /**
         * The rows appear in the order of this list.
         */
        private val backgrounds = listOf(
            Background(R.string.reader_bg_green, "reader_bg/green", "reader_bg/green.png", "#C7EDCC", false),
            Background(R.string.reader_bg_parchment, "reader_bg/parchment", "reader_bg/parchment.png", "#F5E9D0", false),
            Background(R.string.reader_bg_night, "reader_bg/night", "reader_bg/night.png", "#1E2433", true)
        )

        /** The page the picker was opened from. */
        var refererName = ""
            private set

        init {
            setContentView(R.layout.dialog_select_reader_bg)
            val list = findViewById<LinearLayout>(R.id.ll_reader_bg_list)
            for (bg in backgrounds) {
                list.addView(TextView(getContext()).apply {
                    // VIP entries get the VIP suffix after their name.
                    text = getString(bg.name) + if (bg.vip) getString(R.string.reader_bg_vip) else ""
                    gravity = Gravity.CENTER
                    // The padding is in pixels, not dp, so the row height varies with screen
                    // density.
                    setPadding(0, 40, 0, 40)
                    // parseColor throws on a malformed string, so a new entry needs a valid hex
                    // colour like those above.
                    setBackgroundColor(Color.parseColor(bg.color))
                    setTextColor(if (bg.vip) Color.WHITE else Color.BLACK)
                    setOnClickListener {
                        // The dialog is dismissed before the listener runs.
                        dismiss()
                        listener(flag, bg.url, bg.pic, bg.color, bg.vip)
                    }
                })
            }
        }

        /**
         * Returns this so the call chains with the other builder calls.
         */
        fun setRefererName(name: String): Builder {
            refererName = name
            return this
        }
    }
}
