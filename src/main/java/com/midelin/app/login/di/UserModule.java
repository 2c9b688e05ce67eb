/*
 * Wires the signed-in user's networking, feed and interest objects into the dependency graph. One
 * OkHttp client setup, carrying the user data and a chain of request interceptors, backs every
 * Retrofit instance built here. Some REST services get their own Retrofit with a path appended to
 * the service base URL, and others are created from the shared root Retrofit. The home feed loader
 * draws on an interrupter loader fed by a qualified set of interrupts, six of which this module
 * contributes. The interest stores each pair a DAO taken from the app database with a mapper.
 */
package com.midelin.app.login.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.midelin.app.ad.AdConverter;
import com.midelin.app.ad.AdProvider;
import com.midelin.app.ad.AdProviderFactory;
import com.midelin.app.ad.di.HomeFeed;
import com.midelin.app.ad.di.HomeFeedUap;
import com.midelin.app.api.MobileFandomService;
import com.midelin.app.api.ServicesUrlProvider;
import com.midelin.app.api.feed.FeedDTOConverter;
import com.midelin.app.api.feed.FeedService;
import com.midelin.app.api.notification.OnSiteNotificationService;
import com.midelin.app.api.profile.ProfileEditService;
import com.midelin.app.di.qualifier.ForRetrofit;
import com.midelin.app.feed.domain.FeedProvider;
import com.midelin.app.feed.featured.FeaturedMapper;
import com.midelin.app.feed.featured.FeaturedProvider;
import com.midelin.app.feed.interrupter.FeaturedInterrupt;
import com.midelin.app.feed.interrupter.FeedAdInterrupt;
import com.midelin.app.feed.interrupter.FollowedInterestsInterrupt;
import com.midelin.app.feed.interrupter.InterruptsComparator;
import com.midelin.app.feed.interrupter.TrendingInterestsInterrupt;
import com.midelin.app.feed.interrupter.UapFeedAdInterrupt;
import com.midelin.app.feed.interrupter.language.LanguageInterrupt;
import com.midelin.app.feed.interrupter.language.LanguageInterruptSelector;
import com.midelin.app.feed.interrupter.language.LanguageInterruptStore;
import com.midelin.app.feed.loader.FeedLoader;
import com.midelin.app.feed.loader.PersonalFeedLoader;
import com.midelin.app.following.FollowRequestProvider;
import com.midelin.app.interest.api.InterestDetailsMapper;
import com.midelin.app.interest.api.InterestDetailsStore;
import com.midelin.app.interest.api.NetworkInterestDetailsStore;
import com.midelin.app.interests.InterestState;
import com.midelin.app.interests.InterestsNetworkStore;
import com.midelin.app.interests.InterestsWorker;
import com.midelin.app.interests.MemoryInterestState;
import com.midelin.app.interests.data.InterestMapper;
import com.midelin.app.interests.data.InterestStore;
import com.midelin.app.interests.data.InterestThemeMapper;
import com.midelin.app.interests.data.InterestThemeStore;
import com.midelin.app.interests.data.VerticalMapper;
import com.midelin.app.interests.data.VerticalStore;
import com.midelin.app.loader.OnboardingStatusProvider;
import com.midelin.app.login.UserData;
import com.midelin.app.login.http.DeviceIdInterceptor;
import com.midelin.app.login.http.UnauthorizedInterceptor;
import com.midelin.app.login.http.UserAgentInterceptor;
import com.midelin.app.login.http.UserInterceptor;
import com.midelin.app.login.manager.SignOutManager;
import com.midelin.app.push.api.MobileAppRegistryService;
import com.midelin.app.push.api.NotificationStatsService;
import com.midelin.app.shared.ConnectionManager;
import com.midelin.app.shared.TimeProvider;
import com.midelin.app.shared.database.AppDatabase;
import com.midelin.app.wiki.home.domain.CuratedRepository;
import com.midelin.app.wiki.home.domain.FandomCuratedRepository;
import com.midelin.core.qualifier.ForApplication;
import com.midelin.core.qualifier.NonRemovable;
import com.midelin.core.scheduler.SchedulerProvider;
import com.squareup.moshi.Moshi;
import com.cydanix.commons.interrupt.Interrupt;
import com.cydanix.commons.interrupt.InterrupterLoader;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;

import java.util.Collections;
import java.util.Set;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

@Module
public class UserModule {

    /**
     * The reference is final, so the user interceptor on every client and the onboarding status
     * provider built from this module all see the same UserData object.
     */
    private final UserData userData;

    /**
     * Because this constructor takes an argument, Dagger cannot create the module itself; the
     * component must be handed an instance, and that is the only way the user data enters the
     * graph.
     */
    public UserModule(UserData userData) {
        this.userData = userData;
    }

