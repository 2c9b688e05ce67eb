/*
 * Wires the app's object graph. AppComponentImpl holds configured module objects and javax.inject
 * Provider fields for shared dependencies, and its private builder methods combine them into
 * feature objects for sign-up, GDPR, discussions, shortcuts, theme images, curated links, tracking
 * and push notifications. A builder gets its inputs by calling Provider.get() or another builder,
 * so objects are assembled depth-first at call time. No builder stores its result in a field, so
 * every call constructs a new object. The Provider fields are read without null checks, so they
 * must be assigned before any builder that reads them runs, or it throws NullPointerException.
 */
package com.midelin.app;
import android.app.NotificationManager;
import android.content.Context;
import android.util.DisplayMetrics;

import androidx.core.app.NotificationManagerCompat;
import com.midelin.app.api.DevOptionsPreferences;
import com.midelin.app.api.NetworkModule;
import com.midelin.app.api.NetworkModule_ProvideSignUpRequestProviderFactory;
import com.midelin.app.di.DiscussionModule;
import com.midelin.app.di.DiscussionModule_ProvideDiscussionInterestsFilterFactory;
import com.midelin.app.di.DiscussionModule_ProvideFeatureArticleActionClickHandlerFactory;
import com.midelin.app.di.DiscussionModule_ProvidePostListTitleProviderFactory;
import com.midelin.app.di.DiscussionModule_ProvidesModerationSettingsProviderFactory;
import com.midelin.app.gdpr.AskAboutGdprUseCase;
import com.midelin.app.gdpr.GdprModule;
import com.midelin.app.gdpr.GdprModule_ProvideGdprUseCaseFactory;
import com.midelin.app.home.intent.HomePushIntentFactory;
import com.midelin.app.image.GlideBitmapLoader;
import com.midelin.app.image.ImageResizer;
import com.midelin.app.interest.InterestLanguageProvider;
import com.midelin.app.interests.SlugToInterestMapper;
import com.midelin.app.link.CuratedLinkHandler;
import com.midelin.app.link.di.CuratedLinkModule;
import com.midelin.app.link.di.CuratedLinkModule_ProvideCuratedLinkHandlerFactory;
import com.midelin.app.link.di.CuratedLinkModule_ProvideTopicMatcherFactory;
import com.midelin.app.link.di.CuratedLinkModule_ProvideYoutubeMatcherFactory;
import com.midelin.app.link.matcher.UrlMatcher;
import com.midelin.app.login.ErrorMapper;
import com.midelin.app.login.ProofOfWork;
import com.midelin.app.login.api.PrivacySettingsProvider;
import com.midelin.app.login.api.UserRegistrationService;
import com.midelin.app.login.api.signup.SignUpErrorResponseParser;
import com.midelin.app.login.api.signup.SignUpRequestProvider;
import com.midelin.app.login.di.LoginModule;
import com.midelin.app.login.di.LoginModule_ProvideSignUpErrorResponseParserFactory;
import com.midelin.app.login.di.UserSessionManager;
import com.midelin.app.login.manager.LoginStateManager;
import com.midelin.app.management.ErrorMessageProvider;
import com.midelin.app.management.domain.FollowInterestsUseCase;
import com.midelin.app.profile.activity.DiscussionInterestsFilter;
import com.midelin.app.push.api.NotificationStatsRequestProvider;
import com.midelin.app.push.di.NotificationModule;
import com.midelin.app.push.di.NotificationModule_ProvideNotificationStoreFactory;
import com.midelin.app.push.domain.NotificationMapper;
import com.midelin.app.push.domain.NotificationStore;
import com.midelin.app.push.handler.ExtendedBuilder;
import com.midelin.app.push.handler.NotificationCreator;
import com.midelin.app.push.handler.NotificationImageLoader;
import com.midelin.app.push.handler.NotificationPayloadFilter;
import com.midelin.app.push.handler.NotificationRingerManager;
import com.midelin.app.push.tracker.PushTracker;
import com.midelin.app.push.tracking.LikePayloadHandler;
import com.midelin.app.settings.notifications.NotificationsPreferences;
import com.midelin.app.shared.ConnectionManager;
import com.midelin.app.shared.Sha1Hasher;
import com.midelin.app.shared.TimeProvider;
import com.midelin.app.shared.database.AppDatabase;
import com.midelin.app.shortcuts.AndroidJobScheduler;
import com.midelin.app.shortcuts.AndroidShortcutManager;
import com.midelin.app.shortcuts.FandomShortcutsManager;
import com.midelin.app.shortcuts.ShortcutModule;
import com.midelin.app.shortcuts.ShortcutModule_ProvideAndroidJobSchedulerFactory;
import com.midelin.app.shortcuts.ShortcutModule_ProvideAndroidShortcutManagerFactory;
import com.midelin.app.shortcuts.ShortcutModule_ProvideFandomShortcutsManagerFactory;
import com.midelin.app.theme.loader.BitmapOperations;
import com.midelin.app.theme.loader.ImageStorage;
import com.midelin.app.theme.loader.ThemeImageLoader;
import com.midelin.app.tracking.Tracker;
import com.midelin.app.tracking.firebase.EventTrackingManager;
import com.midelin.app.tracking.firebase.FirebaseTracker;
import com.midelin.app.vignette.Vignette;
import com.midelin.app.webview.original.OriginalWebViewIntentHelper;
import com.midelin.core.scheduler.SchedulerProvider;
import com.midelin.gdpr.GdprManager;
import com.midelin.searchtracker.api.SearchTrackerApi;
import com.midelin.searchtracker.di.SearchTrackerModule;
import com.midelin.searchtracker.di.SearchTrackerModule_ProvidesSearchTrackerApiFactory;
import com.google.common.collect.ImmutableSet;
import com.squareup.moshi.Moshi;
import com.cydanix.discussions.post.threadlist.helper.FeaturedArticlesClickHandler;
import java.util.Set;

