/*
 * Wires the app's Koin graph: ad loaders, home feed interrupt sources, mappers, and a user scope
 * holding the HTTP stack, Retrofit services and repositories. Top-level `single` entries are built
 * once on first lookup, `factory` entries build a new instance on each lookup, and `scoped`
 * entries live once per open scope. Inside `userKoinScope`, `createRetrofit` builds each service
 * on the scoped OkHttp client, and repositories and the feed store are built on those services.
 */
package app.di20

import admob.AdLoader
import admob.AdParametersBuilder
import admob.AdRequestFactory
import admob.AdSuccessMapper
import admob.TemplateAdLoader
import app.auth.DeviceHeaderInterceptor
import app.auth.SessionTokenInterceptor
import app.auth.UnauthorizedInterceptor
import app.auth.UserAgentInterceptor
import app.curated.CuratedRemoteRepository
import app.curated.CuratedRepository
import app.di.FandomService
import app.feed2.FeedListMapper
import app.feed2.FeedService
import app.feed5.FeedRepository
import app.feed6.FeedStore
import app.feed6.FeedViewModel
import app.featured2.FeaturedListMapper
import app.featured2.FeaturedListRepository
import app.fandom.RemoteFandomNavResolver
import app.home.cards.CardPriorityComparator
import app.home.cards.FeaturedTopicsCardSource
import app.home.cards.FeedAdCardSource
import app.home.cards.InterestsCardSource
import app.home.cards.InterruptedCardSource
import app.home.cards.UapAdCardSource
import app.interests3.InterestsNetworkStore
import app.interests3.InterestsRepository
import app.interests3.InterestsRepositoryImpl
import app.interests3.InterestsUpdater
import app.interests4.InterestMapper
import app.interests4.InterestRepository
import app.interests4.InterestThemeMapper
import app.interests4.InterestThemeRepository
import app.interests4.VerticalMapper
import app.interests4.VerticalRepository
import app.interests7.InterestDetailsMapper
import app.interests7.InterestRepositoryImpl
import app.interests7.InterestRepository as InterestRepositoryType
import app.interests7.WikiNamespaceMapper
import app.interrupt.InterruptFeed
import app.interrupt.InterruptSource
import app.language.interrupt.InterruptStore
import app.language.interrupt.LanguageInterruptSource
import app.language.interrupt.LanguageSelector
import app.network.ConnectivityChecker
import com.midelin.app.shared.database.AppDatabase
import config.EnvironmentUrls
import notifications2.NotificationApi
import okhttp3.OkHttpClient
import app.di14.OnboardingPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit
import com.midelin.core.scheduler.SchedulerProvider
import interests.InterestsFollower

