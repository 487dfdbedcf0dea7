/*
 * Global holder of the reading background. setCurBg records a choice in durConfig, but bgType and
 * bg change only when upBg copies that choice over, so callers must call upBg after setCurBg
 * before the page sees it.
 */
package io.legado.app.help.config

/**
 * The reader's page style: the chosen background (durConfig) and the one the page shows, which
 * upBg takes over from it.
 */
object ReadBookConfig {

    val durConfig = Config()

    var bgType = 0
        private set
    var bg = ""
        private set

    fun upBg(flag: Int) {
        bgType = durConfig.curBgType
        bg = durConfig.curBg
    }

    class Config {
        /** 0 colour, 1 built-in picture, 2 picture file */
        var curBgType = 0
            /**
             * The private setters make setCurBg the only way to change the type and the picture,
             * which keeps the two in step.
             */
            private set
        var curBg = ""
            private set

        fun setCurBg(type: Int, bg: String) {
            curBgType = type
            curBg = bg
        }
    }
}
