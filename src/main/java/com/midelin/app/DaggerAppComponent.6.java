/*
 * Builds the application's dependency graph. AppComponentImpl holds the app-wide providers and two
 * module instances, returns shared objects through accessor methods, and fills the fields of the
 * application object in one fixed order. Each child component is a new object that receives the
 * AppComponentImpl reference, so its own objects are built from the parent's providers rather than
 * from copies. BroadcastReceiversComponentImpl and NotificationServiceComponentImpl show that
 * pattern: the first injects a tracker from the parent, and the second pairs the parent's context
 * and session objects with module instances it creates for itself.
 */
package com.midelin.app;
import android.content.Context;
import android.content.SharedPreferences;

import com.midelin.app.ab.RemoteConfig;
import com.midelin.app.api.SlugListProvider;
import com.midelin.app.bookmark.di.BookmarksFragmentComponent;
import com.midelin.app.deeplink.di.DeeplinkActivityComponent;
import com.midelin.app.di.ActivityComponent;
import com.midelin.app.di.DiscussionModule;
import com.midelin.app.di.DiscussionModule_ProvideLoginIntentProviderFactory;
import com.midelin.app.di.DiscussionModule_ProvidesComponentStateManagerFactory;
import com.midelin.app.di.SingletonDisposer;
import com.midelin.app.discussion.notification.di.DiscussionNotificationFragmentComponent;
import com.midelin.app.feed.di.FeedFragmentComponent;
import com.midelin.app.feed.di.FeedFragmentModule;
import com.midelin.app.interest.di.InterestActivityComponent;
import com.midelin.app.loader.DataLoaderActivityComponent;
import com.midelin.app.logger.ErrorLogger;
import com.midelin.app.login.api.PrivacySettingsProvider;
import com.midelin.app.login.di.SignInActivityComponent;
import com.midelin.app.login.di.SignUpActivityComponent;
import com.midelin.app.login.di.UserSessionComponent;
import com.midelin.app.login.di.UserSessionManager;
import com.midelin.app.login.manager.LoginStateManager;
import com.midelin.app.management.di.InterestCarouselFragmentComponent;
import com.midelin.app.management.di.InterestEditFragmentComponent;
import com.midelin.app.management.di.InterestGridFragmentComponent;
import com.midelin.app.management.domain.SelectionStateRepository;
import com.midelin.app.management.vertical.di.InterestVerticalActivityComponent;
import com.midelin.app.profile.di.ProfileEditFragmentComponent;
import com.midelin.app.profile.di.ProfileFragmentComponent;
import com.midelin.app.profile.di.ProfileInterestsFragmentComponent;
import com.midelin.app.profile.di.RecentActivityFragmentComponent;
import com.midelin.app.push.di.FirebaseComponent;
import com.midelin.app.push.di.FirebaseComponent_FirebaseModule_ProvideFeedHighlightActionHandlerFactory;
import com.midelin.app.push.di.FirebaseComponent_FirebaseModule_ProvideFeedOpenActionHandlerFactory;
import com.midelin.app.push.di.FirebaseComponent_FirebaseModule_ProvideTopicOpenActionHandlerFactory;
import com.midelin.app.push.di.FirebaseComponent_FirebaseModule_ProvideVideoActionHandlerFactory;
import com.midelin.app.push.di.NotificationServiceComponent;
import com.midelin.app.push.di.SchedulerComponent;
import com.midelin.app.push.di.SchedulerComponent_SchedulerModule_ProvideNotificationJobSchedulerFactory;
import com.midelin.app.push.dismiss.DismissNotificationServiceComponent;
import com.midelin.app.push.dismiss.DismissNotificationServiceModule;
import com.midelin.app.push.handler.NotificationCreator;
import com.midelin.app.push.handler.PushActionHandler;
import com.midelin.app.push.service.NotificationJobScheduler;
import com.midelin.app.rate.RateDialogState;
import com.midelin.app.receivers.BroadcastReceiversComponent;
import com.midelin.app.receivers.InstallReferrerBroadcastReceiver;
import com.midelin.app.receivers.InstallReferrerBroadcastReceiver_MembersInjector;
import com.midelin.app.search.di.GlobalSearchFragmentComponent;
import com.midelin.app.searchresults.di.GlobalSearchResultsFragmentComponent;
import com.midelin.app.settings.di.DoNotDisturbActivityComponent;
import com.midelin.app.settings.di.SettingsActivityComponent;
import com.midelin.app.shared.ConnectionManager;
import com.midelin.app.shared.TimeProvider;
import com.midelin.app.shortcuts.ShortcutsComponent;
import com.midelin.app.theme.loader.ThemeLoader;
import com.midelin.app.topic.di.TopicFragmentComponent;
import com.midelin.app.topic.di.TopicFragmentModule;
import com.midelin.app.tracking.di.FeedTrackingModule;
import com.midelin.app.tracking.di.SendEndListModule;
import com.midelin.app.tracking.di.TrackerComponent;
import com.midelin.app.video.di.VideoComponent;
import com.midelin.app.webview.CuratedWebViewActivityComponent;
import com.midelin.app.webview.original.OriginalWebViewActivityComponent;
import com.midelin.app.wiki.article.di.ArticleActivityComponent;
import com.midelin.app.wiki.category.di.WikiCategoryActivityComponent;
import com.midelin.app.wiki.home.di.WikiHomeFragmentComponent;
import com.midelin.app.wiki.search.di.SearchFragmentComponent;
import com.midelin.app.wiki.search.di.SearchResultActivityComponent;
import com.midelin.core.CoreModule;
import com.midelin.core.CoreModule_ProvideNonRemovableSharedPreferencesFactory;
import com.midelin.core.CoreModule_ProvideRemovableSharedPreferencesFactory;
import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.discussions.api.MediaWikiDiscussionRequestProvider;
import com.cydanix.discussions.session.DiscussionSessionComponent;
import com.cydanix.discussions.session.DiscussionSessionManager;
import com.cydanix.tracker.EventTracker;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Outer holder for the nested component implementations; every child shown here reaches app-level
 * objects only through the AppComponentImpl it is constructed with.
 */
