/*
 * Wires the dependency graphs for push-notification handling, notification dismissal, the
 * bookmarks screen and the recent-activity screen, each as a nested component that borrows
 * app-wide providers from a shared AppComponentImpl. Each public inject method takes an object the
 * platform created (a service, receiver or fragment) and sets its fields through the matching
 * members injector. Values read from Provider fields are reused according to how those providers
 * are scoped. The private helper methods build a fresh object on every call. In the bookmarks
 * graph, initialize runs in the constructor before any injection, because every helper there reads
 * the provider fields it assigns.
 */
package com.midelin.app;

import com.midelin.app.bookmark.BookmarkDbModelParser;
import com.midelin.app.bookmark.BookmarkDbModelParser_Factory;
import com.midelin.app.bookmark.BookmarkTrackerHelper;
import com.midelin.app.bookmark.BookmarkTrackerHelper_Factory;
import com.midelin.app.bookmark.BookmarksFragment;
import com.midelin.app.bookmark.BookmarksFragment_MembersInjector;
import com.midelin.app.bookmark.BookmarksManager;
import com.midelin.app.bookmark.BookmarksManager_Factory;
import com.midelin.app.bookmark.BookmarksPresenter;
import com.midelin.app.bookmark.di.BookmarksFragmentComponent;
import com.midelin.app.bookmark.di.BookmarksFragmentComponent_BookmarksFragmentModule_ProvideAdapterFactory;
import com.midelin.app.bookmark.di.BookmarksFragmentComponent_BookmarksFragmentModule_ProvideDateFormatHelperFactory;
import com.midelin.app.bookmark.di.BookmarksFragmentComponent_BookmarksFragmentModule_ProvideDefaultInterestThemeFactory;
import com.midelin.app.bookmark.di.BookmarksFragmentComponent_BookmarksFragmentModule_ProvidePresenterFactory;
import com.midelin.app.bookmark.di.BookmarksFragmentComponent_BookmarksFragmentModule_ProvideThemeDecoratorFactory;
import com.midelin.app.di.DiscussionModule_ProvideLoginIntentProviderFactory;
import com.midelin.app.di.DiscussionModule_ProvideOnPostContentClickedListenerFactory;
import com.midelin.app.di.DiscussionModule_ProvideOnPostItemClickedListenerFactory;
import com.midelin.app.di.DiscussionModule_ProvideOnUserProfileClickedListenerFactory;
import com.midelin.app.interest.api.InterestDetailsMapper;
import com.midelin.app.interests.data.InterestThemeMapper;
import com.midelin.app.login.api.attributes.AttributesRequestProvider;
import com.midelin.app.login.api.attributes.UserAttributesConverter;
import com.midelin.app.profile.ProfileLoader;
import com.midelin.app.profile.activity.FollowedInterestObserver;
import com.midelin.app.profile.activity.RecentActivityPresenter;
import com.midelin.app.profile.activity.domain.ContributionLoader;
import com.midelin.app.profile.activity.domain.LoadUseCaseFactory;
import com.midelin.app.profile.activity.domain.PostEditHandler;
import com.midelin.app.profile.activity.domain.ProfileModerationStateProvider;
import com.midelin.app.profile.activity.domain.ThreadOptionHandler;
import com.midelin.app.profile.di.RecentActivityFragmentComponent;
import com.midelin.app.profile.di.RecentActivityFragmentComponent_RecentActivityFragmentModule_ProvideAdapterFactory;
import com.midelin.app.profile.di.RecentActivityFragmentComponent_RecentActivityFragmentModule_ProvideRecyclerViewPoolFactory;
import com.midelin.app.profile.di.RecentActivityFragmentComponent_RecentActivityFragmentModule_ProvideSectionManagersProviderFactory;
import com.midelin.app.push.di.FirebaseComponent;
import com.midelin.app.push.di.FirebaseComponent_FirebaseModule_DelayedNotificationSchedulerFactory;
import com.midelin.app.push.di.FirebaseComponent_FirebaseModule_ProvideDiscussionActionFactory;
import com.midelin.app.push.di.FirebaseComponent_FirebaseModule_ProvideExternalUrlOpenActionFactory;
import com.midelin.app.push.di.FirebaseComponent_FirebaseModule_ProvideHomeActionFactory;
import com.midelin.app.push.di.NotificationServiceComponent;
import com.midelin.app.push.dismiss.DismissNotificationService;
import com.midelin.app.push.dismiss.DismissNotificationServiceComponent;
import com.midelin.app.push.dismiss.DismissNotificationServiceModule;
import com.midelin.app.push.dismiss.DismissNotificationService_MembersInjector;
import com.midelin.app.push.handler.DiscussionIntentProvider;
import com.midelin.app.push.handler.PushActionHandler;
import com.midelin.app.push.service.NotificationPresenter;
import com.midelin.app.push.service.NotificationService;
import com.midelin.app.push.service.NotificationServiceReceiver;
import com.midelin.app.push.service.NotificationServiceReceiver_MembersInjector;
import com.midelin.app.push.service.NotificationService_MembersInjector;
import com.midelin.app.shared.IntentProvider;
import com.midelin.app.shared.adapter.GenericItemFactory;
import com.midelin.app.shared.adapter.GenericItemFactory_Factory;
import com.midelin.app.shared.ui.ThemeDecorator;
import com.midelin.app.webview.original.OriginalWebViewIntentHelper;
import com.google.common.collect.ImmutableSet;
import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.discussions.avatar.AvatarResourceProvider;
import com.cydanix.discussions.data.mapper.ContributionListMapper;
import com.cydanix.discussions.data.mapper.JsonModelParser;
import com.cydanix.discussions.data.mapper.LegacySectionsParser;
import com.cydanix.discussions.data.mapper.SectionsParser;
import com.cydanix.discussions.data.mapper.SectionsParserHelper;
import com.cydanix.discussions.following.FollowLoginIntentHelper;
import com.cydanix.discussions.image.ImageOptimizer;
import com.cydanix.discussions.post.section.adapter.SectionManagerProvider;
import com.cydanix.discussions.theme.DiscussionTheme;
import com.cydanix.discussions.theme.DiscussionThemeDecorator;

