/*
 * Wires the app's dependency graph for Dagger. AppComponentImpl keeps one javax.inject.Provider
 * field per dependency, and initialize2 fills those fields by passing providers that are already
 * set into each factory's create call, so providers end up chained into other providers. A
 * provider wrapped in DoubleCheck.provider builds its object on the first get() and returns that
 * same instance on every later call, so every consumer shares it; the other providers are not
 * memoized here. Because each create call receives the current value of a field, the order of
 * assignments matters: a provider must be assigned before any line that passes it on.
 */
package com.midelin.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.midelin.app.ab.RemoteConfigModule;
import com.midelin.app.ad.AdConverter;
import com.midelin.app.ad.AdConverter_Factory;
import com.midelin.app.alpha.articles.RecentArticlesCache_Factory;
import com.midelin.app.alpha.articles.RecentArticlesLoader_Factory;
import com.midelin.app.alpha.articles.RecentArticlesProvider_Factory;
import com.midelin.app.api.NetworkModule;
import com.midelin.app.api.NetworkModule_ProvideAndroidCookieManagerFactory;
import com.midelin.app.api.NetworkModule_ProvideCacheFactory;
import com.midelin.app.api.NetworkModule_ProvideExternalAuthServiceFactory;
import com.midelin.app.api.NetworkModule_ProvideFieldValidatorFactory;
import com.midelin.app.api.NetworkModule_ProvideGeoIpServiceFactory;
import com.midelin.app.api.NetworkModule_ProvideJwPlayerRetrofitFactory;
import com.midelin.app.api.NetworkModule_ProvideJwServiceFactory;
import com.midelin.app.api.NetworkModule_ProvideUserAttributeServiceFactory;
import com.midelin.app.api.NetworkModule_ProvideUserRegistrationServiceFactory;
import com.midelin.app.di.DiscussionModule;
import com.midelin.app.di.DiscussionModule_PostStateChangedNotifierFactory;
import com.midelin.app.di.DiscussionModule_ProvideArticlePreviewProviderFactory;
import com.midelin.app.di.DiscussionModule_ProvideCategoryManagerFactory;
import com.midelin.app.di.DiscussionModule_ProvideCategoryStorageFactory;
import com.midelin.app.di.DiscussionModule_ProvideDiscussionFeaturedDTOAdapterFactory;
import com.midelin.app.di.DiscussionModule_ProvideDiscussionImageLoaderFactory;
import com.midelin.app.di.DiscussionModule_ProvideDiscussionInterestsFilterFactory;
import com.midelin.app.di.DiscussionModule_ProvideDiscussionThemeProviderFactory;
import com.midelin.app.di.DiscussionModule_ProvideDraftManagerFactory;
import com.midelin.app.di.DiscussionModule_ProvideDraftStorageFactory;
import com.midelin.app.di.DiscussionModule_ProvideLoginIntentProviderFactory;
import com.midelin.app.di.DiscussionModule_ProvideNetworkStateProviderFactory;
import com.midelin.app.di.DiscussionModule_ProvideNotificationEventHandlerFactory;
import com.midelin.app.di.DiscussionModule_ProvideNotificationHandlerFactory;
import com.midelin.app.di.DiscussionModule_ProvideOldDiscussionRequestProviderFactory;
import com.midelin.app.di.DiscussionModule_ProvideOnPostContentClickedListenerFactory;
import com.midelin.app.di.DiscussionModule_ProvideOnPostEditClickedListenerFactory;
import com.midelin.app.di.DiscussionModule_ProvideOnPostItemClickedListenerFactory;
import com.midelin.app.di.DiscussionModule_ProvideOnReplyButtonClickedListenerFactory;
import com.midelin.app.di.DiscussionModule_ProvideOnUserProfileClickedListenerFactory;
import com.midelin.app.di.DiscussionModule_ProvidePostCacheFactory;
import com.midelin.app.di.DiscussionModule_ProvidePostContributionServiceFactory;
import com.midelin.app.di.DiscussionModule_ProvidePostListTitleProviderFactory;
import com.midelin.app.di.DiscussionModule_ProvideRecentlyChangedArticlesProviderFactory;
import com.midelin.app.di.DiscussionModule_ProvideStringsProviderFactory;
import com.midelin.app.di.DiscussionModule_ProvideUserStateAdapterFactory;
import com.midelin.app.di.DiscussionModule_ProvideVoteHandlerFactory;
import com.midelin.app.di.DiscussionModule_ProvidesFeaturedProviderFactory;
import com.midelin.app.di.DiscussionModule_ProvidesModerationSettingsProviderFactory;
import com.midelin.app.di.DiscussionModule_ThreadsSortTypeStorageFactory;
import com.midelin.app.di.SingletonDisposerModule;
import com.midelin.app.discussion.notification.domain.NotificationCounterLoader;
import com.midelin.app.feed.featured.FeaturedCache;
import com.midelin.app.feed.featured.FeaturedCache_Factory;
import com.midelin.app.gdpr.GdprModule;
import com.midelin.app.gdpr.GdprModule_ProvideGdprActionHandlerFactory;
import com.midelin.app.gdpr.GdprModule_ProvideGdprDialogProviderFactory;
import com.midelin.app.gdpr.GdprModule_ProvideGdprManagerFactory;
import com.midelin.app.gdpr.GdprModule_ProvideGdprTrackerFactory;
import com.midelin.app.gdpr.GdprModule_ProvideLinkHandlerFactory;
import com.midelin.app.gdpr.GdprModule_ProvidegdprDialogResponseProcessorFactory;
import com.midelin.app.interest.InterestLanguageProvider;
import com.midelin.app.interest.InterestLanguageProvider_Factory;
import com.midelin.app.interests.data.InterestThemeMapper;
import com.midelin.app.interests.data.InterestThemeMapper_Factory;
import com.midelin.app.link.di.CuratedLinkModule;
import com.midelin.app.login.api.AuthService;
import com.midelin.app.login.api.ExternalAuthService;
import com.midelin.app.login.api.GeoIpService;
import com.midelin.app.login.di.LoginModule;
import com.midelin.app.login.manager.LoginStateManager;
import com.midelin.app.login.validator.FieldValidator;
import com.midelin.app.profile.activity.DiscussionInterestsFilter;
import com.midelin.app.profile.activity.domain.PostContributionService;
import com.midelin.app.push.api.MobileAppRegistryRequestProvider;
import com.midelin.app.push.api.MobileAppRegistryRequestProvider_Factory;
import com.midelin.app.push.di.NotificationModule;
import com.midelin.app.push.di.NotificationModule_ProvideCounterLoaderFactory;
import com.midelin.app.push.model.DeviceInfoFactory;
import com.midelin.app.push.model.DeviceInfoFactory_Factory;
import com.midelin.app.push.model.DevicePayloadFactory;
import com.midelin.app.push.model.DevicePayloadFactory_Factory;
import com.midelin.app.push.storage.DeviceInfoStorage;
import com.midelin.app.push.storage.DeviceInfoStorage_Factory;
import com.midelin.app.push.updater.MobileAppRegistryUpdater;
import com.midelin.app.push.updater.MobileAppRegistryUpdater_Factory;
import com.midelin.app.push.updater.TokenProvider_Factory;
import com.midelin.app.settings.domain.ApplicationThemePreferences;
import com.midelin.app.shared.ConnectionManager;
import com.cydanix.tracker.provider.DeviceInfoProvider_Factory;
import com.midelin.app.shared.LaunchCounter;
import com.midelin.app.shared.TimeProvider_Factory;
import com.midelin.app.shared.database.AppDatabase;
import com.midelin.app.shared.database.dto.ColorParser;
import com.midelin.app.shared.database.dto.DraftDtoConverter;
import com.midelin.app.shared.database.dto.DraftDtoConverter_Factory;
import com.midelin.app.shortcuts.ShortcutModule;
import com.midelin.app.theme.di.ThemeModule;
import com.midelin.app.theme.di.ThemeModule_ProvideThemeProviderFactory;
import com.midelin.app.tracking.FirstBootTracker;
import com.midelin.app.tracking.FirstBootTracker_Factory;
import com.midelin.app.video.jw.JwService;
import com.midelin.app.webview.AndroidCookieManager;
import com.midelin.app.webview.original.ArticleLoader;
import com.midelin.app.wiki.api.loader.ArticleDetailsLoader;
import com.midelin.app.wiki.api.loader.ArticleDetailsLoader_Factory;
import com.midelin.core.CoreModule;
import com.midelin.gdpr.GdprActionHandler;
import com.midelin.gdpr.GdprCookieManager;
import com.midelin.gdpr.GdprDialogProvider;
import com.midelin.gdpr.GdprManager;
import com.midelin.gdpr.GdprSettingsProvider;
import com.midelin.gdpr.GdprTracker;
import com.midelin.gdpr.link.LinkHandler;
import com.midelin.searchtracker.di.SearchTrackerModule;
import com.midelin.searchtracker.di.SearchTrackerModule_ProvidesSearchTrackerApiFactory;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.cydanix.commons.utils.DurationProvider;
import com.cydanix.discussions.api.DiscussionNetworkStateProvider;
import com.cydanix.discussions.api.MediaWikiDiscussionRequestProvider;
import com.cydanix.discussions.api.ServicesDiscussionRequestProvider;
import com.cydanix.discussions.categories.CategoryListObservableFactory;
import com.cydanix.discussions.categories.CategoryManager;
import com.cydanix.discussions.categories.CategoryStorage;
import com.cydanix.discussions.data.mapper.IndentSpanSettingsProvider;
import com.cydanix.discussions.data.mapper.JsonModelParser;
import com.cydanix.discussions.data.mapper.JsonModelParser_Factory;
import com.cydanix.discussions.draft.DraftCreator;
import com.cydanix.discussions.draft.DraftCreator_Factory;
import com.cydanix.discussions.draft.DraftManager;
import com.cydanix.discussions.draft.DraftStorage;
import app.moderation.ModerationObserver;
import com.cydanix.discussions.listener.OnOpenGraphClickedListener;
import com.cydanix.discussions.listener.OnPostEditClickedListener;
import com.cydanix.discussions.notification.DiscussionNotificationCounterHandler;
import com.cydanix.discussions.notification.DiscussionNotificationEventHandler;
import com.cydanix.discussions.post.ImageLoader;
import com.cydanix.discussions.post.tags.ArticlePreviewProvider;
import com.cydanix.discussions.post.threadlist.interrupt.featured.domain.DiscussionFeaturedDTO;
import com.cydanix.discussions.theme.DiscussionThemeProvider;
import com.cydanix.discussions.tracker.DiscussionTracker;
import com.cydanix.discussions.user.LoginIntentProvider;
import com.cydanix.tracker.EventTracker;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Outer holder for the component implementation; all wiring lives in the nested AppComponentImpl.
 */
