/*
 * Builds the object graphs that hand out per-session services and analytics trackers by chaining
 * javax.inject providers. UserSessionComponentImpl takes its leaf providers (scheduler, Moshi,
 * shared preferences, database, session manager and others) from the enclosing AppComponentImpl
 * and combines them with UserModule factory methods inside initialize. Its accessor methods each
 * just call get on one stored provider. Providers wrapped in DoubleCheck build their object on the
 * first get and return that same object for the life of the component, while unwrapped ones build
 * a fresh object on every get. TrackerComponentImpl holds the tracker providers and fills them
 * from a TrackerModule while it is being constructed.
 */
package com.midelin.app;

import com.midelin.app.ad.AdParametersBuilder;
import com.midelin.app.ad.AdParametersBuilder_Factory;
import com.midelin.app.ad.AdProvider;
import com.midelin.app.ad.AdProviderFactory;
import com.midelin.app.ad.AdProviderFactory_Factory;
import com.midelin.app.api.MobileFandomService;
import com.midelin.app.api.feed.FeedDTOConverter;
import com.midelin.app.api.feed.FeedDTOConverter_Factory;
import com.midelin.app.api.feed.FeedItemMapper;
import com.midelin.app.api.feed.FeedItemMapper_Factory;
import com.midelin.app.api.feed.FeedService;
import com.midelin.app.api.feed.ProfileUrlConverter_Factory;
import com.midelin.app.api.notification.OnSiteNotificationService;
import com.midelin.app.api.profile.ProfileEditService;
import com.midelin.app.api.tags.TagDtoConverter;
import com.midelin.app.api.tags.TagDtoConverter_Factory;
import com.midelin.app.feed.domain.FeedProvider;
import com.midelin.app.feed.domain.FeedProvider_Factory;
import com.midelin.app.feed.featured.FeaturedMapper;
import com.midelin.app.feed.featured.FeaturedMapper_Factory;
import com.midelin.app.feed.featured.FeaturedProvider;
import com.midelin.app.feed.featured.FeaturedProvider_Factory;
import com.midelin.app.feed.interrupter.language.LanguageInterruptSelector_Factory;
import com.midelin.app.feed.interrupter.language.LanguageInterruptStore;
import com.midelin.app.feed.interrupter.language.LanguageInterruptStore_Factory;
import com.midelin.app.feed.loader.FeedLoader;
import com.midelin.app.following.FollowRequestProvider;
import com.midelin.app.interest.api.InterestDetailsMapper;
import com.midelin.app.interest.api.InterestDetailsMapper_Factory;
import com.midelin.app.interest.api.InterestDetailsStore;
import com.midelin.app.interest.api.NamespaceMapper_Factory;
import com.midelin.app.interests.InterestState;
import com.midelin.app.interests.InterestsNetworkStore;
import com.midelin.app.interests.InterestsNetworkStore_Factory;
import com.midelin.app.interests.InterestsWorker;
import com.midelin.app.interests.data.InterestMapper_Factory;
import com.midelin.app.interests.data.InterestStore;
import com.midelin.app.interests.data.InterestThemeMapper;
import com.midelin.app.interests.data.InterestThemeMapper_Factory;
import com.midelin.app.interests.data.InterestThemeStore;
import com.midelin.app.interests.data.VerticalMapper_Factory;
import com.midelin.app.interests.data.VerticalStore;
import com.midelin.app.loader.OnboardingStatusProvider;
import com.midelin.app.login.di.UserModule;
import com.midelin.app.login.di.UserModule_CuratedRepositoryFactory;
import com.midelin.app.login.di.UserModule_InterestDetailsStoreFactory;
import com.midelin.app.login.di.UserModule_ProvideAdInterruptFactory;
import com.midelin.app.login.di.UserModule_ProvideFeaturedInterruptFactory;
import com.midelin.app.login.di.UserModule_ProvideFeedInterrupterFactory;
import com.midelin.app.login.di.UserModule_ProvideFeedLoaderFactory;
import com.midelin.app.login.di.UserModule_ProvideFeedServiceFactory;
import com.midelin.app.login.di.UserModule_ProvideFollowRequestExecutorFactory;
import com.midelin.app.login.di.UserModule_ProvideFollowedInterestsInterruptFactory;
import com.midelin.app.login.di.UserModule_ProvideHomeFeedAdProviderFactory;
import com.midelin.app.login.di.UserModule_ProvideInterestStateFactory;
import com.midelin.app.login.di.UserModule_ProvideInterestStoreFactory;
import com.midelin.app.login.di.UserModule_ProvideInterestThemeStoreFactory;
import com.midelin.app.login.di.UserModule_ProvideInterestWorkerFactory;
import com.midelin.app.login.di.UserModule_ProvideLanguageInterruptFactory;
import com.midelin.app.login.di.UserModule_ProvideMobileAppRegistryServiceFactory;
import com.midelin.app.login.di.UserModule_ProvideMobileFandomServiceFactory;
import com.midelin.app.login.di.UserModule_ProvideNotificationStatsServiceFactory;
import com.midelin.app.login.di.UserModule_ProvideOkHttpClientFactory;
import com.midelin.app.login.di.UserModule_ProvideOnSiteNotificationServiceFactory;
import com.midelin.app.login.di.UserModule_ProvideOnboardingStatusProviderFactory;
import com.midelin.app.login.di.UserModule_ProvideProfileEditServiceFactory;
import com.midelin.app.login.di.UserModule_ProvideRetrofitFactory;
import com.midelin.app.login.di.UserModule_ProvideTrendingTopicsInterruptFactory;
import com.midelin.app.login.di.UserModule_ProvideUapFeedAdInterruptFactory;
import com.midelin.app.login.di.UserModule_ProvideUapFeedAdProviderFactory;
import com.midelin.app.login.di.UserModule_ProvideVerticalStoreFactory;
import com.midelin.app.login.di.UserSessionComponent;
import com.midelin.app.push.api.MobileAppRegistryService;
import com.midelin.app.push.api.NotificationStatsService;
import com.midelin.app.shared.TimeProvider_Factory;
import com.midelin.app.tracking.BottomNavigationTracker;
import com.midelin.app.tracking.CategoryTracker;
import com.midelin.app.tracking.ContentInterruptTracker;
import com.midelin.app.tracking.FeedTracker;
import com.midelin.app.tracking.TrendingInterestInterruptTracker;
import com.midelin.app.tracking.di.TrackerComponent;
import com.midelin.app.tracking.di.TrackerModule;
import com.midelin.app.wiki.home.domain.CuratedRepository;
import com.cydanix.commons.interrupt.Interrupt;
import com.cydanix.commons.interrupt.InterrupterLoader;

