/*
 * Builds the dependency graphs for several screens. Each nested component keeps a reference to the
 * app-wide AppComponentImpl, takes shared objects from its providers, and builds screen-local
 * objects either with new or through module factory methods. A screen calls inject, which hands
 * off to a private method that sets each member through the matching MembersInjector in a fixed
 * order. The discussion notification component wires its chain of providers once, in its
 * constructor, so later inject calls only read from it. The web view and do-not-disturb components
 * instead build their screen objects on every call. Providers wrapped with DoubleCheck return one
 * instance per component, while helper methods return a new object on every request.
 */
package com.midelin.app;

import android.content.Context;
import com.midelin.app.ad.AdRequestHelper;
import com.midelin.app.discussion.notification.DiscussionNotificationFragment;
import com.midelin.app.discussion.notification.DiscussionNotificationFragment_MembersInjector;
import com.midelin.app.discussion.notification.DiscussionNotificationPresenter;
import com.midelin.app.discussion.notification.NotificationTrackingUseCase;
import com.midelin.app.discussion.notification.di.DiscussionNotificationFragmentComponent;
import com.midelin.app.discussion.notification.di.DiscussionNotificationFragmentComponent_DiscussionNotificationFragmentModule_AdapterFactory;
import com.midelin.app.discussion.notification.di.DiscussionNotificationFragmentComponent_DiscussionNotificationFragmentModule_AdapterLoaderFactory;
import com.midelin.app.discussion.notification.di.DiscussionNotificationFragmentComponent_DiscussionNotificationFragmentModule_ItemLoaderFactory;
import com.midelin.app.discussion.notification.di.DiscussionNotificationFragmentComponent_DiscussionNotificationFragmentModule_LocalNotificationItemLoaderFactory;
import com.midelin.app.discussion.notification.di.DiscussionNotificationFragmentComponent_DiscussionNotificationFragmentModule_MarkAllAsReadUseCaseFactory;
import com.midelin.app.discussion.notification.di.DiscussionNotificationFragmentComponent_DiscussionNotificationFragmentModule_PresenterFactory;
import com.midelin.app.discussion.notification.di.DiscussionNotificationFragmentComponent_DiscussionNotificationFragmentModule_ProvideDefaultInterestThemeFactory;
import com.midelin.app.discussion.notification.di.DiscussionNotificationFragmentComponent_DiscussionNotificationFragmentModule_ProvideThemeDecoratorFactory;
import com.midelin.app.discussion.notification.di.DiscussionNotificationFragmentComponent_DiscussionNotificationFragmentModule_TrackingUseCaseFactory;
import com.midelin.app.discussion.notification.domain.LocalNotificationItemLoader;
import com.midelin.app.discussion.notification.domain.LocalNotificationRangeProvider;
import com.midelin.app.discussion.notification.domain.LocalNotificationRangeProvider_Factory;
import com.midelin.app.discussion.notification.domain.NotificationAdapterLoader;
import com.midelin.app.discussion.notification.domain.NotificationCopyCreator;
import com.midelin.app.discussion.notification.domain.NotificationCopyCreator_Factory;
import com.midelin.app.discussion.notification.domain.NotificationMapper_Factory;
import com.midelin.app.discussion.notification.domain.NotificationMerger_Factory;
import com.midelin.app.discussion.notification.domain.handler.LocalNotificationItemHandler_Factory;
import com.midelin.app.discussion.notification.domain.handler.OnSiteNotificationItemHandler_Factory;
import com.midelin.app.discussion.notification.domain.usecase.CreateOpenItemPayloadUseCase;
import com.midelin.app.discussion.notification.domain.usecase.CreateOpenItemPayloadUseCase_Factory;
import com.midelin.app.discussion.notification.domain.usecase.MarkAsReadUseCase;
import com.midelin.app.discussion.notification.domain.usecase.SendOpenEventUseCase;
import com.midelin.app.discussion.notification.domain.usecase.SendOpenEventUseCase_Factory;
import com.midelin.app.interests.data.InterestTheme;
import com.midelin.app.login.manager.LoginStateManager;
import com.midelin.app.push.di.SchedulerComponent;
import com.midelin.app.push.di.SchedulerComponent_SchedulerModule_ProvideNotificationJobSchedulerFactory;
import com.midelin.app.push.service.NotificationJobScheduler;
import com.midelin.app.settings.SettingsItemsProvider;
import com.midelin.app.settings.SettingsPresenter;
import com.midelin.app.settings.di.DoNotDisturbActivityComponent;
import com.midelin.app.settings.di.DoNotDisturbActivityComponent_DoNotDisturbActivityModule_ProvidePresenterFactory;
import com.midelin.app.settings.di.SettingsActivityComponent;
import com.midelin.app.settings.di.SettingsActivityComponent_SettingsModule_ProvideDarkModeItemManagerFactory;
import com.midelin.app.settings.di.SettingsActivityComponent_SettingsModule_ProvideSingleActionItemManagerFactory;
import com.midelin.app.settings.di.SettingsActivityComponent_SettingsModule_ProvideSwitchActionItemManagerFactory;
import com.midelin.app.settings.notifications.DoNotDisturbActivity;
import com.midelin.app.settings.notifications.DoNotDisturbActivity_MembersInjector;
import com.midelin.app.settings.notifications.DoNotDisturbPresenter;
import com.midelin.app.shared.ConnectionManager;
import com.midelin.app.shared.IntentProvider;
import com.midelin.app.shared.TimeProvider;
import com.midelin.app.shared.TimeProvider_Factory;
import com.midelin.app.shared.loader.ItemLoader;
import com.midelin.app.shared.ui.ThemeDecorator;
import com.midelin.app.theme.ThemeProvider;
import com.midelin.app.tracking.Tracker;
import com.midelin.app.video.VideoHandler;
import com.midelin.app.vignette.Vignette;
import com.midelin.app.webview.AndroidCookieManager;
import com.midelin.app.webview.CuratedWebViewActivity;
import com.midelin.app.webview.CuratedWebViewActivityComponent;
import com.midelin.app.webview.CuratedWebViewActivityComponent_CuratedWebViewModule_ProvideApplicationThemeProvider$app_baseReleaseFactory;
import com.midelin.app.webview.CuratedWebViewActivityComponent_CuratedWebViewModule_ProvideWebViewUrlHelper$app_baseReleaseFactory;
import com.midelin.app.webview.CuratedWebViewActivity_MembersInjector;
import com.midelin.app.webview.CuratedWebViewCookieManager;
import com.midelin.app.webview.WebViewUrlHelper;
import com.midelin.app.webview.original.ArticleLoader;
import com.midelin.app.webview.original.OriginalWebViewActivity;
import com.midelin.app.webview.original.OriginalWebViewActivityComponent;
import com.midelin.app.webview.original.OriginalWebViewActivity_MembersInjector;
import com.midelin.app.webview.original.OriginalWebViewIntentHelper;
import com.midelin.core.scheduler.SchedulerProvider;
import com.midelin.gdpr.GdprCookieManager;
import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;
import com.cydanix.commons.utils.UrlHelper;
import com.cydanix.discussions.notification.DiscussionNotificationCounterHandler;
import com.cydanix.discussions.post.ImageLoader;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

