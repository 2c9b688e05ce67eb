/*
 * Binds one FilterSection row through a CategoryListAdapter on a RecyclerView that is measured and
 * laid out by hand, clicks the sort button, and records what the section reports through a fake
 * FilterCallback. The fake returns the last recorded sort, or NEW when there is none, so the first
 * tap should switch to HOT. The callback only comes after a delay, so the test pumps the main
 * looper with short sleeps until a selection appears or five seconds pass.
 */
package app.discussions.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di18.AppModules
import app.list.CategoryListAdapter
import com.cydanix.discussions.data.ThreadSortType
import com.midelin.app.R
import discussion.category.FilterCallback
import discussion.theme.DiscussionTheme
import discussion.theme.ThemeApplier
import discussion.theme.UpVoteTheme
import filter.items.FilterItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The sort row above a thread list: a tap on the New/Hot switch flips the buttons at once and,
 * after the short delay, asks the list for the other sort of its community.
 */
@RunWith(RobolectricTestRunner::class)
class FilterSectionTest {

    /**
     * GlobalContext.get() runs at construction, so Koin must already be started when the test
     * instance is created; tearDown stops it after each test.
     */
    private val koin = GlobalContext.get()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aTapOnTheSortSwitchAsksForHotThreadsOfTheCommunity() {
        val selected = mutableListOf<Pair<ThreadSortType, String>>()
        val list = object : FilterCallback {
            override fun getSortType(siteId: String) = selected.lastOrNull()?.first ?: ThreadSortType.NEW
            override fun onFilterClicked() = Unit
            override fun onSortTypeSelected(sortType: ThreadSortType, siteId: String) {
                selected += sortType to siteId
            }
        }
        val theme = ThemeApplier(DiscussionTheme("", Color.WHITE, Color.WHITE, Color.BLUE, Color.BLACK, Color.WHITE, "light",
            UpVoteTheme(Color.GRAY, Color.RED, Color.GRAY, Color.RED, Color.LTGRAY)))
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)
        val recycler = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = CategoryListAdapter(listOf(FilterSection(list, theme, koin.get(), koin.get()))).apply {
                // The count 2 should show as "(2)" on the row, and the site id "1001" should come
                // back paired with the HOT selection.
                setItems(listOf(FilterItem("1001", true, 2)))
            }
            // A RecyclerView creates no child views until it is measured and laid out, so without
            // these calls getChildAt(0) would return null.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            layout(0, 0, 1080, 1920)
        }
        val row = recycler.getChildAt(0)
        assertEquals("(2)", row.findViewById<TextView>(R.id.filter_button_count_text).text.toString())

        row.findViewById<View>(R.id.sort_button).performClick()
        // The hot button must be selected right after the click, before any looper work runs,
        // while the callback is still pending.
        assertEquals(true, row.findViewById<View>(R.id.hot_button).isSelected)
        // If the loop times out, the assertion below fails showing an empty list.
        val deadline = System.currentTimeMillis() + 5_000
        while (selected.isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertEquals(listOf(ThreadSortType.HOT to "1001"), selected)
    }
}
