/*
 * A category screen is built for "Ships" on wiki 1001. The test taps the "Iron Gull" row once it
 * shows, then checks the screen started next: it must be the article screen, with that title and
 * wiki id.
 */
package com.midelin.app.wiki.category

import app.article.WikiArticleData
import app.feed4.CategoryPayload
import app.search.namespace.Namespaces
import com.midelin.app.testing.Backend
import com.midelin.app.testing.Screens
import com.midelin.app.wiki.WikiConfiguration
import com.midelin.app.wiki.article.ArticleActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A category screen lists the category's articles from the backend; an article opens the article screen. */
@RunWith(RobolectricTestRunner::class)
class WikiCategoryActivityTest {
    @Test
    fun theArticlesOfACategoryShowAndOneOpens() {
        Backend.start()
        // The id "1001" is the wikiId the opened article must carry at the end.
        val config = WikiConfiguration("1001", "starsailors.midelin.com", "Star Sailors Wiki", Namespaces(listOf(0), listOf(14)))
        val intent = WikiCategoryActivity.createIntent(RuntimeEnvironment.getApplication(), CategoryPayload("Ships", "Ships", config, false))
        val activity = Robolectric.buildActivity(WikiCategoryActivity::class.java, intent).setup().get()

        // tap waits up to ten seconds for the text, then clicks the list row that holds it.
        Screens.tap(activity.window.decorView, "Iron Gull")

        val article = Screens.next(activity)
        assertEquals(ArticleActivity::class.java.name, article.component!!.className)
        // The intent must hold exactly one extra; single() fails otherwise, so its key need not be
        // named.
        val data = article.getParcelableExtra<WikiArticleData>(article.extras!!.keySet().single())!!
        // Comparing pairs checks title and wiki id in one assert.
        assertEquals("Iron Gull" to "1001", data.title to data.wikiId)
    }
}
