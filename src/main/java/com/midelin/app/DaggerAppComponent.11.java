/*
 * Dependency-injection wiring for the feed and topic screens. Each nested class pairs with a
 * component interface and draws app-wide objects such as the context, scheduler, tracker and event
 * tracking manager from the shared AppComponentImpl. It builds screen-level objects either through
 * javax.inject Provider fields or through small factory methods that make a new object on each
 * call. FeedFragmentComponentImpl combines its SendEndListModule with parent objects to assemble
 * end-of-list tracking. TopicFragmentComponentImpl fills a TopicFragment's fields through the
 * members injector.
 */
package com.midelin.app;

import com.midelin.app.ad.DisplayedAdManager;
import com.midelin.app.ad.DisplayedAdStorage;
import com.midelin.app.feed.CardObservers;
import com.midelin.app.feed.FeedPresenter;
import com.midelin.app.feed.di.FeedFragmentComponent;
import com.midelin.app.feed.di.FeedFragmentModule;
import com.midelin.app.feed.domain.MarkLanguageInterruptUseCase;
import com.midelin.app.feed.interrupter.language.LanguageInterruptStore;
import com.midelin.app.feed.tracker.FirebaseFeedTracker;
import com.midelin.app.feed.ui.FeedItemSpacing;
import com.midelin.app.home.intent.HomeIntentHelper;
import com.midelin.app.interests.data.InterestTheme;
import com.midelin.app.shared.IntentProvider;
import com.midelin.app.shared.prefetch.TrendingInterestImageSizer;
import com.midelin.app.shared.ui.ThemeDecorator;
import com.midelin.app.theme.ThemeManager;
import com.midelin.app.topic.TopicFragment;
import com.midelin.app.topic.TopicFragment_MembersInjector;
import com.midelin.app.topic.TopicPresenter;
import com.midelin.app.topic.di.TopicFragmentComponent;
import com.midelin.app.tracking.FeedTracker;
import com.midelin.app.tracking.di.FeedTrackingModule;
import com.midelin.app.tracking.di.SendEndListModule;
import com.midelin.app.tracking.di.SendEndListModule_ProvideSendEventUseCaseFactory;
import com.midelin.app.tracking.di.SendEndListModule_ProvideViewModelFactory;
import com.midelin.app.tracking.domain.SendClickEventUseCase;
import com.midelin.app.tracking.domain.SendEndListEventUseCase;
import com.midelin.app.tracking.domain.SendFeedClickEventUseCase;
import com.midelin.app.tracking.domain.SendHorizontalScrollEventUseCase;
import com.midelin.app.tracking.domain.SendShareEventUseCase;
import com.midelin.app.tracking.presentation.FeedFandomEventTracker;
import com.midelin.app.tracking.presentation.FeedTrackingViewModel;
import com.midelin.app.tracking.presentation.SendListEndEventViewModel;
import com.midelin.app.video.VideoHandler;
import com.midelin.app.webview.original.OriginalWebViewIntentHelper;
import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;
import java.util.Set;

import javax.inject.Provider;

public final class DaggerAppComponent {

  /**
   * Per-feed-screen component that holds a link back to the app component, which outlives it, plus
   * providers for the feed's presenter, adapter, trackers, theming and card view-holder managers.
   */
  private static final class FeedFragmentComponentImpl implements FeedFragmentComponent {
    private final FeedFragmentComponentImpl feedFragmentComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final SendEndListModule sendEndListModule;

    /**
     * These Provider fields are not final and are not assigned in the constructor itself, so each
     * stays null until something assigns it. Calling get() on one before that point would throw a
     * NullPointerException.
     */
    private Provider<DisplayedAdManager> displayedAdManagerProvider;

    private Provider<DisplayedAdStorage> displayedAdStorageProvider;

    private Provider<FeedTracker> feedTrackerProvider;

    private Provider<HomeIntentHelper> homeIntentHelperProvider;

    private Provider<LanguageInterruptStore> languageInterruptStoreProvider;

    private Provider<MarkLanguageInterruptUseCase> markLanguageInterruptUseCaseProvider;

    /**
     * Many providers share the ViewHolderManager type and differ only by field name, so the field
     * name is the only thing that tells one card manager binding from another.
     */
    private Provider<ViewHolderManager> provideAdCardManagerProvider;

    private Provider<Adapter> provideAdapterProvider;

    private Provider<ViewHolderManager> provideCuratedCardManagerProvider;

    private Provider<InterestTheme> provideDefaultInterestThemeProvider;

    private Provider<ViewHolderManager> provideEmptyCardManagerProvider;

    private Provider<ViewHolderManager> provideErrorCardManagerProvider;

    private Provider<ViewHolderManager> provideFactoidCardManagerProvider;

    private Provider<ViewHolderManager> provideFeaturedCardManagerProvider;

    private Provider<CardObservers> provideFeedCardObserversProvider;

    private Provider<SendFeedClickEventUseCase> provideFeedClickEventProvider;

    private Provider<FeedFandomEventTracker> provideFeedEventTrackerProvider;

    private Provider<FeedItemSpacing> provideFeedItemSpacingProvider;

    private Provider<FeedPresenter> provideFeedPresenterProvider;

    private Provider<FirebaseFeedTracker> provideFeedTrackerProvider;

    private Provider<ViewHolderManager> provideFollowedInterestsInterruptItemManagerProvider;

    private Provider<SendHorizontalScrollEventUseCase> provideHorizontalScrollEventUseCaseProvider;

