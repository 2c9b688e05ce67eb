/*
 * Dagger module that provides SearchTrackerApi. It builds a Retrofit instance on the
 * NonAuth-qualified OkHttpClient and registers the shared Moshi instance as converter.
 */
package com.midelin.searchtracker.di

import com.midelin.core.qualifier.NonAuth
import com.midelin.searchtracker.api.SearchTrackerApi
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
class SearchTrackerModule {

    /**
     * The RxJava2 call adapter is what allows sendEvent to return a Completable, and the injected
     * client carries the requests.
     */
    @Provides
    fun providesSearchTrackerApi(@NonAuth okHttpClient: OkHttpClient, moshi: Moshi): SearchTrackerApi = Retrofit.Builder()
            .baseUrl("https://beacon.tracker.example/")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .build()
            .create(SearchTrackerApi::class.java)
}