public final class DaggerAppComponent {


/**
 * Root of the graph: accessor methods draw from the provider fields below, factory methods create
 * child components, and inject fills an application instance.
 */
private static final class AppComponentImpl implements AppComponent {

    /**
     * Used directly, not through a provider, so the component state manager and login intent
     * provider in injectFandomApplication come from a fresh module method call each time that
     * method runs.
     */
    private final DiscussionModule discussionModule;

    /**
     * Used only by the two shared-preferences accessors, which call into it on every request
     * instead of holding a cached result.
     */
    private final CoreModule coreModule;

    /**
     * Passed to every child component and builder so that they resolve parent objects through this
     * same instance and see the same provider fields.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Holding Provider objects rather than instances means each accessor resolves its value at
     * call time through get(); whether repeated get() calls return one shared object depends on
     * how each provider is built.
     */
    private Provider<Context> provideAppContextProvider;
    private Provider<OkHttpClient> provideGlideOkHttpClientProvider;
    private Provider<ThemeLoader> provideThemeLoaderProvider;
    private Provider<EventTracker> provideEventTrackerProvider;
    private Provider<PrivacySettingsProvider> providePrivacySettingsProvider;
    private Provider<SchedulerProvider> provideSchedulerProvider;
    private Provider<NotificationCreator> notificationCreatorProvider;
    private Provider<LoginStateManager> provideLoginStateManagerProvider;
    private Provider<SingletonDisposer> provideSingletonDisposerProvider;
    private Provider<ConnectionManager> provideConnectionManagerProvider;
    private Provider<ErrorLogger> provideErrorLoggerProvider;
    private Provider<RateDialogState> provideRateDialogStateProvider;
    private Provider<RemoteConfig> provideRemoteConfigProvider;
    private Provider<DiscussionSessionManager> discussionSessionManagerProvider;
    private Provider<SelectionStateRepository> selectionStateRepositoryProvider;
    private Provider<MediaWikiDiscussionRequestProvider> provideDiscussionRequestProvider;
    private Provider<UserSessionManager> provideUserSessionManagerProvider;

    /**
     * Delegates to the private member injector; the returned instance is discarded because the
     * fields are set on the object the caller already holds.
     */
    @Override
    public void inject(FandomApplication fandomApplication) {

        injectFandomApplication(fandomApplication);
    }

    /**
     * Each of these accessors calls get() on every invocation, so callers should not assume more
     * caching than the matching provider gives.
     */
    @Override
    public UserSessionManager userSessionManager() {

        return provideUserSessionManagerProvider.get();
    }