import dagger.internal.DoubleCheck;
import java.util.Set;

import javax.inject.Provider;

/**
 * Holds the nested component implementations; every one of them keeps a reference to the same
 * AppComponentImpl for app-level providers.
 */
public final class DaggerAppComponent {
  /**
   * Supplies the push-action handlers and the notification presenter for NotificationService and
   * its receiver, combining module methods from FirebaseModule with app-level providers.
   */
  private static final class NotificationServiceComponentImpl implements NotificationServiceComponent {
    private final AppComponentImpl appComponentImpl;

    private final FirebaseComponent.FirebaseModule firebaseModule;

    /**
     * Builds a new home action on each call from the app context and the home push intent factory.
     */
    private PushActionHandler provideHomeAction() {
      return FirebaseComponent_FirebaseModule_ProvideHomeActionFactory.provideHomeAction(firebaseModule, appComponentImpl.provideAppContextProvider.get(), appComponentImpl.homePushIntentFactory());
    }

    /**
     * Gets a new DiscussionIntentProvider on each call, while the Moshi instance comes from the
     * app-level provider and follows that provider's scoping.
     */
    private PushActionHandler provideExternalUrlOpenAction() {
      return FirebaseComponent_FirebaseModule_ProvideExternalUrlOpenActionFactory.provideExternalUrlOpenAction(firebaseModule, appComponentImpl.provideAppContextProvider.get(), appComponentImpl.homePushIntentFactory(), new DiscussionIntentProvider(), appComponentImpl.provideMoshiProvider.get());
    }

    /**
     * Builds a new AttributesRequestProvider on each call from the user attribute service, a new
     * UserAttributesConverter and the shared scheduler; only the discussion action uses it.
     */
    private AttributesRequestProvider attributesRequestProvider() {
      return new AttributesRequestProvider(appComponentImpl.provideUserAttributeServiceProvider.get(), new UserAttributesConverter(), appComponentImpl.provideSchedulerProvider.get());
    }

