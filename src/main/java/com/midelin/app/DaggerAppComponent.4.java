/*
 * Builds the application-wide object graph. AppComponentImpl keeps one javax.inject.Provider field
 * per binding, and initialize fills them from the passed modules and per-type factories. Each
 * provider only holds references to providers assigned before it, so the graph is a chain of lazy
 * suppliers and nothing is constructed until a get() call reaches it. Bindings wrapped in
 * DoubleCheck.provider yield one shared instance per component, while bare factories build a fresh
 * object on every request. Builders for subcomponents such as discussion screens, tracking and
 * user sessions are handed out through anonymous providers that each bind a new builder to this
 * component.
 */
package com.midelin.app;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.LruCache;
import com.midelin.app.ab.RemoteConfigModule;
import com.midelin.app.ab.RemoteConfigModule_ProvideFirebaseTrackerFactory;
import com.midelin.app.ab.RemoteConfigModule_ProvideRemoteConfigFactory;
import com.midelin.app.ad.AdLoaderFactory;
import com.midelin.app.ad.AdLoaderFactory_Factory;
import com.midelin.app.api.DevOptionsPreferences;
import com.midelin.app.api.NetworkModule;
import com.midelin.app.api.NetworkModule_ProvideAuthServiceFactory;
import com.midelin.app.api.NetworkModule_ProvideConnectionManagerFactory;
import com.midelin.app.api.NetworkModule_ProvideDeviceIdInterceptorFactory;
import com.midelin.app.api.NetworkModule_ProvideDeviceInfoProviderFactory;
import com.midelin.app.api.NetworkModule_ProvideGlideOkHttpClientFactory;
import com.midelin.app.api.NetworkModule_ProvideInterceptorProviderFactory;
import com.midelin.app.api.NetworkModule_ProvidePrivacySettingsServiceFactory;
import com.midelin.app.api.NetworkModule_ProvideRetrofitFactory;
import com.midelin.app.api.NetworkModule_ProvideServicesUrlProviderFactory;
import com.midelin.app.api.NetworkModule_ProvideThemesServiceFactory;
import com.midelin.app.api.NetworkModule_ProvideUserAgentInterceptorFactory;
import com.midelin.app.api.SlugListProvider_Factory;
import com.midelin.app.api.feed.FeedItemDTO;
import com.midelin.app.di.DiscussionModule;
import com.midelin.app.di.DiscussionModule_ProvideDiscussionRequestProviderFactory;
import com.midelin.app.di.DisposableSingleton;
import com.midelin.app.di.SingletonDisposerModule;
import com.midelin.app.di.SingletonDisposerModule_ProvideLoginStateManagerFactory;
import com.midelin.app.di.SingletonDisposerModule_ProvideSingletonDisposerFactory;
import com.midelin.app.di.SingletonDisposerModule_ProvideThemeLoaderFactory;
import com.midelin.app.gdpr.GdprModule;
import com.midelin.app.gdpr.GdprModule_ProvideGdprCookieManagerFactory;
import com.midelin.app.gdpr.GdprModule_ProvideGdprSettingsProviderFactory;
import com.midelin.app.gdpr.GdprModule_ProvidePrivacySettingsProviderFactory;
import com.midelin.app.home.intent.HomePushIntentFactory;
import com.midelin.app.home.intent.HomePushIntentFactory_Factory;
import com.midelin.app.image.GlideBitmapLoader;
import com.midelin.app.image.GlideBitmapLoader_Factory;
import com.midelin.app.image.HttpImageLoader;
import com.midelin.app.image.HttpImageLoader_Factory;
import com.midelin.app.link.di.CuratedLinkModule;
import com.midelin.app.logger.ErrorLogger;
import com.midelin.app.login.api.AuthService;
import com.midelin.app.login.di.LoginModule;
import com.midelin.app.login.di.UserSessionComponent;
import com.midelin.app.login.http.DeviceIdInterceptor;
import com.midelin.app.login.manager.LoginStateManager;
import com.midelin.app.login.manager.SignOutManager_Factory;
import com.midelin.app.management.ErrorMessageProvider;
import com.midelin.app.management.ErrorMessageProvider_Factory;
import com.midelin.app.management.domain.FollowInterestsUseCase;
import com.midelin.app.management.domain.FollowInterestsUseCase_Factory;
import com.midelin.app.management.domain.LoadSelectedInterestIds;
import com.midelin.app.management.domain.LoadSelectedInterestIds_Factory;
import com.midelin.app.management.domain.SelectionStateRepository_Factory;
import com.midelin.app.management.tracker.InterestManagementTracker;
import com.midelin.app.management.tracker.InterestManagementTracker_Factory;
import com.midelin.app.moshi.DateAdapter_Factory;
import com.midelin.app.push.api.NotificationStatsRequestProvider;
import com.midelin.app.push.api.NotificationStatsRequestProvider_Factory;
import com.midelin.app.push.di.NotificationModule;
import com.midelin.app.push.handler.ExtendedBuilder;
import com.midelin.app.push.handler.ExtendedBuilder_Factory;
import com.midelin.app.push.handler.NotificationCreator;
import com.midelin.app.push.handler.NotificationCreator_Factory;
import com.midelin.app.push.handler.NotificationImageLoader;
import com.midelin.app.push.handler.NotificationImageLoader_Factory;
import com.midelin.app.push.handler.NotificationPayloadFilter;
import com.midelin.app.push.handler.NotificationPayloadFilter_Factory;
import com.midelin.app.push.handler.NotificationRingerManager;
import com.midelin.app.push.handler.NotificationRingerManager_Factory;
import com.midelin.app.push.tracker.PushTracker_Factory;
import com.midelin.app.push.tracking.LikePayloadHandler;
import com.midelin.app.push.tracking.LikePayloadHandler_Factory;
import com.midelin.app.rate.RateDialogStorage_Factory;
import com.midelin.app.shared.ConnectionManager;
import com.midelin.app.shared.LaunchCounter;
import com.midelin.app.shared.LaunchCounter_Factory;
import com.midelin.app.shared.TimeProvider_Factory;
import com.midelin.app.shared.database.AppDatabase;
import com.midelin.app.shared.database.dto.AndroidColorParser_Factory;
import com.midelin.app.shared.database.dto.ColorParser;
import com.midelin.app.shared.database.dto.ColorParser_Factory;
import com.midelin.app.shared.database.dto.ThemeDtoConverter_Factory;
import com.midelin.app.shortcuts.AndroidJobScheduler;
import com.midelin.app.shortcuts.AndroidShortcutManager;
import com.midelin.app.shortcuts.ShortcutModule;
import com.midelin.app.shortcuts.ShortcutModule_ProvideAndroidJobSchedulerFactory;
import com.midelin.app.shortcuts.ShortcutModule_ProvideAndroidShortcutManagerFactory;
import com.midelin.app.theme.ThemePreferences_Factory;
import com.midelin.app.theme.di.ThemeModule;
import com.midelin.app.theme.di.ThemeModule_ProvideDisplayMetricsFactory;
import com.midelin.app.theme.di.ThemeModule_ProvideImageLoaderFactory;
import com.midelin.app.theme.di.ThemeModule_ProvideInternalStorageCacheFactory;
import com.midelin.app.theme.di.ThemeModule_ProvideInternalStorageFactory;
import com.midelin.app.theme.di.ThemeModule_ProvideThemeLoaderFactory;
import com.midelin.app.theme.loader.BitmapOperations;
import com.midelin.app.theme.loader.BitmapOperations_Factory;
import com.midelin.app.theme.loader.ImageStorage;
import com.midelin.app.theme.loader.ImageStorage_Factory;
import com.midelin.app.theme.loader.ThemeImageLoader_Factory;
import com.midelin.app.tracking.di.TrackerComponent;
import com.midelin.app.tracking.firebase.EventTrackingManager;
import com.midelin.app.tracking.firebase.FirebaseTracker;
import com.midelin.app.vignette.Vignette;
import com.midelin.app.vignette.VignetteUrlHelper_Factory;
import com.midelin.core.CoreModule;
import com.midelin.core.CoreModule_ProvideNonAuthOkHttpClientFactory;
import com.midelin.core.CoreModule_ProvideNonRemovableSharedPreferencesFactory;
import com.midelin.core.CoreModule_ProvideRemovableSharedPreferencesFactory;
import com.midelin.core.CoreModule_ProvideSchedulerProviderFactory;
import com.midelin.core.interceptor.InterceptorProvider;
import com.midelin.gdpr.GdprCookieManager;
import com.midelin.gdpr.GdprSettingsProvider;
import com.midelin.searchtracker.di.SearchTrackerModule;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.cydanix.commons.gallery.WikiGalleryFragmentComponent;
import com.cydanix.commons.utils.JsonAssetsLoader;
import com.cydanix.discussions.api.MediaWikiDiscussionRequestProvider;
import com.cydanix.discussions.draft.di.DraftsActivityComponent;
import com.cydanix.discussions.post.creation.di.PostCreationActivityComponent;
import com.cydanix.discussions.post.creation.poll.PostPollFragmentComponent;
import com.cydanix.discussions.post.creation.posteditor.PostEditorFragmentComponent;
import com.cydanix.discussions.post.creation.preview.category.CategorySelectionFragmentComponent;
import com.cydanix.discussions.post.creation.preview.di.PostPreviewFragmentComponent;
import com.cydanix.discussions.post.creation.tags.ArticleTagSearchFragmentComponent;
import com.cydanix.discussions.post.postlist.PostListFragmentComponent;
import com.cydanix.discussions.post.reply.ReplyActivityComponent;
import com.cydanix.discussions.post.tags.di.TagActivityComponent;
import com.cydanix.discussions.post.tags.di.TagFragmentComponent;
import com.cydanix.discussions.post.tags.dialog.ArticleTagsDialogFragmentComponent;
import com.cydanix.discussions.post.threadlist.di.DiscussionsActivityComponent;
import com.cydanix.discussions.post.threadlist.di.ThreadListFragmentComponent;
import com.cydanix.discussions.post.threadlist.filter.FilterDialogFragmentComponent;
import com.cydanix.discussions.session.DiscussionSessionComponent;
import com.cydanix.discussions.session.DiscussionSessionManager;
import com.cydanix.discussions.session.DiscussionSessionManager_Factory;
import com.cydanix.tracker.EventTracker;
import com.cydanix.tracker.provider.AppInfoProvider;
import com.cydanix.tracker.provider.DeviceInfoProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.SetFactory;

