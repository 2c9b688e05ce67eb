/*
 * Turns repository article lists into feed items, copying each article's title, url and image into
 * a RecentlyChangedArticle. The public call races that load against an empty item emitted after
 * three seconds on the computation scheduler, so a slow load gives an empty item instead of a
 * longer wait.
 */
package app.notification.result

import articles.ArticlesSource
import feed.RecentlyChangedArticle
import feed.RecentlyChangedArticlesItem
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class ArticlesWithCacheSource(
    private val articlesProvider: ArticlesRepository,
    private val schedulerProvider: SchedulerProvider,
) : ArticlesSource {

    private fun fetchArticles(
        wikiId: String,
    ): Observable<RecentlyChangedArticlesItem> {
        return articlesProvider.load(wikiId)
            .map { articles ->
                RecentlyChangedArticlesItem(articles.map { article ->
                    RecentlyChangedArticle(
                        name = article.title,
                        url = article.url,
                        imageUrl = article.image,
                    )
                })
            }
            .toObservable()
    }

    /**
     * The empty item wins only if the load has not emitted within three seconds, so a fresh cache
     * hit from the repository beats it.
     */
    private fun fallbackOrDefault(): Observable<RecentlyChangedArticlesItem> {
        return Observable.just(
            RecentlyChangedArticlesItem(emptyList())
        )
            .delay(3, TimeUnit.SECONDS, schedulerProvider.computation())
    }

    // Whichever emits first wins: the loaded articles or an empty list after three seconds.
    override fun getRecentlyChangedArticles(wikiId: String): Single<RecentlyChangedArticlesItem> {
        return Observable
            .merge(
            fetchArticles(wikiId),
            fallbackOrDefault()
            )
            .firstOrError()
    }
}