import dagger.internal.DoubleCheck;
import dagger.internal.SetFactory;
import java.util.Set;

import javax.inject.Provider;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Serves only as the holder for the nested component implementations below; the code here gives it
 * no fields or methods of its own.
 */
public final class DaggerAppComponent {

    /**
     * One instance is one session graph. Memoized objects such as the OkHttp client, Retrofit and
     * the feed loader are shared by everything obtained from the same instance, but two instances
     * never share them. Every provider field starts out null, so no accessor may be called before
     * initialize has run.
     */
    private static final class UserSessionComponentImpl implements UserSessionComponent {
        /**
         * Parent graph that supplies the app-wide providers. initialize reads many of its fields,
         * so this reference has to be set before initialize runs.
         */
        private final AppComponentImpl appComponentImpl;

        /**
         * Not memoized, so each get calls all six interrupt providers again and returns a newly
         * gathered set. Because none of those six providers is memoized either, each get also
         * produces new Interrupt objects.
         */
        private Provider<Set<Interrupt>> homeFeedSetOfInterruptProvider;

        private Provider<MobileFandomService> provideMobileFandomServiceProvider;

        /**
         * The single memoized Retrofit, built on the session OkHttp client. The app-registry,
         * notification-stats and profile-edit services are all created from it.
         */
        private Provider<Retrofit> provideRetrofitProvider;

        private Provider<Interrupt> provideAdInterruptProvider;

        private Provider<AdProvider> provideHomeFeedAdProvider;

        private Provider<AdParametersBuilder> adParametersBuilderProvider;

        private Provider<AdProviderFactory> adProviderFactoryProvider;