import java.io.File;

import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Final holder class. Its nested AppComponentImpl carries the AppComponent implementation and all
 * binding state.
 */
public final class DaggerAppComponent {
  /**
   * Every provider field stays null until initialize assigns it, so initialize has to run before
   * any provider is read. Once assigned, the fields are not reassigned here, and all later lookups
   * go through the same provider objects.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Wrapped in DoubleCheck, so one Context instance is shared by every factory below that needs
     * it. Most bindings in initialize depend on it, which is why it is assigned first.
     */
    private Provider<Context> provideAppContextProvider;

    /**
     * Scoped through DoubleCheck, so the internal-storage File is resolved once from the context
     * and reused by ImageStorage.
     */
    private Provider<File> provideInternalStorageProvider;

    /**
     * Single LruCache instance keyed by String and holding Bitmaps. Because it is scoped, every
     * ImageStorage read and write goes through the same in-memory cache.
     */
    private Provider<LruCache<String, Bitmap>> provideInternalStorageCacheProvider;

    /**
     * Unscoped: each get() builds a new BitmapOperations, but all of them read the one cached
     * DisplayMetrics.
     */
    private Provider<BitmapOperations> bitmapOperationsProvider;

    /**
     * Scoped, so one ImageStorage pairs the internal directory with the shared bitmap cache for
     * the whole component.
     */
    private Provider<ImageStorage> imageStorageProvider;

