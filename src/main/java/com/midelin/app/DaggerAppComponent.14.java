/*
 * Builds the child dependency graphs for the deep-link activity, the shortcut refresh service, the
 * push messaging and notification services, the interest activity and the original web-view
 * activity, on top of a parent application graph that each child keeps in its appComponentImpl
 * field. Each child makes its objects through private factory methods that construct a new
 * instance on every call, and takes shared dependencies from the parent's provider fields via
 * get() or from the parent's own factory methods. Public inject methods hand off to private
 * injectX methods, which pass each dependency to the matching MembersInjector setter and return
 * the same instance. Children that hold a module object pass it as the first argument to every
 * module factory call.
 */
package com.midelin.app;

import android.content.Context;
import android.util.DisplayMetrics;

import com.midelin.app.ab.RemoteConfig;
import com.midelin.app.api.SlugListProvider;
import com.midelin.app.bookmark.BookmarkDbModelParser;
import com.midelin.app.bookmark.BookmarkTrackerHelper;
import com.midelin.app.bookmark.BookmarksManager;
import com.midelin.app.deeplink.DeepLinkActivity;
import com.midelin.app.deeplink.DeepLinkActivity_MembersInjector;
import com.midelin.app.deeplink.di.DeeplinkActivityComponent;
import com.midelin.app.home.intent.HomeShortcutIntentFactory;
import com.midelin.app.interest.InterestActivity;
import com.midelin.app.interest.InterestActivity_MembersInjector;
import com.midelin.app.interest.InterestLanguageProvider;
import com.midelin.app.interest.InterestPresenter;
import com.midelin.app.interest.di.InterestActivityComponent;
import com.midelin.app.interest.di.InterestActivityComponent_InterestActivityModule_ProvideDefaultInterestThemeFactory;
import com.midelin.app.interest.di.InterestActivityComponent_InterestActivityModule_ProvideInterestPresenterFactory;
import com.midelin.app.interest.di.InterestActivityComponent_InterestActivityModule_ProvideInterestThemeUseCaseFactory;
import com.midelin.app.interest.di.InterestActivityComponent_InterestActivityModule_ProvideThemeDecoratorFactory;
import com.midelin.app.interest.domain.FetchInterestDataUseCase;
import com.midelin.app.interest.domain.InterestThemeUseCase;
import com.midelin.app.interest.domain.RefreshInteractionDateUseCase;
import com.midelin.app.interest.domain.TabCreatorUseCase;
import com.midelin.app.interest.language.LanguageSelectionDialogProvider;
import com.midelin.app.interests.data.InterestThemeMapper;
import com.midelin.app.logger.ErrorLogger;
import com.midelin.app.login.api.UserAttributeService;
import com.midelin.app.login.api.attributes.AttributesRequestProvider;
import com.midelin.app.login.api.attributes.UserAttributesConverter;
import com.midelin.app.login.di.UserSessionManager;
import com.midelin.app.login.manager.LoginStateManager;
import com.midelin.app.push.di.FirebaseComponent;
import com.midelin.app.push.di.FirebaseComponent_FirebaseModule_DelayedNotificationSchedulerFactory;
import com.midelin.app.push.di.FirebaseComponent_FirebaseModule_FirebaseMessageHandlerFactory;
import com.midelin.app.push.di.FirebaseComponent_FirebaseModule_ProvideDiscussionActionFactory;
import com.midelin.app.push.di.FirebaseComponent_FirebaseModule_ProvideExternalUrlOpenActionFactory;
import com.midelin.app.push.di.FirebaseComponent_FirebaseModule_ProvideFeedHighlightActionHandlerFactory;
import com.midelin.app.push.di.FirebaseComponent_FirebaseModule_ProvideFeedOpenActionHandlerFactory;
import com.midelin.app.push.di.FirebaseComponent_FirebaseModule_ProvideHomeActionFactory;
import com.midelin.app.push.di.FirebaseComponent_FirebaseModule_ProvideTopicOpenActionHandlerFactory;
import com.midelin.app.push.di.FirebaseComponent_FirebaseModule_ProvideVideoActionHandlerFactory;
import com.midelin.app.push.handler.DiscussionIntentProvider;
import com.midelin.app.push.handler.FirebaseMessageHandler;
import com.midelin.app.push.handler.PushActionHandler;
import com.midelin.app.push.handler.UserStatusProvider;
import com.midelin.app.push.service.FandomFirebaseMessagingService;
import com.midelin.app.push.service.FandomFirebaseMessagingService_MembersInjector;
import com.midelin.app.push.service.NotificationJobScheduler;
import com.midelin.app.push.service.NotificationPresenter;
import com.midelin.app.push.service.NotificationService;
import com.midelin.app.push.service.NotificationService_MembersInjector;
import com.midelin.app.push.updater.MobileAppRegistryUpdater;
import com.midelin.app.shared.IntentProvider;
import com.midelin.app.shared.TimeProvider;
import com.midelin.app.shared.database.AppDatabase;
import com.midelin.app.shared.ui.AnimationFactory;
import com.midelin.app.shared.ui.ThemeDecorator;
import com.midelin.app.shortcuts.FandomShortcutsRefreshService;
import com.midelin.app.shortcuts.FandomShortcutsRefreshService_MembersInjector;
import com.midelin.app.shortcuts.FandomShortcutsRefresher;
import com.midelin.app.shortcuts.IconFactory;
import com.midelin.app.shortcuts.ShortcutImageLoader;
import com.midelin.app.shortcuts.ShortcutsComponent;
import com.midelin.app.topic.UnfollowConfirmationDialogProvider;
import com.midelin.app.tracking.Tracker;
import com.midelin.app.update.UpdateHelper;
import com.midelin.app.vignette.Vignette;
import com.midelin.app.webview.WebViewUrlHelper;
import com.midelin.app.webview.original.ArticleUrlGenerator;
import com.midelin.app.webview.original.OriginalWebViewActivityComponent;
import com.midelin.app.webview.original.OriginalWebViewActivityComponent_OriginalWebViewModule_ProvideApplicationThemeProviderFactory;
import com.midelin.app.webview.original.OriginalWebViewActivityComponent_OriginalWebViewModule_ProvideArticleUrlGeneratorFactory;
import com.midelin.app.webview.original.OriginalWebViewActivityComponent_OriginalWebViewModule_ProvideWebViewUrlHelperFactory;
import com.midelin.core.scheduler.SchedulerProvider;
import com.google.common.collect.ImmutableSet;
import com.squareup.moshi.Moshi;
import com.cydanix.discussions.notification.DiscussionNotificationCounterHandler;
import com.cydanix.discussions.notification.DiscussionNotificationEventHandler;
import com.cydanix.discussions.tracker.DiscussionTracker;
import com.cydanix.discussions.utils.QuizUrlGenerator;
import java.util.Set;

