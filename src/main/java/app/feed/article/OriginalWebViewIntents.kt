/*
 * Builds and reads the Intent that opens OriginalWebViewActivity for a card. createIntent sizes
 * the transition image to the screen width and to a height chosen by whether the card has video,
 * then passes it to buildIntent. buildIntent stores the card and transition data as extras, and
 * getCard and getTransitionData read those same keys back.
 */
package app.feed.article

import android.content.Context
import android.content.Intent
import app.feed.transition.FixedSizeImageSpec
import app.feed.transition.ImageSpec
import com.midelin.app.R
import com.midelin.app.feed.data.OriginalCard
import com.midelin.app.webview.original.OriginalWebViewActivity

class OriginalWebViewIntents {
    fun createIntent(
        originalCard: OriginalCard,
        context: Context,
    ): Intent {
        val width = context.resources.displayMetrics.widthPixels
        val height =
            context.resources.getDimensionPixelSize(
                if (originalCard.hasVideo) {
                    R.dimen.web_view_card_with_play_button_height
                } else {
                    R.dimen.web_view_card_height
                },
            )
        return buildIntent(context, OriginalCardAndViews(originalCard, FixedSizeImageSpec(width, height), emptyArray()))
    }

    fun buildIntent(
        context: Context,
        originalCardAndViews: OriginalCardAndViews,
    ): Intent =
        Intent(context, OriginalWebViewActivity::class.java)
            .putExtra("card", originalCardAndViews.originalCard)
            .putExtra("transitionData", originalCardAndViews.transitionData)

    /**
     * Throws when the extra is absent, so this suits intents built by buildIntent.
     */
    fun getTransitionData(intent: Intent): ImageSpec = intent.getParcelableExtra("transitionData") ?: throw IllegalStateException()

    fun getCard(intent: Intent) = intent.getParcelableExtra<OriginalCard>("card") ?: throw IllegalStateException()

    companion object
}