    /**
     * Theme-loader image loader, written with its full package name. It is scoped and built from
     * the context, the HTTP image loader, the error logger and the vignette.
     */
    private Provider<com.midelin.app.theme.loader.ImageLoader> provideImageLoaderProvider;

    /**
     * Read once from the context through DoubleCheck and then reused by every BitmapOperations
     * instance.
     */
    private Provider<DisplayMetrics> provideDisplayMetricsProvider;

    /**
     * One Vignette per component, shared by the theme image loader and the theme ImageLoader.
     */
    private Provider<Vignette> provideVignetteProvider;

    /**
     * Unscoped HTTP image loader. Each get() builds a new one on top of the non-auth OkHttp client
     * provider and the shared error logger.
     */
    private Provider<HttpImageLoader> httpImageLoaderProvider;

    /**
     * Unscoped ColorParser wrapping the AndroidColorParser factory. It feeds both Moshi and the
     * theme DTO converter.
     */
    private Provider<ColorParser> colorParserProvider;

    /**
     * Single Moshi instance, reused by the JSON assets loader, the interceptor provider, Retrofit,
     * the login state manager, the discussion request provider and the feed item adapter.
     */
    private Provider<Moshi> provideMoshiProvider;

    /**
     * Scoped error logger, shared by the image loaders and the login state manager.
     */
    private Provider<ErrorLogger> provideErrorLoggerProvider;

    /**
     * One AppDatabase per component, shared by the theme loader and the sign-out manager.
     */
    private Provider<AppDatabase> provideAppDatabaseProvider;

    /**
     * Scoped loader for JSON assets. It needs the context and Moshi, and the theme loader consumes
     * it.
     */
    private Provider<JsonAssetsLoader> provideJsonAssetsLoaderProvider;

    /**
     * Unscoped: each get() combines the device-id interceptor, the user-agent interceptor and
     * Moshi anew. Its result becomes the input of the non-auth OkHttp client.
     */
    private Provider<InterceptorProvider> provideInterceptorProvider;

    /**
     * Unscoped device info built from the context and tracking-data preferences. Both the
     * device-id interceptor and the Firebase tracking manager depend on it.
     */
    private Provider<DeviceInfoProvider> provideDeviceInfoProvider;

    /**
     * Unscoped interceptor that only depends on the device info provider.
     */
    private Provider<DeviceIdInterceptor> provideDeviceIdInterceptorProvider;

    /**
     * Dev options read from the non-removable shared preferences. Their only consumer here is the
     * services URL provider.
     */
    private Provider<DevOptionsPreferences> provideDevOptionsPreferencesProvider;

    /**
     * Scoped event tracker built from the context-based tracker provider, not from the
     * TrackerComponent path.
     */
    private Provider<EventTracker> provideEventTrackerProvider;

    /**
     * One Retrofit-backed auth service, used by the login state manager and the sign-out manager.
     */
    private Provider<AuthService> provideAuthServiceProvider;

    /**
     * Scoped LoginStateManager. provideLoginStateManagerProvider2 exposes this same provider as a
     * DisposableSingleton so the singleton disposer can reach it.
     */
    private Provider<LoginStateManager> provideLoginStateManagerProvider;

    /**
     * Unscoped handler built from the notification manager and the TrackerComponent-based tracker.
     */
    private Provider<LikePayloadHandler> likePayloadHandlerProvider;

    /**
     * Unscoped notification builder that needs the context and the like payload handler.
     */
    private Provider<ExtendedBuilder> extendedBuilderProvider;

    /**
     * Unscoped Glide bitmap loader created from the context alone.
     */
    private Provider<GlideBitmapLoader> glideBitmapLoaderProvider;

    /**
     * Unscoped wrapper over the Glide bitmap loader, used by NotificationCreator.
     */
    private Provider<NotificationImageLoader> notificationImageLoaderProvider;

    /**
     * Unscoped. It depends on the user session manager, so the stats request can only be built
     * after that manager's provider is assigned.
     */
    private Provider<NotificationStatsRequestProvider> notificationStatsRequestProvider;

    /**
     * Unscoped ringer manager built from the context.
     */
    private Provider<NotificationRingerManager> notificationRingerManagerProvider;

    /**
     * Unscoped intent factory built from the context, passed to NotificationCreator.
     */
    private Provider<HomePushIntentFactory> homePushIntentFactoryProvider;

    /**
     * Unscoped filter combining the NotificationManagerCompat, the notifications preferences and
     * the TrackerComponent-based tracker.
     */
    private Provider<NotificationPayloadFilter> notificationPayloadFilterProvider;

    /**
     * Unscoped. Every get() assembles a new NotificationCreator from nine providers, but the
     * scoped ones among them still hand back shared instances.
     */
    private Provider<NotificationCreator> notificationCreatorProvider;

    /**
     * Each get() returns a new builder, so each caller configures its own subcomponent instance.
     */
    private Provider<DiscussionsActivityComponent.Builder> discussionsActivityComponentBuilderProvider;

    private Provider<PostCreationActivityComponent.Builder> postCreationActivityComponentBuilderProvider;

    private Provider<DraftsActivityComponent.Builder> draftsActivityComponentBuilderProvider;

    private Provider<CategorySelectionFragmentComponent.Builder> categorySelectionFragmentComponentBuilderProvider;

    private Provider<FilterDialogFragmentComponent.Builder> filterDialogFragmentComponentBuilderProvider;

    private Provider<PostListFragmentComponent.Builder> postListFragmentComponentBuilderProvider;

