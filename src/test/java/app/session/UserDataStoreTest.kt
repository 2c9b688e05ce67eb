/*
 * Builds a private Koin application from the app's module list, with overriding off, so a
 * definition declared twice fails at build time. It reads single services from that graph: one
 * test round-trips user attributes and parses a colour, the other checks which tracker class the
 * graph supplies.
 */
package app.session

import app.di18.AppModules
import app.storage.ColorParser
import com.midelin.authorization.data.UserGeneralAttributes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** UserDataStore, ColorParser and the tracker from the app's module list, loaded as the Application loads it (no overriding). */
@RunWith(RobolectricTestRunner::class)
class UserDataStoreTest {

    /**
     * A new Koin instance per test object, never started globally, so it holds no state from the
     * app's global context.
     */
    private val koin = koinApplication {
        androidContext(RuntimeEnvironment.getApplication())
        allowOverride(false)
        modules(AppModules.modules)
    }.koin

    @Test
    fun attributesSavedThroughThePreferencesFacadeReadBackUntilCleared() {
        koin.get<UserDataStore>().saveUserAttributes(UserGeneralAttributes("http://a.example/x.png"))
        assertEquals("http://a.example/x.png", koin.get<UserDataStore>().readUserAttributes()?.avatarUrl)
        koin.get<UserDataStore>().clear()
        // After clear, reading the attributes gives null, not an empty object.
        assertNull(koin.get<UserDataStore>().readUserAttributes())
        // "#112233" parses as opaque: the FF alpha byte is added, giving 0xFF112233 as an int.
        assertEquals(0xFF112233.toInt(), koin.get<ColorParser>().parseColor("#112233"))
    }

    @Test
    fun theTrackerIsChosenByTheFlagProvider() {
        assertEquals(analytics.FirebaseAnalyticsTracker::class, koin.get<analytics.EventTracker>()::class)
    }
}
