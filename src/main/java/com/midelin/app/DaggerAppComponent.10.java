/*
 * Wires Dagger object graphs for the profile and topic screens, taking app-wide dependencies from
 * an AppComponentImpl. The profile component builds its presenter and tab storage again on each
 * injection and sets them on the fragment through its members injector. The topic component
 * instead builds a fixed chain of Provider objects once, in its constructor. Tag and feed
 * converters feed the topic loader, and four feed interrupts are collected into a set for the feed
 * interrupter. The loader feeds the presenter, which, with the theme, tracker and vignette
 * providers, feeds fifteen view-holder managers collected into a set for the adapter.
 */
package com.midelin.app;
import android.content.Context;
import com.midelin.app.ad.AdParametersBuilder;
import com.midelin.app.ad.AdParametersBuilder_Factory;
import com.midelin.app.ad.AdProvider;
import com.midelin.app.ad.AdProviderFactory;
import com.midelin.app.ad.AdProviderFactory_Factory;
import com.midelin.app.api.feed.FeedDTOConverter;
import com.midelin.app.api.feed.ProfileUrlConverter_Factory;
import com.midelin.app.api.tags.TagDtoConverter;
import com.midelin.app.api.topicsfeed.TopicFeedItemMapper;
import com.midelin.app.feed.CardObservers;
import com.midelin.app.feed.FeedClickPositionMapper_Factory;
import com.midelin.app.feed.domain.MarkLanguageInterruptUseCase;
import com.midelin.app.feed.domain.MarkLanguageInterruptUseCase_Factory;
import com.midelin.app.feed.featured.FeaturedMapper;
import com.midelin.app.feed.featured.FeaturedMapper_Factory;
import com.midelin.app.feed.featured.FeaturedProvider;
import com.midelin.app.feed.featured.FeaturedProvider_Factory;
import com.midelin.app.feed.interrupter.language.LanguageInterruptSelector_Factory;
import com.midelin.app.feed.interrupter.language.LanguageInterruptStore;
import com.midelin.app.feed.interrupter.language.LanguageInterruptStore_Factory;
import com.midelin.app.feed.ui.FeedItemSpacing;
import com.midelin.app.login.manager.LoginStateManager;
import com.midelin.app.profile.ProfileFragment;
import com.midelin.app.profile.ProfileFragment_MembersInjector;
import com.midelin.app.profile.ProfilePresenter;
import com.midelin.app.profile.ProfileTabStorage;
import com.midelin.app.profile.di.ProfileFragmentComponent;
import com.midelin.app.profile.di.ProfileFragmentComponent_ProfileFragmentModule_ProvidePresenterFactory;
import com.midelin.app.shared.IntentProvider;
import com.midelin.app.shared.TimeProvider_Factory;
import com.midelin.app.shared.prefetch.TrendingInterestImageSizer;
import com.midelin.app.shared.ui.ThemeDecorator;
import com.midelin.app.theme.ThemeManager;
import com.midelin.app.theme.ThemeManager_Factory;
import com.midelin.app.topic.TopicFeedLoader;
import com.midelin.app.topic.TopicFragment;
import com.midelin.app.topic.TopicPresenter;
import com.midelin.app.topic.UnfollowConfirmationDialogProvider_Factory;
import com.midelin.app.topic.di.TopicFragmentComponent;
import com.midelin.app.topic.di.TopicFragmentModule;
import com.midelin.app.topic.di.TopicFragmentModule_ProvideAdCardManagerFactory;
import com.midelin.app.topic.di.TopicFragmentModule_ProvideAdInterruptFactory;
import com.midelin.app.topic.di.TopicFragmentModule_ProvideAdapterFactory;
import com.midelin.app.topic.di.TopicFragmentModule_ProvideCardObserversFactory;
import com.midelin.app.topic.di.TopicFragmentModule_ProvideCuratedCardManagerFactory;
import com.midelin.app.topic.di.TopicFragmentModule_ProvideEmptyItemManagerFactory;
import com.midelin.app.topic.di.TopicFragmentModule_ProvideErrorCardManagerFactory;
import com.midelin.app.topic.di.TopicFragmentModule_ProvideFactoidCardManagerFactory;
import com.midelin.app.topic.di.TopicFragmentModule_ProvideFeaturedCardManagerFactory;
import com.midelin.app.topic.di.TopicFragmentModule_ProvideFeaturedInterruptFactory;
import com.midelin.app.topic.di.TopicFragmentModule_ProvideFeedDTOConverterFactory;
import com.midelin.app.topic.di.TopicFragmentModule_ProvideFeedInterrupterFactory;
import com.midelin.app.topic.di.TopicFragmentModule_ProvideFeedItemSpacingFactory;
import com.midelin.app.topic.di.TopicFragmentModule_ProvideInstagramCardManagerFactory;
import com.midelin.app.topic.di.TopicFragmentModule_ProvideLanguageInterruptFactory;
import com.midelin.app.topic.di.TopicFragmentModule_ProvideLanguageInterruptManagerFactory;
import com.midelin.app.topic.di.TopicFragmentModule_ProvideLoadItemManagerFactory;
import com.midelin.app.topic.di.TopicFragmentModule_ProvideOriginalCardManagerFactory;
import com.midelin.app.topic.di.TopicFragmentModule_ProvideQuoteCardManagerFactory;
import com.midelin.app.topic.di.TopicFragmentModule_ProvideStatementCardManagerFactory;
import com.midelin.app.topic.di.TopicFragmentModule_ProvideTagDtoConverterFactory;
import com.midelin.app.topic.di.TopicFragmentModule_ProvideThemeDecoratorFactory;
import com.midelin.app.topic.di.TopicFragmentModule_ProvideTopicFeedAdProviderFactory;
import com.midelin.app.topic.di.TopicFragmentModule_ProvideTopicFeedItemMapperFactory;
import com.midelin.app.topic.di.TopicFragmentModule_ProvideTopicLoaderFactory;
import com.midelin.app.topic.di.TopicFragmentModule_ProvideTopicPresenterFactory;
import com.midelin.app.topic.di.TopicFragmentModule_ProvideTrendingInterestImageSizerFactory;
import com.midelin.app.topic.di.TopicFragmentModule_ProvideTrendingTopicListManagerFactory;
import com.midelin.app.topic.di.TopicFragmentModule_ProvideTrendingTopicsInterruptFactory;
import com.midelin.app.topic.di.TopicFragmentModule_ProvideTweetCardManagerFactory;
import com.midelin.app.topic.di.TopicFragmentModule_ProvideTweetNoImageCardManagerFactory;
import com.midelin.app.tracking.Tracker;
import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.commons.interrupt.Interrupt;
import com.cydanix.commons.interrupt.InterrupterLoader;
import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;

