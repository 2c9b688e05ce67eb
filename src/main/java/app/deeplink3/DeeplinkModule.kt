/*
 * A Koin module in which the deeplink classes are factories: each injection builds a new object,
 * with every get() filled by type. One CategoryManager is kept for the whole app. It reaches the
 * community API through a Retrofit service that uses the shared HTTP client and Moshi instance. It
 * keeps its categories in SharedPreferencesCategoryStorage and does its work on the IO scheduler,
 * delivering results on the main one.
 */
package app.deeplink3

import app.di20.ServiceProvider
import app.moderation.PrivacySettingsProvider
import com.cydanix.discussions.api.MediaWikiDiscussionRequestProvider
import com.cydanix.discussions.categories.CacheInfo
import com.cydanix.discussions.categories.CategoryManager
import com.cydanix.discussions.helper.SharedPreferencesCategoryStorage
import com.midelin.app.discussion.FandomCategoryListObservableFactory
import com.midelin.core.scheduler.SchedulerProvider
import com.squareup.moshi.Moshi
import config.EnvironmentUrls
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

/** What DeepLinkActivity resolves a link with: the backend's deeplink endpoint, the parser and the intent factory. */
val deeplinkModule = module {
    factory { DeeplinkRepository(get(), get()) }
    factory { DeeplinkDataParser() }
    factory { DeeplinkIntentFactory(get(), get(), get(), get()) }
    // PrivacySettingsProvider is built here directly from the Android context, not resolved from
    // the container.
    factory { DeeplinkAdditionalActionExecutor(get(), PrivacySettingsProvider(androidContext())) }
    factory { DeeplinkTracker(get()) }
    factory { DeeplinkIntentResolver(get(), get(), get(), get(), get(), get()) }
    // The selected categories of each community, shared by every screen that reads them.
    single {
        val requests = Retrofit.Builder()
            .baseUrl(get<EnvironmentUrls>().communityUrl)
            .addConverterFactory(MoshiConverterFactory.create(get<Moshi>()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(get<ServiceProvider>().httpClient)
            .build()
            .create(MediaWikiDiscussionRequestProvider::class.java)
        // The cache window is 24 hours, which is 86,400,000 ms; the version string goes into the
        // same CacheInfo.
        CategoryManager(
            SharedPreferencesCategoryStorage(androidContext(), get()),
            CacheInfo(TimeUnit.HOURS.toMillis(24L), "2.31.1"),
            FandomCategoryListObservableFactory(requests),
            get<SchedulerProvider>().io(),
            get<SchedulerProvider>().main()
        )
    }
}