    @Override
    public ConnectionManager connectionManager() {

        return provideConnectionManagerProvider.get();
    }

    @Override
    public RateDialogState rateDialogState() {

        return provideRateDialogStateProvider.get();
    }

    @Override
    public SelectionStateRepository selectionStateRepository() {

        return selectionStateRepositoryProvider.get();
    }

    @Override
    public ErrorLogger errorLogger() {

        return provideErrorLoggerProvider.get();
    }

    /**
     * Not backed by a field: every call asks CoreModule again, passing the app context taken from
     * provideAppContextProvider at that moment.
     */
    @Override
    public SharedPreferences removableSharedPrefs() {

        return CoreModule_ProvideRemovableSharedPreferencesFactory.provideRemovableSharedPreferences(coreModule, provideAppContextProvider.get());
    }

    /**
     * Same pattern as removableSharedPrefs, but it goes through the module's separate
     * non-removable factory method.
     */
    @Override
    public SharedPreferences nonRemovableSharedPrefs() {

        return CoreModule_ProvideNonRemovableSharedPreferencesFactory.provideNonRemovableSharedPreferences(coreModule, provideAppContextProvider.get());
    }

    /**
     * Hands back the provider itself instead of a client, so the caller chooses when, or whether,
     * an OkHttpClient is resolved.
     */
    @Override
    public Provider<OkHttpClient> getGlideHttpClientProvider() {

        return provideGlideOkHttpClientProvider;
    }

    /**
     * Each call returns a new builder bound to this graph; nothing is shared between two builders
     * beyond the parent reference.
     */
    @Override
    public UserSessionComponent.Builder userComponentBuilder() {

        return new UserSessionComponentBuilder(appComponentImpl);
    }

    @Override
    public TrackerComponent.Builder trackerComponentBuilder() {

        return new TrackerComponentBuilder(appComponentImpl);
    }

    @Override
    public DiscussionSessionComponent.Builder discussionSessionComponentBuilder() {

        return new DiscussionSessionComponentBuilder(appComponentImpl);
    }

    /**
     * No caching: two calls give two independent ActivityComponentImpl objects that share only
     * this parent.
     */
    @Override
    public ActivityComponent activityComponent() {

        return new ActivityComponentImpl(appComponentImpl);
    }

    @Override
    public WikiHomeFragmentComponent wikiHomeComponent(
        WikiHomeFragmentComponent.WikiHomeFragmentModule wikiHomeFragmentModule) {

        // Preconditions.checkNotNull throws NullPointerException for a null module, so the failure
        // appears here at creation time and no half-built child is returned.
        Preconditions.checkNotNull(wikiHomeFragmentModule);
        return new WikiHomeFragmentComponentImpl(appComponentImpl, wikiHomeFragmentModule);
    }

    @Override
    public WikiCategoryActivityComponent wikiCategoryComponent(
        WikiCategoryActivityComponent.WikiCategoryActivityModule wikiCategoryActivityModule) {

        Preconditions.checkNotNull(wikiCategoryActivityModule);
        // The module is kept by the child, so each child component built with a different module
        // instance sees different module-provided values.
        return new WikiCategoryActivityComponentImpl(
            appComponentImpl,
            wikiCategoryActivityModule
        );
    }

    @Override
    public SignInActivityComponent signInActivityComponent() {

        return new SignInActivityComponentImpl(appComponentImpl);
    }

    @Override
    public SignUpActivityComponent signUpActivityComponent() {

        return new SignUpActivityComponentImpl(appComponentImpl);
    }

    @Override
    public DataLoaderActivityComponent dataActivityComponent(
        DataLoaderActivityComponent.DataLoaderActivityModule dataActivityModule) {

        // Every factory method that takes a module follows this rule: the null check comes first,
        // then construction.
        Preconditions.checkNotNull(dataActivityModule);
        return new DataLoaderActivityComponentImpl(appComponentImpl, dataActivityModule);
    }

    @Override
    public InterestEditFragmentComponent interestEditFragmentComponent() {

        return new InterestEditFragmentComponentImpl(appComponentImpl);
    }

    @Override
    public InterestCarouselFragmentComponent interestCarouselFragmentComponent(
        InterestCarouselFragmentComponent.InterestCarouselFragmentModule interestCarouselFragmentModule) {

        Preconditions.checkNotNull(interestCarouselFragmentModule);
        return new InterestCarouselFragmentComponentImpl(
            appComponentImpl,
            interestCarouselFragmentModule
        );
    }