import javax.inject.Provider;

/**
 * Outer holder class; all wiring lives in the nested implementation below.
 */
public final class DaggerAppComponent {

  /**
   * Implements AppComponent. Its builders are private, so only code inside this class can reach
   * them.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Module instances are final and set once. Each is passed as the first argument to its static
     * factory helpers, so module methods run on this specific configured instance.
     */
    private final CuratedLinkModule curatedLinkModule;

    private final ShortcutModule shortcutModule;

    private final NotificationModule notificationModule;

    private final AppModule appModule;

    private final NetworkModule networkModule;

    private final GdprModule gdprModule;

    private final DiscussionModule discussionModule;

    private final SearchTrackerModule searchTrackerModule;

    private final LoginModule loginModule;

    private final PreferencesModule preferencesModule;

    /**
     * Unlike the modules, the Provider fields are not final. Builders call get() every time they
     * build, so whether callers share an instance is decided by the provider, not by the builder.
     */
    private Provider<Context> provideAppContextProvider;

    private Provider<Tracker> provideTrackerProvider2;

    private Provider<FirebaseTracker> provideFirebaseTrackerProvider;

    private Provider<ImageStorage> imageStorageProvider;

    private Provider<Vignette> provideVignetteProvider;

    private Provider<DisplayMetrics> provideDisplayMetricsProvider;

    private Provider<com.midelin.app.theme.loader.ImageLoader> provideImageLoaderProvider;

    private Provider<UserRegistrationService> provideUserRegistrationServiceProvider;

    private Provider<AppDatabase> provideAppDatabaseProvider;

    private Provider<Moshi> provideMoshiProvider;

    private Provider<ConnectionManager> provideConnectionManagerProvider;

    private Provider<LoginStateManager> provideLoginStateManagerProvider;

    private Provider<NotificationStatsRequestProvider> notificationStatsRequestProvider;

    private Provider<NotificationManagerCompat> provideNotificationManagerCompatProvider;

    private Provider<PrivacySettingsProvider> providePrivacySettingsProvider;

    private Provider<GdprManager> provideGdprManagerProvider;

    private Provider<UserSessionManager> provideUserSessionManagerProvider;

    private Provider<SchedulerProvider> provideSchedulerProvider;

    /**
     * Shares its name with the interestLanguageProvider() builder. Java keeps fields and methods
     * apart, and that builder constructs a new object rather than reading this field.
     */
    private Provider<InterestLanguageProvider> interestLanguageProvider;

