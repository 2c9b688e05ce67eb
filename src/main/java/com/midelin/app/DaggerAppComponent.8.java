/*
 * Builds the object graphs that fill the injected fields of three screens: recent activity,
 * profile interests and global search results. Each nested component keeps the parent
 * AppComponentImpl. Its initialize method chains Dagger providers in dependency order, feeding
 * app-wide providers from the parent into screen-level factories. A fragment's inject call then
 * pulls instances from those providers and passes them to the members injectors. Providers wrapped
 * in DoubleCheck hold one instance per component object, while the others build a fresh object on
 * every get(). In the profile and search components this means the fragment and its adapter share
 * one presenter.
 */
package com.midelin.app;
import com.midelin.app.ab.search.GlobalSearchAbTest;
import com.midelin.app.ab.search.GlobalSearchAbTest_Factory;
import com.midelin.app.interest.api.InterestDetailsMapper;
import com.midelin.app.interest.api.InterestDetailsMapper_Factory;
import com.midelin.app.interest.api.NamespaceMapper_Factory;
import com.midelin.app.interests.data.InterestTheme;
import com.midelin.app.interests.data.InterestThemeMapper;
import com.midelin.app.interests.data.InterestThemeMapper_Factory;
import com.midelin.app.management.domain.InterestViewModelMapper_Factory;
import com.midelin.app.management.domain.LoadLocalInterestsUseCase;
import com.midelin.app.management.domain.LoadLocalInterestsUseCase_Factory;
import com.midelin.app.profile.ProfileLoader;
import com.midelin.app.profile.ProfileLoader_Factory;
import com.midelin.app.profile.activity.FollowedInterestObserver;
import com.midelin.app.profile.activity.RecentActivityFragment;
import com.midelin.app.profile.activity.RecentActivityFragment_MembersInjector;
import com.midelin.app.profile.activity.RecentActivityPresenter;
import com.midelin.app.profile.activity.domain.ContributionLoader;
import com.midelin.app.profile.activity.domain.ContributionLoader_Factory;
import com.midelin.app.profile.activity.domain.LoadUseCaseFactory;
import com.midelin.app.profile.activity.domain.LoadUseCaseFactory_Factory;
import com.midelin.app.profile.activity.domain.ThreadOptionHandler;
import com.midelin.app.profile.di.ProfileInterestsFragmentComponent;
import com.midelin.app.profile.di.ProfileInterestsFragmentComponent_ProfileInterestsFragmentModule_ProvideAdapterFactory;
import com.midelin.app.profile.di.ProfileInterestsFragmentComponent_ProfileInterestsFragmentModule_ProvideInterestProviderFactory;
import com.midelin.app.profile.di.ProfileInterestsFragmentComponent_ProfileInterestsFragmentModule_ProvideInterestsLoaderFactory;
import com.midelin.app.profile.di.ProfileInterestsFragmentComponent_ProfileInterestsFragmentModule_ProvidePresenterFactory;
import com.midelin.app.profile.di.RecentActivityFragmentComponent;
import com.midelin.app.profile.di.RecentActivityFragmentComponent_RecentActivityFragmentModule_ProvideDiscussionThemeDecoratorFactory;
import com.midelin.app.profile.di.RecentActivityFragmentComponent_RecentActivityFragmentModule_ProvideDiscussionThemeFactory;
import com.midelin.app.profile.di.RecentActivityFragmentComponent_RecentActivityFragmentModule_ProvideFollowedInterestObserverFactory;
import com.midelin.app.profile.di.RecentActivityFragmentComponent_RecentActivityFragmentModule_ProvidePresenterFactory;
import com.midelin.app.profile.di.RecentActivityFragmentComponent_RecentActivityFragmentModule_ProvideThreadOptionHandlerFactory;
import com.midelin.app.profile.interests.InterestViewMapper_Factory;
import com.midelin.app.profile.interests.ProfileInterestsFragment;
import com.midelin.app.profile.interests.ProfileInterestsFragment_MembersInjector;
import com.midelin.app.profile.interests.ProfileInterestsPresenter;
import com.midelin.app.profile.interests.provider.InterestsLoader;
import com.midelin.app.profile.interests.provider.InterestsProvider;
import com.midelin.app.search.GlobalSearchTrackingHelper;
import com.midelin.app.search.GlobalSearchTrackingHelper_Factory;
import com.midelin.app.search.domain.GlobalSearchLoader;
import com.midelin.app.search.domain.GlobalSearchLoader_Factory;
import com.midelin.app.search.handler.ArticleClickHandler;
import com.midelin.app.search.handler.InterestClickHandler;
import com.midelin.app.search.handler.NewsAndStoriesClickHandler;
import com.midelin.app.searchresults.GlobalSearchResultsFragment;
import com.midelin.app.searchresults.GlobalSearchResultsFragment_MembersInjector;
import com.midelin.app.searchresults.GlobalSearchResultsPresenter;
import com.midelin.app.searchresults.adapter.GlobalSearchResultsAdapterLoader;
import com.midelin.app.searchresults.di.GlobalSearchResultsFragmentComponent;
import com.midelin.app.searchresults.di.GlobalSearchResultsFragmentComponent_GlobalSearchResultsFragmentModule_ProvideAdapterFactory;
import com.midelin.app.searchresults.di.GlobalSearchResultsFragmentComponent_GlobalSearchResultsFragmentModule_ProvideArticleClickHandlerFactory;
import com.midelin.app.searchresults.di.GlobalSearchResultsFragmentComponent_GlobalSearchResultsFragmentModule_ProvideDefaultInterestThemeFactory;
import com.midelin.app.searchresults.di.GlobalSearchResultsFragmentComponent_GlobalSearchResultsFragmentModule_ProvideGlobalSearchResultsAdapterLoaderFactory;
import com.midelin.app.searchresults.di.GlobalSearchResultsFragmentComponent_GlobalSearchResultsFragmentModule_ProvideInterestClickHandlerFactory;
import com.midelin.app.searchresults.di.GlobalSearchResultsFragmentComponent_GlobalSearchResultsFragmentModule_ProvideItemsLoaderFactory;
import com.midelin.app.searchresults.di.GlobalSearchResultsFragmentComponent_GlobalSearchResultsFragmentModule_ProvideNewsAndStoriesHandlerFactory;
import com.midelin.app.searchresults.di.GlobalSearchResultsFragmentComponent_GlobalSearchResultsFragmentModule_ProvidePresenterFactory;
import com.midelin.app.searchresults.di.GlobalSearchResultsFragmentComponent_GlobalSearchResultsFragmentModule_ProvideThemeDecoratorFactory;
import com.cydanix.tracker.provider.DeviceInfoProvider_Factory;
import com.midelin.app.shared.adapter.GenericItemFactory;
import com.midelin.app.shared.adapter.GenericItemFactory_Factory;
import com.midelin.app.shared.loader.ItemLoader;
import com.midelin.app.shared.ui.ThemeDecorator;
import com.midelin.app.topic.UnfollowConfirmationDialogProvider;
import com.midelin.app.vignette.Vignette;
import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.commons.utils.UrlHelper_Factory;
import com.cydanix.discussions.data.mapper.ContributionListMapper;
import com.cydanix.discussions.data.mapper.ContributionListMapper_Factory;
import com.cydanix.discussions.data.mapper.JsonModelParser;
import com.cydanix.discussions.data.mapper.JsonModelParser_Factory;
import com.cydanix.discussions.data.mapper.LegacySectionsParser;
import com.cydanix.discussions.data.mapper.LegacySectionsParser_Factory;
import com.cydanix.discussions.data.mapper.SectionsParser;
import com.cydanix.discussions.data.mapper.SectionsParserHelper;
import com.cydanix.discussions.data.mapper.SectionsParserHelper_Factory;
import com.cydanix.discussions.data.mapper.SectionsParser_Factory;
import com.cydanix.discussions.following.FollowLoginIntentHelper;
import com.cydanix.discussions.following.FollowLoginIntentHelper_Factory;
import com.cydanix.discussions.image.ImageOptimizer;
import com.cydanix.discussions.image.ImageOptimizer_Factory;
import com.cydanix.discussions.theme.DiscussionTheme;
import com.cydanix.discussions.theme.DiscussionThemeDecorator;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Each nested class below is static, so it reaches app-wide bindings only through the
 * AppComponentImpl reference it stores, never through an outer instance.
 */
