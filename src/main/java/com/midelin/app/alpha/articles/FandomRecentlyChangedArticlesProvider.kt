/*
 * Adapts RecentArticlesProvider to the discussions RecentlyChangedArticlesProvider interface,
 * turning each loaded article into a RecentlyChangedArticle. The load races against a delayed
 * empty item, and only the first emission is kept. Callers get either the articles or, after three
 * seconds, an empty list.
 */
package com.midelin.app.alpha.articles

import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.discussions.adapter.RecentlyChangedArticle
import com.cydanix.discussions.adapter.RecentlyChangedArticlesItem
import com.cydanix.discussions.post.threadlist.interrupt.recentlychanged.domain.RecentlyChangedArticlesProvider
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit

internal class FandomRecentlyChangedArticlesProvider(
    private val articlesProvider: RecentArticlesProvider,
    private val schedulerProvider: SchedulerProvider
) : RecentlyChangedArticlesProvider {

    override fun provideArticles(wikiId: String): Single<RecentlyChangedArticlesItem> =
        Observable.merge(articlesObservable(wikiId), timeoutObservable()).firstOrError()

    private fun articlesObservable(wikiId: String): Observable<RecentlyChangedArticlesItem> =
        articlesProvider.load(wikiId).map { models ->
            RecentlyChangedArticlesItem(models.map { model ->
                RecentlyChangedArticle(model.title, model.url, model.image)
            })
        }.toObservable()

    // Emits an empty item after DELAY_SECONDS so the merged stream yields a result even if loading stalls
    private fun timeoutObservable() =
        Observable.just(RecentlyChangedArticlesItem(listOf()))
            .delay(DELAY_SECONDS, TimeUnit.SECONDS, schedulerProvider.computation())

    private companion object {
        const val DELAY_SECONDS: Long = 3
    }
}
