/*
 * Stores up to ten recent search queries, newest first, as a JSON list in SharedPreferences. The
 * list is read once at construction and rewritten by each non-blank addQuery.
 */
package app.search4

import android.content.SharedPreferences
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GlobalSearchHistoryRepository(private val sharedPreferences: SharedPreferences, moshi: Moshi) {

    private val historyAdapter: JsonAdapter<List<GlobalSearchHistoryItem>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, GlobalSearchHistoryItem::class.java))

    var history: List<GlobalSearchHistoryItem> = sharedPreferences.getString(QUERY_HISTORY_STORE_KEY, null)
        ?.let(historyAdapter::fromJson)
        ?: emptyList()
        private set

    fun addQuery(query: String) {
        if (query.isBlank()) {
            return
        }

        // Prepending and then calling distinct keeps the first copy, so a repeated query moves to
        // the front: [a, b, c] plus b gives [b, a, c]. take then drops anything past the limit.
        history = (listOf(GlobalSearchHistoryItem(query)) + history).distinct().take(HISTORY_SIZE_LIMIT)
        // apply writes asynchronously, but the in-memory history is already updated.
        sharedPreferences.edit().putString(QUERY_HISTORY_STORE_KEY, historyAdapter.toJson(history)).apply()
    }

    private companion object {
        const val HISTORY_SIZE_LIMIT = 10
        const val QUERY_HISTORY_STORE_KEY = "GlobalSearchHistory:queryHistory"
    }
}