public final class DaggerAppComponent {
  /**
   * Wires the recent-activity screen. Contribution loading and parsing, followed-interest
   * observation, thread options and discussion theming all converge on one scoped presenter and
   * one scoped theme decorator.
   */
  private static final class RecentActivityFragmentComponentImpl
      implements RecentActivityFragmentComponent {
    /**
     * Parent graph supplying shared providers such as the scheduler, connection manager, session
     * manager and tracker. Every factory built in initialize reads its shared inputs from here.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Unscoped, so each get() builds a new ImageOptimizer from the parent's commons context. In
     * this component it feeds only the sections parser helper.
     */
    private Provider<ImageOptimizer> imageOptimizerProvider;

    /**
     * Feeds both the legacy and the current sections parser. Because it is unscoped, each parser
     * instance receives its own helper.
     */
    private Provider<SectionsParserHelper> sectionsParserHelperProvider;

    private Provider<LegacySectionsParser> legacySectionsParserProvider;

    private Provider<SectionsParser> sectionsParserProvider;

    private Provider<JsonModelParser> jsonModelParserProvider;

    private Provider<ContributionListMapper> contributionListMapperProvider;

    /**
     * Not handed to the fragment directly; contributions reach the presenter only through
     * loadUseCaseFactoryProvider.
     */
    private Provider<ContributionLoader> contributionLoaderProvider;

    private Provider<LoadUseCaseFactory> loadUseCaseFactoryProvider;

    /**
     * Used twice: by the interest details mapper for profile data and by the discussion theme
     * provider for thread styling.
     */
    private Provider<InterestThemeMapper> interestThemeMapperProvider;

    private Provider<InterestDetailsMapper> interestDetailsMapperProvider;

    private Provider<ProfileLoader> profileLoaderProvider;

    /**
     * Module-provided observer built from the session manager, profile loader, scheduler and the
     * parent's discussion interests filter.
     */
    private Provider<FollowedInterestObserver> provideFollowedInterestObserverProvider;

    private Provider<FollowLoginIntentHelper> followLoginIntentHelperProvider;

    /**
     * Feeds both the thread option handler and the theme decorator. Being unscoped, each of those
     * receives its own DiscussionTheme object.
     */
    private Provider<DiscussionTheme> provideDiscussionThemeProvider;

    private Provider<ThreadOptionHandler> provideThreadOptionHandlerProvider;

    /**
     * Wrapped in DoubleCheck, so the first get() builds the presenter and later calls return that
     * same object for this component's lifetime.
     */
    private Provider<RecentActivityPresenter> providePresenterProvider;

    /**
     * Also scoped, so the theme, and the decorator built on it, are resolved once per component.
     */
    private Provider<DiscussionThemeDecorator> provideDiscussionThemeDecoratorProvider;

    /**
     * Assigns every provider field in dependency order. Each create call captures the field values
     * as they are at that moment. A provider passed before its own assignment would therefore be
     * captured as null. For example, assigning contributionListMapperProvider before the three
     * parser providers would hand its factory three nulls.
     */
    private void initialize(
        final RecentActivityFragmentComponent.RecentActivityFragmentModule recentActivityFragmentModule) {
      this.imageOptimizerProvider = ImageOptimizer_Factory.create(appComponentImpl.provideCommonsContextProvider);
      this.sectionsParserHelperProvider = SectionsParserHelper_Factory.create(imageOptimizerProvider);
      // The legacy and current parsers share the open-graph type resolver and the helper provider.
      // Only the legacy one takes the spanned parser, and only the current one takes the indent
      // span settings.
      this.legacySectionsParserProvider = LegacySectionsParser_Factory.create(appComponentImpl.provideOpenGraphTypeResolverProvider, sectionsParserHelperProvider, appComponentImpl.provideSpannedParserProvider);
      this.sectionsParserProvider = SectionsParser_Factory.create(appComponentImpl.provideOpenGraphTypeResolverProvider, appComponentImpl.provideIndentSpanSettingsProvider, sectionsParserHelperProvider);
      this.jsonModelParserProvider = JsonModelParser_Factory.create(appComponentImpl.provideMoshiProvider);
      // The mapper gets both parser generations plus the JSON model parser, which wraps the
      // parent's Moshi instance.
      this.contributionListMapperProvider = ContributionListMapper_Factory.create(legacySectionsParserProvider, sectionsParserProvider, jsonModelParserProvider);
      this.contributionLoaderProvider = ContributionLoader_Factory.create(appComponentImpl.providePostContributionServiceProvider, contributionListMapperProvider, appComponentImpl.providesModerationSettingsProvider);
      // The use case factory combines the contribution loader with the parent's connection manager
      // and scheduler.
      this.loadUseCaseFactoryProvider = LoadUseCaseFactory_Factory.create(contributionLoaderProvider, appComponentImpl.provideConnectionManagerProvider, appComponentImpl.provideSchedulerProvider);
      this.interestThemeMapperProvider = InterestThemeMapper_Factory.create(appComponentImpl.provideAppContextProvider, appComponentImpl.colorParserProvider, appComponentImpl.provideApplicationThemePreferencesProvider);
      // NamespaceMapper_Factory.create() takes no inputs, so the namespace mapper depends on
      // nothing from either graph.
      this.interestDetailsMapperProvider = InterestDetailsMapper_Factory.create(appComponentImpl.colorParserProvider, NamespaceMapper_Factory.create(), interestThemeMapperProvider);
      this.profileLoaderProvider = ProfileLoader_Factory.create(appComponentImpl.provideUserSessionManagerProvider, appComponentImpl.provideConnectionManagerProvider, interestDetailsMapperProvider);
      // The module comes first in every module-backed create call, because the resulting factory
      // calls that module's provide method on each get().
      this.provideFollowedInterestObserverProvider = RecentActivityFragmentComponent_RecentActivityFragmentModule_ProvideFollowedInterestObserverFactory.create(recentActivityFragmentModule, appComponentImpl.provideUserSessionManagerProvider, profileLoaderProvider, appComponentImpl.provideSchedulerProvider, appComponentImpl.provideDiscussionInterestsFilterProvider);
      this.followLoginIntentHelperProvider = FollowLoginIntentHelper_Factory.create(appComponentImpl.provideLoginIntentProvider);
      this.provideDiscussionThemeProvider = RecentActivityFragmentComponent_RecentActivityFragmentModule_ProvideDiscussionThemeFactory.create(recentActivityFragmentModule, interestThemeMapperProvider);
      // The handler gathers the session manager, the login intent helper and three click listeners
      // from the parent, together with the discussion theme.
      this.provideThreadOptionHandlerProvider = RecentActivityFragmentComponent_RecentActivityFragmentModule_ProvideThreadOptionHandlerFactory.create(recentActivityFragmentModule, appComponentImpl.discussionSessionManagerProvider, followLoginIntentHelperProvider, appComponentImpl.provideOnPostEditClickedListenerProvider, appComponentImpl.provideOnReplyButtonClickedListenerProvider, appComponentImpl.provideOnPostItemClickedListenerProvider, provideDiscussionThemeProvider);
      // The presenter combines the use case factory, scheduler, tracker, followed-interest
      // observer, thread option handler, user state adapter and vote handler. DoubleCheck makes it
      // a single instance per component.
      this.providePresenterProvider = DoubleCheck.provider(RecentActivityFragmentComponent_RecentActivityFragmentModule_ProvidePresenterFactory.create(recentActivityFragmentModule, loadUseCaseFactoryProvider, appComponentImpl.provideSchedulerProvider, appComponentImpl.provideTrackerProvider2, provideFollowedInterestObserverProvider, provideThreadOptionHandlerProvider, appComponentImpl.provideUserStateAdapterProvider, appComponentImpl.provideVoteHandlerProvider));
      this.provideDiscussionThemeDecoratorProvider = DoubleCheck.provider(RecentActivityFragmentComponent_RecentActivityFragmentModule_ProvideDiscussionThemeDecoratorFactory.create(recentActivityFragmentModule, provideDiscussionThemeProvider));
    }

    /**
     * Delegates to the private method, which does the field assignments and returns the instance.
     */
    @Override
    public void inject(RecentActivityFragment fragment) {
      injectRecentActivityFragment(fragment);
    }

    /**
     * The presenter comes from the scoped provider, so repeated injections through this component
     * receive the same presenter. The other values come from helper methods and the parent's font
     * provider.
     */
    private RecentActivityFragment injectRecentActivityFragment(RecentActivityFragment instance) {
      RecentActivityFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      RecentActivityFragment_MembersInjector.injectAdapter(instance, adapter());
      RecentActivityFragment_MembersInjector.injectFontProvider(instance, appComponentImpl.fontProvider());
      RecentActivityFragment_MembersInjector.injectFollowLoginIntentHelper(instance, followLoginIntentHelper());
      RecentActivityFragment_MembersInjector.injectPostEditHandler(instance, postEditHandler());
      return instance;
    }
  }

