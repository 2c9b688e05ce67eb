package com.midelin.app.wiki.article

import android.content.Intent
import android.view.View
import android.webkit.WebView
import app.article.WikiArticleData
import app.bookmarks.BookmarksManager
import app.bookmarks.WikiArticleBookmark
import com.midelin.app.R
import com.midelin.app.testing.Backend
import com.midelin.app.testing.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * An article opens its page in the web view; once the page shows, the backend's article info lets the reader
 * bookmark it (saved in the app's database) and take the bookmark off again; share hands on the page's link.
 */
@RunWith(RobolectricTestRunner::class)
class ArticleActivityTest {
    @Test
    fun thePageLoadsAndIsBookmarkedUnbookmarkedAndShared() {
        Backend.start()
        val data = WikiArticleData("starsailors.midelin.com", "1001", "Dawn Runner", "/wiki/Dawn_Runner")
        val activity = Robolectric.buildActivity(ArticleActivity::class.java,
            ArticleActivity.createIntent(RuntimeEnvironment.getApplication(), data)).setup().get()
        val web = activity.findViewById<WebView>(R.id.web_view)
        val page = shadowOf(web).lastLoadedUrl
        assertTrue(page, page.startsWith("https://starsailors.midelin.com/wiki/Dawn"))
        // The page shows: the web view reports it in its history.
        shadowOf(web).webViewClient.doUpdateVisitedHistory(web, page, false)

        val bookmarks = GlobalContext.get().get<BookmarksManager>()
        val saved = bookmarks.observeBookmarks().test()
        val button = activity.findViewById<View>(R.id.bookmark_button)
        Screens.idleUntil("the bookmark button") { button.visibility == View.VISIBLE }
        button.performClick()
        Screens.idleUntil("the bookmark") { saved.values().last().isNotEmpty() }
        assertEquals("Dawn Runner", (saved.values().last().single() as WikiArticleBookmark).articleInfo.title)
        Thread.sleep(600) // the button ignores a second tap within half a second
        button.performClick()
        Screens.idleUntil("the bookmark to go") { saved.values().last().isEmpty() }

        activity.findViewById<View>(R.id.share).performClick()
        val shared = Screens.next(activity).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(shared, shared.startsWith("https://starsailors.midelin.com/wiki/Dawn") && "mobile-app" !in shared)
    }
}
