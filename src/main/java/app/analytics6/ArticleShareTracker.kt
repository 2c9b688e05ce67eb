/*
 * Sends an article share event with the shared URL and the source screen set at construction,
 * wrapped in an RxJava Completable so nothing is sent until a caller subscribes.
 */
package app.analytics6

import analytics2.AnalyticsParam
import app.di12.HeaderSink
import io.reactivex.Completable

class ArticleShareTracker(
    private val eventTrackingManager: HeaderSink,
    private val sourceScreen: String,
    private val eventName: String = "article_share_click",
) {
    /**
     * The callable runs once per subscription, so subscribing twice sends the event twice.
     */
    fun trackShare(url: String): Completable =
        Completable.fromCallable {
            sendShareEvent(url)
        }

    private fun sendShareEvent(url: String) {
        eventTrackingManager.addHeaders(
            eventName,
            mapOf(
                AnalyticsParam.VALUE.key to url,
                AnalyticsParam.SOURCE.key to sourceScreen,
            ),
        )
    }
}
