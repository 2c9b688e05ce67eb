/*
 * Click on an original card with its ImageSpec and view and string pairs; its event sends the
 * card's fandomUrl and title. Because views is an Array, generated equals and hashCode compare it
 * by reference.
 */
package app.feed3

import android.view.View
import androidx.core.util.Pair
import app.analytics6.FeedEvent
import app.analytics6.FeedItemType
import app.feed.transition.ImageSpec
import com.midelin.app.feed.data.OriginalCard

data class OriginalContentClickInfo(
        val originalCard: OriginalCard,
        val transitionData: ImageSpec,
        val views: Array<Pair<View, String>>,
        val position: Int,
        val source: String? = null) : ClickInfo(position) {
    override fun toAnalyticsEvent() = FeedEvent(FeedItemType.ORIGINAL.value, originalCard.fandomUrl, originalCard.title, source)
}