    /**
     * Along with the attributes request provider, the discussion action receives the user session
     * manager and the discussion tracker from app-level providers.
     */
    private PushActionHandler provideDiscussionAction() {
      return FirebaseComponent_FirebaseModule_ProvideDiscussionActionFactory.provideDiscussionAction(firebaseModule, appComponentImpl.provideAppContextProvider.get(), attributesRequestProvider(), appComponentImpl.provideUserSessionManagerProvider.get(), appComponentImpl.provideDiscussionTrackerProvider.get());
    }

    /**
     * Guava's ImmutableSet keeps these seven handlers in the order given here and throws
     * NullPointerException if any factory returns null. A handler equal to an earlier one is
     * dropped, so the set can hold fewer than seven. Every call builds every handler again.
     */
    private Set<PushActionHandler> setOfPushActionHandler() {
      return ImmutableSet.<PushActionHandler>of(provideFeedOpenActionHandler(), provideFeedHighlightActionHandler(), provideTopicOpenActionHandler(), provideVideoActionHandler(), provideHomeAction(), provideExternalUrlOpenAction(), provideDiscussionAction());
    }

    /**
     * The NotificationPresenter is whatever the delayed notification scheduler module method
     * returns for these inputs. Each call also builds a new handler set, so the presenter never
     * shares handlers with another presenter.
     */
    private NotificationPresenter notificationPresenter() {
      return FirebaseComponent_FirebaseModule_DelayedNotificationSchedulerFactory.delayedNotificationScheduler(firebaseModule, appComponentImpl.provideAppDatabaseProvider.get(), appComponentImpl.notificationCreator(), appComponentImpl.notificationsPreferences(), setOfPushActionHandler(), appComponentImpl.provideSchedulerProvider.get());
    }

    /**
     * Delegates to the private injector so the receiver gets its fields set in place.
     */
    @Override
    public void inject(NotificationServiceReceiver serviceReceiver) {
      injectNotificationServiceReceiver(serviceReceiver);
    }

    @Override
    public void inject(NotificationService notificationService) {
      injectNotificationService(notificationService);
    }

    /**
     * Only the job scheduler is set on the receiver; it gets no presenter or handlers.
     */
    private NotificationServiceReceiver injectNotificationServiceReceiver(
        NotificationServiceReceiver instance) {
      NotificationServiceReceiver_MembersInjector.injectNotificationJobScheduler(instance, notificationJobScheduler());
      return instance;
    }

    /**
     * Sets the presenter first and then the job scheduler. Each injection builds a new presenter
     * and handler set, so two service instances never share them.
     */
    private NotificationService injectNotificationService(NotificationService instance) {
      NotificationService_MembersInjector.injectNotificationPresenter(instance, notificationPresenter());
      NotificationService_MembersInjector.injectNotificationJobScheduler(instance, notificationJobScheduler());
      return instance;
    }
  }

  /**
   * Injects the service that dismisses notifications, using only app-level dependencies.
   */
  private static final class DismissNotificationServiceComponentImpl implements DismissNotificationServiceComponent {
    private final AppComponentImpl appComponentImpl;

    private final DismissNotificationServiceComponentImpl dismissNotificationServiceComponentImpl = this;

    private DismissNotificationServiceComponentImpl(AppComponentImpl appComponentImpl,
        DismissNotificationServiceModule dismissNotificationServiceModuleParam) {
      this.appComponentImpl = appComponentImpl;

    }

    /**
     * Delegates to the private injector, which sets the service's fields in place.
     */
    @Override
    public void inject(DismissNotificationService service) {
      injectDismissNotificationService(service);
    }

    private DismissNotificationService injectDismissNotificationService(
        DismissNotificationService instance) {
      // The tracker comes from provideTrackerProvider2, the same app-level provider the bookmarks
      // graph uses to build BookmarkTrackerHelper.
      DismissNotificationService_MembersInjector.injectNotificationManager(instance, appComponentImpl.notificationManager());
      DismissNotificationService_MembersInjector.injectTracker(instance, appComponentImpl.provideTrackerProvider2.get());
      return instance;
    }
  }