  /**
   * Wires the profile interests list. A loader turns session data into interest view models on the
   * scheduler, a provider wraps that loader, and one scoped presenter serves both the adapter and
   * the fragment.
   */
  private static final class ProfileInterestsFragmentComponentImpl implements ProfileInterestsFragmentComponent {
    private final ProfileInterestsFragmentComponentImpl profileInterestsFragmentComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * Kept as a field, unlike in the search component, because adapter() still needs the module
     * after construction.
     */
    private final ProfileInterestsFragmentComponent.ProfileInterestsFragmentModule profileInterestsFragmentModule;

    private Provider<InterestsLoader> provideInterestsLoaderProvider;

    /**
     * Unscoped wrapper around the loader provider, consumed here only by the presenter factory.
     */
    private Provider<InterestsProvider> provideInterestProvider;

    private Provider<ProfileInterestsPresenter> providePresenterProvider;

    /**
     * Stores both arguments before calling initialize, since initialize reads providers from
     * appComponentImpl and would dereference null if called first.
     */
    private ProfileInterestsFragmentComponentImpl(AppComponentImpl appComponentImpl,
        ProfileInterestsFragmentComponent.ProfileInterestsFragmentModule profileInterestsFragmentModule) {
      this.appComponentImpl = appComponentImpl;
      this.profileInterestsFragmentModule = profileInterestsFragmentModule;
      initialize(profileInterestsFragmentModule);

    }

