package app.tracking.presentation

import app.di18.AppModules
import optin.OptInPreferences
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** The search screens' tracking view model as the Application's Koin start builds it; a result click reaches analytics with the screen's source. */
@RunWith(RobolectricTestRunner::class)
class SearchTrackingViewModelTest {

    private val koin = GlobalContext.get()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aResultClickIsLoggedWithTheSourceTheScreenGave() {
        koin.get<OptInPreferences>().setOptedIn()
        // The Application read the opt-in at start (off); collection follows it as the consent screen turns it on.
        koin.get<com.google.firebase.analytics.FirebaseAnalytics>().setAnalyticsCollectionEnabled(true)
        val viewModel = koin.get<SearchTrackingViewModel> { parametersOf("global_search") }

        viewModel.sendSearchResultClickEvent("Wookiee", "42")

        val deadline = System.currentTimeMillis() + 5_000
        fun logged() = ShadowLog.getLogsForTag("FirebaseAnalytics").any {
            it.msg.startsWith("search_result_click") && "global_search" in it.msg && "42" in it.msg
        }
        while (!logged() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").joinToString { it.msg }, logged())
    }
}
