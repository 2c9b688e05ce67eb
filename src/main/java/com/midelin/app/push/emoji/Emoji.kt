/*
 * Emoji string constants that ExtendedBuilder inserts into action button labels.
 */
package com.midelin.app.push.emoji

class Emoji {
    companion object {
        const val THUMBS_UP = "\uD83D\uDC4D"
        const val THUMBS_DOWN = "\uD83D\uDC4E"
        const val FIRE = "\uD83D\uDD25"
    }
}
