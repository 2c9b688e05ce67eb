/*
 * Drives the search tab that home's pager adapter creates, under Robolectric, and waits for drawn
 * text through the shared Screens helpers instead of idling a fixed number of times. Each test
 * starts the local backend, types into the search field, and then reads the drawn texts, taps a
 * text, or reads the intent that the tap started. Only the result-opening test signs a reader in
 * and passes the loader before it hosts the tab.
 */
package app.search

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import app.article.WikiArticleData
import app.feed4.CategoryPayload
import com.midelin.app.R
import com.midelin.app.interest.InterestActivity
import com.midelin.app.searchresults.GlobalSearchResultsActivity
import com.midelin.app.testing.Backend
import com.midelin.app.testing.Screens
import com.midelin.app.testing.SignedInStart
import home.DefaultHomePagerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Home's search tab: a query shows the backend's summary by section; "see all" lists one section, page by page. */
@RunWith(RobolectricTestRunner::class)
class GlobalSearchFragmentTest {
    @Test
    fun theSummaryShowsAndSeeAllListsTheArticles() {
        Backend.start()
        // The search tab as home's pager makes it.
        val home = Screens.host { DefaultHomePagerAdapter(it, null).createFragment(1) }
        // The empty search shows its zero state, with no button.
        Screens.idleUntil("the zero state") { home.getString(R.string.global_search_zero_state) in Screens.texts(home.window.decorView) }
        // isShown is false when the button or any of its ancestors is not visible, so this passes
        // whether the button or its container is hidden. The button must still be in the layout,
        // or the call throws on null.
        assertFalse(home.findViewById<View>(R.id.genericItemButton).isShown)

        // Nothing is submitted: the test relies on the text change alone to start the query.
        home.findViewById<EditText>(R.id.search_field).setText("the")
        Screens.idleUntil("the summary") { "Dawn Runner" in Screens.texts(home.window.decorView) }
        Screens.tap(home.window.decorView, home.getString(R.string.interest_see_all))

        // Screens.next yields the intent the tap started; the results screen does not run until it
        // is built from that intent below.
        val all = Screens.next(home)
        assertEquals(GlobalSearchResultsActivity::class.java.name, all.component!!.className)
        // Building from the same intent carries the chosen section's extras into the results
        // screen.
        val results = Robolectric.buildActivity(GlobalSearchResultsActivity::class.java, all).setup().get()
        Screens.idleUntil("the articles") { "Dawn Runner" in Screens.texts(results.window.decorView) }
    }

    /** An article result opens the article screen on its wiki, a category the category screen, an interest its page. */
    @Test
    @Config(qualifiers = "h2000dp")
    fun anArticleACategoryAndAnInterestOpenTheirScreens() {
        // The test signs in and passes the loader before it hosts the tab, so the results are a
        // signed-in reader's. The h2000dp qualifier gives a 2000dp tall screen for all of them.
        SignedInStart.signIn(Backend.start(), "Reader", "reader-pass")
        SignedInStart.throughTheLoader()
        val home = Screens.host { DefaultHomePagerAdapter(it, null).createFragment(1) }
        val field = home.findViewById<EditText>(R.id.search_field)
        field.setText("the")
        Screens.tap(home.window.decorView, "The Clockwork Library")
        val interest = Screens.next(home)
        assertEquals(InterestActivity::class.java.name, interest.component!!.className)
        // Masking with the flag checks only that NEW_TASK is set, whatever other flags the intent
        // carries.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, interest.flags and Intent.FLAG_ACTIVITY_NEW_TASK)

        // A second query on the same field replaces the first; the article and category rows
        // tapped below come from its results.
        field.setText("ship")
        Screens.tap(home.window.decorView, "Dawn Runner")
        // The payload is read under the intent's only extra key, so single() fails the test if the
        // intent carries no extra or more than one.
        val article = Screens.next(home).let { it.getParcelableExtra<WikiArticleData>(it.extras!!.keySet().single())!! }
        assertEquals(listOf("https://starsailors.midelin.com", "1001", "Dawn Runner"), listOf(article.domain, article.wikiId, article.title))
        Screens.tap(home.window.decorView, "Ships")
        val category = Screens.next(home).let { it.getParcelableExtra<CategoryPayload>(it.extras!!.keySet().single())!! }
        // The order differs from the article check above: the id comes before the domain here.
        assertEquals(listOf("1001", "https://starsailors.midelin.com", "Ships"), listOf(category.configuration.id, category.configuration.domain, category.name))
    }

    /** A news result without a thumbnail shows the image placeholder. */
    @Test
    fun aResultWithoutAThumbnailShowsTheImagePlaceholder() {
        Backend.start()
        val home = Screens.host { DefaultHomePagerAdapter(it, null).createFragment(1) }
        home.findViewById<EditText>(R.id.search_field).setText("next spring")
        Screens.idleUntil("the news") { "Harbor Street returns next spring" in Screens.texts(home.window.decorView) }
        // createdFromResId names the resource the drawable was made from, so this checks the
        // placeholder resource itself, not just that some image is set. findViewById takes the
        // first news image in the hierarchy.
        assertEquals(R.drawable.placeholder_alpha, shadowOf(home.findViewById<ImageView>(R.id.news_article_image).drawable).createdFromResId)
    }
}