public final class DaggerAppComponent {

    /**
     * Implements AppComponent by keeping the Provider fields that initialize2 assigns. Every field
     * read in initialize2 must already be non-null when it is passed to a create call, because the
     * factory stores the value it received and does not see a later assignment to the field.
     */
    private static final class AppComponentImpl implements AppComponent {

        private Provider<AdConverter> adConverterProvider;

        private Provider<ArticleDetailsLoader> articleDetailsLoaderProvider;

        /**
         * Read at 310 and 341 but never assigned in initialize2, so it must already be set when
         * initialize2 runs, or AdConverter and InterestThemeMapper factories capture null.
         */
        private Provider<ColorParser> colorParserProvider;

        private Provider<DeviceInfoFactory> deviceInfoFactoryProvider;

        private Provider<DeviceInfoStorage> deviceInfoStorageProvider;

        private Provider<DevicePayloadFactory> devicePayloadFactoryProvider;

        /**
         * Set at 333 from a commons Context provider and the JSON model parser; it is the creation
         * half that the draft manager at 338 combines with draft storage.
         */
        private Provider<DraftCreator> draftCreatorProvider;

        private Provider<DraftDtoConverter> draftDtoConverterProvider;

        /**
         * Memoized at 312 with no inputs, so the featured provider built at 356 reuses one cache
         * instance across all its gets.
         */
        private Provider<FeaturedCache> featuredCacheProvider;

