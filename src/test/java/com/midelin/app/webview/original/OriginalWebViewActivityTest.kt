/*
 * Opens a story from its link and follows it to Home's bookmarks. A seeded reader signs in after
 * the reset. The link goes through openLink, and the first intent it returns builds the reader
 * screen. The test checks the page data and base URL the web view received, the link sent by
 * share, and the saved bookmark. Finally it hosts the pager's bookmarks fragment and waits for
 * today's date.
 */
package com.midelin.app.webview.original

import android.content.Intent
import android.view.View
import android.webkit.WebView
import app.bookmarks.BookmarksManager
import app.bookmarks.NewsAndStoriesBookmark
import com.midelin.app.R
import com.midelin.app.deeplink.DeepLinkActivityTest
import com.midelin.app.testing.Backend
import com.midelin.app.testing.Screens
import com.midelin.app.testing.signIn
import home.DefaultHomePagerAdapter
import java.text.DateFormat
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A story opened from its link: the reader loads the story's page from the backend into the web view (a link on a host
 *  other than the content hub's stays as it is), share sends the link and the bookmark button saves the story, dated today
 *  in Home's bookmarks tab. */
@RunWith(RobolectricTestRunner::class)
class OriginalWebViewActivityTest {

    @Test
    fun theStoryPageLoadsAndShareSendsItsLink() {
        // Start resets the backend and returns its URL; the sign-in goes to that same server.
        signIn(Backend.start(), "Reader", "reader-pass")
        val link = "https://www.midelin.com/articles/emberwing-trailer"
        // Of the intents openLink returns, only the first is used, as the reader's start intent.
        val card = DeepLinkActivityTest.openLink(link).first()
        val activity = Robolectric.buildActivity(OriginalWebViewActivity::class.java, card).setup().get()

        val web = shadowOf(activity.findViewById<WebView>(R.id.observable_web_view))
        // The page reaches the web view as data with a base URL, loaded later, so the test waits
        // for it.
        Screens.idleUntil("the story page") { web.lastLoadDataWithBaseURL != null }
        assertEquals(link, web.lastLoadDataWithBaseURL.baseUrl)
        assertTrue(web.lastLoadDataWithBaseURL.data, web.lastLoadDataWithBaseURL.data.contains("Emberwing returns in the new trailer."))

        activity.findViewById<View>(R.id.foreground_share_action).performClick()
        // The share tap starts a chooser; its EXTRA_INTENT carries the send intent that is
        // checked.
        val send = Screens.next(activity).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(link, send.getStringExtra(Intent.EXTRA_TEXT))

        // The test observer subscribes before the tap so it records every emission; lastOrNull
        // also covers nothing emitted yet.
        val saved = GlobalContext.get().get<BookmarksManager>().observeBookmarks().test()
        activity.findViewById<View>(R.id.bookmark_button).performClick()
        Screens.idleUntil("the bookmark") { saved.values().lastOrNull()?.isNotEmpty() == true }
        assertEquals("Emberwing takes flight: the trailer", (saved.values().last().single() as NewsAndStoriesBookmark).originalCard.title)
        // Position 3 of the pager adapter is built into its own activity.
        val tab = Screens.host { DefaultHomePagerAdapter(it, null).createFragment(3) }
        // Uses the default locale's date format for today, the form the row is expected to show.
        Screens.idleUntil("the story dated today") { DateFormat.getDateInstance().format(Date()) in Screens.texts(tab.window.decorView) }
    }
}