    /**
     * No scope is declared, so each injection of the qualified client builds a new one, though all
     * of them share the injected Cache. The context, sign-out manager and scheduler are only
     * forwarded to the unauthorized interceptor.
     */
    @ForRetrofit
    @Provides
    public OkHttpClient provideOkHttpClient(Cache cache,
                                            DeviceIdInterceptor deviceIdInterceptor,
                                            @ForApplication Context context,
                                            SignOutManager signOutManager,
                                            SchedulerProvider schedulerProvider,
                                            Moshi moshi) {
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder()
                .cache(cache);
        // Application interceptors run in the order added on the way out and in reverse on the way
        // back, so the user interceptor sees the request first and the local-backend interceptor
        // sees it last before the network; reordering these lines changes what each later
        // interceptor sees.
        httpBuilder.addInterceptor(new UserInterceptor(userData));
        httpBuilder.addInterceptor(new UserAgentInterceptor());
        httpBuilder.addInterceptor(deviceIdInterceptor);
        httpBuilder.addInterceptor(new UnauthorizedInterceptor(context, signOutManager, schedulerProvider));
        httpBuilder.addInterceptor(com.midelin.app.api.LocalBackendInterceptor.INSTANCE);
        return httpBuilder.build();
    }

    @Provides
    public FollowRequestProvider provideFollowRequestExecutor(MobileFandomService fandomService) {
        return new FollowRequestProvider(fandomService);
    }

    @Provides
    public CuratedRepository curatedRepository(MobileFandomService mobileFandomService) {
        return new FandomCuratedRepository(mobileFandomService);
    }