    @Override
    public InterestGridFragmentComponent interestGridFragmentComponent(
        InterestGridFragmentComponent.InterestGridFragmentModule interestGridFragmentModule) {

        Preconditions.checkNotNull(interestGridFragmentModule);
        return new InterestGridFragmentComponentImpl(appComponentImpl, interestGridFragmentModule);
    }

    @Override
    public InterestVerticalActivityComponent interestVerticalActivityComponent(
        InterestVerticalActivityComponent.InterestVerticalActivityModule interestVerticalActivityModule) {

        Preconditions.checkNotNull(interestVerticalActivityModule);
        return new InterestVerticalActivityComponentImpl(appComponentImpl, interestVerticalActivityModule);
    }

    @Override
    public SettingsActivityComponent settingsActivityComponent() {

        return new SettingsActivityComponentImpl(appComponentImpl);
    }

    @Override
    public DoNotDisturbActivityComponent doNotDisturbActivityComponent() {

        return new DoNotDisturbActivityComponentImpl(appComponentImpl);
    }

    @Override
    public DiscussionNotificationFragmentComponent discussionNotificationFragmentComponent(
        DiscussionNotificationFragmentComponent.DiscussionNotificationFragmentModule discussionNotificationFragmentModule) {

        // Like the other fragment and activity factories, this returns a new child on each call
        // and never reuses an earlier one.
        Preconditions.checkNotNull(discussionNotificationFragmentModule);
        return new DiscussionNotificationFragmentComponentImpl(
            appComponentImpl,
            discussionNotificationFragmentModule
        );
    }

    @Override
    public CuratedWebViewActivityComponent curatedWebViewActivityComponent(
        CuratedWebViewActivityComponent.CuratedWebViewModule curatedWebViewModule) {

        Preconditions.checkNotNull(curatedWebViewModule);
        return new CuratedWebViewActivityComponentImpl(
            appComponentImpl,
            curatedWebViewModule
        );
    }

    @Override
    public OriginalWebViewActivityComponent originalWebViewActivityComponent(
        OriginalWebViewActivityComponent.OriginalWebViewModule originalWebViewModule) {

        Preconditions.checkNotNull(originalWebViewModule);
        return new OriginalWebViewActivityComponentImpl(
            appComponentImpl,
            originalWebViewModule
        );
    }

    @Override
    public InterestActivityComponent interestActivityComponent(
        InterestActivityComponent.InterestActivityModule interestActivityModule) {

        Preconditions.checkNotNull(interestActivityModule);
        return new InterestActivityComponentImpl(appComponentImpl, interestActivityModule);
    }

    /**
     * Unlike notificationServiceComponent, this takes no module argument, so any module the child
     * needs must be set up inside the child itself.
     */
    @Override
    public FirebaseComponent firebaseComponent() {

        return new FirebaseComponentImpl(appComponentImpl);
    }

    @Override
    public ShortcutsComponent shortcutsComponent() {

        return new ShortcutsComponentImpl(appComponentImpl);
    }

    @Override
    public DeeplinkActivityComponent deeplinkActivityComponent() {

        return new DeeplinkActivityComponentImpl(appComponentImpl);
    }

    @Override
    public VideoComponent videoComponent(
        VideoComponent.VideoModule videoModule) {

        Preconditions.checkNotNull(videoModule);
        return new VideoComponentImpl(appComponentImpl, videoModule);
    }

    @Override
    public ArticleActivityComponent wikiArticleActivityComponent(
        ArticleActivityComponent.ArticleActivityModule articleActivityModule) {

        Preconditions.checkNotNull(articleActivityModule);
        return new ArticleActivityComponentImpl(appComponentImpl, articleActivityModule);
    }

    @Override
    public SearchResultActivityComponent searchResultActivityComponent(
        SearchResultActivityComponent.SearchResultActivityModule searchResultActivityModule) {

        Preconditions.checkNotNull(searchResultActivityModule);
        return new SearchResultActivityComponentImpl(
            appComponentImpl,
            searchResultActivityModule
        );
    }