        private Provider<Interrupt> provideLanguageInterruptProvider;

        private Provider<LanguageInterruptStore> languageInterruptStoreProvider;

        private Provider<Interrupt> provideFeaturedInterruptProvider;

        private Provider<FeaturedProvider> featuredProvider;

        private Provider<FeaturedMapper> featuredMapperProvider;

        private Provider<Interrupt> provideTrendingTopicsInterruptProvider;

        private Provider<Interrupt> provideUapFeedAdInterruptProvider;

        private Provider<AdProvider> provideUapFeedAdProvider;

        private Provider<Interrupt> provideFollowedInterestsInterruptProvider;

        /**
         * Not memoized on its own. Its only consumer here is the memoized feed loader, so within
         * one component the interrupter and its interrupt set are built once, when the loader is
         * first requested.
         */
        private Provider<InterrupterLoader> provideFeedInterrupterProvider;

        private Provider<FeedLoader> provideFeedLoaderProvider;

        private Provider<FeedProvider> feedProvider;

        private Provider<FeedDTOConverter> feedDTOConverterProvider;

        private Provider<TagDtoConverter> tagDtoConverterProvider;

        private Provider<FeedItemMapper> feedItemMapperProvider;

        /**
         * Memoized client passed to the feed-service, Retrofit, on-site-notification and
         * mobile-fandom-service providers. Within one component they therefore all receive the
         * same client instance.
         */
        private Provider<OkHttpClient> provideOkHttpClientProvider;

        private Provider<FeedService> provideFeedServiceProvider;

        private Provider<OnboardingStatusProvider> provideOnboardingStatusProvider;

        private Provider<MobileAppRegistryService> provideMobileAppRegistryServiceProvider;

        private Provider<NotificationStatsService> provideNotificationStatsServiceProvider;

        private Provider<OnSiteNotificationService> provideOnSiteNotificationServiceProvider;

        private Provider<ProfileEditService> provideProfileEditServiceProvider;

        private Provider<VerticalStore> provideVerticalStoreProvider;

        private Provider<InterestStore> provideInterestStoreProvider;

        private Provider<InterestState> provideInterestStateProvider;

        private Provider<InterestThemeStore> provideInterestThemeStoreProvider;

        /**
         * Unscoped, so the interest-theme store and the interest-details mapper each receive their
         * own mapper instance.
         */
        private Provider<InterestThemeMapper> interestThemeMapperProvider;

        private Provider<InterestDetailsStore> interestDetailsStoreProvider;

        private Provider<InterestDetailsMapper> interestDetailsMapperProvider;

        /**
         * Unscoped. Its only consumer in this class is the memoized interest-worker provider, so a
         * component builds it once, when that worker is first created.
         */
        private Provider<InterestsNetworkStore> interestsNetworkStoreProvider;

        private Provider<InterestsWorker> provideInterestWorkerProvider;

        private Provider<FollowRequestProvider> provideFollowRequestExecutorProvider;

        private Provider<CuratedRepository> curatedRepositoryProvider;

