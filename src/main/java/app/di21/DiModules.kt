/*
 * Declares one Koin module that wires app-wide dependencies: singletons for the store, both
 * scheduler providers and the launch counter, and factories that build fresh instances on each
 * request for date and device helpers, an HTTP client and two SharedPreferences. The preferences
 * are told apart only by the qualifiers "REMOVABLE" and "NONREMOVABLE", so each consumer's named
 * string must match exactly or resolution fails.
 */
package app.di21

import android.content.Context
import com.midelin.core.interceptor.InterceptorProvider
import org.koin.dsl.module
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named

val appModule = module {
    single<app.store.Store> {
        app.store.RemovableStore(
            preferences = get(named("REMOVABLE")),
            moshi = get()
        )
    }
    factory<app.device.DateUtils2> { app.device.DateUtils2() }
    factory<app.device.DeviceInfoProvider> {
        app.device.DefaultDeviceInfoProvider(
            context = androidContext(),
            trackingDataPreferences = get()
        )
    }

    single<app.scheduling.SchedulerProvider> {
        app.scheduling.DefaultSchedulerProvider()
    }

    // Two SchedulerProvider types from different packages are bound separately, so each is
    // resolved by its own fully qualified type.
    single<com.midelin.core.scheduler.SchedulerProvider> {
        com.midelin.core.scheduler.AndroidSchedulerProvider()
    }

    single {
        LaunchCounter(
            prefs = get(named("NONREMOVABLE")),
            timeProvider = get()
        )
    }

    // The qualifier must match "NoN_AUTH" exactly. A new client is built on every request, with
    // each of the InterceptorProvider's interceptors added to the builder.
    factory(named("NoN_AUTH")) {
        val builder = OkHttpClient.Builder()
        get<InterceptorProvider>().interceptors.forEach { builder.addInterceptor(it) }
        // LocalBackendInterceptor is added after the provider's interceptors, so OkHttp runs it
        // later in the chain.
        builder.addInterceptor(com.midelin.app.api.LocalBackendInterceptor)
        builder.build()
    }

    factory(named("REMOVABLE")) {
        androidApplication().getSharedPreferences(
            "fandom-preferences-removable",
            Context.MODE_PRIVATE
        )
    }
    // UserDataStore and NotificationPermissionRepository read and write through this facade.
    factory { app.preferences.PreferencesFacade(get(named("REMOVABLE"))) }
    factory(named("NONREMOVABLE")) {
        androidApplication().getSharedPreferences(
            "fandom-preferences-non-removable",
            Context.MODE_PRIVATE
        )
    }
}
