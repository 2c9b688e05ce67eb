package app.gdpr

import android.content.SharedPreferences
import android.webkit.CookieManager
import app.analytics4.LaunchTracker
import auth.GuestSessionProvider
import auth.PrivacySettingsProvider
import auth.SharedPrefsPrivacyStore
import dz.module
import hz.v_2
import app.koin.android.androidContext
import optin.ConsentUpdater
import optin.OptInActionHandler
import optin.OptInDialogFactory
import optin.OptInDialogListener
import optin.OptInPromptDecider
import optin.OptInStatusSource
import optin.TrackingCookieWriter
import text.link.LinkHandler
import zy.named

val consentModule = module {
    single { OptInPromptDecider(get(), get(), get()) }
    // Reuses the PrivacySettingsProvider singleton, so resolving fails with a cast error unless
    // that store also implements OptInStatusSource.
    single<OptInStatusSource> { get<PrivacySettingsProvider>() as OptInStatusSource }
    single<PrivacySettingsProvider> {
        SharedPrefsPrivacyStore(
            get<SharedPreferences>(named("NONREMOVABLE")),
            get<v_2>(named("NoN_AUTH")).b(GuestSessionProvider::class.java)
        )
    }
    single { OptInDialogFactory(get(), get(), get()) }
    single<LinkHandler> { WebViewUrlOpener(androidContext()) }
    single { OptInActionHandler(get(), get()) }
    factory { LaunchTracker(get(), get()) }
    single<ConsentUpdater> { ConsentTrackingController(get(), get(), get(), get(), get()) }
    // Wraps the process-wide WebView cookie store.
    single { TrackingCookieWriter(CookieManager.getInstance()) }
    // A new observer per request, so each caller builds its own stream chain.
    factory { PrivacySettingsObserver(get(), get(), get()) }
    factory<OptInDialogListener> { GdprEventTracker(get()) }
}