    /**
     * All three modules are required and are checked in argument order; with feedFragmentModule
     * non-null and sendEndListModule null, the second check throws before sendModule is examined.
     */
    @Override
    public FeedFragmentComponent feedComponent(
        FeedFragmentModule feedFragmentModule,
        SendEndListModule sendEndListModule,
        FeedTrackingModule sendModule) {

        Preconditions.checkNotNull(feedFragmentModule);
        Preconditions.checkNotNull(sendEndListModule);
        Preconditions.checkNotNull(sendModule);
        return new FeedFragmentComponentImpl(
            appComponentImpl,
            feedFragmentModule,
            sendEndListModule,
            sendModule
        );
    }

    /**
     * TopicFragmentModule is passed as a top-level type here, not as a nested module type as in
     * most other factories, but it goes through the same null check and construction.
     */
    @Override
    public TopicFragmentComponent topicComponent(
        TopicFragmentModule topicFragmentModule) {

        Preconditions.checkNotNull(topicFragmentModule);
        return new TopicFragmentComponentImpl(appComponentImpl, topicFragmentModule);
    }

    @Override
    public ProfileFragmentComponent profileFragmentComponent(
        ProfileFragmentComponent.ProfileFragmentModule profileFragmentModule) {

        Preconditions.checkNotNull(profileFragmentModule);
        return new ProfileFragmentComponentImpl(appComponentImpl, profileFragmentModule);
    }

    @Override
    public ProfileEditFragmentComponent profileEditFragmentComponent(
        ProfileEditFragmentComponent.ProfileEditFragmentModule profileEditFragmentModule) {

        Preconditions.checkNotNull(profileEditFragmentModule);
        return new ProfileEditFragmentComponentImpl(appComponentImpl, profileEditFragmentModule);
    }

    @Override
    public SearchFragmentComponent searchFragmentComponent(
        SearchFragmentComponent.SearchFragmentModule searchFragmentModule) {

        Preconditions.checkNotNull(searchFragmentModule);
        return new SearchFragmentComponentImpl(appComponentImpl, searchFragmentModule);
    }

    @Override
    public GlobalSearchFragmentComponent globalSearchFragmentComponent(
        GlobalSearchFragmentComponent.GlobalSearchFragmentModule globalSearchFragmentModule) {

        Preconditions.checkNotNull(globalSearchFragmentModule);
        return new GlobalSearchFragmentComponentImpl(appComponentImpl, globalSearchFragmentModule);
    }

    @Override
    public GlobalSearchResultsFragmentComponent globalSearchResultsFragmentComponent(
        GlobalSearchResultsFragmentComponent.GlobalSearchResultsFragmentModule globalSearchResultsFragmentModule) {

        Preconditions.checkNotNull(globalSearchResultsFragmentModule);
        return new GlobalSearchResultsFragmentComponentImpl(
            appComponentImpl,
            globalSearchResultsFragmentModule
        );
    }

    @Override
    public ProfileInterestsFragmentComponent profileInterestsFragmentComponent(
        ProfileInterestsFragmentComponent.ProfileInterestsFragmentModule profileInterestsFragmentModule) {

        Preconditions.checkNotNull(profileInterestsFragmentModule);
        return new ProfileInterestsFragmentComponentImpl(
            appComponentImpl,
            profileInterestsFragmentModule
        );
    }

    @Override
    public RecentActivityFragmentComponent recentActivityFragmentComponent(
        RecentActivityFragmentComponent.RecentActivityFragmentModule recentActivityFragmentModule) {

        Preconditions.checkNotNull(recentActivityFragmentModule);
        return new RecentActivityFragmentComponentImpl(
            appComponentImpl,
            recentActivityFragmentModule
        );
    }

    @Override
    public BookmarksFragmentComponent bookmarksFragmentComponent(
        BookmarksFragmentComponent.BookmarksFragmentModule bookmarksFragmentModule) {

        Preconditions.checkNotNull(bookmarksFragmentModule);
        return new BookmarksFragmentComponentImpl(appComponentImpl, bookmarksFragmentModule);
    }

    /**
     * A null DismissNotificationServiceModule is rejected here, before any service-side injection
     * can take place.
     */
    @Override
    public DismissNotificationServiceComponent dismissServiceComponent(
        DismissNotificationServiceModule dismissNotificationServiceModule) {

        Preconditions.checkNotNull(dismissNotificationServiceModule);
        return new DismissNotificationServiceComponentImpl(
            appComponentImpl,
            dismissNotificationServiceModule
        );
    }