        // Providers are assigned before any provider that depends on them.
        private void initialize(final UserModule userModuleParam) {
            // Each create call stores the provider objects it is given at that moment. Java passes
            // the field's current value, so passing a field that has not been assigned yet would
            // give the factory null. Later reassignment of that field would not repair it.
            this.feedProvider = FeedProvider_Factory.create(appComponentImpl.provideUserSessionManagerProvider);
            this.tagDtoConverterProvider = TagDtoConverter_Factory.create(appComponentImpl.provideUserSessionManagerProvider, appComponentImpl.slugListProvider);
            // The mapping chain is built bottom-up. The tag converter feeds the item mapper, and
            // the item mapper feeds the DTO converter on the next line. That DTO converter is then
            // reused by both the featured mapper and the feed loader.
            this.feedItemMapperProvider = FeedItemMapper_Factory.create(tagDtoConverterProvider, appComponentImpl.provideErrorLoggerProvider, ProfileUrlConverter_Factory.create());
            this.feedDTOConverterProvider = FeedDTOConverter_Factory.create(feedItemMapperProvider, appComponentImpl.provideFeedItemDTOAdapterProvider);
            this.adParametersBuilderProvider = AdParametersBuilder_Factory.create(appComponentImpl.slugToInterestMapperProvider);
            // One ad factory provider is shared by the home-feed and the UAP-feed ad providers.
            // Each of those is produced from it by a different UserModule method.
            this.adProviderFactoryProvider = AdProviderFactory_Factory.create(appComponentImpl.adLoaderFactoryProvider, adParametersBuilderProvider, appComponentImpl.provideSchedulerProvider, appComponentImpl.provideGdprManagerProvider);
            this.provideHomeFeedAdProvider = UserModule_ProvideHomeFeedAdProviderFactory.create(userModuleParam, adProviderFactoryProvider);
            // The home-feed ad interrupt combines the home-feed ad provider with the app-wide ad
            // converter and scheduler. It must come after provideHomeFeedAdProvider, which is
            // assigned just above.
            this.provideAdInterruptProvider = UserModule_ProvideAdInterruptFactory.create(userModuleParam, provideHomeFeedAdProvider, appComponentImpl.adConverterProvider, appComponentImpl.provideSchedulerProvider);
            this.languageInterruptStoreProvider = LanguageInterruptStore_Factory.create(appComponentImpl.provideRemovableSharedPreferencesProvider);
            // The language interrupt reads its state through a store backed by the removable
            // shared preferences. The selector factory takes no inputs.
            this.provideLanguageInterruptProvider = UserModule_ProvideLanguageInterruptFactory.create(userModuleParam, languageInterruptStoreProvider, LanguageInterruptSelector_Factory.create());
            this.featuredProvider = FeaturedProvider_Factory.create(appComponentImpl.provideUserSessionManagerProvider, appComponentImpl.featuredCacheProvider, appComponentImpl.provideSchedulerProvider);
            // The featured mapper reuses the feed DTO converter, so it must follow that
            // converter's assignment. Here and in the trending interrupt, a new TimeProvider
            // factory is created for each use.
            this.featuredMapperProvider = FeaturedMapper_Factory.create(feedDTOConverterProvider, appComponentImpl.provideSchedulerProvider, TimeProvider_Factory.create());
            this.provideFeaturedInterruptProvider = UserModule_ProvideFeaturedInterruptFactory.create(userModuleParam, featuredProvider, featuredMapperProvider);
            // The trending-topics interrupt takes only app-wide providers and no session-local
            // ones, so its position among these lines is not forced by any dependency.
            this.provideTrendingTopicsInterruptProvider = UserModule_ProvideTrendingTopicsInterruptFactory.create(userModuleParam, appComponentImpl.provideUserSessionManagerProvider, appComponentImpl.provideSchedulerProvider, TimeProvider_Factory.create());
            this.provideUapFeedAdProvider = UserModule_ProvideUapFeedAdProviderFactory.create(userModuleParam, adProviderFactoryProvider);
            this.provideUapFeedAdInterruptProvider = UserModule_ProvideUapFeedAdInterruptFactory.create(userModuleParam, provideUapFeedAdProvider, appComponentImpl.provideSchedulerProvider);
            // The followed-interests interrupt is built from the module alone, with no other
            // providers.
            this.provideFollowedInterestsInterruptProvider = UserModule_ProvideFollowedInterestsInterruptFactory.create(userModuleParam);
            // builder(6, 0) sizes the builder for six single-element providers and no collection
            // providers, matching the six addProvider calls. Every get asks each of the six
            // providers in turn and returns their results together as one set.
            this.homeFeedSetOfInterruptProvider = SetFactory.<Interrupt>builder(6, 0).addProvider(provideAdInterruptProvider).addProvider(provideLanguageInterruptProvider).addProvider(provideFeaturedInterruptProvider).addProvider(provideTrendingTopicsInterruptProvider).addProvider(provideUapFeedAdInterruptProvider).addProvider(provideFollowedInterestsInterruptProvider).build();
            // The interrupt set is the interrupter's only input besides the module. This line has
            // to follow the set's construction on the line above.
            this.provideFeedInterrupterProvider = UserModule_ProvideFeedInterrupterFactory.create(userModuleParam, homeFeedSetOfInterruptProvider);
            // Memoized. The first feedLoader() call pulls the feed provider, connection manager,
            // DTO converter and interrupter, building the whole interrupt chain once. Every later
            // call returns that same loader.
            this.provideFeedLoaderProvider = DoubleCheck.provider(UserModule_ProvideFeedLoaderFactory.create(userModuleParam, feedProvider, appComponentImpl.provideConnectionManagerProvider, feedDTOConverterProvider, provideFeedInterrupterProvider));
            // The client is memoized and assigned here, before the feed-service, Retrofit,
            // on-site-notification and mobile-fandom-service lines that take it.
            this.provideOkHttpClientProvider = DoubleCheck.provider(UserModule_ProvideOkHttpClientFactory.create(userModuleParam, appComponentImpl.provideCacheProvider, appComponentImpl.provideDeviceIdInterceptorProvider, appComponentImpl.provideAppContextProvider, appComponentImpl.signOutManagerProvider, appComponentImpl.provideSchedulerProvider, appComponentImpl.provideMoshiProvider));
            // The feed service is built through its own module method and not from the shared
            // Retrofit provider. It does receive the same client, services URL, scheduler and
            // Moshi.
            this.provideFeedServiceProvider = DoubleCheck.provider(UserModule_ProvideFeedServiceFactory.create(userModuleParam, provideOkHttpClientProvider, appComponentImpl.provideServicesUrlProvider, appComponentImpl.provideSchedulerProvider, appComponentImpl.provideMoshiProvider));
            this.provideOnboardingStatusProvider = DoubleCheck.provider(UserModule_ProvideOnboardingStatusProviderFactory.create(userModuleParam, appComponentImpl.provideNonRemovableSharedPreferencesProvider));
            // Retrofit takes the same four inputs as the feed service. It must be assigned before
            // the three services below that are created from it.
            this.provideRetrofitProvider = DoubleCheck.provider(UserModule_ProvideRetrofitFactory.create(userModuleParam, provideOkHttpClientProvider, appComponentImpl.provideServicesUrlProvider, appComponentImpl.provideSchedulerProvider, appComponentImpl.provideMoshiProvider));
            this.provideMobileAppRegistryServiceProvider = DoubleCheck.provider(UserModule_ProvideMobileAppRegistryServiceFactory.create(userModuleParam, provideRetrofitProvider));
            this.provideNotificationStatsServiceProvider = DoubleCheck.provider(UserModule_ProvideNotificationStatsServiceFactory.create(userModuleParam, provideRetrofitProvider));
            this.provideOnSiteNotificationServiceProvider = DoubleCheck.provider(UserModule_ProvideOnSiteNotificationServiceFactory.create(userModuleParam, provideOkHttpClientProvider, appComponentImpl.provideServicesUrlProvider, appComponentImpl.provideMoshiProvider));
            this.provideProfileEditServiceProvider = DoubleCheck.provider(UserModule_ProvideProfileEditServiceFactory.create(userModuleParam, provideRetrofitProvider));
            // The vertical store and the interest store both use the app database but each
            // receives its own mapper factory.
            this.provideVerticalStoreProvider = DoubleCheck.provider(UserModule_ProvideVerticalStoreFactory.create(userModuleParam, appComponentImpl.provideAppDatabaseProvider, VerticalMapper_Factory.create()));
            this.provideInterestStoreProvider = DoubleCheck.provider(UserModule_ProvideInterestStoreFactory.create(userModuleParam, appComponentImpl.provideAppDatabaseProvider, InterestMapper_Factory.create()));
            // The interest state depends on the memoized interest store. interestState() and
            // interestStore() therefore work on the same store instance.
            this.provideInterestStateProvider = DoubleCheck.provider(UserModule_ProvideInterestStateFactory.create(userModuleParam, provideInterestStoreProvider, appComponentImpl.provideSchedulerProvider));
            this.interestThemeMapperProvider = InterestThemeMapper_Factory.create(appComponentImpl.provideAppContextProvider, appComponentImpl.colorParserProvider, appComponentImpl.provideApplicationThemePreferencesProvider);
            this.provideInterestThemeStoreProvider = DoubleCheck.provider(UserModule_ProvideInterestThemeStoreFactory.create(userModuleParam, appComponentImpl.provideAppDatabaseProvider, interestThemeMapperProvider));
            // The mobile fandom service is assigned here, before the interest-details store,
            // interests network store, follow executor and curated repository, which all take it.
            this.provideMobileFandomServiceProvider = DoubleCheck.provider(UserModule_ProvideMobileFandomServiceFactory.create(userModuleParam, provideOkHttpClientProvider, appComponentImpl.provideServicesUrlProvider, appComponentImpl.provideSchedulerProvider, appComponentImpl.provideMoshiProvider));
            // The details mapper takes the theme mapper provider. That provider is unscoped, so
            // this mapper gets an instance separate from the theme store's.
            this.interestDetailsMapperProvider = InterestDetailsMapper_Factory.create(appComponentImpl.colorParserProvider, NamespaceMapper_Factory.create(), interestThemeMapperProvider);
            // Memoized. Besides the fandom service and mapper, it receives the connection manager,
            // the same one the feed loader uses.
            this.interestDetailsStoreProvider = DoubleCheck.provider(UserModule_InterestDetailsStoreFactory.create(userModuleParam, provideMobileFandomServiceProvider, interestDetailsMapperProvider, appComponentImpl.provideConnectionManagerProvider));
            this.interestsNetworkStoreProvider = InterestsNetworkStore_Factory.create(provideMobileFandomServiceProvider);
            // The worker combines the session manager with the unscoped network store provider
            // assigned on the line above.
            this.provideInterestWorkerProvider = DoubleCheck.provider(UserModule_ProvideInterestWorkerFactory.create(userModuleParam, appComponentImpl.provideUserSessionManagerProvider, interestsNetworkStoreProvider));
            this.provideFollowRequestExecutorProvider = DoubleCheck.provider(UserModule_ProvideFollowRequestExecutorFactory.create(userModuleParam, provideMobileFandomServiceProvider));
            this.curatedRepositoryProvider = DoubleCheck.provider(UserModule_CuratedRepositoryFactory.create(userModuleParam, provideMobileFandomServiceProvider));
        }

