/*
 * Wires the object graph for one feed fragment. FeedFragmentComponentImpl takes three module
 * instances and the app-wide component, and its constructor builds a chain of Provider objects in
 * initialize, where each factory receives the providers of its dependencies. Tracking use cases
 * feed a view model, which feeds the feed event tracker; that tracker and app-level services feed
 * the FeedPresenter. The presenter, card observers, theme decorator and theme manager feed
 * nineteen ViewHolderManager providers, which are gathered into one set for the Adapter. Providers
 * wrapped in DoubleCheck hand out one instance per component; the others build a new object on
 * every get().
 */
package com.midelin.app;
import com.midelin.app.ad.DisplayedAdManager;
import com.midelin.app.ad.DisplayedAdManager_Factory;
import com.midelin.app.ad.DisplayedAdStorage;
import com.midelin.app.ad.DisplayedAdStorage_Factory;
import com.midelin.app.feed.CardObservers;
import com.midelin.app.feed.FeedClickPositionMapper_Factory;
import com.midelin.app.feed.FeedFragment;
import com.midelin.app.feed.FeedPresenter;
import com.midelin.app.feed.di.FeedFragmentComponent;
import com.midelin.app.feed.di.FeedFragmentModule;
import com.midelin.app.feed.di.FeedFragmentModule_ProvideAdCardManagerFactory;
import com.midelin.app.feed.di.FeedFragmentModule_ProvideAdapterFactory;
import com.midelin.app.feed.di.FeedFragmentModule_ProvideCuratedCardManagerFactory;
import com.midelin.app.feed.di.FeedFragmentModule_ProvideDefaultInterestThemeFactory;
import com.midelin.app.feed.di.FeedFragmentModule_ProvideEmptyCardManagerFactory;
import com.midelin.app.feed.di.FeedFragmentModule_ProvideErrorCardManagerFactory;
import com.midelin.app.feed.di.FeedFragmentModule_ProvideFactoidCardManagerFactory;
import com.midelin.app.feed.di.FeedFragmentModule_ProvideFeaturedCardManagerFactory;
import com.midelin.app.feed.di.FeedFragmentModule_ProvideFeedCardObserversFactory;
import com.midelin.app.feed.di.FeedFragmentModule_ProvideFeedItemSpacingFactory;
import com.midelin.app.feed.di.FeedFragmentModule_ProvideFeedPresenterFactory;
import com.midelin.app.feed.di.FeedFragmentModule_ProvideFeedTrackerFactory;
import com.midelin.app.feed.di.FeedFragmentModule_ProvideFollowedInterestsInterruptItemManagerFactory;
import com.midelin.app.feed.di.FeedFragmentModule_ProvideInstagramCardManagerFactory;
import com.midelin.app.feed.di.FeedFragmentModule_ProvideLanguageInterruptManagerFactory;
import com.midelin.app.feed.di.FeedFragmentModule_ProvideLoadCardManagerFactory;
import com.midelin.app.feed.di.FeedFragmentModule_ProvideOriginalCardManagerFactory;
import com.midelin.app.feed.di.FeedFragmentModule_ProvideQuoteCardManagerFactory;
import com.midelin.app.feed.di.FeedFragmentModule_ProvideStatementCardManagerFactory;
import com.midelin.app.feed.di.FeedFragmentModule_ProvideThemeDecoratorFactory;
import com.midelin.app.feed.di.FeedFragmentModule_ProvideTrendingInterestImageSizerFactory;
import com.midelin.app.feed.di.FeedFragmentModule_ProvideTrendingTopicListManagerFactory;
import com.midelin.app.feed.di.FeedFragmentModule_ProvideTweetCardManagerFactory;
import com.midelin.app.feed.di.FeedFragmentModule_ProvideTweetNoImageCardManagerFactory;
import com.midelin.app.feed.di.FeedFragmentModule_ProvideUapAutoplayDirectAdCardItemManagerFactory;
import com.midelin.app.feed.di.FeedFragmentModule_ProvideUapImageAdCardItemManagerFactory;
import com.midelin.app.feed.di.FeedFragmentModule_ProvideUapVastAdCardItemManagerFactory;
import com.midelin.app.feed.domain.MarkLanguageInterruptUseCase;
import com.midelin.app.feed.domain.MarkLanguageInterruptUseCase_Factory;
import com.midelin.app.feed.interrupter.language.LanguageInterruptStore;
import com.midelin.app.feed.interrupter.language.LanguageInterruptStore_Factory;
import com.midelin.app.feed.tracker.FirebaseFeedTracker;
import com.midelin.app.feed.ui.FeedItemSpacing;
import com.midelin.app.home.intent.HomeIntentHelper;
import com.midelin.app.home.intent.HomeIntentHelper_Factory;
import com.midelin.app.interests.data.InterestTheme;
import com.midelin.app.lifecycle.LifecycleManager_Factory;
import com.midelin.app.shared.TimeProvider_Factory;
import com.midelin.app.shared.prefetch.TrendingInterestImageSizer;
import com.midelin.app.shared.ui.ThemeDecorator;
import com.midelin.app.theme.ThemeManager;
import com.midelin.app.theme.ThemeManager_Factory;
import com.midelin.app.topic.UnfollowConfirmationDialogProvider_Factory;
import com.midelin.app.tracking.FeedTracker;
import com.midelin.app.tracking.FeedTracker_Factory;
import com.midelin.app.tracking.di.FeedTrackingModule;
import com.midelin.app.tracking.di.FeedTrackingModule_ProvideFeedClickEventFactory;
import com.midelin.app.tracking.di.FeedTrackingModule_ProvideFeedEventTrackerFactory;
import com.midelin.app.tracking.di.FeedTrackingModule_ProvideHorizontalScrollEventUseCaseFactory;
import com.midelin.app.tracking.di.FeedTrackingModule_ProvideSendEventUseCaseFactory;
import com.midelin.app.tracking.di.FeedTrackingModule_ProvideTrackUrlUseCaseFactory;
import com.midelin.app.tracking.di.FeedTrackingModule_ProvideTrendingFandomsSendEventUseCaseFactory;
import com.midelin.app.tracking.di.FeedTrackingModule_ProvideViewModelFactory;
import com.midelin.app.tracking.di.SendEndListModule;
import com.midelin.app.tracking.domain.SendClickEventUseCase;
import com.midelin.app.tracking.domain.SendFeedClickEventUseCase;
import com.midelin.app.tracking.domain.SendHorizontalScrollEventUseCase;
import com.midelin.app.tracking.domain.SendShareEventUseCase;
import com.midelin.app.tracking.presentation.FeedFandomEventTracker;
import com.midelin.app.tracking.presentation.FeedTrackingViewModel;
import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;

