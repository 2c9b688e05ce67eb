package app.search

import android.widget.EditText
import com.midelin.app.R
import com.midelin.app.searchresults.GlobalSearchResultsActivity
import com.midelin.app.testing.Backend
import com.midelin.app.testing.Screens
import home.DefaultHomePagerAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Home's search tab: a query shows the backend's summary by section; "see all" lists one section, page by page. */
@RunWith(RobolectricTestRunner::class)
class GlobalSearchFragmentTest {
    @Test
    fun theSummaryShowsAndSeeAllListsTheArticles() {
        Backend.start()
        // The search tab as home's pager makes it.
        val home = Screens.host { DefaultHomePagerAdapter(it, null).createFragment(1) }

        home.findViewById<EditText>(R.id.search_field).setText("the")
        Screens.idleUntil("the summary") { "Dawn Runner" in Screens.texts(home.window.decorView) }
        Screens.tap(home.window.decorView, home.getString(R.string.interest_see_all))

        val all = Screens.next(home)
        assertEquals(GlobalSearchResultsActivity::class.java.name, all.component!!.className)
        val results = Robolectric.buildActivity(GlobalSearchResultsActivity::class.java, all).setup().get()
        Screens.idleUntil("the articles") { "Dawn Runner" in Screens.texts(results.window.decorView) }
    }
}
