package app.bookmark

import analytics2.AnalyticsParam
import app.analytics4.InternalWebviewEvents
import app.di12.HeaderSink
import com.midelin.app.feed.data.OriginalCard

/**
 * Responsible for sending the event whenever a user views a news/story article.
 * @param eventManager Provides the transmission of the event with its parameters.
 * @param oldTracking Provides sending in event data to the old analytics.
 * @param eventName Name of the event that is sent.
 * @param originalCard Provides the card's data.
 * @param screenName Used to see which screen occurred.
 */
class SendArticleViewedEventUseCase(
    private val eventManager: HeaderSink,
    private val oldTracking: InternalWebviewEvents,
    private val eventName: String,
    private val originalCard: OriginalCard,
    private val screenName: String
) {
    suspend fun sendViewedEvent() {
        // VALUE is the card's raw sourceUrl, not the position-based mobile URL used for bookmarks.
        eventManager.addHeaders(
            eventName = eventName,
            headers = mapOf(
                AnalyticsParam.ID.key to originalCard.id,
                AnalyticsParam.VALUE.key to originalCard.sourceUrl,
                AnalyticsParam.SOURCE.key to screenName
            )
        )
        // The legacy tracker records the view through share() with only the card id.
        oldTracking.share(originalCard.id)
    }
}
