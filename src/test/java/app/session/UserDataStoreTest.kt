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

/** UserDataStore, ColorParser and the tracker from the app's module lists plus the di21, di8 and di12 modules that bind them. */
@RunWith(RobolectricTestRunner::class)
class UserDataStoreTest {

    private val koin = koinApplication {
        androidContext(RuntimeEnvironment.getApplication())
        modules(AppModules.modules + app.di21.appModule + app.di8.appModule + app.di12.trackingModule)
    }.koin

    @Test
    fun attributesSavedThroughThePreferencesFacadeReadBackUntilCleared() {
        koin.get<UserDataStore>().saveUserAttributes(UserGeneralAttributes("http://a.example/x.png"))
        assertEquals("http://a.example/x.png", koin.get<UserDataStore>().readUserAttributes()?.avatarUrl)
        koin.get<UserDataStore>().clear()
        assertNull(koin.get<UserDataStore>().readUserAttributes())
        assertEquals(0xFF112233.toInt(), koin.get<ColorParser>().parseColor("#112233"))
    }

    @Test
    fun theTrackerIsChosenByTheFlagProvider() {
        assertEquals(analytics.FirebaseAnalyticsTracker::class, koin.get<analytics.EventTracker>()::class)
    }
}