    /**
     * Gets its own Retrofit rooted at the curation path. Retrofit rejects a base URL whose path
     * does not end in a slash, and the appended segment supplies one. The call adapter subscribes
     * each request on the io scheduler, and because that subscribeOn sits closest to the source, a
     * later subscribeOn by a caller does not move the request.
     */
    @Provides
    public FeedService provideFeedService(@ForRetrofit OkHttpClient client,
                                          ServicesUrlProvider urlProvider,
                                          SchedulerProvider schedulerProvider,
                                          Moshi moshi) {
        return new Retrofit.Builder()
                .baseUrl(urlProvider.getUrl() + "/curation-cms/")
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(schedulerProvider.io()))
                .client(client)
                .build()
                .create(FeedService.class);
    }

    /**
     * Same pattern as the feed service but rooted at the mobile app path; the follow-request
     * provider, curated repository and interest-details store below all receive this service.
     */
    @Provides
    public MobileFandomService provideMobileFandomService(@ForRetrofit OkHttpClient client,
                                                          ServicesUrlProvider urlProvider,
                                                          SchedulerProvider schedulerProvider,
                                                          Moshi moshi) {
        return new Retrofit.Builder()
                .baseUrl(urlProvider.getUrl() + "/mobile-fandom-app/")
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(schedulerProvider.io()))
                .client(client)
                .build()
                .create(MobileFandomService.class);
    }

    /**
     * Unlike its siblings it uses the plain RxJava2 adapter with no scheduler, so the returned
     * streams run the call synchronously on whichever thread subscribes, and callers must pick the
     * thread themselves.
     */
    @Provides
    public OnSiteNotificationService provideOnSiteNotificationService(@ForRetrofit OkHttpClient client,
                                                                       ServicesUrlProvider urlProvider,
                                                                       Moshi moshi) {
        return new Retrofit.Builder()
                .baseUrl(urlProvider.getUrl() + "/on-site-notifications/")
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()
                .create(OnSiteNotificationService.class);
    }

    /**
     * This service and the next two are created from the root Retrofit of provideRetrofit, so
     * their endpoint paths resolve against the bare service URL with no segment appended.
     */
    @Provides
    public MobileAppRegistryService provideMobileAppRegistryService(Retrofit retrofit) {
        return retrofit.create(MobileAppRegistryService.class);
    }

    @Provides
    public NotificationStatsService provideNotificationStatsService(Retrofit retrofit) {
        return retrofit.create(NotificationStatsService.class);
    }

    @Provides
    public ProfileEditService provideProfileEditService(Retrofit retrofit) {
        return retrofit.create(ProfileEditService.class);
    }

    /**
     * The provider's URL is used as is. If it ever carried a path without a trailing slash,
     * Retrofit would throw when building, which breaks the three services above that depend on it.
     */
    @Provides
    public Retrofit provideRetrofit(@ForRetrofit OkHttpClient client,
                                    ServicesUrlProvider urlProvider,
                                    SchedulerProvider schedulerProvider,
                                    Moshi moshi) {
        return new Retrofit.Builder()
                .baseUrl(urlProvider.getUrl())
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(schedulerProvider.io()))
                .client(client)
                .build();
    }

    @Provides
    public FeedLoader provideFeedLoader(FeedProvider feedProvider,
                                        ConnectionManager connectionManager,
                                        FeedDTOConverter feedDTOConverter,
                                        @HomeFeed InterrupterLoader interrupterLoader) {
        return new PersonalFeedLoader(feedProvider, connectionManager, feedDTOConverter, interrupterLoader);
    }

    /**
     * Both ad providers have the same type, so only the HomeFeed and HomeFeedUap qualifiers keep
     * them apart; the plain ad interrupt takes this one and the UAP interrupt takes the other.
     */
    @HomeFeed
    @Provides
    AdProvider provideHomeFeedAdProvider(AdProviderFactory adProviderFactory) {
        return adProviderFactory.createHomeFeedAd();
    }

    @HomeFeedUap
    @Provides
    AdProvider provideUapFeedAdProvider(AdProviderFactory adProviderFactory) {
        return adProviderFactory.createUapFeedAd();
    }

    @HomeFeed
    @Provides
    public InterrupterLoader provideFeedInterrupter(@HomeFeed Set<Interrupt> interrupts) {
        return new InterrupterLoader(interrupts, new InterruptsComparator());
    }

    /**
     * The qualified ad provider is unscoped too, so each time the set is built this asks the
     * factory for a new home-feed ad provider before creating the interrupt.
     */
    @HomeFeed
    @Provides
    @IntoSet
    public Interrupt provideAdInterrupt(@HomeFeed AdProvider adProvider,
                                        AdConverter adConverter,
                                        SchedulerProvider schedulerProvider) {
        return new FeedAdInterrupt(3, adProvider, adConverter, schedulerProvider);
    }

    @HomeFeed
    @Provides
    @IntoSet
    public Interrupt provideLanguageInterrupt(LanguageInterruptStore languageInterruptStore,
                                              LanguageInterruptSelector languageInterruptSelector) {
        return new LanguageInterrupt(0, languageInterruptStore, languageInterruptSelector);
    }

    @HomeFeed
    @Provides
    @IntoSet
    public Interrupt provideFeaturedInterrupt(FeaturedProvider featuredProvider,
                                              FeaturedMapper featuredMapper) {
        return new FeaturedInterrupt(5, featuredProvider, featuredMapper, null);
    }

    @HomeFeed
    @Provides
    @IntoSet
    public Interrupt provideTrendingTopicsInterrupt(UserSessionManager userSessionManager,
                                                    SchedulerProvider schedulers,
                                                    TimeProvider timeProvider) {
        return new TrendingInterestsInterrupt(9, userSessionManager, Collections.emptyList(), schedulers, timeProvider);
    }

    @HomeFeed
    @Provides
    @IntoSet
    public Interrupt provideUapFeedAdInterrupt(@HomeFeedUap AdProvider adProvider, SchedulerProvider schedulerProvider) {
        return new UapFeedAdInterrupt(1, adProvider, schedulerProvider);
    }

    /**
     * Takes no dependencies, so this set member needs no other binding in the graph.
     */
    @HomeFeed
    @Provides
    @IntoSet
    public Interrupt provideFollowedInterestsInterrupt() {
        return new FollowedInterestsInterrupt();
    }

    @Provides
    public OnboardingStatusProvider provideOnboardingStatusProvider(@NonRemovable SharedPreferences sharedPreferences) {
        return new OnboardingStatusProvider(userData, sharedPreferences);
    }

    /**
     * This store and the interest and theme stores below each ask the database for their DAO on
     * every call and pair it with the matching mapper.
     */
    @Provides
    public VerticalStore provideVerticalStore(AppDatabase appDatabase, VerticalMapper verticalMapper) {
        return new VerticalStore(appDatabase.verticalDao(), verticalMapper);
    }

    @Provides
    public InterestStore provideInterestStore(AppDatabase appDatabase, InterestMapper interestMapper) {
        return new InterestStore(appDatabase.interestDao(), interestMapper);
    }

    /**
     * Built on the store from provideInterestStore. Neither binding is scoped, so each injection
     * gets a separate state object over a separate store, and two consumers do not share one
     * instance.
     */
    @Provides
    public InterestState provideInterestState(InterestStore interestStore, SchedulerProvider schedulerProvider) {
        return new MemoryInterestState(interestStore, schedulerProvider);
    }

    @Provides
    public InterestThemeStore provideInterestThemeStore(AppDatabase appDatabase, InterestThemeMapper interestThemeMapper) {
        return new InterestThemeStore(appDatabase.interestThemeDao(), interestThemeMapper);
    }

    @Provides
    public InterestsWorker provideInterestWorker(UserSessionManager userSessionManager, InterestsNetworkStore networkStore) {
        return new InterestsWorker(userSessionManager, networkStore);
    }

    /**
     * Receives the REST service and the connection manager but no DAO, unlike the database-backed
     * stores above.
     */
    @Provides
    public InterestDetailsStore interestDetailsStore(MobileFandomService fandomService,
                                                     InterestDetailsMapper mapper,
                                                     ConnectionManager connectionManager) {
        return new NetworkInterestDetailsStore(fandomService, mapper, connectionManager);
    }
}