    /**
     * Three-step chain of loader, interests provider, then presenter. Each create captures the
     * field assigned just before it, so the steps cannot be reordered.
     */
    private void initialize(
        final ProfileInterestsFragmentComponent.ProfileInterestsFragmentModule profileInterestsFragmentModule) {
      // The loader takes the session manager and scheduler from the parent and a view mapper
      // factory with no inputs.
      this.provideInterestsLoaderProvider = ProfileInterestsFragmentComponent_ProfileInterestsFragmentModule_ProvideInterestsLoaderFactory.create(profileInterestsFragmentModule, appComponentImpl.provideUserSessionManagerProvider, InterestViewMapper_Factory.create(), appComponentImpl.provideSchedulerProvider);
      this.provideInterestProvider = ProfileInterestsFragmentComponent_ProfileInterestsFragmentModule_ProvideInterestProviderFactory.create(profileInterestsFragmentModule, provideInterestsLoaderProvider);
      // Follow and unfollow actions go through the parent's followInterestsUseCaseProvider.
      // DoubleCheck keeps one presenter per component.
      this.providePresenterProvider = DoubleCheck.provider(ProfileInterestsFragmentComponent_ProfileInterestsFragmentModule_ProvidePresenterFactory.create(profileInterestsFragmentModule, provideInterestProvider, appComponentImpl.followInterestsUseCaseProvider, appComponentImpl.provideSchedulerProvider, appComponentImpl.provideTrackerProvider2));
    }