    /**
     * The errorMessageProvider() builder likewise builds a fresh object and does not use this
     * field.
     */
    private Provider<ErrorMessageProvider> errorMessageProvider;

    /**
     * Pairs the feedDTOConverter() result with a newly constructed OriginalWebViewIntentHelper on
     * every call.
     */
    private FeaturedArticlesClickHandler featuredArticlesClickHandler() {
      return DiscussionModule_ProvideFeatureArticleActionClickHandlerFactory.provideFeatureArticleActionClickHandler(
          discussionModule, feedDTOConverter(), new OriginalWebViewIntentHelper());
    }

    /**
     * Reads the user session manager at build time, so the title provider gets whatever instance
     * the provider returns at that moment.
     */
    private com.cydanix.discussions.post.postlist.PostListTitleProvider postListTitleProvider() {
      return DiscussionModule_ProvidePostListTitleProviderFactory.providePostListTitleProvider(
          discussionModule, provideUserSessionManagerProvider.get());
    }

    /**
     * Backed by the removable shared-preferences source, whereas devOptionsPreferences() and
     * notificationsPreferences() use the non-removable one.
     */
    private com.cydanix.discussions.post.threadlist.domain.ModerationSettingsProvider moderationSettingsProvider() {
      return DiscussionModule_ProvidesModerationSettingsProviderFactory.providesModerationSettingsProvider(
          discussionModule, removableSharedPrefs());
    }

    /**
     * Combines the app context with the connection manager. A new instance is built per call,
     * including inside followInterestsUseCase().
     */
    private ErrorMessageProvider errorMessageProvider() {
      return new ErrorMessageProvider(provideAppContextProvider.get(),
          provideConnectionManagerProvider.get());
    }

    /**
     * Composes errorMessageProvider(), so each use case carries its own message provider alongside
     * the shared session and scheduler.
     */
    private FollowInterestsUseCase followInterestsUseCase() {
      return new FollowInterestsUseCase(provideUserSessionManagerProvider.get(),
          errorMessageProvider(), provideSchedulerProvider.get());
    }

    /**
     * Builds the GDPR prompt use case from privacy settings, the GDPR manager and the scheduler.
     * All three come from providers, so none is constructed here.
     */
    private AskAboutGdprUseCase askAboutGdprUseCase() {
      return GdprModule_ProvideGdprUseCaseFactory.provideGdprUseCase(gdprModule,
          providePrivacySettingsProvider.get(), provideGdprManagerProvider.get(),
          provideSchedulerProvider.get());
    }

    /**
     * Wraps the non-removable preferences source in the preferences module's dev-options factory.
     */
    private DevOptionsPreferences devOptionsPreferences() {
      return PreferencesModule_ProvideDevOptionsPreferencesFactory.provideDevOptionsPreferences(
          preferencesModule, nonRemovableSharedPrefs());
    }

    /**
     * Creates a new ErrorMapper on each call. The other five inputs come from providers, and the
     * argument order must follow the module method's parameter list.
     */
    private SignUpErrorResponseParser signUpErrorResponseParser() {
      return LoginModule_ProvideSignUpErrorResponseParserFactory.provideSignUpErrorResponseParser(
          loginModule, provideAppContextProvider.get(), provideMoshiProvider.get(), new ErrorMapper(),
          provideConnectionManagerProvider.get(), providePrivacySettingsProvider.get(),
          provideTrackerProvider2.get());
    }

    /**
     * Each ProofOfWork gets its own Sha1Hasher, so hashers are never shared between callers.
     */
    private ProofOfWork proofOfWork() {
      return new ProofOfWork(new Sha1Hasher());
    }

    /**
     * Calls proofOfWork() inline, so every sign-up request provider receives a distinct
     * ProofOfWork next to the shared registration service, Moshi, context and connection manager.
     */
    private SignUpRequestProvider signUpRequestProvider() {
      return NetworkModule_ProvideSignUpRequestProviderFactory.provideSignUpRequestProvider(
          networkModule, provideUserRegistrationServiceProvider.get(), proofOfWork(), provideMoshiProvider.get(),
          provideAppContextProvider.get(), provideConnectionManagerProvider.get());
    }

