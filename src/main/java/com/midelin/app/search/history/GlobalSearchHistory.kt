/*
 * Keeps the most recent global search queries, newest first. They are loaded once from
 * SharedPreferences as a JSON list at construction and written back after each save.
 */
package com.midelin.app.search.history

import android.content.SharedPreferences
import app.search4.GlobalSearchHistoryItem

import com.midelin.core.qualifier.Removable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import javax.inject.Inject

class GlobalSearchHistory @Inject constructor(
    @Removable
    private val sharedPreferences: SharedPreferences,
    moshi: Moshi
) {
    private val jsonAdapter: JsonAdapter<List<GlobalSearchHistoryItem>> = moshi.adapter<List<GlobalSearchHistoryItem>>(
        Types.newParameterizedType(List::class.java, GlobalSearchHistoryItem::class.java)
    )

    /**
     * Assigning this directly changes only memory; saveItem is the only place that writes it to
     * preferences.
     */
    var historyItems = emptyList<GlobalSearchHistoryItem>()

    init {
        // A missing key leaves the history empty.
        val fromJson = sharedPreferences.getString(KEY_HISTORY, null)?.let { jsonAdapter.fromJson(it) }
        historyItems = fromJson ?: emptyList()
    }

    fun saveItem(query: String) {
        if (query.isBlank()) return

        // toSet keeps first occurrences, so a repeated query that compares equal moves to the
        // front instead of appearing twice; then at most 10 items remain.
        historyItems = (listOf(GlobalSearchHistoryItem(query)) + historyItems)
            .toSet()
            .take(HISTORY_LIMIT)

        sharedPreferences
            .edit()
            .putString(KEY_HISTORY, jsonAdapter.toJson(historyItems))
            .apply()
    }

    private companion object {
        const val KEY_HISTORY = "GlobalSearchHistory:queryHistory"
        const val HISTORY_LIMIT = 10
    }
}
