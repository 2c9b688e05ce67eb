/*
 * Keeps a per-site list of recently opened articles in SharedPreferences as JSON, newest first and
 * capped at six entries. Reads go through loadArticles. It also moves an older title-only list
 * found under a legacy key into the current format. saveArticle reuses loadArticles, so a save may
 * trigger that migration before the new item is prepended. The result is then serialized and
 * written back on the io scheduler.
 */
package com.midelin.app.wiki.search.history

import android.content.SharedPreferences
import com.midelin.app.wiki.search.model.HistoryItem
import com.midelin.core.scheduler.SchedulerProvider
import com.squareup.moshi.JsonAdapter
import com.cydanix.commons.extensions.EMPTY
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.concurrent.Callable

class SharedIxteTroStorage(
    siteId: String,
    private val sharedPreferences: SharedPreferences,
    private val jsonAdapter: JsonAdapter<List<HistoryItem>>,
    private val oldJsonAdapter: JsonAdapter<List<String>>,
    private val schedulerProvider: SchedulerProvider
) : IxteTroStorage {

    /**
     * With siteId "en" this key becomes "wiki_articles_history_en", so each site keeps its own
     * list.
     */
    private val articlesHistoryKey: String = KEY_WIKI_ARTICLES_HISTORY.format(siteId)

    // region old history
    private val oldArticlesHistoryKey: String = KEY_OLD_ARTICLES_HISTORY.format(siteId)

    /**
     * The legacy key's presence alone selects the migration branch in loadArticles.
     */
    private fun shouldMigrateOldHistory() =
        sharedPreferences.contains(oldArticlesHistoryKey)

    // region migration functions for old history
    private fun convertOldJsonToList(): Function<String, List<String>> =
        Function { oldJsonAdapter.fromJson(it) }

    // endregion

    private fun removeOldPreferences() =
        sharedPreferences.edit().remove(oldArticlesHistoryKey).apply()
    // endregion

    // region current history
    private fun getListFromPreferences(key: String): Callable<String> = Callable {
        // A missing key yields "[]", so a first load parses to an empty list instead of failing.
        sharedPreferences.getString(key, EMPTY_LIST_JSON) ?: EMPTY_LIST_JSON
    }

    private fun saveInPreferences(): Consumer<String> = Consumer {
        sharedPreferences.edit().putString(articlesHistoryKey, it).apply()
    }

    // region convert functions
    private fun convertJsonToList(): Function<String, List<HistoryItem>> =
        Function { jsonAdapter.fromJson(it) }

    private fun convertListToJson(): Function<List<HistoryItem>, String> =
        Function { jsonAdapter.toJson(it) ?: String.EMPTY }
    // endregion
    // endregion


    /**
     * Use @method loadArticles to have a result.
     */
    override fun saveArticle(item: HistoryItem) {
        // A failed load or serialization becomes an empty string that the filter drops, so stored
        // history stays unchanged. The call returns before the write happens.
        loadArticles()
            .map(addNewArticle(item))
            .map(convertListToJson())
            .onErrorReturn { String.EMPTY }
            .filter { it.isNotEmpty() }
            .subscribeOn(schedulerProvider.io())
            .subscribe(saveInPreferences())
    }

    /**
     * blockingSubscribe waits for the write, so the migrated list is stored under the new key
     * before loadArticles emits it.
     */
    private fun saveArticles(items: List<HistoryItem>) {
        Observable.just(items)
            .map(convertListToJson())
            .onErrorReturn { String.EMPTY }
            .filter { it.isNotEmpty() }
            .subscribeOn(schedulerProvider.io())
            .blockingSubscribe(saveInPreferences())
    }

    // region add new history
    /**
     * removes item if already exists and adds to the Head of the history.
     */
    private fun addNewArticle(item: HistoryItem): Function<List<HistoryItem>, List<HistoryItem>> = Function { savedArticles ->
        val articleList = savedArticles.toMutableList()
        // remove uses data class equality on title and path and drops only the first match.
        articleList.remove(item)
        articleList.add(0, item)
        // Example: six items A..F plus a new G gives G,A,B,C,D,E,F, trimmed to G,A,B,C,D,E.
        // Re-adding C to A..F gives C,A,B,D,E,F.
        articleList.subList(0, minOf(MAXIMUM_NUMBER_OF_ARTICLES, articleList.size))
    }
    // endregion

    override fun loadArticles(): Single<List<HistoryItem>> {
        return if (shouldMigrateOldHistory()) {
            // Legacy entries hold only titles, so each becomes a HistoryItem with an empty path.
            Single.fromCallable(getListFromPreferences(oldArticlesHistoryKey))
                .map(convertOldJsonToList())
                .map { list: List<String> ->
                    list.map { title: String ->
                        HistoryItem(title = title, path = String.EMPTY)
                    }
                }
                .doOnSuccess {
                    // Removing the legacy key makes later calls take the current-format branch.
                    removeOldPreferences()
                    saveArticles(it)
                }
        } else {
            Single.fromCallable(getListFromPreferences(articlesHistoryKey))
                .map(convertJsonToList())
        }
    }


    private companion object {
        /**
         * Six caps the stored list, and addNewArticle trims older entries past it.
         */
        @Deprecated("use instead history search feature")
        const val MAXIMUM_NUMBER_OF_ARTICLES = 6
        @Deprecated("use instead history search feature")
        const val EMPTY_LIST_JSON = "[]"

        @Deprecated("use instead history search feature")
        const val KEY_WIKI_ARTICLES_HISTORY = "wiki_articles_history_%s"

        @Deprecated("use instead history search feature")
        const val KEY_OLD_ARTICLES_HISTORY = "articles_history_%s"
    }
}
