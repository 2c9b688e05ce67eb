/*
 * Builds the default theme on a bare activity, changes only its accent colour through copy,
 * applies it, and then checks what styleFollowButton leaves on a switcher and its two text views.
 * The active view's colour list and the switcher's background are read after the call.
 */
package app.theme

import android.app.Activity
import android.graphics.drawable.StateListDrawable
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.theme4.ThemeFactory
import com.midelin.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The interest page's follow button takes the theme's accent colour once followed (activated). */
@RunWith(RobolectricTestRunner::class)
class ThemeStylerTest {

    @Test
    fun followButtonShowsAccentWhenActivatedAndButtonColourOtherwise() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A distinctive accent keeps the activated colour apart from the button colour in the
        // assertions.
        val theme = ThemeFactory.createDefaultTheme(activity).copy(accentBackgroundColor = 0xFF123456.toInt())
        val styler = ThemeStyler(theme)
        styler.applyTheme(activity, theme)

        val switcher = TextSwitcher(activity)
        val inactive = TextView(activity)
        val active = TextView(activity)
        switcher.addView(inactive)
        switcher.addView(active)
        styler.styleFollowButton(switcher, inactive, active)

        val colors = active.textColors
        // A state set holding only state_activated resolves to the accent; the 0 default would
        // come back only if no entry matched.
        assertEquals(0xFF123456.toInt(), colors.getColorForState(intArrayOf(android.R.attr.state_activated), 0))
        // An empty state set stands for the plain, not-activated button and resolves to the
        // button_primary colour.
        assertEquals(ContextCompat.getColor(activity, R.color.button_primary), colors.getColorForState(intArrayOf(), 0))
        // The switcher itself gets a state-driven background, not a single colour.
        assertTrue(switcher.background is StateListDrawable)
    }
}