val koinModule = module {
    // Passed as the last argument of `UnauthorizedInterceptor` below; this module always resolves
    // it to false.
    factory(named("IS_RUNNING_UI_TEST")) { false }

    single { TemplateAdLoader(context = androidContext()) }
    single { AdSuccessMapper(androidContext(), get()) }
    factory { AdParametersBuilder(slugToInterestMapper = get()) }
    factory {
        AdRequestFactory(
            adLoaderFactory = get(),
            adParametersBuilder = get(),
            schedulerProvider = get(),
            gdprManager = get()
        )
    }

    factory { FeedRepository(get<ServiceProvider>()) }
    // `AdRequestFactory` is a factory, so each lookup builds a fresh request factory before
    // calling `homeAdLoader()`.
    factory<AdLoader>(named("HOME_FEED")) { get<AdRequestFactory>().homeAdLoader() }
    factory<AdLoader>(named("HOME_FEED_UAP")) { get<AdRequestFactory>().uapAdLoader() }
    // Takes the dependency qualified "REMOVABLE", while `OnboardingPreferences` below takes the
    // "NONREMOVABLE" one.
    factory { InterruptStore(get(named("REMOVABLE"))) }
    factory { LanguageSelector() }
    factory { FeaturedListRepository(get(), get(), get()) }
    factory { FeaturedListMapper(get(), get(), get()) }
    // Being a single, the list, its loaders, the `skippedTopicSlugs` list and the `isEnabled` flag
    // are read once on first lookup; later flag changes do not add or drop
    // `InterruptedCardSource`. The list order (3, 0, 5, 9, 1) does not follow the `index` values.
    single<Collection<InterruptSource>>(named("HOME_FEED")) {
        val homeAdLoader = get<AdLoader>(named("HOME_FEED"))
        val uapAdLoader = get<AdLoader>(named("HOME_FEED_UAP"))
        val adMapper = get<AdSuccessMapper>()
        val scheduler = get<SchedulerProvider>()
        val isFeaturedEnabled = get<RemoteFandomNavResolver>().isEnabled
        listOf(
            FeedAdCardSource(
                index = 3,
                feedAdProvider = homeAdLoader,
                adConverter = adMapper,
                schedulerProvider = scheduler
            ),
            LanguageInterruptSource(
                index = 0,
                interruptStore = get(),
                languageSelector = get()
            ),
            FeaturedTopicsCardSource(
                index = 5,
                featuredProvider = get(),
                featuredMapper = get(),
                currentTopicSlug = null
            ),
            InterestsCardSource(
                index = 9,
                userSessionManager = get(),
                skippedTopicSlugs = mutableListOf(),
                schedulerProvider = scheduler,
                timeProvider = get()
            ),
            UapAdCardSource(
                index = 1,
                uapAdProvider = uapAdLoader,
                schedulerProvider = scheduler
            )
        ) + if (isFeaturedEnabled) listOf(InterruptedCardSource()) else emptyList()
    }
    // Shares the "HOME_FEED" qualifier with the source list, but Koin keys on type as well, so the
    // argument resolves to that `Collection<InterruptSource>`. Each `InterruptFeed` is new, but
    // they all wrap the same list instance.
    factory(named("HOME_FEED")) { InterruptFeed(get(named("HOME_FEED")), CardPriorityComparator()) }

    factory { VerticalMapper() }
    factory { InterestMapper() }
    factory { WikiNamespaceMapper() }
    factory { InterestDetailsMapper(get(), get(), get()) }

    // Definitions in this block resolve only from a scope created with this qualifier, and each
    // scoped instance lasts until that scope is closed.
    scope(named("userKoinScope")) {
        // OkHttp runs application interceptors in the order added, so a request passes the session
        // token, user agent, device header, unauthorized and `LocalBackendInterceptor` steps in
        // that sequence. The cache comes from the graph.
        scoped(named("ForRetrofit")) {
            OkHttpClient.Builder()
                .cache(get())
                .addInterceptor(SessionTokenInterceptor(get()))
                .addInterceptor(UserAgentInterceptor(get()))
                .addInterceptor(get<DeviceHeaderInterceptor>())
                .addInterceptor(
                    UnauthorizedInterceptor(
                        androidContext(),
                        get(),
                        get(),
                        get(),
                        get(),
                        get(named("IS_RUNNING_UI_TEST"))
                    )
                ).addInterceptor(com.midelin.app.api.LocalBackendInterceptor).build()
        }
        // --- Network Factory ---
        scoped { createRetrofit("/mobile-fandom-app/").create(FandomService::class.java) }
        // With an environment url u, this service's base URL is u + "/on-site-notifications/".
        // Retrofit needs a base URL that ends in "/", and each suffix passed here ends in one.
        scoped {
            createRetrofit("/on-site-notifications/").create(NotificationApi::class.java)
        }
        scoped {
            createRetrofit("/curation-cms/").create(FeedService::class.java)
        }
        // Uses the same qualifier as the client but a different type, so the two do not clash.
        // Unlike `createRetrofit`, it uses the bare environment url and only the RxJava2 adapter.
        scoped(named("ForRetrofit")) {
            Retrofit
                .Builder()
                .baseUrl(get<EnvironmentUrls>().url)
                .addConverterFactory(retrofit2.converter.moshi.MoshiConverterFactory.create(get()))
                .addCallAdapterFactory(
                    retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.createWithScheduler(
                        get<SchedulerProvider>().io()))
                .client(get<OkHttpClient>(named("ForRetrofit")))
                .build()
        }
        scoped { InterestsFollower(get()) }
        scoped<CuratedRepository> { CuratedRemoteRepository(get()) }
        // `interrupterLoader` resolves the "HOME_FEED" `InterruptFeed` factory, so each user scope
        // gets its own feed around the shared source list.
        scoped<FeedStore> {
            FeedViewModel(
                feedProvider = get<FeedRepository>(),
                connectionManager = get<ConnectivityChecker>(),
                feedDTOConverter = get<FeedListMapper>(),
                interrupterLoader = get(named("HOME_FEED"))
            )
        }

        scoped { OnboardingPreferences(get(), get(named("NONREMOVABLE"))) }

        // Each repository pairs a store from `AppDatabase` with a mapper; `VerticalMapper` and
        // `InterestMapper` are factories above, so each repository gets its own copy.
        scoped { VerticalRepository(get<AppDatabase>().verticalStore(), get<VerticalMapper>()) }
        scoped { InterestRepository(get<AppDatabase>().followStore(), get<InterestMapper>()) }
        scoped<InterestsRepository> { InterestsRepositoryImpl(get(), get()) }

        scoped { InterestThemeRepository(get<AppDatabase>().themeStore(), get<InterestThemeMapper>()) }
        // Built on the `FandomService` created in this same scope from the "/mobile-fandom-app/"
        // Retrofit.
        scoped { InterestsNetworkStore(get<FandomService>()) }
        scoped { InterestsUpdater(get<ServiceProvider>(), get<InterestsNetworkStore>()) }
        // `InterestRepositoryType` is the import alias for the interests7 interface, which keeps
        // it apart from the interests4 `InterestRepository` class bound two entries above.
        scoped<InterestRepositoryType> {
            InterestRepositoryImpl(get<FandomService>(), get<InterestDetailsMapper>(), get<ConnectivityChecker>())
        }
    }
}

/**
 * As a `Scope` extension, each `get()` here resolves in the calling scope, which is where the
 * "ForRetrofit" client lives. Retrofit tries call adapter factories in order: RxJava2 return types
 * get calls subscribed on the io scheduler, and RxJava3 types fall through to the second factory,
 * which has no scheduler set. Example: `createRetrofit("/curation-cms/")` with url u gives base
 * URL u + "/curation-cms/".
 */
fun Scope.createRetrofit(urlEnd: String): Retrofit =
    Retrofit
        .Builder()
        .baseUrl(get<EnvironmentUrls>().url + urlEnd)
        .addConverterFactory(retrofit2.converter.moshi.MoshiConverterFactory.create(get()))
        .addCallAdapterFactory(
            retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.createWithScheduler(
                get<SchedulerProvider>().io()))
        .addCallAdapterFactory(retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create())
        .client(get<OkHttpClient>(named("ForRetrofit")))
        .build()