        @Override
        public FeedLoader feedLoader() {
            // Returns the memoized loader. The first call triggers construction of the feed
            // provider, converters, interrupter and all six interrupts.
            return provideFeedLoaderProvider.get();
        }

        @Override
        public FeedService feedService() {
            // Returns the memoized feed service. Calling it first also creates the session OkHttp
            // client if nothing else has requested it yet.
            return provideFeedServiceProvider.get();
        }

        @Override
        public OnboardingStatusProvider onboardingStatusProvider() {
            // Returns the memoized onboarding status provider, which is backed by the
            // non-removable shared preferences.
            return provideOnboardingStatusProvider.get();
        }

        @Override
        public MobileAppRegistryService mobileAppRegistryService() {
            // Returns a service created from the shared Retrofit. The first call to this,
            // notificationStatsService or profileEditService builds that Retrofit.
            return provideMobileAppRegistryServiceProvider.get();
        }

        @Override
        public NotificationStatsService notificationStatsService() {
            return provideNotificationStatsServiceProvider.get();
        }

        @Override
        public OnSiteNotificationService onSiteNotificationService() {
            return provideOnSiteNotificationServiceProvider.get();
        }

        @Override
        public ProfileEditService profileEditService() {
            return provideProfileEditServiceProvider.get();
        }

