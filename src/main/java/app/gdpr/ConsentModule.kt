/*
 * Declares the Koin bindings for the consent flow. Most components are singletons. The launch
 * tracker, settings observer and dialog listener are factories, so each injection gets a fresh
 * instance.
 */
package app.gdpr

import android.content.SharedPreferences
import android.webkit.CookieManager
import app.analytics4.LaunchTracker
import auth.GuestSessionProvider
import auth.PrivacyStore
import auth.SharedPrefsPrivacyStore
import org.koin.dsl.module
import retrofit2.Retrofit
import org.koin.android.ext.koin.androidContext
import optin.ConsentUpdater
import optin.OptInActionHandler
import optin.OptInDialogFactory
import optin.OptInDialogListener
import optin.OptInPromptDecider
import optin.OptInStatusSource
import optin.TrackingCookieWriter
import com.midelin.gdpr.link.LinkHandler
import org.koin.core.qualifier.named

val consentModule = module {
    single { OptInPromptDecider(get(), get(), get()) }
    // Reuses the PrivacyStore singleton cast to OptInStatusSource, so both types share one
    // instance. Resolution throws if the store does not implement that interface.
    single<OptInStatusSource> { get<PrivacyStore>() as OptInStatusSource }
    // The qualifier strings must exactly match the names under which the SharedPreferences and
    // Retrofit instances are registered.
    single<PrivacyStore> {
        SharedPrefsPrivacyStore(
            get<SharedPreferences>(named("NONREMOVABLE")),
            get<Retrofit>(named("NoN_AUTH")).create(GuestSessionProvider::class.java)
        )
    }
    single { OptInDialogFactory(get(), get(), get()) }
    single<LinkHandler> { WebViewUrlOpener(androidContext()) }
    single { OptInActionHandler(get(), get()) }
    factory { LaunchTracker(get(), get()) }
    single<ConsentUpdater> { ConsentTrackingController(get(), get(), get(), get(), get()) }
    single { TrackingCookieWriter(CookieManager.getInstance()) }
    factory { PrivacySettingsObserver(get(), get(), get()) }
    factory<OptInDialogListener> { GdprEventTracker(get()) }
}
