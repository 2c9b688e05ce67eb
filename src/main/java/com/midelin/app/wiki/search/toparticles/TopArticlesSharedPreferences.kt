/*
 * Stores one serialized top-articles string per site in its own private preferences file.
 */
package com.midelin.app.wiki.search.toparticles

import android.content.Context
import android.content.SharedPreferences
import com.cydanix.commons.extensions.EMPTY

class TopArticlesSharedPreferences(context: Context, siteId: String) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences(siteId + TOP_ARTICLES_STORAGE, Context.MODE_PRIVATE)
    private val articlesKey: String = siteId + TOP_ARTICLES_KEY

    fun write(content: String) {
        preferences.edit().putString(articlesKey, content).apply()
    }

    /**
     * Returns String.EMPTY when nothing has been written.
     */
    fun read(): String = preferences.getString(articlesKey, String.EMPTY) ?: String.EMPTY

    private companion object {
        const val TOP_ARTICLES_STORAGE = "-top-articles-storage"
        const val TOP_ARTICLES_KEY = "-top-wiki-articles"
    }
}