    private Provider<PostPreviewFragmentComponent.Builder> postPreviewFragmentComponentBuilderProvider;

    private Provider<PostPollFragmentComponent.Builder> postPollFragmentComponentBuilderProvider;

    private Provider<ArticleTagSearchFragmentComponent.Builder> articleTagSearchFragmentComponentBuilderProvider;

    private Provider<ArticleTagsDialogFragmentComponent.Builder> articleTagsDialogFragmentComponentBuilderProvider;

    private Provider<PostEditorFragmentComponent.Builder> postEditorFragmentComponentBuilderProvider;

    /**
     * Scoped OkHttp client for Glide. It is created from the network module alone, without the
     * interceptor chain that the non-auth client receives.
     */
    private Provider<OkHttpClient> provideGlideOkHttpClientProvider;

    /**
     * DisposableSingleton view of the login state manager. It is one of the two entries fed into
     * the set of disposable singletons.
     */
    private Provider<DisposableSingleton> provideLoginStateManagerProvider2;

    /**
     * Unscoped shortcut manager built from the context. The sign-out manager uses it.
     */
    private Provider<AndroidShortcutManager> provideAndroidShortcutManagerProvider;

    /**
     * Unscoped job scheduler built from the context. The sign-out manager also uses it.
     */
    private Provider<AndroidJobScheduler> provideAndroidJobSchedulerProvider;

    /**
     * Scoped connection manager, read by ErrorMessageProvider.
     */
    private Provider<ConnectionManager> provideConnectionManagerProvider;

    /**
     * Unscoped provider of error messages that needs the context and the connection manager.
     */
    private Provider<ErrorMessageProvider> errorMessageProvider;

    /**
     * Unscoped use case combining the user session manager, the error message provider and the
     * scheduler provider.
     */
    private Provider<FollowInterestsUseCase> followInterestsUseCaseProvider;

    /**
     * Unscoped use case that reads through the user session manager.
     */
    private Provider<LoadSelectedInterestIds> loadSelectedInterestIdsProvider;

    /**
     * Scoped, so the remote config provider and the Firebase tracking manager share one
     * FirebaseTracker.
     */
    private Provider<FirebaseTracker> provideFirebaseTrackerProvider;

    /**
     * Unscoped app info taken from the app module, consumed by the Firebase tracking manager.
     */
    private Provider<AppInfoProvider> provideAppInfoProvider;

    /**
     * Unscoped manager. Each get() combines the Firebase tracker, a TimeProvider, app and device
     * info, tracking preferences and the login state manager.
     */
    private Provider<EventTrackingManager> provideFirebaseTrackingManagerProvider;

    /**
     * Unscoped tracker wrapping the Firebase tracking manager for interest management events.
     */
    private Provider<InterestManagementTracker> interestManagementTrackerProvider;

    /**
     * Unscoped. Each get() asks the discussion module again, using the user session manager, Moshi
     * and the services URL provider.
     */
    private Provider<MediaWikiDiscussionRequestProvider> provideDiscussionRequestProvider;

    /**
     * Scoped session manager that holds the provider of DiscussionSessionComponent builders.
     */
    private Provider<DiscussionSessionManager> discussionSessionManagerProvider;

    /**
     * Scoped launch counter over the non-removable preferences and a TimeProvider. The rate dialog
     * state consumes it.
     */
    private Provider<LaunchCounter> launchCounterProvider;

    /**
     * Scoped ad loader factory built from the context.
     */
    private Provider<AdLoaderFactory> adLoaderFactoryProvider;

    /**
     * Each get() returns a new DiscussionSessionComponentBuilder tied to this component.
     */
    private Provider<DiscussionSessionComponent.Builder> discussionSessionComponentBuilderProvider;

    /**
     * Unscoped: every get() asks the app module for the FeedItemDTO adapter using the shared
     * Moshi.
     */
    private Provider<JsonAdapter<FeedItemDTO>> provideFeedItemDTOAdapterProvider;

    /**
     * Scoped cookie manager built from the GDPR module with no other dependencies.
     */
    private Provider<GdprCookieManager> provideGdprCookieManagerProvider;

    /**
     * Scoped GDPR settings derived from the scoped privacy settings provider.
     */
    private Provider<GdprSettingsProvider> provideGdprSettingsProvider;

