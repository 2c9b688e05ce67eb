package tagscreen

import analytics2.AnalyticsParam
import app.di12.HeaderSink
import com.cydanix.discussions.data.tag.ArticleTag
import zs.b_2

/**
 * Tracks tag screen events for the one article given at construction.
 */
class TagScreenTracker(private val eventTrackingManager: HeaderSink,
                       private val articleData: ArticleTag) {

    fun track(event: TagScreenEvent): b_2 {
        return b_2.i {
            sendEvent(event)
        }
    }

    private fun sendEvent(event: TagScreenEvent) {
        // Every event carries the article's id under the ID parameter key.
        val params = mapOf(AnalyticsParam.ID.key to articleData.articleId)
        eventTrackingManager.addHeaders(event.eventName, params)
    }
}