    /**
     * Calls the module's provide method directly instead of going through a stored provider, so
     * every call builds a new Adapter. The presenter passed in is the scoped one, so two calls
     * would give two adapters sharing one presenter.
     */
    private Adapter adapter() {
      // The parent provider's value is cast to Vignette before it is passed on. If that provider
      // yields another type, the cast throws ClassCastException.
      return ProfileInterestsFragmentComponent_ProfileInterestsFragmentModule_ProvideAdapterFactory.provideAdapter(profileInterestsFragmentModule, providePresenterProvider.get(), (Vignette) appComponentImpl.provideVignetteProvider.get());
    }

    @Override
    public void inject(ProfileInterestsFragment fragment) {
      injectProfileInterestsFragment(fragment);
    }

    /**
     * The adapter is set first, and building it already makes the first presenter get(). The
     * presenter injected next is that same cached instance. A new
     * UnfollowConfirmationDialogProvider is created on every injection and is not shared.
     */
    private ProfileInterestsFragment injectProfileInterestsFragment(ProfileInterestsFragment instance) {
      ProfileInterestsFragment_MembersInjector.injectAdapter(instance, adapter());
      ProfileInterestsFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      ProfileInterestsFragment_MembersInjector.injectUnfollowConfirmationDialogProvider(instance, new UnfollowConfirmationDialogProvider());
      return instance;
    }
  }