    /**
     * Takes no arguments because the child creates its own SchedulerModule and FirebaseModule in
     * its constructor.
     */
    @Override
    public NotificationServiceComponent notificationServiceComponent() {

        return new NotificationServiceComponentImpl(appComponentImpl);
    }

    @Override
    public BroadcastReceiversComponent broadcastReceiversComponent() {

        return new BroadcastReceiversComponentImpl(appComponentImpl);
    }

    /**
     * Sets every injected field of the application in one pass; values marked as providers or
     * lazies are resolved later by the application, and the rest are resolved now, in the order
     * written.
     */
    private FandomApplication injectFandomApplication(FandomApplication instance) {

        // provideThemeLoaderProvider.get() runs before the preference objects are built, so a
        // theme loader that fails to resolve stops injection before any other field is set.
        FandomApplication_MembersInjector.injectThemeLoader(instance, provideThemeLoaderProvider.get());
        FandomApplication_MembersInjector.injectThemePreferences(instance, themePreferences());
        FandomApplication_MembersInjector.injectApplicationThemePreferences(instance,
            applicationThemePreferences());
        FandomApplication_MembersInjector.injectProvideEventTracker(instance, provideEventTrackerProvider.get());
        FandomApplication_MembersInjector.injectTrackingDataPreferences(instance, trackingDataPreferences());
        FandomApplication_MembersInjector.injectPrivacySettingsProvider(instance, providePrivacySettingsProvider.get());
        FandomApplication_MembersInjector.injectSchedulerProvider(instance, provideSchedulerProvider.get());
        // DoubleCheck.lazy wraps the provider so the NotificationCreator is built on the first
        // get() and that same instance is returned afterwards, which puts off its creation until
        // the application first needs it.
        FandomApplication_MembersInjector.injectNotificationCreator(instance, DoubleCheck.lazy(notificationCreatorProvider));
        // The two builder maps let the application look up a child builder by class at runtime
        // instead of calling a fixed factory method on this component.
        FandomApplication_MembersInjector.injectActivityComponentBuilders(instance, mapOfClassOfAndProviderOfActivityComponentBuilderOfAnd());
        FandomApplication_MembersInjector.injectFragmentComponentBuilders(instance, mapOfClassOfAndProviderOfFragmentComponentBuilderOfAnd());
        // Goes through discussionModule directly, so each injection pass gets whatever the module
        // method returns on that call.
        FandomApplication_MembersInjector.injectComponentState(instance, DiscussionModule_ProvidesComponentStateManagerFactory.providesComponentStateManager(discussionModule));
        FandomApplication_MembersInjector.injectLoginStateManager(instance, provideLoginStateManagerProvider.get());
        FandomApplication_MembersInjector.injectUserStateAdapter(instance, userStateAdapter());
        FandomApplication_MembersInjector.injectLoginIntentProvider(instance, DiscussionModule_ProvideLoginIntentProviderFactory.provideLoginIntentProvider(discussionModule));
        // Passes the provider, not a resolved request provider, so the application resolves it
        // each time it calls get().
        FandomApplication_MembersInjector.injectMediaWikiDiscussionRequestProvider(instance, provideDiscussionRequestProvider);
        FandomApplication_MembersInjector.injectDiscussionSessionManager(instance, discussionSessionManagerProvider.get());
        FandomApplication_MembersInjector.injectRemoteConfig(instance, provideRemoteConfigProvider.get());
        // Also passed as a provider, leaving it to the application to decide when the disposer is
        // resolved.
        FandomApplication_MembersInjector.injectSingletonDisposer(instance, provideSingletonDisposerProvider);
        FandomApplication_MembersInjector.injectEditorManager(instance, editorManager());
        FandomApplication_MembersInjector.injectAdMobHelper(instance, adMobHelper());
        // Returned so that callers can chain calls; inject above ignores it.
        return instance;
    }
  }

  /**
   * Child component for broadcast receivers; its only state is the parent reference, so everything
   * it injects comes from AppComponentImpl.
   */
  private static final class BroadcastReceiversComponentImpl implements BroadcastReceiversComponent {

    private final AppComponentImpl appComponentImpl;

    private final BroadcastReceiversComponentImpl broadcastReceiversComponentImpl = this;

