/*
 * Builds an analytics record for an article event from the article's domain and id, then hands it
 * to the header sink once the returned Completable is subscribed.
 */
package app.analytics3

import analytics2.AnalyticsParam
import app.article.ArticleData
import app.di12.HeaderSink
import com.midelin.app.api.articleinfo.ArticleInfo
import io.reactivex.Completable

class ArticleEventTracker(
    private val eventTrackingManager: HeaderSink,
    private val articleData: ArticleData,
) {

    fun track(event: ArticleEvent, articleInfo: ArticleInfo): Completable {
        // fromCallable defers the work, so nothing is sent until subscription, and each
        // subscription sends it again.
        return Completable.fromCallable {
            val map = mapOf(
                AnalyticsParam.SOURCE.key to articleData.domain,
                AnalyticsParam.ID.key to articleInfo.id
            )
            eventTrackingManager.addHeaders(event.eventName, map)
        }
    }
}