  /**
   * Wires the global search results screen. Local interests and search data feed an item loader.
   * An adapter loader combines those items with the scheduler, connectivity and an item factory.
   * Three click handlers plus tracking feed the scoped presenter, and a scoped adapter wraps that
   * presenter with theme and formatting helpers.
   */
  private static final class GlobalSearchResultsFragmentComponentImpl implements GlobalSearchResultsFragmentComponent {
    private final GlobalSearchResultsFragmentComponentImpl globalSearchResultsFragmentComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider<LoadLocalInterestsUseCase> loadLocalInterestsUseCaseProvider;

    private Provider<GlobalSearchLoader> globalSearchLoaderProvider;

    private Provider<ItemLoader> provideItemsLoaderProvider;

    private Provider<GenericItemFactory> genericItemFactoryProvider;

    private Provider<GlobalSearchResultsAdapterLoader> provideGlobalSearchResultsAdapterLoaderProvider;

    private Provider<ArticleClickHandler> provideArticleClickHandlerProvider;

    private Provider<NewsAndStoriesClickHandler> provideNewsAndStoriesHandlerProvider;

    private Provider<InterestClickHandler> provideInterestClickHandlerProvider;

    private Provider<GlobalSearchAbTest> globalSearchAbTestProvider;

    private Provider<GlobalSearchTrackingHelper> globalSearchTrackingHelperProvider;

    private Provider<GlobalSearchResultsPresenter> providePresenterProvider;

    private Provider<InterestTheme> provideDefaultInterestThemeProvider;

    private Provider<ThemeDecorator> provideThemeDecoratorProvider;

    private Provider<Adapter> provideAdapterProvider;

    /**
     * The module is not kept as a field; every use of it happens inside initialize, where the
     * factories capture it.
     */
    private GlobalSearchResultsFragmentComponentImpl(AppComponentImpl appComponentImpl,
        GlobalSearchResultsFragmentComponent.GlobalSearchResultsFragmentModule globalSearchResultsFragmentModule) {
      this.appComponentImpl = appComponentImpl;
      initialize(globalSearchResultsFragmentModule);

    }