    /**
     * Private, so only the enclosing class can create it, as broadcastReceiversComponent does with
     * the root instance.
     */
    private BroadcastReceiversComponentImpl(AppComponentImpl appComponentImpl) {

      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(InstallReferrerBroadcastReceiver installReferrerBroadcastReceiver) {

      injectInstallReferrerBroadcastReceiver(installReferrerBroadcastReceiver);
    }

    /**
     * The tracker is taken from appComponentImpl.eventTrackingManager() on each injection, so
     * every receiver instance gets whatever that parent method returns at that moment.
     */
    private InstallReferrerBroadcastReceiver injectInstallReferrerBroadcastReceiver(InstallReferrerBroadcastReceiver instance) {

      InstallReferrerBroadcastReceiver_MembersInjector.injectTracker(instance, appComponentImpl.eventTrackingManager());
      return instance;
    }
  }

  /**
   * Builds push action handlers and the notification job scheduler by combining module methods
   * with objects from the parent graph.
   */
  private static final class NotificationServiceComponentImpl implements NotificationServiceComponent {

    /**
     * Created fresh in the constructor rather than passed in, so each
     * NotificationServiceComponentImpl has its own module instances.
     */
    private final SchedulerComponent.SchedulerModule schedulerModule;

    private final FirebaseComponent.FirebaseModule firebaseModule;

    private final AppComponentImpl appComponentImpl;

    private final NotificationServiceComponentImpl notificationServiceComponentImpl = this;

    private NotificationServiceComponentImpl(AppComponentImpl appComponentImpl) {

      this.appComponentImpl = appComponentImpl;
      // Both modules are created before any handler method can run, because every handler and the
      // scheduler pass one of them to their factory.
      this.schedulerModule = new SchedulerComponent.SchedulerModule();
      this.firebaseModule = new FirebaseComponent.FirebaseModule();
    }

    /**
     * Every call builds a new scheduler with a new TimeProvider and freshly read notification
     * preferences; nothing is cached on this component.
     */
    private NotificationJobScheduler notificationJobScheduler() {

      return SchedulerComponent_SchedulerModule_ProvideNotificationJobSchedulerFactory.provideNotificationJobScheduler(schedulerModule, appComponentImpl.provideAppContextProvider.get(), new TimeProvider(), appComponentImpl.notificationsPreferences());
    }

    /**
     * Each call creates a new handler; the app context and home push intent factory are resolved
     * again from the parent every time.
     */
    private PushActionHandler provideFeedOpenActionHandler() {

      return FirebaseComponent_FirebaseModule_ProvideFeedOpenActionHandlerFactory.provideFeedOpenActionHandler(firebaseModule, appComponentImpl.provideAppContextProvider.get(), appComponentImpl.homePushIntentFactory());
    }

    /**
     * Takes the same inputs as provideFeedOpenActionHandler, but goes through the feed-highlight
     * factory method, so the two handlers differ only in what that method returns.
     */
    private PushActionHandler provideFeedHighlightActionHandler() {

      return FirebaseComponent_FirebaseModule_ProvideFeedHighlightActionHandlerFactory.provideFeedHighlightActionHandler(firebaseModule, appComponentImpl.provideAppContextProvider.get(), appComponentImpl.homePushIntentFactory());
    }

    /**
     * Needs more of the parent graph than the other handlers: besides context and intent factory,
     * it resolves the slug list provider, login state manager and user session manager at call
     * time.
     */
    private PushActionHandler provideTopicOpenActionHandler() {

      // The cast narrows the value from slugListProvider.get() to the SlugListProvider type the
      // factory takes; a value of any other type would throw ClassCastException here.
      return FirebaseComponent_FirebaseModule_ProvideTopicOpenActionHandlerFactory.provideTopicOpenActionHandler(firebaseModule, appComponentImpl.provideAppContextProvider.get(), appComponentImpl.homePushIntentFactory(), (SlugListProvider) appComponentImpl.slugListProvider.get(), appComponentImpl.provideLoginStateManagerProvider.get(), appComponentImpl.provideUserSessionManagerProvider.get());
    }

    /**
     * Built the same way as the feed handlers, from the context and intent factory only, through
     * the video factory method.
     */
    private PushActionHandler provideVideoActionHandler() {

      return FirebaseComponent_FirebaseModule_ProvideVideoActionHandlerFactory.provideVideoActionHandler(firebaseModule, appComponentImpl.provideAppContextProvider.get(), appComponentImpl.homePushIntentFactory());
    }
  }
}