  /**
   * Builds the bookmarks screen's presenter and adapter from module methods and app-level
   * providers. The presenter is memoized for the lifetime of this component instance.
   */
  private static final class BookmarksFragmentComponentImpl implements BookmarksFragmentComponent {
    private final AppComponentImpl appComponentImpl;

    private final BookmarksFragmentComponent.BookmarksFragmentModule bookmarksFragmentModule;

    private final BookmarksFragmentComponentImpl bookmarksFragmentComponentImpl = this;

    /**
     * This and the following provider fields are assigned only in initialize; they stay null until
     * the constructor has called it.
     */
    private Provider<BookmarkDbModelParser> bookmarkDbModelParserProvider;

    private Provider<BookmarksManager> bookmarksManagerProvider;

    private Provider<GenericItemFactory> genericItemFactoryProvider;

    private Provider<BookmarkTrackerHelper> bookmarkTrackerHelperProvider;

    private Provider<BookmarksPresenter> providePresenterProvider;

    /**
     * The module is stored before initialize runs, because themeDecorator and adapter later read
     * the field, while initialize itself takes the parameter.
     */
    private BookmarksFragmentComponentImpl(AppComponentImpl appComponentImpl,
        BookmarksFragmentComponent.BookmarksFragmentModule bookmarksFragmentModuleParam) {
      this.appComponentImpl = appComponentImpl;

      this.bookmarksFragmentModule = bookmarksFragmentModuleParam;
      initialize(bookmarksFragmentModuleParam);

    }

    /**
     * Takes the module's default interest theme and wraps it in a theme decorator. Each call
     * creates a new decorator.
     */
    private ThemeDecorator themeDecorator() {
      return BookmarksFragmentComponent_BookmarksFragmentModule_ProvideThemeDecoratorFactory.provideThemeDecorator(bookmarksFragmentModule, BookmarksFragmentComponent_BookmarksFragmentModule_ProvideDefaultInterestThemeFactory.provideDefaultInterestTheme(bookmarksFragmentModule));
    }

    /**
     * Combines the memoized presenter, the module's duration provider, the shared scheduler and
     * vignette, a new theme decorator and the module's date format helper. Because the presenter
     * comes from the DoubleCheck provider, the adapter and the fragment hold the same presenter.
     */
    private Adapter adapter() {
      return BookmarksFragmentComponent_BookmarksFragmentModule_ProvideAdapterFactory.provideAdapter(bookmarksFragmentModule, providePresenterProvider.get(), AppModule_ProvideDurationProviderFactory.provideDurationProvider(appComponentImpl.appModule), appComponentImpl.provideSchedulerProvider.get(), appComponentImpl.provideVignetteProvider.get(), themeDecorator(), BookmarksFragmentComponent_BookmarksFragmentModule_ProvideDateFormatHelperFactory.provideDateFormatHelper(bookmarksFragmentModule));
    }

    /**
     * Builds a new IntentProvider on each call, bound to the app context.
     */
    private IntentProvider intentProvider() {
      return new IntentProvider(appComponentImpl.provideAppContextProvider.get());
    }

    /**
     * Order matters because each factory's create stores the provider references it is given.
     * bookmarkDbModelParserProvider must be set before bookmarksManagerProvider, and both of those
     * before the tracker helper and the presenter. Moving a line earlier would pass in a field
     * that is still null.
     */
    private void initialize(final BookmarksFragmentComponent.BookmarksFragmentModule bookmarksFragmentModuleParam) {
      this.bookmarkDbModelParserProvider = BookmarkDbModelParser_Factory.create(appComponentImpl.provideMoshiProvider);
      this.bookmarksManagerProvider = BookmarksManager_Factory.create(appComponentImpl.provideAppDatabaseProvider, bookmarkDbModelParserProvider);
      this.genericItemFactoryProvider = GenericItemFactory_Factory.create(appComponentImpl.provideAppContextProvider);
      this.bookmarkTrackerHelperProvider = BookmarkTrackerHelper_Factory.create(appComponentImpl.provideTrackerProvider2, bookmarksManagerProvider);
      // DoubleCheck memoizes the presenter factory. The first get() builds the presenter, and
      // every later get() on this component returns that same instance. Separate
      // BookmarksFragmentComponentImpl instances each get their own presenter.
      this.providePresenterProvider = DoubleCheck.provider(BookmarksFragmentComponent_BookmarksFragmentModule_ProvidePresenterFactory.create(bookmarksFragmentModuleParam, bookmarksManagerProvider, genericItemFactoryProvider, appComponentImpl.provideSchedulerProvider, bookmarkTrackerHelperProvider, appComponentImpl.provideConnectionManagerProvider));
    }

