/*
 * Records a bookmark or unbookmark of an article for analytics, deferring the work into a
 * Completable. The record carries the article's domain, its id and the bookmark state, all under
 * one configurable event name.
 */
package app.analytics3

import analytics2.AnalyticsParam
import app.article.ArticleData
import app.di12.HeaderSink
import com.midelin.app.api.articleinfo.ArticleInfo
import io.reactivex.Completable

class BookmarkTracker(
    private val eventTrackingManager: HeaderSink,
    private val articleData: ArticleData,
    private val eventName: String = "wiki_article_bookmarked",
) {

    fun bookmark(articleInfo: ArticleInfo, bookmarked: Boolean): Completable {
        return Completable.fromCallable {
            val map = mapOf(
                AnalyticsParam.SOURCE.key to articleData.domain,
                AnalyticsParam.ID.key to articleInfo.id,
                AnalyticsParam.VALUE.key to bookmarked.toString()
            )
            eventTrackingManager.addHeaders(eventName, map)
        }
    }
}
