/*
 * Stores a top-articles list as a JSON string in a preferences wrapper, using the Moshi adapter to
 * convert in both directions. Reads are deferred in a Single that runs when the caller subscribes.
 * Writes start at once on the io scheduler and do not report back. An empty or unreadable stored
 * value is returned as an empty list with 0L.
 */
package com.midelin.app.wiki.search.toparticles

import com.midelin.core.scheduler.SchedulerProvider
import com.squareup.moshi.JsonAdapter
import io.reactivex.Observable
import io.reactivex.Single

class TopArticlesStorageImpl(
    private val sharedPreferences: TopArticlesSharedPreferences,
    private val jsonAdapter: JsonAdapter<SearchTopArticlesList>,
    private val schedulerProvider: SchedulerProvider
) : TopArticlesStorage {

    /**
     * No scheduler is applied here, so the read and parse run on whatever thread the caller
     * subscribes on.
     */
    override fun getArticles(): Single<SearchTopArticlesList> {
        return Single.fromCallable { sharedPreferences.read() }
            .map {
                // An empty stored string yields an empty list with 0L; a null or failed parse
                // falls back to the same value.
                if (it.isEmpty()) {
                    SearchTopArticlesList(emptyList(), 0L)
                } else {
                    (try { jsonAdapter.fromJson(it) } catch (e: Exception) { null }) ?: SearchTopArticlesList(emptyList(), 0L)
                }
            }
    }

    /**
     * The Disposable from subscribe is discarded, so the caller can neither wait for nor cancel
     * the write.
     */
    override fun saveArticles(articles: SearchTopArticlesList) {
        Observable.just(articles)
            .map { jsonAdapter.toJson(it) }
            .doOnNext { sharedPreferences.write(it) }
            .onErrorReturn { _ -> null }
            .subscribeOn(schedulerProvider.io())
            .subscribe()
    }
}