import dagger.internal.DoubleCheck;
import dagger.internal.SetFactory;
import java.util.Set;

import javax.inject.Provider;

/**
 * Outer holder for the per-fragment component class below; the app-level AppComponentImpl it
 * refers to is a sibling nested type whose provider fields are read directly.
 */
public final class DaggerAppComponent {
    /**
     * Each instance is one fragment-scoped graph, so the DoubleCheck-wrapped providers it holds
     * are shared only within this instance and not across separate fragment components.
     */
    private static final class FeedFragmentComponentImpl implements FeedFragmentComponent {
        /**
         * Source of every app-wide provider read in initialize, such as context, scheduler, shared
         * preferences and tracking managers; it must be set before initialize runs because
         * initialize dereferences it immediately.
         */
        private final AppComponentImpl appComponentImpl;

        /**
         * Memoized through DoubleCheck, so the loading card manager and every themed card manager
         * get the same decorator instance.
         */
        private Provider<ThemeDecorator> provideThemeDecoratorProvider;

        /**
         * Not memoized here, so each consumer (presenter, featured manager, trending list manager)
         * receives its own tracker from a fresh call into the module; any sharing must come from
         * the module method itself.
         */
        private Provider<FeedFandomEventTracker> provideFeedEventTrackerProvider;

        /**
         * This and the following eighteen fields are unscoped card-manager providers; each is
         * added individually to the set provider, so every one must be assigned before the set is
         * built.
         */
        private Provider<ViewHolderManager> provideErrorCardManagerProvider;

        private Provider<ViewHolderManager> provideEmptyCardManagerProvider;

