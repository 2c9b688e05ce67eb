/*
 * Reports tag screen events to the header sink, with the article's id attached under
 * AnalyticsParam.ID's key.
 */
package tagscreen

import analytics2.AnalyticsParam
import app.di12.HeaderSink
import com.cydanix.discussions.data.tag.ArticleTag
import io.reactivex.Completable

class TagScreenTracker(private val eventTrackingManager: HeaderSink,
                       private val articleData: ArticleTag) {

    fun track(event: TagScreenEvent): Completable {
        // Nothing is sent until the Completable is subscribed, and each subscription sends the
        // event again.
        return Completable.fromAction {
            sendEvent(event)
        }
    }

    private fun sendEvent(event: TagScreenEvent) {
        val params = mapOf(AnalyticsParam.ID.key to articleData.articleId)
        eventTrackingManager.addHeaders(event.eventName, params)
    }
}
