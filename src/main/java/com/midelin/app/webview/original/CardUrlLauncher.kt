/*
 * Opens the card's video through the activity's video launcher when the card has one.
 */
package com.midelin.app.webview.original

import com.midelin.app.feed.data.OriginalCard

internal class CardUrlLauncher(
    private val card: OriginalCard,
    private val activity: OriginalWebViewActivity,
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        // A card without video does nothing; the Unit argument is ignored.
        if (card.video != null) {
            activity.videoLauncher.openVideo(activity, card.video)
        }
    }
}
