/*
 * Koin module for analytics: the EventTracker singleton is picked once by a flag, and a
 * ContextualTracker built on it serves as the HeaderSink singleton.
 */
package app.di12

import analytics.ContextualTracker
import analytics.DebugLogTracker
import analytics.EventTracker
import analytics.FirebaseAnalyticsTracker
import app.di21.FlagProvider
import app.device.DateUtils2
import app.device.DeviceInfoProvider
import app.device.PlatformInfo
import app.device.ProductInfo
import com.google.firebase.analytics.FirebaseAnalytics
import optin.OptInPreferences
import org.koin.core.module.Module
import org.koin.dsl.module

val trackingModule: Module = module {
    // If FlagProvider.isEnabled() is true the Firebase tracker is resolved, else the debug log
    // tracker; being a singleton, the choice is fixed at first use.
    single<EventTracker> {
        get(if (get<FlagProvider>().isEnabled()) FirebaseAnalyticsTracker::class else DebugLogTracker::class)
    }
    single<HeaderSink> {
        ContextualTracker(
            get<EventTracker>(),
            get<DateUtils2>(),
            get<PlatformInfo>(),
            get<DeviceInfoProvider>(),
            get<OptInPreferences>(),
            get<ProductInfo>()
        )
    }
    factory { DebugLogTracker() }
    factory { FirebaseAnalyticsTracker(get<FirebaseAnalytics>()) }
}