// Dagger component wiring for the app, with the nested component implementations
// for the web view, discussion notification, do-not-disturb and settings screens.
public final class DaggerAppComponent {
  /**
   * Injects the article web view screen, holding only the app component as state, so each
   * dependency is either read from an app-level provider or built per injection.
   */
  private static final class OriginalWebViewActivityComponentImpl implements OriginalWebViewActivityComponent {
    private final AppComponentImpl appComponentImpl;

    /**
     * Builds a new AdRequestHelper on each call from the app's tracking data preferences; nothing
     * is cached, so every injection gets its own instance.
     */
    private AdRequestHelper adRequestHelper() {
      return new AdRequestHelper(appComponentImpl.trackingDataPreferences());
    }

    /**
     * Entry point for the activity; the instance returned by the private injector is ignored
     * because the caller already holds the activity.
     */
    @Override
    public void inject(OriginalWebViewActivity activity) {
      injectOriginalWebViewActivity(activity);
    }

    /**
     * Sets the activity's members one after another through the matching MembersInjector calls and
     * returns the same instance. Values read with get() from app providers are shared as far as
     * those providers are scoped at app level, while OriginalWebViewIntentHelper, VideoHandler and
     * TimeProvider are created anew for each injection. The casts narrow what the app-level
     * providers return to the parameter types the injector methods expect.
     */
    private OriginalWebViewActivity injectOriginalWebViewActivity(
        OriginalWebViewActivity instance) {
      OriginalWebViewActivity_MembersInjector.injectIntentHelper(instance, new OriginalWebViewIntentHelper());
      OriginalWebViewActivity_MembersInjector.injectArticleLoader(instance, (ArticleLoader) appComponentImpl.provideArticleLoaderProvider.get());
      OriginalWebViewActivity_MembersInjector.injectThemeProvider(instance, (ThemeProvider) appComponentImpl.provideThemeProvider.get());
      OriginalWebViewActivity_MembersInjector.injectThemeImageLoader(instance, appComponentImpl.themeImageLoader());
      OriginalWebViewActivity_MembersInjector.injectVignette(instance, (Vignette) appComponentImpl.provideVignetteProvider.get());
      OriginalWebViewActivity_MembersInjector.injectIntentProvider(instance, intentProvider());
      OriginalWebViewActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.provideSchedulerProvider.get());
      OriginalWebViewActivity_MembersInjector.injectArticleUrlGenerator(instance, articleUrlGenerator());
      OriginalWebViewActivity_MembersInjector.injectTracker(instance, (Tracker) appComponentImpl.provideTrackerProvider2.get());
      OriginalWebViewActivity_MembersInjector.injectVideoHandler(instance, new VideoHandler());
      OriginalWebViewActivity_MembersInjector.injectSlugToInterestMapper(instance, appComponentImpl.slugToInterestMapper());
      OriginalWebViewActivity_MembersInjector.injectGdprCookieManager(instance, (GdprCookieManager) appComponentImpl.provideGdprCookieManagerProvider.get());
      // Tracking data preferences reach the activity twice: directly here, and inside the
      // AdRequestHelper built below, each through a separate trackingDataPreferences() call.
      OriginalWebViewActivity_MembersInjector.injectTrackingDataPreferences(instance, appComponentImpl.trackingDataPreferences());
      OriginalWebViewActivity_MembersInjector.injectBookmarksManager(instance, bookmarksManager());
      OriginalWebViewActivity_MembersInjector.injectTimeProvider(instance, new TimeProvider());
      // The duration provider comes from the app module through a static factory method rather
      // than a stored provider, so the module method runs again on every injection.
      OriginalWebViewActivity_MembersInjector.injectDurationProvider(instance, AppModule_ProvideDurationProviderFactory.provideDurationProvider(appComponentImpl.appModule));
      OriginalWebViewActivity_MembersInjector.injectBookmarkTrackerHelper(instance, bookmarkTrackerHelper());
      OriginalWebViewActivity_MembersInjector.injectWebViewUrlHelper(instance, webViewUrlHelper());
      OriginalWebViewActivity_MembersInjector.injectAdMobHelper(instance, appComponentImpl.adMobHelper());
      OriginalWebViewActivity_MembersInjector.injectAdRequestHelper(instance, adRequestHelper());
      return instance;
    }
  }

  /**
   * Injects the curated web view screen; the module passed in at construction drives the URL
   * helper, and the other values come from app-level providers or are built per injection.
   */
  private static final class CuratedWebViewActivityComponentImpl implements CuratedWebViewActivityComponent {
    private final CuratedWebViewActivityComponentImpl curatedWebViewActivityComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * Module supplied by the caller; it is the only source of the application theme provider and
     * the web view URL helper in this component.
     */
    private final CuratedWebViewActivityComponent.CuratedWebViewModule curatedWebViewModule;

    /**
     * The module is kept so that webViewUrlHelper can call its factory methods later, at injection
     * time.
     */
    private CuratedWebViewActivityComponentImpl(AppComponentImpl appComponentImpl,
        CuratedWebViewActivityComponent.CuratedWebViewModule curatedWebViewModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.curatedWebViewModule = curatedWebViewModuleParam;
    }

    /**
     * Wraps the application context from the app component in a new IntentProvider on each call.
     */
    private IntentProvider intentProvider() {
      return new IntentProvider((Context) appComponentImpl.provideAppContextProvider.get());
    }

    /**
     * Combines a new UrlHelper with the app's login state manager and Android cookie manager; a
     * fresh cookie manager object is built per call, while the two app-level parts come from their
     * providers.
     */
    private CuratedWebViewCookieManager curatedWebViewCookieManager() {
      return new CuratedWebViewCookieManager(new UrlHelper(), (LoginStateManager) appComponentImpl.provideLoginStateManagerProvider.get(), (AndroidCookieManager) appComponentImpl.provideAndroidCookieManagerProvider.get());
    }

    /**
     * Asks the module for an application theme provider first and then hands it, together with the
     * same module, to the URL helper factory; both module methods run again on every call, so no
     * helper is reused between injections.
     */
    private WebViewUrlHelper webViewUrlHelper() {
      return CuratedWebViewActivityComponent_CuratedWebViewModule_ProvideWebViewUrlHelper$app_baseReleaseFactory.provideWebViewUrlHelper$app_baseRelease(curatedWebViewModule, CuratedWebViewActivityComponent_CuratedWebViewModule_ProvideApplicationThemeProvider$app_baseReleaseFactory.provideApplicationThemeProvider$app_baseRelease(curatedWebViewModule));
    }

    @Override
    public void inject(CuratedWebViewActivity activity) {
      injectCuratedWebViewActivity(activity);
    }

    /**
     * Fills the activity's fields in order; the connection manager, tracker and GDPR cookie
     * manager come from app-level providers, while the intent provider, cookie manager and URL
     * helper are built by the helpers above.
     */
    private CuratedWebViewActivity injectCuratedWebViewActivity(CuratedWebViewActivity instance) {
      CuratedWebViewActivity_MembersInjector.injectIntentProvider(instance, intentProvider());
      CuratedWebViewActivity_MembersInjector.injectConnectionManager(instance, (ConnectionManager) appComponentImpl.provideConnectionManagerProvider.get());
      CuratedWebViewActivity_MembersInjector.injectCuratedWebViewCookieManager(instance, curatedWebViewCookieManager());
      CuratedWebViewActivity_MembersInjector.injectTracker(instance, (Tracker) appComponentImpl.provideTrackerProvider2.get());
      CuratedWebViewActivity_MembersInjector.injectWebViewUrlHelper(instance, webViewUrlHelper());
      CuratedWebViewActivity_MembersInjector.injectGdprCookieManager(instance, (GdprCookieManager) appComponentImpl.provideGdprCookieManagerProvider.get());
      CuratedWebViewActivity_MembersInjector.injectTrackingDataPreferences(instance, appComponentImpl.trackingDataPreferences());
      return instance;
    }
  }

  /**
   * Injects the discussion notification list. It builds a provider graph once in initialize,
   * wiring loaders, use cases and the presenter from the module and app-level providers, and
   * inject then only calls get() on the finished graph.
   */
  private static final class DiscussionNotificationFragmentComponentImpl implements DiscussionNotificationFragmentComponent {
    private final DiscussionNotificationFragmentComponentImpl discussionNotificationFragmentComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final DiscussionNotificationFragmentComponent.DiscussionNotificationFragmentModule discussionNotificationFragmentModule;

    /**
     * Provider fields are assigned only in initialize and are not changed afterwards; until the
     * constructor has run it, each one holds null.
     */
    private Provider<com.midelin.app.discussion.notification.domain.NotificationMapper> notificationMapperProvider;

    private Provider<NotificationCopyCreator> notificationCopyCreatorProvider;

    private Provider<LocalNotificationRangeProvider> localNotificationRangeProvider;

    private Provider<LocalNotificationItemLoader> localNotificationItemLoaderProvider;

    private Provider<ItemLoader> itemLoaderProvider;

    private Provider<NotificationAdapterLoader> adapterLoaderProvider;

    private Provider<CreateOpenItemPayloadUseCase> createOpenItemPayloadUseCaseProvider;

    private Provider<MarkAsReadUseCase> markAllAsReadUseCaseProvider;

    private Provider<SendOpenEventUseCase> sendOpenEventUseCaseProvider;

    private Provider<NotificationTrackingUseCase> trackingUseCaseProvider;

    private Provider<DiscussionNotificationPresenter> presenterProvider;

    private Provider<InterestTheme> provideDefaultInterestThemeProvider;

    private Provider<ThemeDecorator> provideThemeDecoratorProvider;

    /**
     * appComponentImpl must be assigned before initialize runs, since every provider built there
     * reads app-level providers through it; the module is stored as well because adapter() reads
     * the field later.
     */
    private DiscussionNotificationFragmentComponentImpl(AppComponentImpl appComponentImpl,
        DiscussionNotificationFragmentComponent.DiscussionNotificationFragmentModule discussionNotificationFragmentModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.discussionNotificationFragmentModule = discussionNotificationFragmentModuleParam;
      initialize(discussionNotificationFragmentModuleParam);
    }

    /**
     * Builds a new adapter per call from the module, the presenter, the app's discussion image
     * loader and the theme decorator. Because presenterProvider is wrapped in DoubleCheck, the
     * adapter and the fragment's presenter field share one presenter instance for this component.
     */
    private Adapter adapter() {
      return DiscussionNotificationFragmentComponent_DiscussionNotificationFragmentModule_AdapterFactory.adapter(discussionNotificationFragmentModule, presenterProvider.get(), (ImageLoader) appComponentImpl.provideDiscussionImageLoaderProvider.get(), provideThemeDecoratorProvider.get());
    }

    /**
     * Builds the provider graph in dependency order: each factory captures the provider references
     * it receives at creation, so a provider must be assigned before any later factory uses it, or
     * that factory would hold null. The raw Provider casts let app-level and factory providers be
     * passed where factories expect specifically typed ones, and the unchecked warning this raises
     * is suppressed.
     */
    @SuppressWarnings("unchecked")
    private void initialize(
        final DiscussionNotificationFragmentComponent.DiscussionNotificationFragmentModule discussionNotificationFragmentModuleParam) {
      this.notificationCopyCreatorProvider = NotificationCopyCreator_Factory.create((Provider) appComponentImpl.provideAppContextProvider);
      this.notificationMapperProvider = NotificationMapper_Factory.create((Provider) notificationCopyCreatorProvider, (Provider) appComponentImpl.provideServicesUrlProvider);
      // The range provider gets its own TimeProvider factory, created here rather than taken from
      // the app component.
      this.localNotificationRangeProvider = LocalNotificationRangeProvider_Factory.create((Provider) TimeProvider_Factory.create());
      // Local notification items are loaded from the app database, merged by a NotificationMerger
      // and limited by the range provider built just above.
      this.localNotificationItemLoaderProvider = DiscussionNotificationFragmentComponent_DiscussionNotificationFragmentModule_LocalNotificationItemLoaderFactory.create(discussionNotificationFragmentModuleParam, (Provider) appComponentImpl.provideAppDatabaseProvider, (Provider) NotificationMerger_Factory.create(), (Provider) localNotificationRangeProvider);
      // The item loader combines the user session manager, the mapper chain built on the copy
      // creator, and the local item loader; it is the only item source handed to the adapter
      // loader on the next line.
      this.itemLoaderProvider = DiscussionNotificationFragmentComponent_DiscussionNotificationFragmentModule_ItemLoaderFactory.create(discussionNotificationFragmentModuleParam, (Provider) appComponentImpl.provideUserSessionManagerProvider, (Provider) notificationMapperProvider, (Provider) localNotificationItemLoaderProvider);
      this.adapterLoaderProvider = DiscussionNotificationFragmentComponent_DiscussionNotificationFragmentModule_AdapterLoaderFactory.create(discussionNotificationFragmentModuleParam, itemLoaderProvider, (Provider) appComponentImpl.provideSchedulerProvider, (Provider) appComponentImpl.provideConnectionManagerProvider);
      // Opening an item is routed through two handlers, one for on-site and one for local
      // notifications, each built by its own factory.
      this.createOpenItemPayloadUseCaseProvider = CreateOpenItemPayloadUseCase_Factory.create((Provider) OnSiteNotificationItemHandler_Factory.create(), (Provider) LocalNotificationItemHandler_Factory.create());
      this.markAllAsReadUseCaseProvider = DiscussionNotificationFragmentComponent_DiscussionNotificationFragmentModule_MarkAllAsReadUseCaseFactory.create(discussionNotificationFragmentModuleParam, (Provider) appComponentImpl.provideUserSessionManagerProvider, (Provider) appComponentImpl.provideSchedulerProvider, (Provider) appComponentImpl.provideConnectionManagerProvider, (Provider) appComponentImpl.provideAppDatabaseProvider);
      this.sendOpenEventUseCaseProvider = SendOpenEventUseCase_Factory.create((Provider) appComponentImpl.notificationStatsRequestProvider, (Provider) appComponentImpl.provideSchedulerProvider);
      this.trackingUseCaseProvider = DiscussionNotificationFragmentComponent_DiscussionNotificationFragmentModule_TrackingUseCaseFactory.create(discussionNotificationFragmentModuleParam, (Provider) appComponentImpl.provideTrackerProvider2);
      // Only the presenter, the default interest theme and the theme decorator are wrapped in
      // DoubleCheck, so get() on them returns one instance per component; the other providers
      // created here are not memoized by this component.
      this.presenterProvider = DoubleCheck.provider(DiscussionNotificationFragmentComponent_DiscussionNotificationFragmentModule_PresenterFactory.create(discussionNotificationFragmentModuleParam, adapterLoaderProvider, createOpenItemPayloadUseCaseProvider, markAllAsReadUseCaseProvider, (Provider) appComponentImpl.provideNotificationEventHandlerProvider, sendOpenEventUseCaseProvider, trackingUseCaseProvider, (Provider) appComponentImpl.provideTrackerProvider2));
      this.provideDefaultInterestThemeProvider = DoubleCheck.provider(DiscussionNotificationFragmentComponent_DiscussionNotificationFragmentModule_ProvideDefaultInterestThemeFactory.create(discussionNotificationFragmentModuleParam));
      // The theme decorator depends on the memoized default interest theme, so both are resolved
      // once and reused by every adapter this component builds.
      this.provideThemeDecoratorProvider = DoubleCheck.provider(DiscussionNotificationFragmentComponent_DiscussionNotificationFragmentModule_ProvideThemeDecoratorFactory.create(discussionNotificationFragmentModuleParam, provideDefaultInterestThemeProvider));
    }

    @Override
    public void inject(DiscussionNotificationFragment fragment) {
      injectDiscussionNotificationFragment(fragment);
    }

    /**
     * The presenter is fetched before the adapter, and both receive the same memoized presenter,
     * so the fragment and its list adapter work against one object; the counter handler and home
     * push intent factory come from the app component.
     */
    private DiscussionNotificationFragment injectDiscussionNotificationFragment(
        DiscussionNotificationFragment instance) {
      DiscussionNotificationFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      DiscussionNotificationFragment_MembersInjector.injectAdapter(instance, adapter());
      DiscussionNotificationFragment_MembersInjector.injectNotificationCounterHandler(instance, (DiscussionNotificationCounterHandler) appComponentImpl.provideNotificationHandlerProvider.get());
      DiscussionNotificationFragment_MembersInjector.injectHomePushIntentFactory(instance, appComponentImpl.homePushIntentFactory());
      return instance;
    }
  }

  /**
   * Injects the do-not-disturb screen, creating its own activity and scheduler modules in the
   * constructor and building a new presenter and job scheduler for each injection.
   */
  private static final class DoNotDisturbActivityComponentImpl implements DoNotDisturbActivityComponent {
    private final DoNotDisturbActivityComponentImpl doNotDisturbActivityComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final SchedulerComponent.SchedulerModule schedulerModule;

    private final DoNotDisturbActivityComponent.DoNotDisturbActivityModule doNotDisturbActivityModule;

    /**
     * No module is passed in; both modules are created here with their no-argument constructors,
     * so callers cannot supply their own.
     */
    private DoNotDisturbActivityComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.doNotDisturbActivityModule = new DoNotDisturbActivityComponent.DoNotDisturbActivityModule();
      this.schedulerModule = new SchedulerComponent.SchedulerModule();
    }

    /**
     * Builds a new notification job scheduler per call through the scheduler module's factory
     * method, from the app context, a new TimeProvider and the app's notifications preferences.
     */
    private NotificationJobScheduler notificationJobScheduler() {
      return SchedulerComponent_SchedulerModule_ProvideNotificationJobSchedulerFactory.provideNotificationJobScheduler(schedulerModule, (Context) appComponentImpl.provideAppContextProvider.get(), new TimeProvider(), appComponentImpl.notificationsPreferences());
    }

    /**
     * The presenter receives the tracker, the notifications preferences and a freshly built job
     * scheduler; notificationsPreferences() is called separately here and inside
     * notificationJobScheduler, so each gets the value of its own call.
     */
    private DoNotDisturbPresenter doNotDisturbPresenter() {
      return DoNotDisturbActivityComponent_DoNotDisturbActivityModule_ProvidePresenterFactory.providePresenter(doNotDisturbActivityModule, (Tracker) appComponentImpl.provideTrackerProvider2.get(), appComponentImpl.notificationsPreferences(), notificationJobScheduler());
    }

    @Override
    public void inject(DoNotDisturbActivity activity) {
      injectDoNotDisturbActivity(activity);
    }

    /**
     * Only the presenter is injected, and each call creates a new presenter through the helper
     * above.
     */
    private DoNotDisturbActivity injectDoNotDisturbActivity(DoNotDisturbActivity instance) {
      DoNotDisturbActivity_MembersInjector.injectPresenter(instance, doNotDisturbPresenter());
      return instance;
    }
  }

  /**
   * Builds the settings screen's row managers; the constructor creates the settings module and
   * then calls initialize, and each row manager method reads the settings presenter provider
   * field.
   */
  private static final class SettingsActivityComponentImpl implements SettingsActivityComponent {
    private final SettingsActivityComponentImpl settingsActivityComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final SettingsActivityComponent.SettingsModule settingsModule;

    private Provider<SettingsPresenter> provideSettingsPresenterProvider;

    private Provider<SettingsItemsProvider> provideSettingsItemsProvider;

    private SettingsActivityComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.settingsModule = new SettingsActivityComponent.SettingsModule();
      initialize();
    }

    /**
     * Asks the module for a new ViewHolderManager bound to the presenter from
     * provideSettingsPresenterProvider, so single-action rows report to whatever presenter that
     * provider returns.
     */
    private ViewHolderManager provideSingleActionItemManager() {
      return SettingsActivityComponent_SettingsModule_ProvideSingleActionItemManagerFactory.provideSingleActionItemManager(settingsModule, provideSettingsPresenterProvider.get());
    }

    /**
     * Switch rows get their manager the same way, again bound to the presenter from the shared
     * presenter provider.
     */
    private ViewHolderManager provideSwitchActionItemManager() {
      return SettingsActivityComponent_SettingsModule_ProvideSwitchActionItemManagerFactory.provideSwitchActionItemManager(settingsModule, provideSettingsPresenterProvider.get());
    }

    /**
     * Dark mode rows also get a new manager per call, built from the module and the same presenter
     * provider as the other row types.
     */
    private ViewHolderManager provideDarkModeItemManager() {
      return SettingsActivityComponent_SettingsModule_ProvideDarkModeItemManagerFactory.provideDarkModeItemManager(settingsModule, provideSettingsPresenterProvider.get());
    }
  }
}
