/*
 * Searches a wiki from the search screen against the seeded backend. openSearch resets the backend
 * and builds the screen for wiki 1001. One test types until the "Iron Gull" suggestion shows, uses
 * the keyboard's search key, and opens that row from the result list. The others start results
 * from the toolbar icon, and return from the results to check that the keyboard comes back.
 */
package com.midelin.app.wiki.search

import android.app.Activity
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.view.View
import android.widget.EditText
import app.article.WikiArticleData
import app.search.namespace.Namespaces
import com.midelin.app.R
import com.midelin.app.testing.Backend
import com.midelin.app.testing.Screens
import com.midelin.app.wiki.WikiConfiguration
import com.midelin.app.wiki.article.ArticleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Searching a wiki: from the third letter the backend's suggestions show; the search key opens the result list,
 * whose rows open their articles.
 */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    @Test
    fun suggestionsThenResultsThenTheArticle() {
        val search = openSearch()
        val field = search.findViewById<EditText>(R.id.search_field)

        // The text passes through two letters before three, the way a reader types.
        field.setText("gu")
        field.setText("gul")
        Screens.idleUntil("the suggestion") { "Iron Gull" in Screens.texts(search.window.decorView) }
        // This stands in for pressing the keyboard's search key.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        val resultsIntent = Screens.next(search)
        assertEquals(SearchResultActivity::class.java.name, resultsIntent.component!!.className)
        // The result screen is built from the captured intent, because starting a screen here only
        // records it.
        val results = Robolectric.buildActivity(SearchResultActivity::class.java, resultsIntent).setup().get()
        Screens.tap(results.window.decorView, "Iron Gull")

        val article = Screens.next(results)
        assertEquals(ArticleActivity::class.java.name, article.component!!.className)
        // The article intent carries a single extra, the article data, whose title must match the
        // tapped row.
        assertEquals("Iron Gull", article.getParcelableExtra<WikiArticleData>(article.extras!!.keySet().single())!!.title)
    }

    @Test
    fun theToolbarsSearchIconOpensTheResults() {
        val search = openSearch()
        search.findViewById<EditText>(R.id.search_field).setText("gull")

        // Here the search starts from the toolbar's search icon rather than the keyboard.
        search.findViewById<View>(R.id.action_search).performClick()

        assertEquals(SearchResultActivity::class.java.name, Screens.next(search).component!!.className)
    }

    @Test
    fun comingBackFromTheResultsBringsTheKeyboardBack() {
        val search = openSearch()
        val field = search.findViewById<EditText>(R.id.search_field)
        field.setText("gull")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Screens started for a result other than the result list are passed over. The returned
        // intent later serves as the request that receiveResult answers.
        val results = Screens.nextForResult(search, SearchResultActivity::class.java)
        val keyboard = search.getSystemService(InputMethodManager::class.java)
        // The keyboard is hidden first and checked hidden, so its return can be seen.
        keyboard.hideSoftInputFromWindow(field.windowToken, 0)
        assertFalse(shadowOf(keyboard).isSoftInputVisible)

        // A cancelled result with no data is what coming back from the results delivers.
        shadowOf(search).receiveResult(results, Activity.RESULT_CANCELED, null)

        Screens.idleUntil("the keyboard") { shadowOf(keyboard).isSoftInputVisible }
    }

    private fun openSearch(): SearchActivity {
        Backend.start()
        val config = WikiConfiguration("1001", "starsailors.midelin.com", "Star Sailors Wiki", Namespaces(listOf(0), listOf(14)))
        return Robolectric.buildActivity(SearchActivity::class.java,
            SearchActivity.createIntent(RuntimeEnvironment.getApplication(), config)).setup().get()
    }
}