    // Providers are wired in dependency order: each one captures providers created before it.
    private void initialize(final CoreModule coreModule, final AppModule appModule,
        final NetworkModule networkModule, final ThemeModule themeModule,
        final CuratedLinkModule curatedLinkModule, final ShortcutModule shortcutModule,
        final RemoteConfigModule remoteConfigModule, final GdprModule gdprModule,
        final DiscussionModule discussionModule, final NotificationModule notificationModule,
        final LoginModule loginModule, final PreferencesModule preferencesModule,
        final SingletonDisposerModule singletonDisposerModule,
        final SearchTrackerModule searchTrackerModule) {
      // Each DoubleCheck wrapper builds its object on the first get() under a lock, and later
      // calls return that same instance.
      this.provideAppContextProvider = DoubleCheck.provider(AppModule_ProvideAppContextFactory.create(appModule));
      // Not scoped: each request creates a new ColorParser around a new AndroidColorParser.
      this.colorParserProvider = ColorParser_Factory.create(AndroidColorParser_Factory.create());
      // Moshi captures colorParserProvider, so it has to be assigned after the color parser.
      this.provideMoshiProvider = DoubleCheck.provider(AppModule_ProvideMoshiFactory.create(appModule, colorParserProvider));
      // Needs both the context and Moshi, so it follows both assignments.
      this.provideJsonAssetsLoaderProvider = DoubleCheck.provider(AppModule_ProvideJsonAssetsLoaderFactory.create(appModule, provideAppContextProvider, provideMoshiProvider));
      this.provideAppDatabaseProvider = DoubleCheck.provider(AppModule_ProvideAppDatabaseFactory.create(appModule, provideAppContextProvider));
      // Non-removable preferences back tracking data, dev options, privacy settings, notification
      // preferences and the launch counter. The removable ones assigned further down back themes,
      // login state, sign-out and the rate dialog.
      this.provideNonRemovableSharedPreferencesProvider = CoreModule_ProvideNonRemovableSharedPreferencesFactory.create(coreModule, provideAppContextProvider);
      this.provideTrackingDataPreferencesProvider = PreferencesModule_ProvideTrackingDataPreferencesFactory.create(preferencesModule, provideNonRemovableSharedPreferencesProvider);
      // Reads the tracking-data preferences assigned on the line above, so the order of these two
      // lines matters.
      this.provideDeviceInfoProvider = NetworkModule_ProvideDeviceInfoProviderFactory.create(networkModule, provideAppContextProvider, provideTrackingDataPreferencesProvider);
      this.provideDeviceIdInterceptorProvider = NetworkModule_ProvideDeviceIdInterceptorFactory.create(networkModule, provideDeviceInfoProvider);
      this.provideUserAgentInterceptorProvider = NetworkModule_ProvideUserAgentInterceptorFactory.create(networkModule);
      // Gathers both interceptors and Moshi into one provider. The non-auth OkHttp client is then
      // built from it.
      this.provideInterceptorProvider = NetworkModule_ProvideInterceptorProviderFactory.create(networkModule, provideDeviceIdInterceptorProvider, provideUserAgentInterceptorProvider, provideMoshiProvider);
      // Unscoped: each get() asks the core module for a client again. Retrofit caches its own
      // client because Retrofit itself is wrapped in DoubleCheck.
      this.provideNonAuthOkHttpClientProvider = CoreModule_ProvideNonAuthOkHttpClientFactory.create(coreModule, provideInterceptorProvider);
      this.provideDevOptionsPreferencesProvider = PreferencesModule_ProvideDevOptionsPreferencesFactory.create(preferencesModule, provideNonRemovableSharedPreferencesProvider);
      // Services URL resolution is scoped. Retrofit and the discussion request provider both take
      // it.
      this.provideServicesUrlProvider = DoubleCheck.provider(NetworkModule_ProvideServicesUrlProviderFactory.create(networkModule, provideDevOptionsPreferencesProvider));
      this.provideSchedulerProvider = DoubleCheck.provider(CoreModule_ProvideSchedulerProviderFactory.create(coreModule));
      // Retrofit is built once from the non-auth client, the services URL provider, the scheduler
      // provider and Moshi. The themes, privacy settings and auth services all derive from it.
      this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(networkModule, provideNonAuthOkHttpClientProvider, provideServicesUrlProvider, provideSchedulerProvider, provideMoshiProvider));
      this.provideThemesServiceProvider = DoubleCheck.provider(NetworkModule_ProvideThemesServiceFactory.create(networkModule, provideRetrofitProvider));
      this.provideErrorLoggerProvider = DoubleCheck.provider(AppModule_ProvideErrorLoggerFactory.create(appModule));
      // The HTTP image loader reuses the same non-auth client provider as Retrofit, together with
      // the shared error logger.
      this.httpImageLoaderProvider = HttpImageLoader_Factory.create(provideNonAuthOkHttpClientProvider, provideErrorLoggerProvider);
      // The vignette gets a fresh VignetteUrlHelper factory together with the shared context.
      this.provideVignetteProvider = DoubleCheck.provider(AppModule_ProvideVignetteFactory.create(appModule, provideAppContextProvider, VignetteUrlHelper_Factory.create()));
      // The theme ImageLoader waits on the HTTP image loader, the error logger and the vignette,
      // so it comes after all three.
      this.provideImageLoaderProvider = DoubleCheck.provider(ThemeModule_ProvideImageLoaderFactory.create(themeModule, provideAppContextProvider, httpImageLoaderProvider, provideErrorLoggerProvider, provideVignetteProvider));
      this.provideDisplayMetricsProvider = DoubleCheck.provider(ThemeModule_ProvideDisplayMetricsFactory.create(themeModule, provideAppContextProvider));
      this.bitmapOperationsProvider = BitmapOperations_Factory.create(provideDisplayMetricsProvider);
      this.provideInternalStorageProvider = DoubleCheck.provider(ThemeModule_ProvideInternalStorageFactory.create(themeModule, provideAppContextProvider));
      this.provideInternalStorageCacheProvider = DoubleCheck.provider(ThemeModule_ProvideInternalStorageCacheFactory.create(themeModule));
      // ImageStorage receives the scoped directory and the scoped bitmap cache, so its single
      // instance always sees the same pair.
      this.imageStorageProvider = DoubleCheck.provider(ImageStorage_Factory.create(provideInternalStorageProvider, provideInternalStorageCacheProvider));
      // Unscoped theme image loader. It combines the scoped ImageLoader, new BitmapOperations, the
      // shared ImageStorage and the vignette.
      this.themeImageLoaderProvider = ThemeImageLoader_Factory.create(provideImageLoaderProvider, bitmapOperationsProvider, imageStorageProvider, provideVignetteProvider);
      this.themeDtoConverterProvider = ThemeDtoConverter_Factory.create(colorParserProvider);
      // Removable preferences feed theme preferences here, and later the login state manager, the
      // sign-out manager and the rate dialog storage.
      this.provideRemovableSharedPreferencesProvider = CoreModule_ProvideRemovableSharedPreferencesFactory.create(coreModule, provideAppContextProvider);
      this.themePreferencesProvider = ThemePreferences_Factory.create(provideRemovableSharedPreferencesProvider);
      // The theme loader is scoped and takes seven providers: assets, database, themes service,
      // theme image loader, DTO converter, scheduler and theme preferences. Every one of them is
      // assigned above this line.
      this.provideThemeLoaderProvider = DoubleCheck.provider(ThemeModule_ProvideThemeLoaderFactory.create(themeModule, provideJsonAssetsLoaderProvider, provideAppDatabaseProvider, provideThemesServiceProvider, themeImageLoaderProvider, themeDtoConverterProvider, provideSchedulerProvider, themePreferencesProvider));
      // This context-based tracker provider feeds only the EventTracker. The notification path
      // uses the TrackerComponent-based tracker assigned a few lines below.
      this.provideTrackerProvider = AppModule_ProvideTrackerProviderFactory.create(appModule, provideAppContextProvider, provideTrackingDataPreferencesProvider);
      this.provideEventTrackerProvider = DoubleCheck.provider(AppModule_ProvideEventTrackerFactory.create(appModule, provideTrackerProvider));
      this.providePrivacySettingsServiceProvider = DoubleCheck.provider(NetworkModule_ProvidePrivacySettingsServiceFactory.create(networkModule, provideRetrofitProvider));
      // Privacy settings come from the non-removable preferences plus the privacy settings
      // service. The GDPR settings provider later reads them.
      this.providePrivacySettingsProvider = DoubleCheck.provider(GdprModule_ProvidePrivacySettingsProviderFactory.create(gdprModule, provideNonRemovableSharedPreferencesProvider, providePrivacySettingsServiceProvider));
      // Unscoped notification manager. NotificationManagerCompat further down is scoped instead.
      this.provideNotificationManagerProvider = AppModule_ProvideNotificationManagerFactory.create(appModule, provideAppContextProvider);
      this.trackerComponentBuilderProvider = new Provider<TrackerComponent.Builder>() {
        @Override
        public TrackerComponent.Builder get() {
          // Every call yields a new TrackerComponentBuilder bound to appComponentImpl, so the
          // child component can reach this component's bindings.
          return new TrackerComponentBuilder(appComponentImpl);
        }};
      // Scoped, so the TrackerComponent path runs only on the first request. The like handler,
      // push tracker and payload filter then share the result.
      this.provideTrackerProvider2 = DoubleCheck.provider(AppModule_ProvideTrackerFactory.create(appModule, trackerComponentBuilderProvider));
      this.likePayloadHandlerProvider = LikePayloadHandler_Factory.create(provideNotificationManagerProvider, provideTrackerProvider2);
      this.extendedBuilderProvider = ExtendedBuilder_Factory.create(provideAppContextProvider, likePayloadHandlerProvider);
      this.glideBitmapLoaderProvider = GlideBitmapLoader_Factory.create(provideAppContextProvider);
      this.notificationImageLoaderProvider = NotificationImageLoader_Factory.create(glideBitmapLoaderProvider);
      this.userComponentBuilderProvider = new Provider<UserSessionComponent.Builder>() {
        @Override
        public UserSessionComponent.Builder get() {
          // Each call creates a new UserSessionComponentBuilder for the user session manager.
          return new UserSessionComponentBuilder(appComponentImpl);
        }};
      // The scoped user session manager is captured by many later bindings: notification stats,
      // login state, interest use cases, discussion requests and the slug mapper.
      this.provideUserSessionManagerProvider = DoubleCheck.provider(AppModule_ProvideUserSessionManagerFactory.create(appModule, userComponentBuilderProvider));
      this.notificationStatsRequestProvider = NotificationStatsRequestProvider_Factory.create(provideUserSessionManagerProvider);
      this.pushTrackerProvider = PushTracker_Factory.create(provideTrackerProvider2, notificationStatsRequestProvider);
      this.notificationRingerManagerProvider = NotificationRingerManager_Factory.create(provideAppContextProvider);
      this.homePushIntentFactoryProvider = HomePushIntentFactory_Factory.create(provideAppContextProvider);
      this.provideNotificationManagerCompatProvider = DoubleCheck.provider(AppModule_ProvideNotificationManagerCompatFactory.create(appModule, provideAppContextProvider));
      // Notification preferences combine the non-removable preferences with a new TimeProvider
      // factory.
      this.provideNotificationsPreferencesProvider = PreferencesModule_ProvideNotificationsPreferencesFactory.create(preferencesModule, provideNonRemovableSharedPreferencesProvider, TimeProvider_Factory.create());
      this.notificationPayloadFilterProvider = NotificationPayloadFilter_Factory.create(provideNotificationManagerCompatProvider, provideNotificationsPreferencesProvider, provideTrackerProvider2);
      // NotificationCreator is the convergence point of the push path. It needs every notification
      // provider assigned since the tracker setup, so it must stay after all of them.
      this.notificationCreatorProvider = NotificationCreator_Factory.create(provideAppContextProvider, extendedBuilderProvider, provideNotificationManagerProvider, notificationImageLoaderProvider, pushTrackerProvider, notificationRingerManagerProvider, provideSchedulerProvider, homePushIntentFactoryProvider, notificationPayloadFilterProvider);
      this.discussionsActivityComponentBuilderProvider = new Provider<DiscussionsActivityComponent.Builder>() {
        @Override
        public DiscussionsActivityComponent.Builder get() {
          // The screen-level builder providers from here down to the post editor all follow one
          // pattern: each get() returns a new builder bound to this component, so each screen gets
          // its own subcomponent.
          return new DiscussionsActivityComponentBuilder(appComponentImpl);
        }};
      this.postCreationActivityComponentBuilderProvider = new Provider<PostCreationActivityComponent.Builder>() {
        @Override
        public PostCreationActivityComponent.Builder get() {
          return new PostCreationActivityComponentBuilder(appComponentImpl);
        }};
      this.draftsActivityComponentBuilderProvider = new Provider<DraftsActivityComponent.Builder>() {
        @Override
        public DraftsActivityComponent.Builder get() {
          return new DraftsActivityComponentBuilder(appComponentImpl);
        }};
      this.replyActivityComponentBuilderProvider = new Provider<ReplyActivityComponent.Builder>() {
        @Override
        public ReplyActivityComponent.Builder get() {
          return new ReplyActivityComponentBuilder(appComponentImpl);
        }};
      this.tagActivityComponentBuilderProvider = new Provider<TagActivityComponent.Builder>() {
        @Override
        public TagActivityComponent.Builder get() {
          return new TagActivityComponentBuilder(appComponentImpl);
        }};
      this.categorySelectionFragmentComponentBuilderProvider = new Provider<CategorySelectionFragmentComponent.Builder>() {
        @Override
        public CategorySelectionFragmentComponent.Builder get() {
          return new CategorySelectionFragmentComponentBuilder(appComponentImpl);
        }};
      this.filterDialogFragmentComponentBuilderProvider = new Provider<FilterDialogFragmentComponent.Builder>() {
        @Override
        public FilterDialogFragmentComponent.Builder get() {
          return new FilterDialogFragmentComponentBuilder(appComponentImpl);
        }};
      this.threadListFragmentComponentBuilderProvider = new Provider<ThreadListFragmentComponent.Builder>() {
        @Override
        public ThreadListFragmentComponent.Builder get() {
          return new ThreadListFragmentComponentBuilder(appComponentImpl);
        }};
      this.postListFragmentComponentBuilderProvider = new Provider<PostListFragmentComponent.Builder>() {
        @Override
        public PostListFragmentComponent.Builder get() {
          return new PostListFragmentComponentBuilder(appComponentImpl);
        }};
      this.wikiGalleryFragmentComponentBuilderProvider = new Provider<WikiGalleryFragmentComponent.Builder>() {
        @Override
        public WikiGalleryFragmentComponent.Builder get() {
          return new WikiGalleryFragmentComponentBuilder(appComponentImpl);
        }};
      this.postPreviewFragmentComponentBuilderProvider = new Provider<PostPreviewFragmentComponent.Builder>() {
        @Override
        public PostPreviewFragmentComponent.Builder get() {
          return new PostPreviewFragmentComponentBuilder(appComponentImpl);
        }};
      this.postPollFragmentComponentBuilderProvider = new Provider<PostPollFragmentComponent.Builder>() {
        @Override
        public PostPollFragmentComponent.Builder get() {
          return new PostPollFragmentComponentBuilder(appComponentImpl);
        }};
      this.articleTagSearchFragmentComponentBuilderProvider = new Provider<ArticleTagSearchFragmentComponent.Builder>() {
        @Override
        public ArticleTagSearchFragmentComponent.Builder get() {
          return new ArticleTagSearchFragmentComponentBuilder(appComponentImpl);
        }};
      this.articleTagsDialogFragmentComponentBuilderProvider = new Provider<ArticleTagsDialogFragmentComponent.Builder>() {
        @Override
        public ArticleTagsDialogFragmentComponent.Builder get() {
          return new ArticleTagsDialogFragmentComponentBuilder(appComponentImpl);
        }};
      this.tagFragmentComponentBuilderProvider = new Provider<TagFragmentComponent.Builder>() {
        @Override
        public TagFragmentComponent.Builder get() {
          return new TagFragmentComponentBuilder(appComponentImpl);
        }};
      this.postEditorFragmentComponentBuilderProvider = new Provider<PostEditorFragmentComponent.Builder>() {
        @Override
        public PostEditorFragmentComponent.Builder get() {
          return new PostEditorFragmentComponentBuilder(appComponentImpl);
        }};
      // Assigned after the builder providers, but it depends only on Retrofit, which is assigned
      // much earlier.
      this.provideAuthServiceProvider = DoubleCheck.provider(NetworkModule_ProvideAuthServiceFactory.create(networkModule, provideRetrofitProvider));
      // The login state manager captures the user session manager and the auth service, so it must
      // follow both. It also takes a new TimeProvider factory and a new DateAdapter factory.
      this.provideLoginStateManagerProvider = DoubleCheck.provider(AppModule_ProvideLoginStateManagerFactory.create(appModule, provideRemovableSharedPreferencesProvider, provideUserSessionManagerProvider, provideSchedulerProvider, provideMoshiProvider, provideAuthServiceProvider, TimeProvider_Factory.create(), provideErrorLoggerProvider, DateAdapter_Factory.create()));
      this.provideAndroidShortcutManagerProvider = ShortcutModule_ProvideAndroidShortcutManagerFactory.create(shortcutModule, provideAppContextProvider);
      this.provideAndroidJobSchedulerProvider = ShortcutModule_ProvideAndroidJobSchedulerFactory.create(shortcutModule, provideAppContextProvider);
      this.provideConnectionManagerProvider = DoubleCheck.provider(NetworkModule_ProvideConnectionManagerFactory.create(networkModule, provideAppContextProvider));
      this.errorMessageProvider = ErrorMessageProvider_Factory.create(provideAppContextProvider, provideConnectionManagerProvider);
      // Combines the user session manager, the error message provider and the scheduler provider.
      // The last is scoped, so all instances share one scheduler provider.
      this.followInterestsUseCaseProvider = FollowInterestsUseCase_Factory.create(provideUserSessionManagerProvider, errorMessageProvider, provideSchedulerProvider);
      this.loadSelectedInterestIdsProvider = LoadSelectedInterestIds_Factory.create(provideUserSessionManagerProvider);
      this.provideFirebaseTrackerProvider = DoubleCheck.provider(RemoteConfigModule_ProvideFirebaseTrackerFactory.create(remoteConfigModule, provideAppContextProvider));
      this.provideAppInfoProvider = AppModule_ProvideAppInfoProviderFactory.create(appModule);
      // The tracking manager captures the login state manager, so it has to come after that
      // assignment.
      this.provideFirebaseTrackingManagerProvider = AppModule_ProvideFirebaseTrackingManagerFactory.create(appModule, provideFirebaseTrackerProvider, TimeProvider_Factory.create(), provideAppInfoProvider, provideDeviceInfoProvider, provideTrackingDataPreferencesProvider, provideLoginStateManagerProvider);
      this.interestManagementTrackerProvider = InterestManagementTracker_Factory.create(provideFirebaseTrackingManagerProvider);
      // The selection state repository is scoped. The first get() builds the use cases and
      // tracker, and later calls reuse that one repository.
      this.selectionStateRepositoryProvider = DoubleCheck.provider(SelectionStateRepository_Factory.create(followInterestsUseCaseProvider, loadSelectedInterestIdsProvider, interestManagementTrackerProvider));
      // The sign-out manager pulls together login state, database, removable preferences,
      // shortcuts, job scheduler, scheduler, selection state and auth service. All eight providers
      // are assigned above.
      this.signOutManagerProvider = DoubleCheck.provider(SignOutManager_Factory.create(provideLoginStateManagerProvider, provideAppDatabaseProvider, provideRemovableSharedPreferencesProvider, provideAndroidShortcutManagerProvider, provideAndroidJobSchedulerProvider, provideSchedulerProvider, selectionStateRepositoryProvider, provideAuthServiceProvider));
      // Unscoped. It shares the services URL provider with Retrofit, so discussion requests
      // resolve their base URL from the same scoped source.
      this.provideDiscussionRequestProvider = DiscussionModule_ProvideDiscussionRequestProviderFactory.create(discussionModule, provideUserSessionManagerProvider, provideMoshiProvider, provideServicesUrlProvider);
      this.discussionSessionComponentBuilderProvider = new Provider<DiscussionSessionComponent.Builder>() {
        @Override
        public DiscussionSessionComponent.Builder get() {
          // Each call returns a new DiscussionSessionComponentBuilder bound to this component.
          return new DiscussionSessionComponentBuilder(appComponentImpl);
        }};
      // The session manager keeps the builder provider rather than a single builder, so it can ask
      // for a new builder whenever it needs one.
      this.discussionSessionManagerProvider = DoubleCheck.provider(DiscussionSessionManager_Factory.create(discussionSessionComponentBuilderProvider));
      // Remote config shares the scoped FirebaseTracker with the tracking manager.
      this.provideRemoteConfigProvider = DoubleCheck.provider(RemoteConfigModule_ProvideRemoteConfigFactory.create(remoteConfigModule, provideFirebaseTrackerProvider));
      // Exposes the scoped theme loader as a DisposableSingleton. Each get() reaches the same
      // underlying instance.
      this.provideThemeLoaderProvider2 = SingletonDisposerModule_ProvideThemeLoaderFactory.create(singletonDisposerModule, provideThemeLoaderProvider);
      this.provideLoginStateManagerProvider2 = SingletonDisposerModule_ProvideLoginStateManagerFactory.create(singletonDisposerModule, provideLoginStateManagerProvider);
      // The builder is sized for two individual providers and zero collection providers. Each
      // get() builds a set from the theme loader and the login state manager, so it holds at most
      // two entries.
      this.setOfDisposableSingletonProvider = SetFactory.<DisposableSingleton>builder(2, 0).addProvider(provideThemeLoaderProvider2).addProvider(provideLoginStateManagerProvider2).build();
      // The disposer is scoped, so the set of disposable singletons is collected only on its first
      // construction.
      this.provideSingletonDisposerProvider = DoubleCheck.provider(SingletonDisposerModule_ProvideSingletonDisposerFactory.create(singletonDisposerModule, setOfDisposableSingletonProvider));
      // Unscoped rate dialog storage over the removable preferences.
      this.rateDialogStorageProvider = RateDialogStorage_Factory.create(provideRemovableSharedPreferencesProvider);
      // The launch counter is scoped over the non-removable preferences. One counter instance
      // serves the rate dialog state for the whole component.
      this.launchCounterProvider = DoubleCheck.provider(LaunchCounter_Factory.create(provideNonRemovableSharedPreferencesProvider, TimeProvider_Factory.create()));
      // The rate dialog state combines the storage, the launch counter and a new TimeProvider
      // factory. It is scoped, so it is computed once.
      this.provideRateDialogStateProvider = DoubleCheck.provider(AppModule_ProvideRateDialogStateFactory.create(appModule, rateDialogStorageProvider, launchCounterProvider, TimeProvider_Factory.create()));
      // The Glide client is independent of the earlier network chain and could sit anywhere after
      // the module is available.
      this.provideGlideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideGlideOkHttpClientFactory.create(networkModule));
      // The slug list provider is scoped and built with no dependencies.
      this.slugListProvider = DoubleCheck.provider(SlugListProvider_Factory.create());
      // Unscoped: every get() asks the app module for the FeedItemDTO adapter again, using the
      // shared Moshi.
      this.provideFeedItemDTOAdapterProvider = AppModule_ProvideFeedItemDTOAdapterFactory.create(appModule, provideMoshiProvider);
      this.adLoaderFactoryProvider = DoubleCheck.provider(AdLoaderFactory_Factory.create(provideAppContextProvider));
      // The slug-to-interest mapper is unscoped and depends only on the user session manager.
      this.slugToInterestMapperProvider = AppModule_SlugToInterestMapperFactory.create(appModule, provideUserSessionManagerProvider);
      // The GDPR settings read the privacy settings provider assigned earlier in this method.
      this.provideGdprSettingsProvider = DoubleCheck.provider(GdprModule_ProvideGdprSettingsProviderFactory.create(gdprModule, providePrivacySettingsProvider));
      // The cookie manager is scoped and built from the GDPR module with no other dependencies.
      this.provideGdprCookieManagerProvider = DoubleCheck.provider(GdprModule_ProvideGdprCookieManagerFactory.create(gdprModule));
    }
  }
}