        /**
         * Assigned at 302, before the GDPR action handler at 304 takes it as an input; swapping
         * those two lines would hand the handler factory a null provider.
         */
        private Provider<FirstBootTracker> firstBootTrackerProvider;

        private Provider<InterestLanguageProvider> interestLanguageProvider;

        private Provider<InterestThemeMapper> interestThemeMapperProvider;

        private Provider<JsonModelParser> jsonModelParserProvider;

        /**
         * Passed into FirstBootTracker at 302 but not assigned in initialize2; it must hold a
         * value before this method runs.
         */
        private Provider<LaunchCounter> launchCounterProvider;

        private Provider<MobileAppRegistryRequestProvider> mobileAppRegistryRequestProvider;

        private Provider<MobileAppRegistryUpdater> mobileAppRegistryUpdaterProvider;

        /**
         * Holds the ModerationObserver built by the post-state-changed notifier factory at 391,
         * wrapped in DoubleCheck so all post-state consumers observe the same instance.
         */
        private Provider<ModerationObserver> postStateChangedNotifierProvider;

        private Provider<AndroidCookieManager> provideAndroidCookieManagerProvider;

        /**
         * Application Context used by most context-needing factories below, as opposed to the
         * separate commons Context held in provideCommonsContextProvider.
         */
        private Provider<Context> provideAppContextProvider;

        private Provider<AppDatabase> provideAppDatabaseProvider;

        /**
         * Filled at 315 from the non-removable SharedPreferences and not memoized here; the
         * interest theme mapper at 341 reads theme choices through it.
         */
        private Provider<ApplicationThemePreferences> provideApplicationThemePreferencesProvider;

        private Provider<ArticleLoader> provideArticleLoaderProvider;

        private Provider<ArticlePreviewProvider> provideArticlePreviewProvider;

        private Provider<AuthService> provideAuthServiceProvider;

        private Provider<Cache> provideCacheProvider;

        /**
         * Unscoped factory built at 325 from the MediaWiki discussion request provider; the
         * memoized category manager at 327 is its consumer.
         */
        private Provider<CategoryListObservableFactory> provideCategoryListObservableFactoryProvider;

        private Provider<CategoryManager> provideCategoryManagerProvider;

