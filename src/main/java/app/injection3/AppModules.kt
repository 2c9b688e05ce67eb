/*
 * Registers Koin definitions for event tracking. Every definition except the activity tracker is a
 * factory, so each get builds a new instance; the tracker is one shared single.
 */
package app.injection3

import analytics.dummy.ActivityTracker
import analytics.dummy.EventManager
import analytics.dummy.EventPostPolicy
import app.tracking2.ClickstreamApi
import app.tracking2.WikiaEventPackager
import config.EnvironmentUrls
import app.id.IdProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

val trackingModule: Module = module {
    factory {
        // Each manager gets its own scope with a SupervisorJob on the IO dispatcher, so one failed
        // child job does not cancel the others.
        EventManager(
                shouldPostEvents = get(),
                eventSender = get(),
                absWikiaEventPackager = get(),
                exceptionLogger = get(),
                coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        )
    }
    factory { EventPostPolicy(timeProvider = get()) }
    factory {
        WikiaEventPackager(
                deviceInfoProvider = get(),
                appInfoProvider = get(),
                idProvider = get()
        )
    }
    factory { IdProvider() }
    factory {
        // Builds Retrofit on the environment base URL with a Moshi converter and the client
        // qualified NoN_AUTH, then creates the ClickstreamApi from it.
        Retrofit.Builder()
                .baseUrl(get<EnvironmentUrls>().url)
                .addConverterFactory(MoshiConverterFactory.create(get()))
                .client(get(named("NoN_AUTH")))
                .build()
                .create(ClickstreamApi::class.java)
    }
    single { ActivityTracker(context = androidContext(), mEventsManager = get()) }
}