/**
 * Outer holder for the nested child component implementations. Each nested class gets its
 * dependencies by reading fields and calling methods on a DaggerAppComponent.AppComponentImpl
 * instance.
 */
public final class DaggerAppComponent {
  /**
   * Child graph for DeepLinkActivity. It holds no module, so everything it supplies is either
   * built by its own private methods or taken from the parent graph.
   */
  private static final class DeeplinkActivityComponentImpl implements DeeplinkActivityComponent {
    /**
     * Parent graph that this child reads from. Every provider field and helper method used below
     * is looked up here, so a null value would fail on the first injection.
     */
    private final DaggerAppComponent.AppComponentImpl appComponentImpl;

    /**
     * Each call builds a new UpdateHelper from the parent's remote config and tracker plus a
     * force-update dialog provider built by this component. The tracker comes from
     * provideTrackerProvider2, which is the same provider the other children use for Tracker.
     */
    private UpdateHelper updateHelper() {
      return new UpdateHelper((RemoteConfig) appComponentImpl.provideRemoteConfigProvider.get(), (Tracker) appComponentImpl.provideTrackerProvider2.get(), forceUpdateDialogProvider());
    }

    /**
     * Each call wraps the parent's application context in a new IntentProvider. The web-view child
     * builds its own copy the same way, so the two are never the same object.
     */
    private IntentProvider intentProvider() {
      return new IntentProvider((Context) appComponentImpl.provideAppContextProvider.get());
    }

    /**
     * Interface entry point. It discards the instance that injectDeepLinkActivity returns, because
     * members are set on the object the caller passed in.
     */
    @Override
    public void inject(DeepLinkActivity deepLinkActivity) {
      injectDeepLinkActivity(deepLinkActivity);
    }