        private Provider<CategoryStorage> provideCategoryStorageProvider;

        /**
         * Assigned inline inside the argument list at 319 and read again at 333 by DraftCreator,
         * so the thread-sort storage line must stay before the draft lines.
         */
        private Provider<Context> provideCommonsContextProvider;

        private Provider<ConnectionManager> provideConnectionManagerProvider;

        /**
         * Notification counter loader built at 412 without memoization; the memoized notification
         * handler at 415 wraps it.
         */
        private Provider<NotificationCounterLoader> provideCounterLoaderProvider;

        /**
         * Moshi JsonAdapter for DiscussionFeaturedDTO, created at 359 from the shared Moshi
         * provider.
         */
        private Provider<JsonAdapter<DiscussionFeaturedDTO>> provideDiscussionFeaturedDTOAdapterProvider;

        private Provider<ImageLoader> provideDiscussionImageLoaderProvider;

        private Provider<DiscussionInterestsFilter> provideDiscussionInterestsFilterProvider;

        /**
         * MediaWiki-style discussion request provider, read at 325 and 387 but not assigned in
         * initialize2, so it must be set beforehand.
         */
        private Provider<MediaWikiDiscussionRequestProvider> provideDiscussionRequestProvider;

        private Provider<DiscussionThemeProvider> provideDiscussionThemeProvider;

        private Provider<DiscussionTracker> provideDiscussionTrackerProvider;

        private Provider<DraftManager> provideDraftManagerProvider;

        /**
         * Built at 336 from the app database and the DraftDtoConverter, which serialises drafts
         * through Moshi.
         */
        private Provider<DraftStorage> provideDraftStorageProvider;

        private Provider<DurationProvider> provideDurationProvider;

        private Provider<EventTracker> provideEventTrackerProvider;

        private Provider<ExternalAuthService> provideExternalAuthServiceProvider;

        private Provider<FieldValidator> provideFieldValidatorProvider;

        /**
         * Memoized at 304 and shared by the GDPR manager at 307 and the dialog response processor
         * at 403, so both act through one handler instance.
         */
        private Provider<GdprActionHandler> provideGdprActionHandlerProvider;

        private Provider<GdprCookieManager> provideGdprCookieManagerProvider;

        private Provider<GdprDialogProvider> provideGdprDialogProvider;

        private Provider<GdprManager> provideGdprManagerProvider;

        /**
         * Read at 307 by the GDPR manager; it is not assigned here and must be set before
         * initialize2 runs.
         */
        private Provider<GdprSettingsProvider> provideGdprSettingsProvider;

        private Provider<GdprTracker> provideGdprTrackerProvider;

        private Provider<GeoIpService> provideGeoIpServiceProvider;

        private Provider<IndentSpanSettingsProvider> provideIndentSpanSettingsProvider;

        /**
         * Retrofit instance dedicated to the JW player API, built at 435 from the
         * non-authenticated OkHttp client, separate from the Retrofit that feeds the auth-related
         * services at 417 to 423.
         */
        private Provider<Retrofit> provideJwPlayerRetrofitProvider;

        private Provider<JwService> provideJwServiceProvider;

        private Provider<LinkHandler> provideLinkHandlerProvider;

        private Provider<LoginIntentProvider> provideLoginIntentProvider;

        private Provider<LoginStateManager> provideLoginStateManagerProvider;

        private Provider<Moshi> provideMoshiProvider;

        private Provider<DiscussionNetworkStateProvider> provideNetworkStateProvider;

        /**
         * OkHttp client shared by the JW player Retrofit at 435 and the search tracker API at 440.
         */
        private Provider<OkHttpClient> provideNonAuthOkHttpClientProvider;

        /**
         * Feeds the application theme preferences at 315; moderation settings, device info storage
         * and interest language at 354, 393 and 447 use the removable preferences provider
         * instead.
         */
        private Provider<SharedPreferences> provideNonRemovableSharedPreferencesProvider;

        private Provider<DiscussionNotificationEventHandler> provideNotificationEventHandlerProvider;

        private Provider<DiscussionNotificationCounterHandler> provideNotificationHandlerProvider;

        /**
         * Services-style discussion request provider built at 378, distinct from the MediaWiki
         * request provider in provideDiscussionRequestProvider.
         */
        private Provider<ServicesDiscussionRequestProvider> provideOldDiscussionRequestProvider;

        private Provider<OnOpenGraphClickedListener> provideOnPostContentClickedListenerProvider;

        private Provider<OnPostEditClickedListener> provideOnPostEditClickedListenerProvider;

        private Provider<PostContributionService> providePostContributionServiceProvider;