import dagger.internal.DoubleCheck;
import dagger.internal.SetFactory;
import java.util.Set;

import javax.inject.Provider;

/**
 * Holds the nested components; each keeps a reference to AppComponentImpl and reads shared
 * providers, scheduler, tracker and context, from it instead of creating them.
 */
public final class DaggerAppComponent {

  /**
   * Has no Provider fields, so every object it creates lives only as long as one injection.
   */
  private static final class ProfileFragmentComponentImpl implements ProfileFragmentComponent {

    /**
     * Source of app-wide providers such as the login state manager, scheduler and tracker, and of
     * the removable shared preferences used for tab storage.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Passed to the presenter factory so the module's own provision method decides how the
     * presenter is assembled.
     */
    private final ProfileFragmentComponent.ProfileFragmentModule profileFragmentModule;

    /**
     * Returns a new storage object on each call, backed by the app component's removable shared
     * preferences.
     */
    private ProfileTabStorage profileTabStorage() {
      return new ProfileTabStorage(appComponentImpl.removableSharedPrefs());
    }

    /**
     * Builds a new presenter on every call from the loader, login state, scheduler, tab titles, a
     * fresh tab storage and the discussion interests filter. Two injections therefore give two
     * separate presenters.
     */
    private ProfilePresenter profilePresenter() {
      return ProfileFragmentComponent_ProfileFragmentModule_ProvidePresenterFactory.providePresenter(profileFragmentModule,
          profileLoader(), (LoginStateManager) appComponentImpl.provideLoginStateManagerProvider.get(),
          (SchedulerProvider) appComponentImpl.provideSchedulerProvider.get(),
          profileTabTitleProvider(), profileTabStorage(),
          appComponentImpl.discussionInterestsFilter());
    }