        @Override
        public OkHttpClient okHttpClient() {
            // Returns the same client instance that every network service in this component was or
            // will be built with.
            return provideOkHttpClientProvider.get();
        }

        @Override
        public VerticalStore verticalStore() {
            return provideVerticalStoreProvider.get();
        }

        @Override
        public InterestStore interestStore() {
            return provideInterestStoreProvider.get();
        }

        @Override
        public InterestState interestState() {
            // Returns the memoized state. The first call also builds the interest store if
            // interestStore() has not been called yet.
            return provideInterestStateProvider.get();
        }

        @Override
        public InterestThemeStore interestThemeStore() {
            return provideInterestThemeStoreProvider.get();
        }

        @Override
        public InterestDetailsStore interestDetailsStore() {
            // Returns the memoized details store. The first call may also create the mobile fandom
            // service and the OkHttp client if they are not built yet.
            return interestDetailsStoreProvider.get();
        }

        @Override
        public InterestsWorker interestWorker() {
            // Returns the memoized worker. Its network store is created along with it on the first
            // call.
            return provideInterestWorkerProvider.get();
        }

        @Override
        public FollowRequestProvider followRequestProvider() {
            return provideFollowRequestExecutorProvider.get();
        }

        @Override
        public CuratedRepository curatedRepository() {
            return curatedRepositoryProvider.get();
        }

