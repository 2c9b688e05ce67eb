/*
 * Registers a Koin factory that builds a Retrofit client for the beacon base URL and returns a
 * TrackingApi implementation, using a Moshi instance and the "NoN_AUTH" HTTP client from the
 * container.
 */
package app.beacon

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import tracking.TrackingApi

val beaconModule = module {
    // A factory builds a new Retrofit and API instance each time TrackingApi is resolved.
    factory {
        Retrofit.Builder()
            .baseUrl("https://beacon.service.example/")
            .addConverterFactory(MoshiConverterFactory.create(get()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(get(named("NoN_AUTH")))
            .build()
            .create(TrackingApi::class.java)
    }
}
