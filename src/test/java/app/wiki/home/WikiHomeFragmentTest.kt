/*
 * Hosts the wiki home fragment with a fixed wiki configuration and the default theme, against the
 * local backend. It waits until a known section title is drawn, checks that this section's image
 * falls back to the placeholder, then taps another section and unpacks the category payload from
 * the intent that the tap started.
 */
package app.wiki.home

import android.os.Parcelable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed4.CategoryPayload
import app.search.namespace.Namespaces
import app.theme4.ThemeFactory
import com.midelin.app.R
import com.midelin.app.testing.Backend
import com.midelin.app.testing.Screens
import com.midelin.app.wiki.WikiConfiguration
import com.midelin.app.wiki.category.WikiCategoryActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An interest's wiki tab lists the wiki's curated sections from the backend; a section opens its category screen. */
@RunWith(RobolectricTestRunner::class)
class WikiHomeFragmentTest {
    @Test
    fun curatedSectionsShowAndASectionOpensItsCategory() {
        Backend.start()
        // The payload's expected value at the end includes this same config, so it must come back
        // through the intent equal to what went in.
        val config = WikiConfiguration("1001", "starsailors.midelin.com", "Star Sailors Wiki", Namespaces(listOf(0), listOf(14)))
        val theme = ThemeFactory.createDefaultTheme(RuntimeEnvironment.getApplication())
        val activity = Screens.host { WikiHomeFragment.newInstance("star-sailors", config, theme) }

        // Crew has no image, so its tile shows the image placeholder.
        Screens.idleUntil("the crew item") { "Crew" in Screens.texts(activity.window.decorView) }
        val list = activity.findViewById<RecyclerView>(R.id.wiki_home_list)
        // Searches only the rows attached to the list, so Crew must be laid out; single() fails if
        // no row or more than one shows that title.
        val crew = (0 until list.childCount).map { list.getChildAt(it) }.single { it.findViewById<TextView>(R.id.wiki_item_title)?.text == "Crew" }
        // createdFromResId checks the placeholder resource itself, not merely that an image is
        // present.
        assertEquals(R.drawable.placeholder_alpha, shadowOf(crew.findViewById<ImageView>(R.id.wiki_image).drawable).createdFromResId)

        Screens.tap(activity.window.decorView, "Ships")

        val intent = Screens.next(activity)
        assertEquals(WikiCategoryActivity::class.java.name, intent.component!!.className)
        // Takes the one Parcelable extra, whatever its key; single() fails if there are none or
        // several.
        val payload = intent.extras!!.keySet().map { intent.extras!!.get(it) }.filterIsInstance<Parcelable>().single() as CategoryPayload
        // Equality covers all four values, the config passed in among them.
        assertEquals(CategoryPayload("Ships", "Ships", config, false), payload)
    }
}