    @Override
    public void inject(BookmarksFragment fragment) {
      injectBookmarksFragment(fragment);
    }

    /**
     * The presenter is injected first, then the adapter, whose build asks the same memoized
     * provider and so receives the same presenter. The duration provider is fetched through the
     * module again here rather than reused from the adapter call.
     */
    private BookmarksFragment injectBookmarksFragment(BookmarksFragment instance) {
      BookmarksFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      BookmarksFragment_MembersInjector.injectAdapter(instance, adapter());
      BookmarksFragment_MembersInjector.injectDurationProvider(instance, AppModule_ProvideDurationProviderFactory.provideDurationProvider(appComponentImpl.appModule));
      BookmarksFragment_MembersInjector.injectIntentProvider(instance, intentProvider());
      // The web-view intent helper is created with no arguments, so each injected fragment gets
      // its own.
      BookmarksFragment_MembersInjector.injectOriginalWebViewIntentHelper(instance, new OriginalWebViewIntentHelper());
      return instance;
    }
  }

  /**
   * Builds the recent-activity screen's adapter, section managers and post parsing helpers from
   * module methods, app-level providers and its own provider fields.
   */
  private static final class RecentActivityFragmentComponentImpl implements RecentActivityFragmentComponent {
    private final AppComponentImpl appComponentImpl;

    private final RecentActivityFragmentComponent.RecentActivityFragmentModule recentActivityFragmentModule;

    private final RecentActivityFragmentComponentImpl recentActivityFragmentComponentImpl = this;

    /**
     * This and the following provider fields are read by the helpers below. sectionManagerProvider
     * and adapter call get() on providePresenterProvider and
     * provideDiscussionThemeDecoratorProvider, so those fields must be set before either helper
     * runs.
     */
    private Provider<FollowedInterestObserver> provideFollowedInterestObserverProvider;

    private Provider<ProfileLoader> profileLoaderProvider;

    private Provider<InterestDetailsMapper> interestDetailsMapperProvider;

    private Provider<ContributionListMapper> contributionListMapperProvider;

    private Provider<ContributionLoader> contributionLoaderProvider;

    private Provider<InterestThemeMapper> interestThemeMapperProvider;

    private Provider<LoadUseCaseFactory> loadUseCaseFactoryProvider;

    private Provider<ImageOptimizer> imageOptimizerProvider;

    private Provider<ThreadOptionHandler> provideThreadOptionHandlerProvider;

    private Provider<FollowLoginIntentHelper> followLoginIntentHelperProvider;

    private Provider<RecentActivityPresenter> providePresenterProvider;

    private Provider<DiscussionTheme> provideDiscussionThemeProvider;

    private Provider<DiscussionThemeDecorator> provideDiscussionThemeDecoratorProvider;

    private Provider<SectionsParserHelper> sectionsParserHelperProvider;

    private Provider<LegacySectionsParser> legacySectionsParserProvider;

    private Provider<JsonModelParser> jsonModelParserProvider;

    private Provider<SectionsParser> sectionsParserProvider;

    /**
     * Stores the module before initialize, since sectionManagerProvider, adapter and the
     * module-backed helpers read the field.
     */
    private RecentActivityFragmentComponentImpl(AppComponentImpl appComponentImpl,
        RecentActivityFragmentComponent.RecentActivityFragmentModule recentActivityFragmentModuleParam) {
      this.appComponentImpl = appComponentImpl;

      this.recentActivityFragmentModule = recentActivityFragmentModuleParam;
      initialize(recentActivityFragmentModuleParam);

    }

