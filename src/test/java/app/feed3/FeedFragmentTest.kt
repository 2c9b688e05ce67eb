package app.feed3

import androidx.recyclerview.widget.RecyclerView
import app.list.CategoryListAdapter
import com.midelin.app.R
import com.midelin.app.testing.Backend
import com.midelin.app.testing.Screens
import com.midelin.app.testing.SignedInStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The feed tab, as home's pager makes it for a signed-in reader, loads the personal feed with a card of each kind its stories have. */
@RunWith(RobolectricTestRunner::class)
class FeedFragmentTest {

    @Test
    fun theFeedShowsTheStoriesOfTheFollowedTopics() {
        SignedInStart.signIn(Backend.start(), "Reader", "reader-pass")
        SignedInStart.throughTheLoader()
        val home = Screens.host { FeedFragment.newInstance(null) }
        val list = home.findViewById<RecyclerView>(R.id.feed_recycler_view)
        val adapter = list.adapter as CategoryListAdapter
        Screens.idleUntil("the feed's cards") { adapter.items.size > 1 }

        assertEquals(listOf("OriginalCard", "QuoteCard"), adapter.items.map { it.javaClass.simpleName })
    }
}