        private Provider<ViewHolderManager> provideLoadCardManagerProvider;

        private Provider<ViewHolderManager> provideOriginalCardManagerProvider;

        private Provider<ViewHolderManager> provideCuratedCardManagerProvider;

        private Provider<ViewHolderManager> provideInstagramCardManagerProvider;

        private Provider<ViewHolderManager> provideTweetCardManagerProvider;

        private Provider<ViewHolderManager> provideTweetNoImageCardManagerProvider;

        private Provider<ViewHolderManager> provideAdCardManagerProvider;

        private Provider<ViewHolderManager> provideFeaturedCardManagerProvider;

        private Provider<ViewHolderManager> provideTrendingTopicListManagerProvider;

        private Provider<ViewHolderManager> provideUapVastAdCardItemManagerProvider;

        private Provider<ViewHolderManager> provideUapAutoplayDirectAdCardItemManagerProvider;

        private Provider<ViewHolderManager> provideUapImageAdCardItemManagerProvider;

        private Provider<ViewHolderManager> provideFactoidCardManagerProvider;

        private Provider<ViewHolderManager> provideStatementCardManagerProvider;

        private Provider<ViewHolderManager> provideQuoteCardManagerProvider;

        private Provider<ViewHolderManager> provideFollowedInterestsInterruptItemManagerProvider;

        private Provider<ViewHolderManager> provideLanguageInterruptManagerProvider;

        /**
         * Yields a Set built from all nineteen manager providers on each get(); it is only read
         * through the memoized adapter provider in the shown wiring, so the managers are
         * effectively created once per adapter.
         */
        private Provider<Set<ViewHolderManager>> setOfViewHolderManagerProvider;

        /**
         * Stores the parent component first and then builds every provider, so the object is fully
         * wired by the time the constructor returns and inject can be called.
         */
        private FeedFragmentComponentImpl(FeedFragmentModule feedFragmentModuleParam, SendEndListModule sendEndListModuleParam,
                FeedTrackingModule feedTrackingModuleParam, AppComponentImpl appComponentImplParam) {
            this.appComponentImpl = appComponentImplParam;
            // The FeedFragmentModule and FeedTrackingModule instances are captured inside the
            // factories and called on each get(), so their state stays live for the life of this
            // component.
            initialize(feedFragmentModuleParam, sendEndListModuleParam, feedTrackingModuleParam);
        }

        /**
         * Memoized, so the theme decorator that depends on it always sees one default theme per
         * component.
         */
        private Provider<InterestTheme> provideDefaultInterestThemeProvider;

        /**
         * Memoized and built from the shared presenter, so every card manager that takes observers
         * reports into the same observer object and, through it, the same presenter.
         */
        private Provider<CardObservers> provideFeedCardObserversProvider;

        private Provider<SendFeedClickEventUseCase> provideFeedClickEventProvider;

        private Provider<SendClickEventUseCase> provideSendEventUseCaseProvider;

        private Provider<SendShareEventUseCase> provideTrackUrlUseCaseProvider;

        private Provider<SendClickEventUseCase> provideTrendingFandomsSendEventUseCaseProvider;

        private Provider<SendHorizontalScrollEventUseCase> provideHorizontalScrollEventUseCaseProvider;

        /**
         * The five tracking use-case providers plus the interest tracker and scheduler from the
         * app component are passed into this single view-model factory.
         */
        private Provider<FeedTrackingViewModel> provideViewModelProvider;

        private Provider<HomeIntentHelper> homeIntentHelperProvider;

        private Provider<MarkLanguageInterruptUseCase> markLanguageInterruptUseCaseProvider;

        private Provider<FeedTracker> feedTrackerProvider;

        private Provider<FirebaseFeedTracker> provideFeedTrackerProvider;

        /**
         * Memoized because the presenter is the hub: error, empty, ad, trending, interrupt and
         * ad-item managers and the card observers all take this provider, and DoubleCheck makes
         * them resolve to one presenter.
         */
        private Provider<FeedPresenter> provideFeedPresenterProvider;

        private Provider<LanguageInterruptStore> languageInterruptStoreProvider;

        /**
         * Memoized so the set of managers is resolved only on the first get(); later calls return
         * the same adapter and therefore the same manager instances.
         */
        private Provider<Adapter> provideAdapterProvider;

