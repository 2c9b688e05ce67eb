/*
 * Keeps a per-site article history in SharedPreferences as JSON, capped at six entries with the
 * newest first. loadArticles reads the current key, but when a title-only list still exists under
 * the legacy key it turns each title into a HistoryItem with an empty second field, deletes the
 * legacy key and writes the converted list under the current key. save runs loadArticles, moves
 * the item to the front, trims the list and stores it again, with the work subscribed on the io
 * scheduler.
 */
package articles

import android.content.SharedPreferences
import app.search.items2.HistoryItem
import app.ui.extensions.empty
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.concurrent.Callable
import com.midelin.core.scheduler.SchedulerProvider
import com.squareup.moshi.JsonAdapter
import io.reactivex.Observable
import io.reactivex.Single

class SharedPrefsIxteTro(
        siteId: String,
        private val sharedPreferences: SharedPreferences,
        private val jsonAdapter: JsonAdapter<List<HistoryItem>>,
        private val oldJsonAdapter: JsonAdapter<List<String>>,
        private val schedulerProvider: SchedulerProvider
) : IxteTro {

    /**
     * Both keys embed siteId, so each site keeps a separate history.
     */
    private val articlesKey = "wiki_articles_history_%s".format(siteId)
    private val legacyArticlesKey = "articles_history_%s".format(siteId)

    private fun removeLegacyHistory() = sharedPreferences.edit().remove(legacyArticlesKey).apply()

    /**
     * Blocks the caller until the JSON is handed to SharedPreferences; a serialization error
     * becomes an empty string, which the filter drops, so nothing is written.
     */
    private fun writeArticles(articles: List<HistoryItem>) {
        Observable.just(articles)
                .map(serializeArticles())
                .onErrorReturn { String.empty }
                .filter { it.isNotEmpty() }
                .subscribeOn(schedulerProvider.io())
                .blockingSubscribe(saveTitleAction())
    }

    private fun saveTitleAction(): Consumer<String> {
        return Consumer { sharedPreferences.edit().putString(articlesKey, it).apply() }
    }

    private fun hasLegacyHistory() = sharedPreferences.contains(legacyArticlesKey)

    /**
     * remove relies on equals and drops only the first equal entry. Example: saving D into
     * [A,B,C,D,E,F] gives [D,A,B,C,E,F], while saving a new G gives [G,A,B,C,D,E] after the trim
     * to six.
     */
    private fun prependArticle(item: HistoryItem): Function<List<HistoryItem>, List<HistoryItem>> {
        return Function { savedArticles ->
            val newList = savedArticles.toMutableList()
            newList.remove(item) // remove duplicates
            newList.add(0, item)
            newList.subList(0, Math.min(MAX_ARTICLE_HISTORY_SAVE_SIZE, newList.size))
        }
    }

    private fun deserializeArticles() = Function { listJson: String -> jsonAdapter.fromJson(listJson) }

    private fun serializeArticles() = Function { finalList: List<HistoryItem> -> jsonAdapter.toJson(finalList) ?: String.empty }

    private fun deserializeTitles() = Function { listJson: String -> oldJsonAdapter.fromJson(listJson) }

    /**
     * A missing key reads as "[]", so a first load yields an empty list rather than an error.
     */
    private fun readJsonCallable(key: String) = Callable { sharedPreferences.getString(key, "[]") ?: "[]" }

    override fun loadArticles(): Single<List<HistoryItem>> {
        // The legacy check runs when loadArticles is called, not when the Single is subscribed.
        return if (hasLegacyHistory()) {
            // Migrates the legacy title-only history to the current format
            Single.fromCallable(readJsonCallable(legacyArticlesKey))
                    .map(deserializeTitles())
                    .map { items -> items.map { HistoryItem(it, String.empty) } }
                    .doOnSuccess { removeLegacyHistory(); writeArticles(it) }

        } else {
            Single.fromCallable(readJsonCallable(articlesKey)).map(deserializeArticles())
        }
    }

    override fun save(item: HistoryItem) {
        // onErrorReturn covers the load, prepend and serialize steps, so any failure there turns
        // into an empty string that the filter discards and leaves the stored history untouched.
        loadArticles()
                .map(prependArticle(item))
                .map(serializeArticles())
                .onErrorReturn { String.empty }
                .filter { it.isNotEmpty() }
                .subscribeOn(schedulerProvider.io())
                .subscribe(saveTitleAction())
    }

    private companion object {
        /**
         * Upper bound applied by prependArticle's subList.
         */
        private const val MAX_ARTICLE_HISTORY_SAVE_SIZE = 6
    }
}