    private Provider<ViewHolderManager> provideInstagramCardManagerProvider;

    private Provider<ViewHolderManager> provideLanguageInterruptManagerProvider;

    private Provider<ViewHolderManager> provideLoadCardManagerProvider;

    private Provider<ViewHolderManager> provideOriginalCardManagerProvider;

    private Provider<ViewHolderManager> provideQuoteCardManagerProvider;

    private Provider<SendClickEventUseCase> provideSendEventUseCaseProvider;

    private Provider<ViewHolderManager> provideStatementCardManagerProvider;

    private Provider<ThemeDecorator> provideThemeDecoratorProvider;

    private Provider<SendShareEventUseCase> provideTrackUrlUseCaseProvider;

    private Provider<SendClickEventUseCase> provideTrendingFandomsSendEventUseCaseProvider;

    private Provider<TrendingInterestImageSizer> provideTrendingInterestImageSizerProvider;

    private Provider<ViewHolderManager> provideTrendingTopicListManagerProvider;

    private Provider<ViewHolderManager> provideTweetCardManagerProvider;

    private Provider<ViewHolderManager> provideTweetNoImageCardManagerProvider;

    private Provider<ViewHolderManager> provideUapAutoplayDirectAdCardItemManagerProvider;

    private Provider<ViewHolderManager> provideUapImageAdCardItemManagerProvider;

    private Provider<ViewHolderManager> provideUapVastAdCardItemManagerProvider;

    private Provider<FeedTrackingViewModel> provideViewModelProvider;

    /**
     * Unlike the single-manager providers above, this one supplies a whole Set of
     * ViewHolderManager values at once.
     */
    private Provider<Set<ViewHolderManager>> setOfViewHolderManagerProvider;

    private Provider<ThemeManager> themeManagerProvider;

    /**
     * The parent component and the SendEndListModule are stored before initialize runs, so
     * anything initialize reaches can already read both fields. The other two modules are handed
     * to initialize directly and are not kept as fields.
     */
    private FeedFragmentComponentImpl(AppComponentImpl appComponentImpl, FeedFragmentModule feedFragmentModuleParam,
        SendEndListModule sendEndListModuleParam, FeedTrackingModule feedTrackingModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.sendEndListModule = sendEndListModuleParam;
      initialize(feedFragmentModuleParam, sendEndListModuleParam, feedTrackingModuleParam);
    }

    private IntentProvider intentProvider() {
      // No caching here, so each call builds a new IntentProvider around the app context supplied
      // by the parent component.
      return new IntentProvider(appComponentImpl.provideAppContextProvider.get());
    }

    private SendEndListEventUseCase sendEndListEventUseCase() {
      // The use case comes from the module's factory method and is fed the parent's event tracking
      // manager. A new one is produced on every call.
      return SendEndListModule_ProvideSendEventUseCaseFactory.provideSendEventUseCase(sendEndListModule, appComponentImpl.eventTrackingManager());
    }

    private SendListEndEventViewModel sendListEndEventViewModel() {
      // Calling sendEndListEventUseCase() here means each view model gets its own use case,
      // together with the app-wide scheduler taken from the parent.
      return SendEndListModule_ProvideViewModelFactory.provideViewModel(sendEndListModule, sendEndListEventUseCase(), appComponentImpl.provideSchedulerProvider.get());
    }
  }

  /**
   * Per-topic-screen component whose only shown job is filling a TopicFragment's fields. Some
   * values come from its own providers and some from AppComponentImpl.
   */
  private static final class TopicFragmentComponentImpl implements TopicFragmentComponent {
    private final AppComponentImpl appComponentImpl;

    private Provider<Adapter> provideAdapterProvider;

    private Provider<TopicPresenter> provideTopicPresenterProvider;

    private Provider<FeedItemSpacing> provideFeedItemSpacingProvider;

    private Provider<ThemeDecorator> provideThemeDecoratorProvider;

    /**
     * The same instance it receives is returned after every field has been set. Each provider's
     * get() runs once for each injection, so whether a fragment shares an object with other
     * fragments depends on how that provider was bound.
     */
    private TopicFragment injectTopicFragment(TopicFragment instance) {
      TopicFragment_MembersInjector.injectPresenter(instance, provideTopicPresenterProvider.get());
      TopicFragment_MembersInjector.injectAdapter(instance, provideAdapterProvider.get());
      TopicFragment_MembersInjector.injectFeedSpacing(instance, provideFeedItemSpacingProvider.get());
      // VideoHandler and OriginalWebViewIntentHelper are created with new at this point rather
      // than drawn from a provider. Every injected fragment therefore gets its own instances of
      // these two.
      TopicFragment_MembersInjector.injectVideoHandler(instance, new VideoHandler());
      TopicFragment_MembersInjector.injectIntentProvider(instance, intentProvider());
      TopicFragment_MembersInjector.injectOriginalWebViewIntentHelper(instance, new OriginalWebViewIntentHelper());
      // The scheduler, tracker and curated link handler come from the app-level component, so they
      // are set up outside this per-screen component.
      TopicFragment_MembersInjector.injectSchedulerProvider(instance, appComponentImpl.provideSchedulerProvider.get());
      TopicFragment_MembersInjector.injectTracker(instance, appComponentImpl.provideTrackerProvider2.get());
      TopicFragment_MembersInjector.injectCuratedLinkHandler(instance, appComponentImpl.curatedLinkHandler());
      TopicFragment_MembersInjector.injectThemeDecorator(instance, provideThemeDecoratorProvider.get());
      return instance;
    }
  }
}