        private Provider<FeedItemSpacing> provideFeedItemSpacingProvider;

        /**
         * Unscoped and passed to three ad-item managers, so each of them gets a separate
         * DisplayedAdManager backed by its own DisplayedAdStorage, all built from the same
         * app-level shared-preferences provider.
         */
        private Provider<DisplayedAdManager> displayedAdManagerProvider;

        private Provider<DisplayedAdStorage> displayedAdStorageProvider;

        /**
         * Unscoped, so every card manager that takes it receives a distinct ThemeManager, each
         * built from the app's theme and theme image loader providers.
         */
        private Provider<ThemeManager> themeManagerProvider;

        private Provider<TrendingInterestImageSizer> provideTrendingInterestImageSizerProvider;

        /**
         * Assignment order is the dependency order: each create call captures the current value of
         * the fields it is given, so moving a line above the one that assigns its dependency would
         * hand that factory a null field instead of a provider.
         */
        private void initialize(final FeedFragmentModule feedFragmentModuleParam,
                final SendEndListModule sendEndListModuleParam, final FeedTrackingModule feedTrackingModuleParam) {
            // Depends only on the app context, so it can be built first; the presenter below
            // consumes it.
            this.homeIntentHelperProvider = HomeIntentHelper_Factory.create(appComponentImpl.provideAppContextProvider);

            // Backed by the removable shared preferences from the app component; the
            // mark-interrupt use case on the next line wraps this store.
            this.languageInterruptStoreProvider = LanguageInterruptStore_Factory.create(appComponentImpl.provideRemovableSharedPreferencesProvider);

            // Built from the local store provider, so it must come after it; the presenter takes
            // this use case.
            this.markLanguageInterruptUseCaseProvider = MarkLanguageInterruptUseCase_Factory.create(languageInterruptStoreProvider);

            // Wraps the app-wide event tracker; passed to the presenter alongside two other
            // tracker providers.
            this.feedTrackerProvider = FeedTracker_Factory.create(appComponentImpl.provideEventTrackerProvider);

            // This and the next four use cases are all built by the tracking module from the same
            // app-level tracking manager provider, and all must exist before the view model line
            // that consumes them.
            this.provideSendEventUseCaseProvider = FeedTrackingModule_ProvideSendEventUseCaseFactory.create(feedTrackingModuleParam, appComponentImpl.provideFirebaseTrackingManagerProvider);

            this.provideTrackUrlUseCaseProvider = FeedTrackingModule_ProvideTrackUrlUseCaseFactory.create(feedTrackingModuleParam, appComponentImpl.provideFirebaseTrackingManagerProvider);

            this.provideTrendingFandomsSendEventUseCaseProvider = FeedTrackingModule_ProvideTrendingFandomsSendEventUseCaseFactory.create(feedTrackingModuleParam, appComponentImpl.provideFirebaseTrackingManagerProvider);

            this.provideFeedClickEventProvider = FeedTrackingModule_ProvideFeedClickEventFactory.create(feedTrackingModuleParam, appComponentImpl.provideFirebaseTrackingManagerProvider);

            this.provideHorizontalScrollEventUseCaseProvider = FeedTrackingModule_ProvideHorizontalScrollEventUseCaseFactory.create(feedTrackingModuleParam, appComponentImpl.provideFirebaseTrackingManagerProvider);

            // Argument order matters because the module factory binds them positionally: send,
            // track-URL, trending send, feed click, horizontal scroll, then the interest tracker
            // and scheduler.
            this.provideViewModelProvider = FeedTrackingModule_ProvideViewModelFactory.create(feedTrackingModuleParam, provideSendEventUseCaseProvider, provideTrackUrlUseCaseProvider, provideTrendingFandomsSendEventUseCaseProvider, provideFeedClickEventProvider, provideHorizontalScrollEventUseCaseProvider, appComponentImpl.interestManagementTrackerProvider, appComponentImpl.provideSchedulerProvider);

            // Built from the view-model provider; each get() asks the module for a tracker around
            // a view model obtained through that provider.
            this.provideFeedEventTrackerProvider = FeedTrackingModule_ProvideFeedEventTrackerFactory.create(feedTrackingModuleParam, provideViewModelProvider);

            // Distinct from the feedTrackerProvider above: this one comes from the fragment module
            // and the tracking manager, and the presenter receives both.
            this.provideFeedTrackerProvider = FeedFragmentModule_ProvideFeedTrackerFactory.create(feedFragmentModuleParam, appComponentImpl.provideFirebaseTrackingManagerProvider);

            // The presenter gathers app services (session, scheduler, connection), a fresh
            // LifecycleManager factory, the slug mapper, the language use case and all three
            // trackers; DoubleCheck makes the first get() build it and every later get() return
            // that instance.
            this.provideFeedPresenterProvider = DoubleCheck.provider(FeedFragmentModule_ProvideFeedPresenterFactory.create(feedFragmentModuleParam, appComponentImpl.provideUserSessionManagerProvider, appComponentImpl.provideSchedulerProvider, appComponentImpl.provideConnectionManagerProvider, homeIntentHelperProvider, LifecycleManager_Factory.create(), appComponentImpl.slugToInterestMapperProvider, markLanguageInterruptUseCaseProvider, feedTrackerProvider, provideFeedEventTrackerProvider, provideFeedTrackerProvider));

            // Error and empty card managers depend only on the presenter, so they can be created
            // as soon as the presenter provider exists.
            this.provideErrorCardManagerProvider = FeedFragmentModule_ProvideErrorCardManagerFactory.create(feedFragmentModuleParam, provideFeedPresenterProvider);

            this.provideEmptyCardManagerProvider = FeedFragmentModule_ProvideEmptyCardManagerFactory.create(feedFragmentModuleParam, provideFeedPresenterProvider);

            // The default theme comes from the module with no other dependency and is memoized
            // before the decorator that reads it.
            this.provideDefaultInterestThemeProvider = DoubleCheck.provider(FeedFragmentModule_ProvideDefaultInterestThemeFactory.create(feedFragmentModuleParam));

            // Memoized and built from the default theme, so the loading card and all themed cards
            // decorate against the same base theme.
            this.provideThemeDecoratorProvider = DoubleCheck.provider(FeedFragmentModule_ProvideThemeDecoratorFactory.create(feedFragmentModuleParam, provideDefaultInterestThemeProvider));

            // The loading card manager needs only the decorator, not the presenter.
            this.provideLoadCardManagerProvider = FeedFragmentModule_ProvideLoadCardManagerFactory.create(feedFragmentModuleParam, provideThemeDecoratorProvider);

            // Memoized after the presenter so it wraps the single shared presenter; this must
            // precede every card manager that takes observers.
            this.provideFeedCardObserversProvider = DoubleCheck.provider(FeedFragmentModule_ProvideFeedCardObserversFactory.create(feedFragmentModuleParam, provideFeedPresenterProvider));

            // Needs only app-level providers, yet is placed before the first card manager because
            // those managers capture it.
            this.themeManagerProvider = ThemeManager_Factory.create(appComponentImpl.provideThemeProvider, appComponentImpl.themeImageLoaderProvider);

            // Original and curated managers take observers, theme manager, vignette, tracker and
            // decorator in this positional order; the two managers after them pass tracker before
            // vignette, matching their own module methods.
            this.provideOriginalCardManagerProvider = FeedFragmentModule_ProvideOriginalCardManagerFactory.create(feedFragmentModuleParam, provideFeedCardObserversProvider, themeManagerProvider, appComponentImpl.provideVignetteProvider, appComponentImpl.provideTrackerProvider2, provideThemeDecoratorProvider);

            this.provideCuratedCardManagerProvider = FeedFragmentModule_ProvideCuratedCardManagerFactory.create(feedFragmentModuleParam, provideFeedCardObserversProvider, themeManagerProvider, appComponentImpl.provideVignetteProvider, appComponentImpl.provideTrackerProvider2, provideThemeDecoratorProvider);

            this.provideInstagramCardManagerProvider = FeedFragmentModule_ProvideInstagramCardManagerFactory.create(feedFragmentModuleParam, provideFeedCardObserversProvider, themeManagerProvider, appComponentImpl.provideTrackerProvider2, appComponentImpl.provideVignetteProvider, provideThemeDecoratorProvider);

            this.provideTweetCardManagerProvider = FeedFragmentModule_ProvideTweetCardManagerFactory.create(feedFragmentModuleParam, provideFeedCardObserversProvider, themeManagerProvider, appComponentImpl.provideTrackerProvider2, appComponentImpl.provideVignetteProvider, provideThemeDecoratorProvider);

            // Takes no vignette or decorator, unlike the other content card managers, only
            // observers, theme manager and tracker.
            this.provideTweetNoImageCardManagerProvider = FeedFragmentModule_ProvideTweetNoImageCardManagerFactory.create(feedFragmentModuleParam, provideFeedCardObserversProvider, themeManagerProvider, appComponentImpl.provideTrackerProvider2);

            // Ad card manager talks to the presenter directly instead of through card observers.
            this.provideAdCardManagerProvider = FeedFragmentModule_ProvideAdCardManagerFactory.create(feedFragmentModuleParam, provideFeedPresenterProvider, appComponentImpl.provideVignetteProvider);

            // The featured manager is the only card manager here that receives both a
            // click-position mapper, created inline from its no-argument factory, and the feed
            // event tracker.
            this.provideFeaturedCardManagerProvider = FeedFragmentModule_ProvideFeaturedCardManagerFactory.create(feedFragmentModuleParam, provideFeedCardObserversProvider, themeManagerProvider, appComponentImpl.provideVignetteProvider, appComponentImpl.provideTrackerProvider2, FeedClickPositionMapper_Factory.create(), provideThemeDecoratorProvider, provideFeedEventTrackerProvider);

            // Memoized and built from the app context; only the trending topic list manager
            // consumes it.
            this.provideTrendingInterestImageSizerProvider = DoubleCheck.provider(FeedFragmentModule_ProvideTrendingInterestImageSizerFactory.create(feedFragmentModuleParam, appComponentImpl.provideAppContextProvider));

            // Has the widest dependency list of the card managers: presenter, session, tracker, a
            // fresh unfollow-dialog factory, connection, image sizer, vignette, follow use case,
            // decorator and event tracker.
            this.provideTrendingTopicListManagerProvider = FeedFragmentModule_ProvideTrendingTopicListManagerFactory.create(feedFragmentModuleParam, provideFeedPresenterProvider, appComponentImpl.provideUserSessionManagerProvider, appComponentImpl.provideTrackerProvider2, UnfollowConfirmationDialogProvider_Factory.create(), appComponentImpl.provideConnectionManagerProvider, provideTrendingInterestImageSizerProvider, appComponentImpl.provideVignetteProvider, appComponentImpl.followInterestsUseCaseProvider, provideThemeDecoratorProvider, provideFeedEventTrackerProvider);

            // Reads the same removable shared preferences provider as the language interrupt
            // store.
            this.displayedAdStorageProvider = DisplayedAdStorage_Factory.create(appComponentImpl.provideRemovableSharedPreferencesProvider);

            // Combines storage with a TimeProvider created inline; both must exist before the
            // three ad-item managers below capture this provider.
            this.displayedAdManagerProvider = DisplayedAdManager_Factory.create(displayedAdStorageProvider, TimeProvider_Factory.create());

            // The three ad-item managers share the same argument shape: presenter, tracker and
            // displayed-ad manager provider.
            this.provideUapVastAdCardItemManagerProvider = FeedFragmentModule_ProvideUapVastAdCardItemManagerFactory.create(feedFragmentModuleParam, provideFeedPresenterProvider, appComponentImpl.provideTrackerProvider2, displayedAdManagerProvider);

            this.provideUapAutoplayDirectAdCardItemManagerProvider = FeedFragmentModule_ProvideUapAutoplayDirectAdCardItemManagerFactory.create(feedFragmentModuleParam, provideFeedPresenterProvider, appComponentImpl.provideTrackerProvider2, displayedAdManagerProvider);

            this.provideUapImageAdCardItemManagerProvider = FeedFragmentModule_ProvideUapImageAdCardItemManagerFactory.create(feedFragmentModuleParam, provideFeedPresenterProvider, appComponentImpl.provideTrackerProvider2, displayedAdManagerProvider);

            this.provideFactoidCardManagerProvider = FeedFragmentModule_ProvideFactoidCardManagerFactory.create(feedFragmentModuleParam, provideFeedCardObserversProvider, themeManagerProvider, appComponentImpl.provideVignetteProvider, appComponentImpl.provideTrackerProvider2);

            this.provideStatementCardManagerProvider = FeedFragmentModule_ProvideStatementCardManagerFactory.create(feedFragmentModuleParam, provideFeedCardObserversProvider, themeManagerProvider, appComponentImpl.provideVignetteProvider, appComponentImpl.provideTrackerProvider2);

            this.provideQuoteCardManagerProvider = FeedFragmentModule_ProvideQuoteCardManagerFactory.create(feedFragmentModuleParam, provideFeedCardObserversProvider, themeManagerProvider, appComponentImpl.provideVignetteProvider, appComponentImpl.provideTrackerProvider2);

            // Draws most of its inputs from the app component, including session, scheduler,
            // duration, discussion image loader, user state adapter and login state, plus the
            // shared presenter.
            this.provideFollowedInterestsInterruptItemManagerProvider = FeedFragmentModule_ProvideFollowedInterestsInterruptItemManagerFactory.create(feedFragmentModuleParam, provideFeedPresenterProvider, appComponentImpl.provideUserSessionManagerProvider, appComponentImpl.provideVignetteProvider, appComponentImpl.provideSchedulerProvider, appComponentImpl.provideTrackerProvider2, appComponentImpl.provideDurationProvider, appComponentImpl.provideDiscussionImageLoaderProvider, appComponentImpl.provideUserStateAdapterProvider, appComponentImpl.provideLoginStateManagerProvider);

            // Created last among the managers, since the set on the next line must receive every
            // manager provider already assigned.
            this.provideLanguageInterruptManagerProvider = FeedFragmentModule_ProvideLanguageInterruptManagerFactory.create(feedFragmentModuleParam, provideFeedPresenterProvider);

            // Builder sized for 19 individual providers and 0 collection providers, matching the
            // nineteen addProvider calls; changing the count of managers means changing the first
            // argument. Because the result is a Set, two equal managers would collapse into one
            // element.
            this.setOfViewHolderManagerProvider = SetFactory.<ViewHolderManager>builder(19, 0).addProvider(provideErrorCardManagerProvider).addProvider(provideEmptyCardManagerProvider).addProvider(provideLoadCardManagerProvider).addProvider(provideOriginalCardManagerProvider).addProvider(provideCuratedCardManagerProvider).addProvider(provideInstagramCardManagerProvider).addProvider(provideTweetCardManagerProvider).addProvider(provideTweetNoImageCardManagerProvider).addProvider(provideAdCardManagerProvider).addProvider(provideFeaturedCardManagerProvider).addProvider(provideTrendingTopicListManagerProvider).addProvider(provideUapVastAdCardItemManagerProvider).addProvider(provideUapAutoplayDirectAdCardItemManagerProvider).addProvider(provideUapImageAdCardItemManagerProvider).addProvider(provideFactoidCardManagerProvider).addProvider(provideStatementCardManagerProvider).addProvider(provideQuoteCardManagerProvider).addProvider(provideFollowedInterestsInterruptItemManagerProvider).addProvider(provideLanguageInterruptManagerProvider).build();

            // Memoizing the adapter fixes the manager set at its first get(); without DoubleCheck
            // each get() would rebuild the set and every unscoped manager in it.
            this.provideAdapterProvider = DoubleCheck.provider(FeedFragmentModule_ProvideAdapterFactory.create(feedFragmentModuleParam, setOfViewHolderManagerProvider));

            // Memoized and built from the app context, independent of the presenter and card
            // managers.
            this.provideFeedItemSpacingProvider = DoubleCheck.provider(FeedFragmentModule_ProvideFeedItemSpacingFactory.create(feedFragmentModuleParam, appComponentImpl.provideAppContextProvider));
        }

        @Override
        public void inject(FeedFragment target) {
            // Delegates to injectFeedFragment on this same instance, which uses the providers
            // assigned during construction.
            injectFeedFragment(target);
        }
    }
}