    /**
     * Runs the five setters in sequence. The user state adapter, deep-link handler, update helper
     * and intent provider are built at this moment, so each injected activity gets new ones. The
     * scheduler provider comes from the parent.
     */
    private DeepLinkActivity injectDeepLinkActivity(DeepLinkActivity instance) {
      DeepLinkActivity_MembersInjector.injectUserStateAdapter(instance, appComponentImpl.userStateAdapter());
      DeepLinkActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.provideSchedulerProvider.get());
      DeepLinkActivity_MembersInjector.injectDeeplinkHandler(instance, deeplinkHandler());
      DeepLinkActivity_MembersInjector.injectUpdateHelper(instance, updateHelper());
      DeepLinkActivity_MembersInjector.injectIntentProvider(instance, intentProvider());
      return instance;
    }
  }

  /**
   * Child graph for the shortcut refresh service. It has no module and builds the whole shortcut
   * refresh chain each time it injects.
   */
  private static final class ShortcutsComponentImpl implements ShortcutsComponent {
    private final ShortcutsComponentImpl shortcutsComponentImpl = this;

    private final DaggerAppComponent.AppComponentImpl appComponentImpl;

    /**
     * Stores only the parent graph. Nothing is built here, so all construction is deferred until
     * inject is called.
     */
    private ShortcutsComponentImpl(DaggerAppComponent.AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Builds the intent factory for home-screen shortcuts from the parent's application context.
     * It is a new instance on each call.
     */
    private HomeShortcutIntentFactory homeShortcutIntentFactory() {
      return new HomeShortcutIntentFactory((Context) appComponentImpl.provideAppContextProvider.get());
    }

    /**
     * Each call combines a new non-auth HTTP client from the parent with the parent's Vignette and
     * DisplayMetrics into a new image loader.
     */
    private ShortcutImageLoader shortcutImageLoader() {
      return new ShortcutImageLoader(appComponentImpl.nonAuthOkHttpClient(), (Vignette) appComponentImpl.provideVignetteProvider.get(), (DisplayMetrics) appComponentImpl.provideDisplayMetricsProvider.get());
    }

    /**
     * Icon factory built from the application context. Only fandomShortcutsRefresher calls it.
     */
    private IconFactory iconFactory() {
      return new IconFactory((Context) appComponentImpl.provideAppContextProvider.get());
    }

    /**
     * Assembles the refresher from seven arguments. Three are built here: the shortcut intent
     * factory, the image loader and the icon factory. The parent supplies the context, its Android
     * shortcut manager, the session manager and the scheduler provider.
     */
    private FandomShortcutsRefresher fandomShortcutsRefresher() {
      return new FandomShortcutsRefresher((Context) appComponentImpl.provideAppContextProvider.get(), appComponentImpl.androidShortcutManager(), homeShortcutIntentFactory(), (UserSessionManager) appComponentImpl.provideUserSessionManagerProvider.get(), shortcutImageLoader(), iconFactory(), (SchedulerProvider) appComponentImpl.provideSchedulerProvider.get());
    }

    @Override
    public void inject(FandomShortcutsRefreshService fandomShortcutsRefreshService) {
      injectFandomShortcutsRefreshService(fandomShortcutsRefreshService);
    }

    /**
     * Sets the one member this service needs, a refresher built for this injection, and returns
     * the same service instance.
     */
    private FandomShortcutsRefreshService injectFandomShortcutsRefreshService(
        FandomShortcutsRefreshService instance) {
      FandomShortcutsRefreshService_MembersInjector.injectFandomShortcutsRefresher(instance, fandomShortcutsRefresher());
      return instance;
    }
  }

  /**
   * Child graph for push handling. It supplies the message handler, the notification presenter and
   * the job scheduler, and all of them draw on a shared set of push action handlers built by this
   * class.
   */
  private static final class FirebaseComponentImpl implements FirebaseComponent {
    private final FirebaseComponentImpl firebaseComponentImpl = this;

    private final DaggerAppComponent.AppComponentImpl appComponentImpl;

    private final FirebaseComponent.FirebaseModule firebaseModule;

    /**
     * Creates its own FirebaseModule instead of taking one from the caller. Every factory call in
     * this class passes that module, so module state belongs to this component instance.
     */
    private FirebaseComponentImpl(DaggerAppComponent.AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.firebaseModule = new FirebaseComponent.FirebaseModule();
    }

    /**
     * Handler for the feed-open push action. Like most handlers here, it receives the application
     * context and a new home push intent factory from the parent.
     */
    private PushActionHandler provideFeedOpenActionHandler() {
      return FirebaseComponent_FirebaseModule_ProvideFeedOpenActionHandlerFactory.provideFeedOpenActionHandler(firebaseModule, (Context) appComponentImpl.provideAppContextProvider.get(), appComponentImpl.homePushIntentFactory());
    }

    /**
     * Handler for the feed-highlight push action. It uses the same two inputs as the feed-open
     * handler but comes from a different module method.
     */
    private PushActionHandler provideFeedHighlightActionHandler() {
      return FirebaseComponent_FirebaseModule_ProvideFeedHighlightActionHandlerFactory.provideFeedHighlightActionHandler(firebaseModule, (Context) appComponentImpl.provideAppContextProvider.get(), appComponentImpl.homePushIntentFactory());
    }

    /**
     * Handler for the topic-open action. Beyond context and intent factory, it also takes the
     * parent's slug list provider, login state manager and user session manager.
     */
    private PushActionHandler provideTopicOpenActionHandler() {
      return FirebaseComponent_FirebaseModule_ProvideTopicOpenActionHandlerFactory.provideTopicOpenActionHandler(firebaseModule, (Context) appComponentImpl.provideAppContextProvider.get(), appComponentImpl.homePushIntentFactory(), (SlugListProvider) appComponentImpl.slugListProvider.get(), (LoginStateManager) appComponentImpl.provideLoginStateManagerProvider.get(), (UserSessionManager) appComponentImpl.provideUserSessionManagerProvider.get());
    }

    /**
     * Handler for the video push action, built from context and a new home push intent factory.
     */
    private PushActionHandler provideVideoActionHandler() {
      return FirebaseComponent_FirebaseModule_ProvideVideoActionHandlerFactory.provideVideoActionHandler(firebaseModule, (Context) appComponentImpl.provideAppContextProvider.get(), appComponentImpl.homePushIntentFactory());
    }

    /**
     * Handler for the home push action, built from context and a new home push intent factory.
     */
    private PushActionHandler provideHomeAction() {
      return FirebaseComponent_FirebaseModule_ProvideHomeActionFactory.provideHomeAction(firebaseModule, (Context) appComponentImpl.provideAppContextProvider.get(), appComponentImpl.homePushIntentFactory());
    }

    /**
     * Handler for the external-URL action. It gets a new DiscussionIntentProvider on every call
     * and the parent's Moshi instance for parsing.
     */
    private PushActionHandler provideExternalUrlOpenAction() {
      return FirebaseComponent_FirebaseModule_ProvideExternalUrlOpenActionFactory.provideExternalUrlOpenAction(firebaseModule, (Context) appComponentImpl.provideAppContextProvider.get(), appComponentImpl.homePushIntentFactory(), new DiscussionIntentProvider(), (Moshi) appComponentImpl.provideMoshiProvider.get());
    }

    /**
     * Each call builds a request provider from the parent's user attribute service, a new
     * UserAttributesConverter and the scheduler provider. Only the discussion action uses it.
     */
    private AttributesRequestProvider attributesRequestProvider() {
      return new AttributesRequestProvider((UserAttributeService) appComponentImpl.provideUserAttributeServiceProvider.get(), new UserAttributesConverter(), (SchedulerProvider) appComponentImpl.provideSchedulerProvider.get());
    }

    /**
     * Handler for the discussion action. It is the only handler built without the home push intent
     * factory; it takes an attributes request provider, the session manager and the discussion
     * tracker instead.
     */
    private PushActionHandler provideDiscussionAction() {
      return FirebaseComponent_FirebaseModule_ProvideDiscussionActionFactory.provideDiscussionAction(firebaseModule, (Context) appComponentImpl.provideAppContextProvider.get(), attributesRequestProvider(), (UserSessionManager) appComponentImpl.provideUserSessionManagerProvider.get(), (DiscussionTracker) appComponentImpl.provideDiscussionTrackerProvider.get());
    }

    // Every push action handler, shared by the notification presenter and the message handler.
    private Set<PushActionHandler> setOfPushActionHandler() {
      // ImmutableSet.of keeps this listed order when iterated and throws NullPointerException if
      // any factory returns null. Each call builds seven new handlers, so the presenter and the
      // message handler each hold separate handler objects.
      return ImmutableSet.of(provideFeedOpenActionHandler(), provideFeedHighlightActionHandler(), provideTopicOpenActionHandler(), provideVideoActionHandler(), provideHomeAction(), provideExternalUrlOpenAction(), provideDiscussionAction());
    }

    /**
     * The NotificationPresenter comes from the module's delayedNotificationScheduler method. It is
     * given the app database, a notification creator, notification preferences, a new handler set
     * and the scheduler provider.
     */
    private NotificationPresenter notificationPresenter() {
      return FirebaseComponent_FirebaseModule_DelayedNotificationSchedulerFactory.delayedNotificationScheduler(firebaseModule, (AppDatabase) appComponentImpl.provideAppDatabaseProvider.get(), appComponentImpl.notificationCreator(), appComponentImpl.notificationsPreferences(), setOfPushActionHandler(), (SchedulerProvider) appComponentImpl.provideSchedulerProvider.get());
    }

    /**
     * Job scheduler built from the application context, a new TimeProvider and the parent's
     * notification preferences.
     */
    private NotificationJobScheduler notificationJobScheduler() {
      return new NotificationJobScheduler((Context) appComponentImpl.provideAppContextProvider.get(), new TimeProvider(), appComponentImpl.notificationsPreferences());
    }

    /**
     * Wraps the parent's session manager so the message handler can query user status.
     */
    private UserStatusProvider userStatusProvider() {
      return new UserStatusProvider((UserSessionManager) appComponentImpl.provideUserSessionManagerProvider.get());
    }

    /**
     * Entry point for the messaging service. It hands off to the private injector.
     */
    @Override
    public void inject(FandomFirebaseMessagingService fandomFirebaseMessagingService) {
      injectFandomFirebaseMessagingService(fandomFirebaseMessagingService);
    }

    /**
     * Entry point for the notification service. It hands off to the private injector.
     */
    @Override
    public void inject(NotificationService notificationService) {
      injectNotificationService(notificationService);
    }

    /**
     * Public interface method that injectFandomFirebaseMessagingService also calls. Each call
     * returns a new handler with a new status provider and handler set, plus the parent's error
     * logger, notification store and payload filter.
     */
    @Override
    public FirebaseMessageHandler firebaseMessageHandler() {
      return FirebaseComponent_FirebaseModule_FirebaseMessageHandlerFactory.firebaseMessageHandler(firebaseModule, userStatusProvider(), appComponentImpl.notificationCreator(), setOfPushActionHandler(), (SchedulerProvider) appComponentImpl.provideSchedulerProvider.get(), (ErrorLogger) appComponentImpl.provideErrorLoggerProvider.get(), appComponentImpl.notificationStore(), appComponentImpl.notificationPayloadFilter());
    }

    /**
     * Sets four members. The message handler is built for this injection; the discussion event
     * handler, scheduler provider and app registry updater come from parent providers.
     */
    private FandomFirebaseMessagingService injectFandomFirebaseMessagingService(
        FandomFirebaseMessagingService instance) {
      FandomFirebaseMessagingService_MembersInjector.injectFirebaseMessageHandler(instance, firebaseMessageHandler());
      FandomFirebaseMessagingService_MembersInjector.injectNotificationEventHandler(instance, (DiscussionNotificationEventHandler) appComponentImpl.provideNotificationEventHandlerProvider.get());
      FandomFirebaseMessagingService_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.provideSchedulerProvider.get());
      FandomFirebaseMessagingService_MembersInjector.injectMobileAppRegistryUpdater(instance, (MobileAppRegistryUpdater) appComponentImpl.mobileAppRegistryUpdaterProvider.get());
      return instance;
    }

    /**
     * Sets the presenter and the job scheduler, both built for this service instance.
     */
    private NotificationService injectNotificationService(NotificationService instance) {
      NotificationService_MembersInjector.injectNotificationPresenter(instance, notificationPresenter());
      NotificationService_MembersInjector.injectNotificationJobScheduler(instance, notificationJobScheduler());
      return instance;
    }
  }

  /**
   * Child graph for InterestActivity. It uses a module supplied by the caller for the theme and
   * presenter factories.
   */
  private static final class InterestActivityComponentImpl implements InterestActivityComponent {
    private final InterestActivityComponentImpl interestActivityComponentImpl = this;

    private final DaggerAppComponent.AppComponentImpl appComponentImpl;

    private final InterestActivityComponent.InterestActivityModule interestActivityModule;

    /**
     * Unlike the Firebase child, this child receives its module from outside. The module that the
     * factory methods below use therefore belongs to the caller.
     */
    private InterestActivityComponentImpl(DaggerAppComponent.AppComponentImpl appComponentImpl,
        InterestActivityComponent.InterestActivityModule interestActivityModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.interestActivityModule = interestActivityModuleParam;
    }

    /**
     * Use case built from the session manager and the parent's shortcut manager.
     */
    private RefreshInteractionDateUseCase refreshInteractionDateUseCase() {
      return new RefreshInteractionDateUseCase((UserSessionManager) appComponentImpl.provideUserSessionManagerProvider.get(), appComponentImpl.fandomShortcutsManager());
    }

    /**
     * Language provider built from the parent's removable shared preferences and a
     * DeviceInfoProvider from its generated factory. It is a new instance on each call.
     */
    private InterestLanguageProvider interestLanguageProvider() {
      return new InterestLanguageProvider(appComponentImpl.removableSharedPrefs(), com.cydanix.tracker.provider.DeviceInfoProvider_Factory.newInstance());
    }

    /**
     * Tab creator wrapping its own new language provider, which is separate from the one passed
     * straight to the presenter.
     */
    private TabCreatorUseCase tabCreatorUseCase() {
      return new TabCreatorUseCase(interestLanguageProvider());
    }

    /**
     * The default interest theme is requested from the module on every call and passed, together
     * with the session manager, into the module's theme use case factory.
     */
    private InterestThemeUseCase interestThemeUseCase() {
      return InterestActivityComponent_InterestActivityModule_ProvideInterestThemeUseCaseFactory.provideInterestThemeUseCase(interestActivityModule, (UserSessionManager) appComponentImpl.provideUserSessionManagerProvider.get(), InterestActivityComponent_InterestActivityModule_ProvideDefaultInterestThemeFactory.provideDefaultInterestTheme(interestActivityModule));
    }

    /**
     * Fetch use case that builds its own theme use case. As a result, interestPresenter ends up
     * holding two distinct InterestThemeUseCase instances.
     */
    private FetchInterestDataUseCase fetchInterestDataUseCase() {
      return new FetchInterestDataUseCase((UserSessionManager) appComponentImpl.provideUserSessionManagerProvider.get(), interestThemeUseCase());
    }

    /**
     * Module factory taking twelve dependencies. interestThemeUseCase runs twice here, once
     * directly and once inside fetchInterestDataUseCase, and interestLanguageProvider also runs
     * twice, directly and inside tabCreatorUseCase.
     */
    private InterestPresenter interestPresenter() {
      return InterestActivityComponent_InterestActivityModule_ProvideInterestPresenterFactory.provideInterestPresenter(interestActivityModule, (UserSessionManager) appComponentImpl.provideUserSessionManagerProvider.get(), (SchedulerProvider) appComponentImpl.provideSchedulerProvider.get(), refreshInteractionDateUseCase(), appComponentImpl.followInterestsUseCase(), (Tracker) appComponentImpl.provideTrackerProvider2.get(), interestLanguageProvider(), tabCreatorUseCase(), (DiscussionNotificationCounterHandler) appComponentImpl.provideNotificationHandlerProvider.get(), fetchInterestDataUseCase(), interestThemeUseCase(), new QuizUrlGenerator());
    }

    /**
     * Mapper built from the application context, the parent's color parser and its application
     * theme preferences.
     */
    private InterestThemeMapper interestThemeMapper() {
      return new InterestThemeMapper((Context) appComponentImpl.provideAppContextProvider.get(), appComponentImpl.colorParser(), appComponentImpl.applicationThemePreferences());
    }

    /**
     * Theme decorator given its own default theme, obtained by a separate call to the module.
     */
    private ThemeDecorator themeDecorator() {
      return InterestActivityComponent_InterestActivityModule_ProvideThemeDecoratorFactory.provideThemeDecorator(interestActivityModule, InterestActivityComponent_InterestActivityModule_ProvideDefaultInterestThemeFactory.provideDefaultInterestTheme(interestActivityModule));
    }

    @Override
    public void inject(InterestActivity interestActivity) {
      injectInterestActivity(interestActivity);
    }

    /**
     * Sets nine members. The presenter, mapper, theme decorator and the dialog and animation
     * helpers are new per injection; the tracker, scheduler provider and Vignette come from the
     * parent.
     */
    private InterestActivity injectInterestActivity(InterestActivity instance) {
      InterestActivity_MembersInjector.injectInterestPresenter(instance, interestPresenter());
      InterestActivity_MembersInjector.injectInterestThemeMapper(instance, interestThemeMapper());
      InterestActivity_MembersInjector.injectTracker(instance, (Tracker) appComponentImpl.provideTrackerProvider2.get());
      InterestActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.provideSchedulerProvider.get());
      InterestActivity_MembersInjector.injectUnfollowConfirmationDialogProvider(instance, new UnfollowConfirmationDialogProvider());
      InterestActivity_MembersInjector.injectLanguageSelectionDialogProvider(instance, new LanguageSelectionDialogProvider());
      InterestActivity_MembersInjector.injectVignette(instance, (Vignette) appComponentImpl.provideVignetteProvider.get());
      InterestActivity_MembersInjector.injectThemeDecorator(instance, themeDecorator());
      InterestActivity_MembersInjector.injectAnimationFactory(instance, new AnimationFactory());
      return instance;
    }
  }

  /**
   * Child graph for the original web-view activity. It holds a module passed in by the caller and
   * builds its URL helpers and bookmark helpers on demand.
   */
  private static final class OriginalWebViewActivityComponentImpl implements OriginalWebViewActivityComponent {
    private final OriginalWebViewActivityComponentImpl originalWebViewActivityComponentImpl = this;

    private final DaggerAppComponent.AppComponentImpl appComponentImpl;

    private final OriginalWebViewActivityComponent.OriginalWebViewModule originalWebViewModule;

    /**
     * Stores the parent graph and the caller's module; nothing is built until a factory method
     * runs.
     */
    private OriginalWebViewActivityComponentImpl(DaggerAppComponent.AppComponentImpl appComponentImpl,
        OriginalWebViewActivityComponent.OriginalWebViewModule originalWebViewModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.originalWebViewModule = originalWebViewModuleParam;
    }

    /**
     * Same construction as the deep-link child's intentProvider, giving a new instance from the
     * application context.
     */
    private IntentProvider intentProvider() {
      return new IntentProvider((Context) appComponentImpl.provideAppContextProvider.get());
    }

    /**
     * Article URL generator from the module, built with the parent's dev options preferences.
     */
    private ArticleUrlGenerator articleUrlGenerator() {
      return OriginalWebViewActivityComponent_OriginalWebViewModule_ProvideArticleUrlGeneratorFactory.provideArticleUrlGenerator(originalWebViewModule, appComponentImpl.devOptionsPreferences());
    }

    /**
     * Parser built around the parent's Moshi instance.
     */
    private BookmarkDbModelParser bookmarkDbModelParser() {
      return new BookmarkDbModelParser((Moshi) appComponentImpl.provideMoshiProvider.get());
    }

    /**
     * Bookmarks manager built from the app database and a new parser, so every call gets its own
     * parser.
     */
    private BookmarksManager bookmarksManager() {
      return new BookmarksManager((AppDatabase) appComponentImpl.provideAppDatabaseProvider.get(), bookmarkDbModelParser());
    }

    /**
     * Tracker helper that pairs the shared tracker with a new bookmarks manager, which in turn
     * builds a new parser.
     */
    private BookmarkTrackerHelper bookmarkTrackerHelper() {
      return new BookmarkTrackerHelper((Tracker) appComponentImpl.provideTrackerProvider2.get(), bookmarksManager());
    }

    /**
     * The module builds an application theme provider, and that provider is passed back into the
     * same module's web-view URL helper factory.
     */
    private WebViewUrlHelper webViewUrlHelper() {
      return OriginalWebViewActivityComponent_OriginalWebViewModule_ProvideWebViewUrlHelperFactory.provideWebViewUrlHelper(originalWebViewModule, OriginalWebViewActivityComponent_OriginalWebViewModule_ProvideApplicationThemeProviderFactory.provideApplicationThemeProvider(originalWebViewModule));
    }
  }
}