    /**
     * Builds a new moderation state provider on each call, wrapping the app's discussion session
     * manager.
     */
    private ProfileModerationStateProvider profileModerationStateProvider() {
      return new ProfileModerationStateProvider(appComponentImpl.discussionSessionManagerProvider.get());
    }

    /**
     * Builds a new ImageOptimizer on each call from the app's commons context, so the section
     * managers and the parser helper never share one.
     */
    private ImageOptimizer imageOptimizer() {
      return new ImageOptimizer(appComponentImpl.provideCommonsContextProvider.get());
    }

    /**
     * Combines the app's discussion image loader, a new ImageOptimizer, the theme decorator and
     * presenter from this component's providers, and the three click listeners from the app's
     * discussion module.
     */
    private SectionManagerProvider sectionManagerProvider() {
      return RecentActivityFragmentComponent_RecentActivityFragmentModule_ProvideSectionManagersProviderFactory.provideSectionManagersProvider(recentActivityFragmentModule, appComponentImpl.provideDiscussionImageLoaderProvider.get(), imageOptimizer(), provideDiscussionThemeDecoratorProvider.get(), providePresenterProvider.get(), DiscussionModule_ProvideOnPostContentClickedListenerFactory.provideOnPostContentClickedListener(appComponentImpl.discussionModule), DiscussionModule_ProvideOnPostItemClickedListenerFactory.provideOnPostItemClickedListener(appComponentImpl.discussionModule), DiscussionModule_ProvideOnUserProfileClickedListenerFactory.provideOnUserProfileClickedListener(appComponentImpl.discussionModule));
    }

    /**
     * The presenter and theme decorator are passed both directly and inside the section manager
     * provider. Both come from the same provider fields, so they match whenever those providers
     * are scoped. Each call creates a new AvatarResourceProvider and asks the module for a
     * recycler view pool.
     */
    private Adapter adapter() {
      return RecentActivityFragmentComponent_RecentActivityFragmentModule_ProvideAdapterFactory.provideAdapter(recentActivityFragmentModule, providePresenterProvider.get(), appComponentImpl.provideCategoryManagerProvider.get(), profileModerationStateProvider(), appComponentImpl.userStateAdapter(), appComponentImpl.provideDiscussionImageLoaderProvider.get(), provideDiscussionThemeDecoratorProvider.get(), sectionManagerProvider(), new AvatarResourceProvider(), RecentActivityFragmentComponent_RecentActivityFragmentModule_ProvideRecyclerViewPoolFactory.provideRecyclerViewPool(recentActivityFragmentModule));
    }

    /**
     * Wraps the login intent provider from the app's discussion module; each call creates a new
     * helper.
     */
    private FollowLoginIntentHelper followLoginIntentHelper() {
      return new FollowLoginIntentHelper(DiscussionModule_ProvideLoginIntentProviderFactory.provideLoginIntentProvider(appComponentImpl.discussionModule));
    }

    private SectionsParserHelper sectionsParserHelper() {
      return new SectionsParserHelper(imageOptimizer());
    }

    /**
     * Takes the open graph type resolver and indent span settings from the app module, plus a new
     * SectionsParserHelper with its own ImageOptimizer.
     */
    private SectionsParser sectionsParser() {
      return new SectionsParser(AppModule_ProvideOpenGraphTypeResolverFactory.provideOpenGraphTypeResolver(appComponentImpl.appModule), AppModule_ProvideIndentSpanSettingsProviderFactory.provideIndentSpanSettingsProvider(appComponentImpl.appModule), sectionsParserHelper());
    }

    /**
     * Each call builds the whole chain again: PostEditHandler, SectionsParser,
     * SectionsParserHelper and ImageOptimizer. Across calls they share only app-level values such
     * as the commons context and the app module's resolvers.
     */
    private PostEditHandler postEditHandler() {
      return new PostEditHandler(sectionsParser());
    }
  }
}
