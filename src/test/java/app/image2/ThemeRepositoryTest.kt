package app.image2

import com.midelin.app.testing.Backend
import com.midelin.app.theme.ThemePreferences
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The card themes on a first start: the empty store takes the bundled themes file at once, then the server's themes
 * (fetched ten seconds after the start's refresh), and the refresh time is kept for the twelve-hour rule.
 */
@RunWith(RobolectricTestRunner::class)
class ThemeRepositoryTest {

    private val koin = GlobalContext.get()

    private fun waitForThemes(ids: Set<String>): Set<String> {
        var stored = emptySet<String>()
        val end = System.currentTimeMillis() + 25_000
        while (!stored.containsAll(ids) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
            // The store is read off the main thread, as the app reads it.
            stored = koin.get<ThemeRepository>().themesDb().subscribeOn(Schedulers.io()).blockingGet().map { it.id }.toSet()
        }
        return stored
    }

    @Test
    fun theBundledThemesComeFirstThenTheServersAreStored() {
        Backend.start()
        assertEquals(setOf("default"), waitForThemes(setOf("default")))
        assertEquals(setOf("default", "th1", "th2"), waitForThemes(setOf("th1", "th2")))
        assertFalse(koin.get<ThemePreferences>().shouldRefreshThemeList())
    }
}
