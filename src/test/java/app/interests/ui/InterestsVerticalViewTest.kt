/*
 * Binds an InterestsVerticalView inside a Robolectric activity to one vertical with twelve
 * interests and a recording InterestActions. It then checks the header text, the adapter's item
 * count, the see-all click stream and the follow callback of the first card. Each follow call adds
 * its id and source to follows; the other members of actions return fixed answers or
 * never-emitting observables.
 */
package app.interests.ui

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.interests.presentation.ComponentVerticalGrid
import app.interests.presentation.InterestActions
import app.interests.presentation.InterestSource
import app.interests.presentation.Selection
import com.midelin.app.R
import com.midelin.app.interests.data.Vertical
import interests.model.Featured
import interests.model.InterestViewModel
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import vignette.UrlNormalizer
import vignette.VignetteUrlBuilder

/** One vertical row of the onboarding carousel: nine cards at most, see-all, follow from a card. */
@RunWith(RobolectricTestRunner::class)
class InterestsVerticalViewTest {

    /**
     * Filled only by actions.follow; the last assertion expects exactly one entry.
     */
    private val follows = mutableListOf<Pair<String, InterestSource>>()

    private val actions = object : InterestActions {
        override fun follow(interestId: String, interestName: String, interestPosition: Int, sourceComponent: InterestSource) {
            follows += interestId to sourceComponent
        }
        // Nothing counts as followed, and the two never-emitting streams send no selection events
        // during the test.
        override fun isFollowing(interestId: String) = false
        override val selections: Observable<Selection> = Observable.never()
        override val selectedIds: Observable<List<String>> = Observable.never()
    }

    @Test
    fun aVerticalShowsNineCardsOpensOnSeeAllAndFollowsFromACard() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = InterestsVerticalView(activity)
        activity.setContentView(view)
        // The header is expected to show the "en" entry of this name map.
        val vertical = Vertical(1, "games", mapOf("en" to "Games"))
        // Twelve interests, more than the nine cards the adapter is expected to hold, so the count
        // shows the cap.
        val interests = (1..12).map {
            InterestViewModel("i$it", "Interest $it", "http://img.example/$it.png", 0, it, Featured(false, 0), "games", false)
        }
        // The "onboarding" string passed here is expected back in the follow's source at the end.
        view.bind(vertical, interests, actions, VignetteUrlBuilder(1080, 1920, 0, UrlNormalizer()), "onboarding")
        // Subscribing before the click is what lets the see-all emission be recorded.
        val opened = view.seeAllClicks().test()
        ShadowLooper.idleMainLooper()

        assertEquals("Games", view.findViewById<TextView>(R.id.vertical_header).text.toString())
        val list = view.findViewById<RecyclerView>(R.id.vertical_recycler_view)
        assertEquals(9, list.adapter!!.itemCount)

        view.findViewById<View>(R.id.vertical_see_all).performClick()
        // Exactly one emission, the same vertical that was bound.
        opened.assertValue(vertical)

        // RecyclerView creates view holders only after measure and layout; without them
        // findViewHolderForAdapterPosition(0) returns null and the !! throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.follow_button).performClick()
        // The first card is i1, and its source pairs the vertical's "games" with the "onboarding"
        // string from bind.
        assertEquals(listOf("i1" to ComponentVerticalGrid("games", "onboarding")), follows)
    }
}