    @Override
    public void inject(ProfileFragment profileFragment) {
      // Delegates to the private injector; its return value is not needed by callers of inject.
      injectProfileFragment(profileFragment);
    }

    /**
     * Sets the presenter before the tracker and returns the same fragment instance that was passed
     * in.
     */
    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      ProfileFragment_MembersInjector.injectPresenter(instance, profilePresenter());
      // The tracker comes from the app component's second tracker provider, the same one the topic
      // graph uses.
      ProfileFragment_MembersInjector.injectTracker(instance,
          (Tracker) appComponentImpl.provideTrackerProvider2.get());
      return instance;
    }
  }

  /**
   * All Provider fields below are assigned in initialize, which the constructor runs, so the graph
   * is complete before inject can be called.
   */
  private static final class TopicFragmentComponentImpl implements TopicFragmentComponent {

    private final TopicFragmentComponentImpl topicFragmentComponentImpl = this;

    /**
     * Every app-level dependency of the topic graph is read through this reference when initialize
     * runs.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Converter chain: the tag converter feeds the topic item mapper, which feeds the feed DTO
     * converter, which both the featured mapper and the topic loader use.
     */
    private Provider<TagDtoConverter> provideTagDtoConverterProvider;

    private Provider<FeedDTOConverter> provideFeedDTOConverterProvider;

    private Provider<TopicFeedLoader> provideTopicLoaderProvider;

    /**
     * Cached per component, so the error, ad, trending-list and language-interrupt managers and
     * the card observers all receive the same presenter object.
     */
    private Provider<TopicPresenter> provideTopicPresenterProvider;

    private Provider<TopicFeedItemMapper> provideTopicFeedItemMapperProvider;

    private Provider<AdProviderFactory> adProviderFactoryProvider;

    /**
     * Built from the cached presenter and cached itself, so every card manager that takes
     * observers shares one instance.
     */
    private Provider<CardObservers> provideCardObserversProvider;

    /**
     * Not wrapped in DoubleCheck here, so no caching is applied to it at this level.
     */
    private Provider<ThemeManager> themeManagerProvider;

    /**
     * Yields the four feed interrupts: ad, featured, trending topics and language.
     */
    private Provider<Set<Interrupt>> topicFeedSetOfInterruptProvider;

    /**
     * Cached, so the interrupt set behind it is resolved only once per component.
     */
    private Provider<InterrupterLoader> provideFeedInterrupterProvider;

    /**
     * Shared by the mark-language use case and the language interrupt, but not cached here.
     */
    private Provider<LanguageInterruptStore> languageInterruptStoreProvider;

    private Provider<MarkLanguageInterruptUseCase> markLanguageInterruptUseCaseProvider;

    private Provider<FeaturedProvider> featuredProvider;

    private Provider<FeaturedMapper> featuredMapperProvider;

    private Provider<ThemeDecorator> provideThemeDecoratorProvider;

    private Provider<Interrupt> provideFeaturedInterruptProvider;

    private Provider<Interrupt> provideTrendingTopicsInterruptProvider;

    /**
     * Each ViewHolderManager provider below is one member of the fifteen-entry set that backs the
     * adapter.
     */
    private Provider<ViewHolderManager> provideEmptyItemManagerProvider;

    private Provider<ViewHolderManager> provideLoadItemManagerProvider;

    private Provider<ViewHolderManager> provideErrorCardManagerProvider;

    private Provider<ViewHolderManager> provideOriginalCardManagerProvider;

    private Provider<ViewHolderManager> provideCuratedCardManagerProvider;

    private Provider<ViewHolderManager> provideInstagramCardManagerProvider;

    private Provider<ViewHolderManager> provideTweetCardManagerProvider;

    private Provider<ViewHolderManager> provideTweetNoImageCardManagerProvider;

    private Provider<AdParametersBuilder> adParametersBuilderProvider;

    private Provider<AdProvider> provideTopicFeedAdProvider;

    private Provider<Interrupt> provideAdInterruptProvider;

    private Provider<ViewHolderManager> provideAdCardManagerProvider;

    private Provider<TrendingInterestImageSizer> provideTrendingInterestImageSizerProvider;

    private Provider<ViewHolderManager> provideTrendingTopicListManagerProvider;

    private Provider<ViewHolderManager> provideFeaturedCardManagerProvider;

    private Provider<ViewHolderManager> provideFactoidCardManagerProvider;

    private Provider<ViewHolderManager> provideStatementCardManagerProvider;

    private Provider<ViewHolderManager> provideQuoteCardManagerProvider;

    private Provider<ViewHolderManager> provideLanguageInterruptManagerProvider;

    private Provider<Interrupt> provideLanguageInterruptProvider;

    /**
     * Resolved only through the cached adapter provider, so its fifteen managers are created once
     * per component.
     */
    private Provider<Set<ViewHolderManager>> setOfViewHolderManagerProvider;

    /**
     * Cached; its first get builds the manager set, and later gets return the same adapter.
     */
    private Provider<Adapter> provideAdapterProvider;

    /**
     * Cached per component and built from the app context.
     */
    private Provider<FeedItemSpacing> provideFeedItemSpacingProvider;

    /**
     * Each new component instance starts with empty DoubleCheck caches, so cached objects such as
     * the presenter or adapter are never shared between two topic component instances.
     */
    private TopicFragmentComponentImpl(AppComponentImpl appComponentImpl,
        TopicFragmentModule topicFragmentModuleParam) {
      this.appComponentImpl = appComponentImpl;
      // The app component must be stored before initialize runs, because initialize reads its
      // provider fields.
      initialize(topicFragmentModuleParam);
    }

    /**
     * Creates a new IntentProvider on each call from the app context.
     */
    private IntentProvider intentProvider() {
      return new IntentProvider((Context) appComponentImpl.provideAppContextProvider.get());
    }

    /**
     * Order matters: each create call receives the current value of the fields passed to it, so a
     * provider must be assigned before any line that uses it. Moving the error card manager above
     * the presenter assignment, for example, would hand that factory a null provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final TopicFragmentModule topicFragmentModuleParam) {
      // Cached tag converter that reads the user session manager and the slug list.
      this.provideTagDtoConverterProvider =
          DoubleCheck.provider(TopicFragmentModule_ProvideTagDtoConverterFactory
              .create(topicFragmentModuleParam, appComponentImpl.provideUserSessionManagerProvider,
                  appComponentImpl.slugListProvider));
      // Needs the tag converter just assigned, plus an error logger and a profile URL converter.
      this.provideTopicFeedItemMapperProvider =
          DoubleCheck.provider(TopicFragmentModule_ProvideTopicFeedItemMapperFactory
              .create(topicFragmentModuleParam, provideTagDtoConverterProvider,
                  appComponentImpl.provideErrorLoggerProvider,
                  ProfileUrlConverter_Factory.create()));
      // Combines the app's feed item DTO adapter with the topic item mapper; cached so the
      // featured mapper and the loader share it.
      this.provideFeedDTOConverterProvider =
          DoubleCheck.provider(TopicFragmentModule_ProvideFeedDTOConverterFactory
              .create(topicFragmentModuleParam, appComponentImpl.provideFeedItemDTOAdapterProvider,
                  provideTopicFeedItemMapperProvider));
      // Ad chain: parameters builder to provider factory to topic feed ad provider to ad
      // interrupt, with each step using the one before it.
      this.adParametersBuilderProvider =
          AdParametersBuilder_Factory.create(appComponentImpl.slugToInterestMapperProvider);
      // Also takes the ad loader factory, scheduler and GDPR manager from the app component.
      this.adProviderFactoryProvider = AdProviderFactory_Factory
          .create(appComponentImpl.adLoaderFactoryProvider, adParametersBuilderProvider,
              appComponentImpl.provideSchedulerProvider,
              appComponentImpl.provideGdprManagerProvider);
      // Not cached, so each get asks the module for an ad provider built from the factory.
      this.provideTopicFeedAdProvider =
          TopicFragmentModule_ProvideTopicFeedAdProviderFactory
              .create(topicFragmentModuleParam, adProviderFactoryProvider);
      // Combines the ad provider with the app's ad converter and scheduler into the first feed
      // interrupt.
      this.provideAdInterruptProvider =
          TopicFragmentModule_ProvideAdInterruptFactory
              .create(topicFragmentModuleParam, provideTopicFeedAdProvider,
                  appComponentImpl.adConverterProvider, appComponentImpl.provideSchedulerProvider);
      // Featured content comes from the user session plus a featured cache and runs on the shared
      // scheduler.
      this.featuredProvider = FeaturedProvider_Factory
          .create(appComponentImpl.provideUserSessionManagerProvider,
              appComponentImpl.featuredCacheProvider, appComponentImpl.provideSchedulerProvider);
      // Reuses the cached feed DTO converter, so featured items are converted the same way as
      // topic feed items.
      this.featuredMapperProvider = FeaturedMapper_Factory
          .create(provideFeedDTOConverterProvider, appComponentImpl.provideSchedulerProvider,
              TimeProvider_Factory.create());
      // Second interrupt, pairing the featured source with its mapper.
      this.provideFeaturedInterruptProvider =
          TopicFragmentModule_ProvideFeaturedInterruptFactory
              .create(topicFragmentModuleParam, featuredProvider, featuredMapperProvider);
      // Third interrupt; it takes its own time provider, separate from the featured mapper's.
      this.provideTrendingTopicsInterruptProvider = TopicFragmentModule_ProvideTrendingTopicsInterruptFactory
          .create(topicFragmentModuleParam, appComponentImpl.provideUserSessionManagerProvider,
              appComponentImpl.provideSchedulerProvider, TimeProvider_Factory.create());
      // Backed by the removable shared preferences, the same kind of storage the profile tab
      // storage uses.
      this.languageInterruptStoreProvider = LanguageInterruptStore_Factory
          .create(appComponentImpl.provideRemovableSharedPreferencesProvider);
      // Lets the presenter record language interrupt state through the store.
      this.markLanguageInterruptUseCaseProvider =
          MarkLanguageInterruptUseCase_Factory.create(languageInterruptStoreProvider);
      // Fourth interrupt, combining the store with a language interrupt selector.
      this.provideLanguageInterruptProvider =
          TopicFragmentModule_ProvideLanguageInterruptFactory.create(topicFragmentModuleParam,
              languageInterruptStoreProvider, LanguageInterruptSelector_Factory.create());
      // Builder arguments: 4 single providers and 0 collection providers, matching the four
      // addProvider calls. Adding an interrupt means raising the first count as well.
      this.topicFeedSetOfInterruptProvider = SetFactory.<Interrupt>builder(4, 0)
          .addProvider(provideAdInterruptProvider)
          .addProvider(provideFeaturedInterruptProvider)
          .addProvider(provideTrendingTopicsInterruptProvider)
          .addProvider(provideLanguageInterruptProvider)
          .build();
      // Wraps the interrupt set; because it is cached, its four interrupts are built once per
      // component.
      this.provideFeedInterrupterProvider =
          DoubleCheck.provider(TopicFragmentModule_ProvideFeedInterrupterFactory
              .create(topicFragmentModuleParam, topicFeedSetOfInterruptProvider));
      // Needs the converter and the interrupter assigned above, plus session, connection and
      // scheduler providers; cached, so the presenter holds one loader.
      this.provideTopicLoaderProvider = DoubleCheck
          .provider(TopicFragmentModule_ProvideTopicLoaderFactory.create(topicFragmentModuleParam,
              appComponentImpl.provideUserSessionManagerProvider, provideFeedDTOConverterProvider,
              appComponentImpl.provideConnectionManagerProvider,
              appComponentImpl.provideSchedulerProvider, provideFeedInterrupterProvider));
      // Depends on the loader and on the mark-language use case, so both must be assigned before
      // this line.
      this.provideTopicPresenterProvider =
          DoubleCheck.provider(TopicFragmentModule_ProvideTopicPresenterFactory
              .create(topicFragmentModuleParam, appComponentImpl.provideSchedulerProvider,
                  appComponentImpl.provideConnectionManagerProvider, provideTopicLoaderProvider,
                  markLanguageInterruptUseCaseProvider, appComponentImpl.slugToInterestMapperProvider,
                  appComponentImpl.provideTrackerProvider2));
      // Needs only the module; not cached.
      this.provideEmptyItemManagerProvider =
          TopicFragmentModule_ProvideEmptyItemManagerFactory.create(topicFragmentModuleParam);
      // Cached, so the load, card, trending and featured managers share one theme decorator.
      this.provideThemeDecoratorProvider =
          DoubleCheck.provider(TopicFragmentModule_ProvideThemeDecoratorFactory
              .create(topicFragmentModuleParam));
      // Loading rows use the shared theme decorator.
      this.provideLoadItemManagerProvider = TopicFragmentModule_ProvideLoadItemManagerFactory
          .create(topicFragmentModuleParam, provideThemeDecoratorProvider);
      // Error rows get the cached presenter.
      this.provideErrorCardManagerProvider =
          TopicFragmentModule_ProvideErrorCardManagerFactory
              .create(topicFragmentModuleParam, provideTopicPresenterProvider);
      // Must follow the presenter assignment because it is built from it.
      this.provideCardObserversProvider =
          DoubleCheck.provider(TopicFragmentModule_ProvideCardObserversFactory
              .create(topicFragmentModuleParam, provideTopicPresenterProvider));
      // Combines the app theme with a theme image loader.
      this.themeManagerProvider = ThemeManager_Factory.create(appComponentImpl.provideThemeProvider,
          appComponentImpl.themeImageLoaderProvider);
      // Card managers from here to the quote card manager share the observers, theme manager,
      // vignette and tracker, and differ only in which extras they take.
      this.provideOriginalCardManagerProvider =
          TopicFragmentModule_ProvideOriginalCardManagerFactory
              .create(topicFragmentModuleParam, provideCardObserversProvider, themeManagerProvider,
                  appComponentImpl.provideVignetteProvider, appComponentImpl.provideTrackerProvider2,
                  provideThemeDecoratorProvider);
      this.provideCuratedCardManagerProvider =
          TopicFragmentModule_ProvideCuratedCardManagerFactory
              .create(topicFragmentModuleParam, provideCardObserversProvider, themeManagerProvider,
                  appComponentImpl.provideVignetteProvider, appComponentImpl.provideTrackerProvider2,
                  provideThemeDecoratorProvider);
      this.provideInstagramCardManagerProvider =
          TopicFragmentModule_ProvideInstagramCardManagerFactory
              .create(topicFragmentModuleParam, provideCardObserversProvider, themeManagerProvider,
                  appComponentImpl.provideTrackerProvider2, appComponentImpl.provideVignetteProvider,
                  provideThemeDecoratorProvider);
      this.provideTweetCardManagerProvider =
          TopicFragmentModule_ProvideTweetCardManagerFactory
              .create(topicFragmentModuleParam, provideCardObserversProvider, themeManagerProvider,
                  appComponentImpl.provideTrackerProvider2, appComponentImpl.provideVignetteProvider,
                  provideThemeDecoratorProvider);
      // Unlike the image tweet manager, it takes neither the vignette nor the theme decorator.
      this.provideTweetNoImageCardManagerProvider =
          TopicFragmentModule_ProvideTweetNoImageCardManagerFactory
              .create(topicFragmentModuleParam, provideCardObserversProvider, themeManagerProvider,
                  appComponentImpl.provideTrackerProvider2);
      // Ad cards use the presenter directly rather than the card observers.
      this.provideAdCardManagerProvider = TopicFragmentModule_ProvideAdCardManagerFactory
          .create(topicFragmentModuleParam, provideTopicPresenterProvider,
              appComponentImpl.provideVignetteProvider);
      // Cached image sizer built from the app context, used only by the trending list manager
      // below.
      this.provideTrendingInterestImageSizerProvider = DoubleCheck
          .provider(TopicFragmentModule_ProvideTrendingInterestImageSizerFactory
              .create(topicFragmentModuleParam, appComponentImpl.provideAppContextProvider));
      // Takes the widest set of inputs: presenter, session, tracker, an unfollow confirmation
      // dialog, connection, image sizer, vignette, follow-interests use case and theme decorator.
      this.provideTrendingTopicListManagerProvider = TopicFragmentModule_ProvideTrendingTopicListManagerFactory
          .create(topicFragmentModuleParam, provideTopicPresenterProvider,
              appComponentImpl.provideUserSessionManagerProvider,
              appComponentImpl.provideTrackerProvider2, UnfollowConfirmationDialogProvider_Factory
                  .create(), appComponentImpl.provideConnectionManagerProvider,
              provideTrendingInterestImageSizerProvider, appComponentImpl.provideVignetteProvider,
              appComponentImpl.followInterestsUseCaseProvider, provideThemeDecoratorProvider);
      // Featured cards also map click positions through a feed click position mapper.
      this.provideFeaturedCardManagerProvider =
          TopicFragmentModule_ProvideFeaturedCardManagerFactory
              .create(topicFragmentModuleParam, provideCardObserversProvider, themeManagerProvider,
                  appComponentImpl.provideVignetteProvider, appComponentImpl.provideTrackerProvider2,
                  FeedClickPositionMapper_Factory.create(), provideThemeDecoratorProvider);
      // Factoid, statement and quote managers take the same five inputs.
      this.provideFactoidCardManagerProvider =
          TopicFragmentModule_ProvideFactoidCardManagerFactory
              .create(topicFragmentModuleParam, provideCardObserversProvider, themeManagerProvider,
                  appComponentImpl.provideVignetteProvider, appComponentImpl.provideTrackerProvider2);
      this.provideStatementCardManagerProvider =
          TopicFragmentModule_ProvideStatementCardManagerFactory
              .create(topicFragmentModuleParam, provideCardObserversProvider, themeManagerProvider,
                  appComponentImpl.provideVignetteProvider, appComponentImpl.provideTrackerProvider2);
      this.provideQuoteCardManagerProvider =
          TopicFragmentModule_ProvideQuoteCardManagerFactory
              .create(topicFragmentModuleParam, provideCardObserversProvider, themeManagerProvider,
                  appComponentImpl.provideVignetteProvider, appComponentImpl.provideTrackerProvider2);
      // Must follow the presenter assignment; it is the last manager before the set is built.
      this.provideLanguageInterruptManagerProvider = TopicFragmentModule_ProvideLanguageInterruptManagerFactory.create(topicFragmentModuleParam, provideTopicPresenterProvider);
      // Builder arguments: 15 single providers and 0 collection providers, matching the fifteen
      // addProvider calls below; the count must change with the list.
      this.setOfViewHolderManagerProvider = SetFactory.<ViewHolderManager>builder(15, 0)
          .addProvider(provideEmptyItemManagerProvider)
          .addProvider(provideLoadItemManagerProvider)
          .addProvider(provideErrorCardManagerProvider)
          .addProvider(provideOriginalCardManagerProvider)
          .addProvider(provideCuratedCardManagerProvider)
          .addProvider(provideInstagramCardManagerProvider)
          .addProvider(provideTweetCardManagerProvider)
          .addProvider(provideTweetNoImageCardManagerProvider)
          .addProvider(provideAdCardManagerProvider)
          .addProvider(provideTrendingTopicListManagerProvider)
          .addProvider(provideFeaturedCardManagerProvider)
          .addProvider(provideFactoidCardManagerProvider)
          .addProvider(provideStatementCardManagerProvider)
          .addProvider(provideQuoteCardManagerProvider)
          .addProvider(provideLanguageInterruptManagerProvider)
          .build();
      // The module turns the full manager set into the one adapter for this component.
      this.provideAdapterProvider = DoubleCheck
          .provider(TopicFragmentModule_ProvideAdapterFactory.create(topicFragmentModuleParam,
              setOfViewHolderManagerProvider));
      // Last step; nothing earlier in initialize depends on it.
      this.provideFeedItemSpacingProvider = DoubleCheck.provider(TopicFragmentModule_ProvideFeedItemSpacingFactory.create(topicFragmentModuleParam, appComponentImpl.provideAppContextProvider));
    }

    /**
     * Hands the fragment to the component's member injection for the topic screen.
     */
    @Override
    public void inject(TopicFragment topicFragment) {
      injectTopicFragment(topicFragment);
    }

  }
}