    /**
     * Calls the notificationStatsRequestProvider() builder method, not the Provider field of the
     * same name.
     */
    private PushTracker pushTracker() {
      return new PushTracker(provideTrackerProvider2.get(), notificationStatsRequestProvider());
    }

    /**
     * Pairs the non-removable preferences with its own new TimeProvider.
     */
    private NotificationsPreferences notificationsPreferences() {
      return PreferencesModule_ProvideNotificationsPreferencesFactory.provideNotificationsPreferences(
          preferencesModule, nonRemovableSharedPrefs(), new TimeProvider());
    }

    /**
     * Needs only the app context.
     */
    private HomePushIntentFactory homePushIntentFactory() {
      return new HomePushIntentFactory(provideAppContextProvider.get());
    }

    /**
     * Uses the DisplayMetrics current at build time, so a later change in metrics requires calling
     * the builder again.
     */
    private BitmapOperations bitmapOperations() {
      return new BitmapOperations(provideDisplayMetricsProvider.get());
    }

    /**
     * Chains the image loader, a new BitmapOperations, image storage and the vignette into one
     * theme loader.
     */
    private ThemeImageLoader themeImageLoader() {
      return new ThemeImageLoader(provideImageLoaderProvider.get(), bitmapOperations(),
          imageStorageProvider.get(), provideVignetteProvider.get());
    }

    /**
     * Depends on the session manager. It feeds provideTopicMatcher() and therefore the
     * curated-link handler.
     */
    private SlugToInterestMapper slugToInterestMapper() {
      return AppModule_SlugToInterestMapperFactory.slugToInterestMapper(appModule, provideUserSessionManagerProvider.get());
    }

    /**
     * A new job scheduler is built inside each fandomShortcutsManager() call.
     */
    private AndroidJobScheduler androidJobScheduler() {
      return ShortcutModule_ProvideAndroidJobSchedulerFactory.provideAndroidJobScheduler(shortcutModule,
          provideAppContextProvider.get());
    }

    /**
     * Combines androidJobScheduler() with the session manager and the scheduler provider.
     */
    private FandomShortcutsManager fandomShortcutsManager() {
      return ShortcutModule_ProvideFandomShortcutsManagerFactory.provideFandomShortcutsManager(shortcutModule,
          androidJobScheduler(), provideUserSessionManagerProvider.get(), provideSchedulerProvider.get());
    }

    /**
     * A single notificationCreator() build calls this twice: once through extendedBuilder() →
     * likePayloadHandler() and once directly.
     */
    private NotificationManager notificationManager() {
      return AppModule_ProvideNotificationManagerFactory.provideNotificationManager(appModule,
          provideAppContextProvider.get());
    }

    /**
     * Needs the notification manager alongside the tracker.
     */
    private LikePayloadHandler likePayloadHandler() {
      return new LikePayloadHandler(notificationManager(), provideTrackerProvider2.get());
    }

    /**
     * Nests likePayloadHandler(), and through it notificationManager(), under the builder.
     */
    private ExtendedBuilder extendedBuilder() {
      return new ExtendedBuilder(provideAppContextProvider.get(), likePayloadHandler());
    }

    /**
     * Glide loader bound to the application context.
     */
    private GlideBitmapLoader glideBitmapLoader() {
      return new GlideBitmapLoader(provideAppContextProvider.get());
    }

    /**
     * Wraps a fresh glideBitmapLoader() for notification images.
     */
    private NotificationImageLoader notificationImageLoader() {
      return new NotificationImageLoader(glideBitmapLoader());
    }

    /**
     * Needs only the app context.
     */
    private NotificationRingerManager notificationRingerManager() {
      return new NotificationRingerManager(provideAppContextProvider.get());
    }

    /**
     * Uses NotificationManagerCompat rather than the platform NotificationManager, plus
     * notificationsPreferences() and the tracker.
     */
    private NotificationPayloadFilter notificationPayloadFilter() {
      return new NotificationPayloadFilter(provideNotificationManagerCompatProvider.get(),
          notificationsPreferences(), provideTrackerProvider2.get());
    }