        /**
         * Assigns the remaining provider fields in dependency order: each line only passes fields
         * that were either set earlier in this method or must already be set before it is called.
         * Module parameters are handed to their module-based factories; several parameters such as
         * coreModuleParam, shortcutModuleParam and loginModuleParam are not read in this method.
         */
        private void initialize2(final CoreModule coreModuleParam, final AppModule appModuleParam,
            final NetworkModule networkModuleParam, final ThemeModule themeModuleParam,
            final CuratedLinkModule curatedLinkModuleParam, final ShortcutModule shortcutModuleParam,
            final RemoteConfigModule remoteConfigModuleParam, final GdprModule gdprModuleParam,
            final DiscussionModule discussionModuleParam, final NotificationModule notificationModuleParam,
            final LoginModule loginModuleParam, final PreferencesModule preferencesModuleParam,
            final SingletonDisposerModule singletonDisposerModuleParam,
            final SearchTrackerModule searchTrackerModuleParam) {
            // Unscoped, so each get() asks the factory again; it is passed on immediately to the
            // GDPR action handler.
            this.firstBootTrackerProvider = FirstBootTracker_Factory.create(launchCounterProvider,
                provideTrackerProvider2);
            // The GDPR action handler combines the app context, two tracker providers, the GDPR
            // cookie manager and first-boot tracking; DoubleCheck makes it a single shared
            // instance.
            this.provideGdprActionHandlerProvider = DoubleCheck.provider(GdprModule_ProvideGdprActionHandlerFactory
                .create(gdprModuleParam, provideAppContextProvider, provideTrackerProvider, provideEventTrackerProvider,
                    provideGdprCookieManagerProvider, firstBootTrackerProvider));
            // The GDPR manager reads tracking-data preferences and GDPR settings and delegates to
            // the shared action handler from 304, which must be assigned first.
            this.provideGdprManagerProvider = DoubleCheck.provider(GdprModule_ProvideGdprManagerFactory
                .create(gdprModuleParam, provideTrackingDataPreferencesProvider, provideGdprSettingsProvider,
                    provideGdprActionHandlerProvider));
            // Memoized ad converter built from the app context and the color parser.
            this.adConverterProvider = DoubleCheck.provider(AdConverter_Factory.create(provideAppContextProvider,
                colorParserProvider));
            this.featuredCacheProvider = DoubleCheck.provider(FeaturedCache_Factory.create());
            // Memoized OkHttp Cache; it needs only the network module and the app context.
            this.provideCacheProvider = DoubleCheck.provider(NetworkModule_ProvideCacheFactory
                .create(networkModuleParam, provideAppContextProvider));
            this.provideApplicationThemePreferencesProvider = PreferencesModule_ProvideApplicationThemePreferencesFactory
                .create(preferencesModuleParam, provideNonRemovableSharedPreferencesProvider);
            // Memoized discussion tracker built from the same provideTrackerProvider2 that
            // FirstBootTracker uses at 302.
            this.provideDiscussionTrackerProvider = DoubleCheck.provider(AppModule_ProvideDiscussionTrackerFactory
                .create(appModuleParam, provideTrackerProvider2));
            // The assignment expression both stores the memoized commons Context provider in its
            // field and passes it as the second argument, so thread-sort storage and later readers
            // at 333 share one memoized Context provider.
            this.threadsSortTypeStorageProvider = DoubleCheck.provider(DiscussionModule_ThreadsSortTypeStorageFactory
                .create(discussionModuleParam,
                    provideCommonsContextProvider = DoubleCheck.provider(AppModule_ProvideCommonsContextFactory
                        .create(appModuleParam))));
            // Category storage is memoized and persists through the app context using the shared
            // Moshi instance.
            this.provideCategoryStorageProvider = DoubleCheck.provider(DiscussionModule_ProvideCategoryStorageFactory
                .create(discussionModuleParam, provideAppContextProvider, provideMoshiProvider));
            this.provideCategoryListObservableFactoryProvider = AppModule_ProvideCategoryListObservableFactoryFactory
                .create(appModuleParam, provideDiscussionRequestProvider);
            // The category manager needs storage from 323 and the observable factory from 325, so
            // both lines must stay above it; memoizing it gives one shared category manager.
            this.provideCategoryManagerProvider = DoubleCheck.provider(DiscussionModule_ProvideCategoryManagerFactory
                .create(discussionModuleParam, provideCategoryStorageProvider, provideSchedulerProvider,
                    provideCategoryListObservableFactoryProvider));
            // Wraps the connection manager in the discussion network-state interface, memoized so
            // discussion code shares one instance.
            this.provideNetworkStateProvider = DoubleCheck.provider(DiscussionModule_ProvideNetworkStateProviderFactory
                .create(discussionModuleParam, provideConnectionManagerProvider));
            // Parser and converter below are unscoped and both take the shared Moshi provider; a
            // fresh one is asked for whenever a consumer's factory calls get().
            this.jsonModelParserProvider = JsonModelParser_Factory.create(provideMoshiProvider);
            this.draftCreatorProvider = DraftCreator_Factory.create(provideCommonsContextProvider,
                jsonModelParserProvider);
            this.draftDtoConverterProvider = DraftDtoConverter_Factory.create(provideMoshiProvider);
            this.provideDraftStorageProvider = DiscussionModule_ProvideDraftStorageFactory
                .create(discussionModuleParam, provideAppDatabaseProvider, draftDtoConverterProvider);
            // The draft manager is not memoized, so each get() asks the factory again; it depends
            // on the creator from 333 and the storage from 336, which must both be set earlier.
            this.provideDraftManagerProvider = DiscussionModule_ProvideDraftManagerFactory
                .create(discussionModuleParam, provideAppContextProvider, draftCreatorProvider,
                    provideDraftStorageProvider);
            // Combines app context, color parser and theme preferences from 315; the discussion
            // theme provider at 343 wraps this mapper.
            this.interestThemeMapperProvider = InterestThemeMapper_Factory.create(provideAppContextProvider,
                colorParserProvider, provideApplicationThemePreferencesProvider);
            this.provideDiscussionThemeProvider = DiscussionModule_ProvideDiscussionThemeProviderFactory
                .create(discussionModuleParam, interestThemeMapperProvider);
            // Memoized discussion image loader that needs only the app context.
            this.provideDiscussionImageLoaderProvider = DoubleCheck.provider(DiscussionModule_ProvideDiscussionImageLoaderFactory
                .create(discussionModuleParam, provideAppContextProvider));
            // Click listener with no inputs beyond the discussion module, left unscoped.
            this.provideOnPostContentClickedListenerProvider = DiscussionModule_ProvideOnPostContentClickedListenerFactory
                .create(discussionModuleParam);
            // Open-graph type resolver, spanned parser and indent-span settings come straight from
            // the app module with no other inputs.
            this.provideOpenGraphTypeResolverProvider = AppModule_ProvideOpenGraphTypeResolverFactory
                .create(appModuleParam);
            this.provideSpannedParserProvider = AppModule_ProvideSpannedParserFactory.create(appModuleParam);
            this.provideIndentSpanSettingsProvider = AppModule_ProvideIndentSpanSettingsProviderFactory
                .create(appModuleParam);
            // Moderation settings read the removable SharedPreferences rather than the
            // non-removable ones used at 315.
            this.providesModerationSettingsProvider = DiscussionModule_ProvidesModerationSettingsProviderFactory
                .create(discussionModuleParam, provideRemovableSharedPreferencesProvider);
            // The featured provider uses the user session manager, the memoized featured cache
            // from 312 and the scheduler provider, so all its instances share one cache.
            this.providesFeaturedProvider = DiscussionModule_ProvidesFeaturedProviderFactory
                .create(discussionModuleParam, provideUserSessionManagerProvider, featuredCacheProvider,
                    provideSchedulerProvider);
            this.provideDiscussionFeaturedDTOAdapterProvider = DiscussionModule_ProvideDiscussionFeaturedDTOAdapterFactory
                .create(discussionModuleParam, provideMoshiProvider);
            // The recent articles cache is memoized and is given its own TimeProvider factory, so
            // one cache instance is shared by every recent-articles provider built at 364.
            this.recentArticlesCacheProvider = DoubleCheck.provider(RecentArticlesCache_Factory
                .create(TimeProvider_Factory.create()));
            // Loader and provider are unscoped: each provider from 364 gets its own loader but the
            // shared cache from 361.
            this.recentArticlesLoaderProvider = RecentArticlesLoader_Factory.create(provideUserSessionManagerProvider);
            this.recentArticlesProvider = RecentArticlesProvider_Factory.create(recentArticlesCacheProvider,
                recentArticlesLoaderProvider);
            // Wraps the recent-articles provider with the scheduler for the discussion module; it
            // must come after 364.
            this.provideRecentlyChangedArticlesProvider = DiscussionModule_ProvideRecentlyChangedArticlesProviderFactory
                .create(discussionModuleParam, recentArticlesProvider, provideSchedulerProvider);
            // Both listeners take only the discussion module and are not memoized here.
            this.provideOnPostItemClickedListenerProvider = DiscussionModule_ProvideOnPostItemClickedListenerFactory
                .create(discussionModuleParam);
            this.provideOnUserProfileClickedListenerProvider = DiscussionModule_ProvideOnUserProfileClickedListenerFactory
                .create(discussionModuleParam);
            // Notification event handler and post cache take only the module but are memoized, so
            // every consumer shares one event handler and one post cache.
            this.provideNotificationEventHandlerProvider = DoubleCheck.provider(DiscussionModule_ProvideNotificationEventHandlerFactory
                .create(discussionModuleParam));
            this.providePostCacheProvider = DoubleCheck.provider(DiscussionModule_ProvidePostCacheFactory
                .create(discussionModuleParam));
            // Adapts login state and sign-out handling for discussions; both inputs must already
            // be set when initialize2 runs.
            this.provideUserStateAdapterProvider = DiscussionModule_ProvideUserStateAdapterFactory
                .create(discussionModuleParam, provideLoginStateManagerProvider, signOutManagerProvider);
            // The older services-based request provider combines the user session manager, Moshi
            // and the services URL; the same three inputs build the post contribution service at
            // 444.
            this.provideOldDiscussionRequestProvider = DiscussionModule_ProvideOldDiscussionRequestProviderFactory
                .create(discussionModuleParam, provideUserSessionManagerProvider, provideMoshiProvider,
                    provideServicesUrlProvider);
            // Post-list title provider depends only on the user session manager.
            this.providePostListTitleProvider = DiscussionModule_ProvidePostListTitleProviderFactory
                .create(discussionModuleParam, provideUserSessionManagerProvider);
            this.provideDurationProvider = AppModule_ProvideDurationProviderFactory.create(appModuleParam);
            // The article details loader is built fresh for the preview provider at 385, which
            // also takes the scheduler; neither is memoized here.
            this.articleDetailsLoaderProvider = ArticleDetailsLoader_Factory.create(provideUserSessionManagerProvider);
            this.provideArticlePreviewProvider = DiscussionModule_ProvideArticlePreviewProviderFactory
                .create(discussionModuleParam, articleDetailsLoaderProvider, provideSchedulerProvider);
            // The vote handler shares the MediaWiki request provider with the category observable
            // factory at 325.
            this.provideVoteHandlerProvider = DiscussionModule_ProvideVoteHandlerFactory
                .create(discussionModuleParam, provideDiscussionRequestProvider, provideSchedulerProvider);
            // Strings provider resolves text from the app context.
            this.provideStringsProvider = DiscussionModule_ProvideStringsProviderFactory
                .create(discussionModuleParam, provideAppContextProvider);
            // Memoized so all users of the ModerationObserver share one notifier instance.
            this.postStateChangedNotifierProvider = DoubleCheck.provider(DiscussionModule_PostStateChangedNotifierFactory
                .create(discussionModuleParam));
            // Device info storage persists device data in the removable SharedPreferences through
            // Moshi.
            this.deviceInfoStorageProvider = DeviceInfoStorage_Factory.create(provideRemovableSharedPreferencesProvider,
                provideMoshiProvider);
            // Device info factory and payload factory each get their own DeviceInfoProvider
            // factory object from a separate create call; device info also reads the login state.
            this.deviceInfoFactoryProvider = DeviceInfoFactory_Factory.create(DeviceInfoProvider_Factory.create(),
                provideLoginStateManagerProvider);
            this.devicePayloadFactoryProvider = DevicePayloadFactory_Factory.create(DeviceInfoProvider_Factory.create());
            // Registry request provider built from the user session manager; it is one of the
            // updater's inputs at 400.
            this.mobileAppRegistryRequestProvider = MobileAppRegistryRequestProvider_Factory
                .create(provideUserSessionManagerProvider);
            this.mobileAppRegistryUpdaterProvider = DoubleCheck.provider(MobileAppRegistryUpdater_Factory
                .create(deviceInfoStorageProvider, deviceInfoFactoryProvider, devicePayloadFactoryProvider,
                    mobileAppRegistryRequestProvider, TokenProvider_Factory.create(), provideSchedulerProvider));
            // The dialog response processor reuses the shared action handler from 304 and
            // tracking-data preferences, and is memoized.
            this.providegdprDialogResponseProcessorProvider = DoubleCheck.provider(GdprModule_ProvidegdprDialogResponseProcessorFactory
                .create(gdprModuleParam, provideGdprActionHandlerProvider, provideTrackingDataPreferencesProvider));
            // Link handler and GDPR tracker are unscoped inputs to the dialog provider at 409.
            this.provideLinkHandlerProvider = GdprModule_ProvideLinkHandlerFactory
                .create(gdprModuleParam, provideAppContextProvider);
            this.provideGdprTrackerProvider = GdprModule_ProvideGdprTrackerFactory
                .create(gdprModuleParam, provideEventTrackerProvider);
            // The GDPR dialog provider is memoized and depends on the processor, link handler and
            // tracker assigned just above it.
            this.provideGdprDialogProvider = DoubleCheck.provider(GdprModule_ProvideGdprDialogProviderFactory
                .create(gdprModuleParam, providegdprDialogResponseProcessorProvider, provideLinkHandlerProvider,
                    provideGdprTrackerProvider));
            // The counter loader reads the user session manager and app database, uses the
            // scheduler and a fresh TimeProvider factory; it is not memoized itself.
            this.provideCounterLoaderProvider = NotificationModule_ProvideCounterLoaderFactory
                .create(notificationModuleParam, provideUserSessionManagerProvider, provideAppDatabaseProvider,
                    provideSchedulerProvider, TimeProvider_Factory.create());
            // The memoized notification handler wraps the counter loader from 412, so one handler
            // instance is shared.
            this.provideNotificationHandlerProvider = DoubleCheck.provider(DiscussionModule_ProvideNotificationHandlerFactory
                .create(discussionModuleParam, provideCounterLoaderProvider));
            // These four services are each memoized and all built from the same
            // provideRetrofitProvider, which must be set before initialize2 runs.
            this.provideExternalAuthServiceProvider = DoubleCheck.provider(NetworkModule_ProvideExternalAuthServiceFactory
                .create(networkModuleParam, provideRetrofitProvider));
            this.provideUserAttributeServiceProvider = DoubleCheck.provider(NetworkModule_ProvideUserAttributeServiceFactory
                .create(networkModuleParam, provideRetrofitProvider));
            this.provideUserRegistrationServiceProvider = DoubleCheck.provider(NetworkModule_ProvideUserRegistrationServiceFactory
                .create(networkModuleParam, provideRetrofitProvider));
            this.provideGeoIpServiceProvider = DoubleCheck.provider(NetworkModule_ProvideGeoIpServiceFactory
                .create(networkModuleParam, provideRetrofitProvider));
            // The field validator checks input through the auth service on the scheduler and uses
            // the app context; it is memoized.
            this.provideFieldValidatorProvider = DoubleCheck.provider(NetworkModule_ProvideFieldValidatorFactory
                .create(networkModuleParam, provideAuthServiceProvider, provideSchedulerProvider,
                    provideAppContextProvider));
            // Memoized Android cookie manager that needs only the network module.
            this.provideAndroidCookieManagerProvider = DoubleCheck.provider(NetworkModule_ProvideAndroidCookieManagerFactory
                .create(networkModuleParam));
            // Article loader and profile editor at 442 both depend on the user session manager and
            // connection manager, and each is memoized.
            this.provideArticleLoaderProvider = DoubleCheck.provider(AppModule_ProvideArticleLoaderFactory
                .create(appModuleParam, provideUserSessionManagerProvider, provideConnectionManagerProvider));
            // The theme provider is memoized and combines the theme loader, scheduler and app
            // context.
            this.provideThemeProvider = DoubleCheck.provider(ThemeModule_ProvideThemeProviderFactory
                .create(themeModuleParam, provideThemeLoaderProvider, provideSchedulerProvider,
                    provideAppContextProvider));
            this.provideJwPlayerRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideJwPlayerRetrofitFactory
                .create(networkModuleParam, provideNonAuthOkHttpClientProvider, provideSchedulerProvider,
                    provideMoshiProvider));
            // The JW service is memoized and built from the JW player Retrofit at 435, which must
            // be assigned first.
            this.provideJwServiceProvider = DoubleCheck.provider(NetworkModule_ProvideJwServiceFactory
                .create(networkModuleParam, provideJwPlayerRetrofitProvider));
            // The search tracker API uses the non-authenticated client and Moshi and is left
            // unscoped here.
            this.providesSearchTrackerApiProvider = SearchTrackerModule_ProvidesSearchTrackerApiFactory
                .create(searchTrackerModuleParam, provideNonAuthOkHttpClientProvider, provideMoshiProvider);
            this.provideProfileEditorProvider = DoubleCheck.provider(AppModule_ProvideProfileEditorFactory
                .create(appModuleParam, provideUserSessionManagerProvider, provideConnectionManagerProvider));
            this.providePostContributionServiceProvider = DiscussionModule_ProvidePostContributionServiceFactory
                .create(discussionModuleParam, provideUserSessionManagerProvider, provideMoshiProvider,
                    provideServicesUrlProvider);
            // Interest language reads the removable SharedPreferences plus its own
            // DeviceInfoProvider factory; the interests filter at 449 combines it with the user
            // session manager.
            this.interestLanguageProvider = InterestLanguageProvider_Factory.create(provideRemovableSharedPreferencesProvider,
                DeviceInfoProvider_Factory.create());
            this.provideDiscussionInterestsFilterProvider = DiscussionModule_ProvideDiscussionInterestsFilterFactory
                .create(discussionModuleParam, provideUserSessionManagerProvider, interestLanguageProvider);
            // The login intent provider and post-edit and reply listeners take only the discussion
            // module and are not memoized; as the last assignments, none of them feeds another
            // provider in this method.
            this.provideLoginIntentProvider = DiscussionModule_ProvideLoginIntentProviderFactory
                .create(discussionModuleParam);
            this.provideOnPostEditClickedListenerProvider = DiscussionModule_ProvideOnPostEditClickedListenerFactory
                .create(discussionModuleParam);
            this.provideOnReplyButtonClickedListenerProvider = DiscussionModule_ProvideOnReplyButtonClickedListenerFactory
                .create(discussionModuleParam);
        }
    }
}