        @Override
        public MobileFandomService mobileFandomService() {
            // Returns the memoized fandom service. The details store, network store, follow
            // executor and curated repository hold this same instance.
            return provideMobileFandomServiceProvider.get();
        }
    }

    /**
     * Graph of tracker providers tied to one AppComponentImpl. Most fields share the
     * CategoryTracker type, so only the field name tells them apart. Swapping two such assignments
     * would still compile.
     */
    private static final class TrackerComponentImpl implements TrackerComponent {
        private final TrackerComponentImpl trackerComponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        /**
         * The content-interrupt, bottom-navigation, feed and trending-interrupt trackers have
         * types of their own. Every other field here is a CategoryTracker.
         */
        private Provider<ContentInterruptTracker> provideContentInterruptTrackerProvider;

        private Provider<CategoryTracker> provideHomeTrackerProvider;

        private Provider<BottomNavigationTracker> provideBottomNavigationTrackerProvider;

        private Provider<CategoryTracker> provideProfileTrackerProvider;

        private Provider<CategoryTracker> provideInterestShortuctTrackerProvider;

        private Provider<CategoryTracker> provideSearchTrackerProvider;

        private Provider<CategoryTracker> provideVideoTrackerProvider;

        private Provider<FeedTracker> provideFeedTrackerProvider;

        private Provider<CategoryTracker> providePushNotificationTrackerProvider;

        private Provider<CategoryTracker> provideAppSettingsTrackerProvider;

        private Provider<CategoryTracker> provideExternalWebViewTrackerProvider;

        private Provider<CategoryTracker> provideRegistrationTrackerProvider;

        private Provider<CategoryTracker> provideWikiTrackerProvider;

        private Provider<CategoryTracker> provideCardTrackerTopicProvider;

        private Provider<CategoryTracker> provideTopicFeedTrackerProvider;

        private Provider<CategoryTracker> provideHomeUapTrackerProvider;

        private Provider<CategoryTracker> provideInterestDetailsTrackerProvider;

        private Provider<CategoryTracker> provideOriginalWebViewTrackerProvider;

        private Provider<CategoryTracker> provideForceUpdateTrackerProvider;

        private Provider<CategoryTracker> provideBootTrackerProvider;

        private Provider<CategoryTracker> provideTopicsSelectionTrackerProvider;

        private Provider<CategoryTracker> provideBookmarksTrackerProvider;

        private Provider<CategoryTracker> provideAppNotificationTrackerProvider;

        private Provider<CategoryTracker> provideLightboxTrackerProvider;

        private Provider<CategoryTracker> provideGlobalSearchTrackerProvider;

        private Provider<CategoryTracker> provideProfileEditTrackerProvider;

        private Provider<CategoryTracker> provideOnboardingTrackerProvider;

        private Provider<CategoryTracker> provideDeeplinkTrackerProvider;

        private Provider<CategoryTracker> provideAppDiscussionTrackerProvider;

        private Provider<CategoryTracker> provideRateDialogTrackerProvider;

        /**
         * Typed separately from the category trackers, so it cannot be confused with them when
         * assigned.
         */
        private Provider<TrendingInterestInterruptTracker> provideTrendingTopicInterruptTrackerProvider;

        private Provider<CategoryTracker> provideCardTrackerFeedProvider;

        /**
         * The constructor is private, so instances come only from code inside DaggerAppComponent.
         */
        private TrackerComponentImpl(AppComponentImpl appComponentImpl, TrackerModule trackerModuleParam) {
            // The parent is stored first, so it is already in place when initialize runs on the
            // next line.
            this.appComponentImpl = appComponentImpl;
            // Every tracker field starts out null and is filled only by this call, so it has to
            // finish before any tracker is requested.
            initialize(trackerModuleParam);
        }

    }
}