    /**
     * Same capture rule as the other components: each field must be assigned before any later
     * create call that receives it.
     */
    private void initialize(
        final GlobalSearchResultsFragmentComponent.GlobalSearchResultsFragmentModule globalSearchResultsFragmentModule) {
      // Local interests come from the parent's session manager and a view-model mapper factory
      // that takes no inputs.
      this.loadLocalInterestsUseCaseProvider = LoadLocalInterestsUseCase_Factory.create(appComponentImpl.provideUserSessionManagerProvider, InterestViewModelMapper_Factory.create());
      // The search loader reads the session manager directly and also through the local interests
      // use case.
      this.globalSearchLoaderProvider = GlobalSearchLoader_Factory.create(appComponentImpl.provideUserSessionManagerProvider, loadLocalInterestsUseCaseProvider);
      this.provideItemsLoaderProvider = GlobalSearchResultsFragmentComponent_GlobalSearchResultsFragmentModule_ProvideItemsLoaderFactory.create(globalSearchResultsFragmentModule, globalSearchLoaderProvider);
      // The item factory depends only on the parent's application context.
      this.genericItemFactoryProvider = GenericItemFactory_Factory.create(appComponentImpl.provideAppContextProvider);
      this.provideGlobalSearchResultsAdapterLoaderProvider = GlobalSearchResultsFragmentComponent_GlobalSearchResultsFragmentModule_ProvideGlobalSearchResultsAdapterLoaderFactory.create(globalSearchResultsFragmentModule, provideItemsLoaderProvider, appComponentImpl.provideSchedulerProvider, appComponentImpl.provideConnectionManagerProvider, genericItemFactoryProvider);
      this.provideArticleClickHandlerProvider = GlobalSearchResultsFragmentComponent_GlobalSearchResultsFragmentModule_ProvideArticleClickHandlerFactory.create(globalSearchResultsFragmentModule, UrlHelper_Factory.create());
      this.provideNewsAndStoriesHandlerProvider = GlobalSearchResultsFragmentComponent_GlobalSearchResultsFragmentModule_ProvideNewsAndStoriesHandlerFactory.create(globalSearchResultsFragmentModule);
      this.provideInterestClickHandlerProvider = GlobalSearchResultsFragmentComponent_GlobalSearchResultsFragmentModule_ProvideInterestClickHandlerFactory.create(globalSearchResultsFragmentModule);
      // Reads the parent's remote config; consumed here only by the tracking helper.
      this.globalSearchAbTestProvider = GlobalSearchAbTest_Factory.create(appComponentImpl.provideRemoteConfigProvider);
      // The tracking helper combines the tracker, session manager, a device info provider with no
      // inputs and the GlobalSearchAbTest provider.
      this.globalSearchTrackingHelperProvider = GlobalSearchTrackingHelper_Factory.create(appComponentImpl.provideTrackerProvider2, appComponentImpl.provideUserSessionManagerProvider, DeviceInfoProvider_Factory.create(), globalSearchAbTestProvider);
      // The presenter receives the adapter loader, the parent's selection state repository, the
      // three click handlers and the tracking helper. It is scoped to this component.
      this.providePresenterProvider = DoubleCheck.provider(GlobalSearchResultsFragmentComponent_GlobalSearchResultsFragmentModule_ProvidePresenterFactory.create(globalSearchResultsFragmentModule, provideGlobalSearchResultsAdapterLoaderProvider, appComponentImpl.selectionStateRepositoryProvider, provideArticleClickHandlerProvider, provideNewsAndStoriesHandlerProvider, provideInterestClickHandlerProvider, globalSearchTrackingHelperProvider));
      this.provideDefaultInterestThemeProvider = GlobalSearchResultsFragmentComponent_GlobalSearchResultsFragmentModule_ProvideDefaultInterestThemeFactory.create(globalSearchResultsFragmentModule);
      // The decorator is built on the module's default interest theme. Both are unscoped, so the
      // decorator is resolved when the adapter is first built.
      this.provideThemeDecoratorProvider = GlobalSearchResultsFragmentComponent_GlobalSearchResultsFragmentModule_ProvideThemeDecoratorFactory.create(globalSearchResultsFragmentModule, provideDefaultInterestThemeProvider);
      // The scoped adapter receives the presenter provider rather than an instance. With
      // DoubleCheck on both, the adapter and the fragment end up holding one presenter. The parent
      // also supplies the vignette, duration and spanned parser providers.
      this.provideAdapterProvider = DoubleCheck.provider(GlobalSearchResultsFragmentComponent_GlobalSearchResultsFragmentModule_ProvideAdapterFactory.create(globalSearchResultsFragmentModule, providePresenterProvider, appComponentImpl.provideVignetteProvider, provideThemeDecoratorProvider, appComponentImpl.provideDurationProvider, appComponentImpl.provideSpannedParserProvider));
    }

    @Override
    public void inject(GlobalSearchResultsFragment fragment) {
      injectGlobalSearchResultsFragment(fragment);
    }

    /**
     * The adapter comes first: its first get() builds the adapter and, through it, the presenter.
     * The following presenter get() returns that cached presenter. A second injection through the
     * same component reuses both cached objects.
     */
    private GlobalSearchResultsFragment injectGlobalSearchResultsFragment(
        GlobalSearchResultsFragment instance) {
      GlobalSearchResultsFragment_MembersInjector.injectAdapter(instance, provideAdapterProvider.get());
      GlobalSearchResultsFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }
}