    /**
     * The deepest builder: it pulls extendedBuilder, notificationManager, notificationImageLoader,
     * pushTracker, notificationRingerManager, the scheduler, homePushIntentFactory and
     * notificationPayloadFilter, which in turn pull their own builders. Arguments are positional,
     * so their order must match the constructor's.
     */
    private NotificationCreator notificationCreator() {
      return new NotificationCreator(provideAppContextProvider.get(), extendedBuilder(),
          notificationManager(), notificationImageLoader(), pushTracker(),
          notificationRingerManager(), provideSchedulerProvider.get(), homePushIntentFactory(),
          notificationPayloadFilter());
    }

    /**
     * Gets its own TimeProvider.
     */
    private NotificationMapper notificationMapper() {
      return new NotificationMapper(new TimeProvider());
    }

    /**
     * Stores notifications through the app database, converting them with a fresh
     * notificationMapper().
     */
    private NotificationStore notificationStore() {
      return NotificationModule_ProvideNotificationStoreFactory.provideNotificationStore(notificationModule,
          provideAppDatabaseProvider.get(), notificationMapper());
    }

    /**
     * Context-only platform shortcut wrapper.
     */
    private AndroidShortcutManager androidShortcutManager() {
      return ShortcutModule_ProvideAndroidShortcutManagerFactory.provideAndroidShortcutManager(shortcutModule,
          provideAppContextProvider.get());
    }

    /**
     * Builds the topic matcher over slugToInterestMapper().
     */
    private UrlMatcher provideTopicMatcher() {
      return CuratedLinkModule_ProvideTopicMatcherFactory.provideTopicMatcher(curatedLinkModule,
          slugToInterestMapper());
    }

    /**
     * Guava's ImmutableSet.of keeps insertion order, so matchers iterate topic first, then
     * YouTube. Elements that are equal by equals() would collapse into one.
     */
    private Set<UrlMatcher> setOfUrlMatcher() {
      return ImmutableSet.of(provideTopicMatcher(),
          CuratedLinkModule_ProvideYoutubeMatcherFactory.provideYoutubeMatcher(curatedLinkModule));
    }

    /**
     * Hands the two-matcher set from setOfUrlMatcher() to the handler.
     */
    private CuratedLinkHandler curatedLinkHandler() {
      return CuratedLinkModule_ProvideCuratedLinkHandlerFactory.provideCuratedLinkHandler(curatedLinkModule,
          setOfUrlMatcher());
    }

    /**
     * Calls the app-info factory directly with the module instead of through a provider. The
     * tracking manager also receives a new TimeProvider, device info, tracking preferences and
     * login state.
     */
    private EventTrackingManager eventTrackingManager() {
      return AppModule_ProvideFirebaseTrackingManagerFactory.provideFirebaseTrackingManager(appModule,
          provideFirebaseTrackerProvider.get(), new TimeProvider(),
          AppModule_ProvideAppInfoProviderFactory.provideAppInfoProvider(appModule),
          deviceInfoProvider(), trackingDataPreferences(), provideLoginStateManagerProvider.get());
    }

    /**
     * Reads removable preferences and obtains device info through
     * DeviceInfoProvider_Factory.newInstance() rather than through deviceInfoProvider().
     */
    private InterestLanguageProvider interestLanguageProvider() {
      return new InterestLanguageProvider(removableSharedPrefs(),
          com.cydanix.tracker.provider.DeviceInfoProvider_Factory.newInstance());
    }

    /**
     * Builds a fresh interestLanguageProvider() for every filter it creates.
     */
    private DiscussionInterestsFilter discussionInterestsFilter() {
      return DiscussionModule_ProvideDiscussionInterestsFilterFactory.provideDiscussionInterestsFilter(
          discussionModule, provideUserSessionManagerProvider.get(), interestLanguageProvider());
    }

    /**
     * Resizer bound to the app context and the scheduler provider.
     */
    private ImageResizer imageResizer() {
      return AppModule_ProvideImageResizerFactory.provideImageResizer(appModule, provideAppContextProvider.get(),
          provideSchedulerProvider.get());
    }

    /**
     * Builds the search tracker API on nonAuthOkHttpClient() together with the shared Moshi
     * instance.
     */
    private SearchTrackerApi searchTrackerApi() {
      return SearchTrackerModule_ProvidesSearchTrackerApiFactory.providesSearchTrackerApi(searchTrackerModule,
          nonAuthOkHttpClient(), provideMoshiProvider.get());
    }
  }
}
