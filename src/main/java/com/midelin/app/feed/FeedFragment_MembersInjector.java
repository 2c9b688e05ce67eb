/*
 * Fills FeedFragment's injected fields from one Provider per field. The constructor, or create,
 * stores ten providers without calling them. injectMembers then calls get() on each in a fixed
 * order and hands the result to a static helper, which assigns the fragment's package-private
 * field directly. The helpers can also set a single field without any providers, so this class
 * must stay in FeedFragment's package.
 */
package com.midelin.app.feed;

import com.midelin.app.feed.ui.FeedItemSpacing;
import com.midelin.app.link.CuratedLinkHandler;
import com.midelin.app.shared.IntentProvider;
import com.midelin.app.tracking.Tracker;
import com.midelin.app.tracking.presentation.SendListEndEventViewModel;
import com.midelin.app.video.VideoHandler;
import com.midelin.app.webview.original.OriginalWebViewIntentHelper;
import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.commons.recycler.adapter.Adapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedFragment_MembersInjector implements MembersInjector<FeedFragment> {
  /**
   * Each provider matches the FeedFragment field of the same type.
   */
  private final Provider<FeedPresenter> presenterProvider;

  private final Provider<Adapter> adapterProvider;

  private final Provider<FeedItemSpacing> feedItemSpacingProvider;

  private final Provider<VideoHandler> videoHandlerProvider;

  /**
   * Despite the name, this holds a Provider of IntentProvider, the source for the fragment's
   * intentProvider field.
   */
  private final Provider<IntentProvider> intentProvider;

  private final Provider<OriginalWebViewIntentHelper> originalWebViewIntentHelperProvider;

  private final Provider<CuratedLinkHandler> curatedLinkHandlerProvider;

  private final Provider<Tracker> trackerProvider;

  /**
   * Like intentProvider, named for the value it provides: a Provider of SchedulerProvider.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<SendListEndEventViewModel> viewModelProvider;

  /**
   * Only stores the providers, so no dependency is created until injectMembers runs.
   */
  public FeedFragment_MembersInjector(Provider<FeedPresenter> presenterProvider,
      Provider<Adapter> adapterProvider, Provider<FeedItemSpacing> feedItemSpacingProvider,
      Provider<VideoHandler> videoHandlerProvider, Provider<IntentProvider> intentProvider,
      Provider<OriginalWebViewIntentHelper> originalWebViewIntentHelperProvider,
      Provider<CuratedLinkHandler> curatedLinkHandlerProvider, Provider<Tracker> trackerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SendListEndEventViewModel> viewModelProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.feedItemSpacingProvider = feedItemSpacingProvider;
    this.videoHandlerProvider = videoHandlerProvider;
    this.intentProvider = intentProvider;
    this.originalWebViewIntentHelperProvider = originalWebViewIntentHelperProvider;
    this.curatedLinkHandlerProvider = curatedLinkHandlerProvider;
    this.trackerProvider = trackerProvider;
    this.schedulerProvider = schedulerProvider;
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Same as calling the constructor. The arguments are positional and must follow the order of the
   * parameter list.
   */
  public static MembersInjector<FeedFragment> create(Provider<FeedPresenter> presenterProvider,
      Provider<Adapter> adapterProvider, Provider<FeedItemSpacing> feedItemSpacingProvider,
      Provider<VideoHandler> videoHandlerProvider, Provider<IntentProvider> intentProvider,
      Provider<OriginalWebViewIntentHelper> originalWebViewIntentHelperProvider,
      Provider<CuratedLinkHandler> curatedLinkHandlerProvider, Provider<Tracker> trackerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SendListEndEventViewModel> viewModelProvider) {
    return new FeedFragment_MembersInjector(presenterProvider, adapterProvider, feedItemSpacingProvider, videoHandlerProvider, intentProvider, originalWebViewIntentHelperProvider, curatedLinkHandlerProvider, trackerProvider, schedulerProvider, viewModelProvider);
  }

  /**
   * Calls get() on each provider on every run, so injecting the same fragment again replaces every
   * field with whatever the providers yield then.
   */
  @Override
  public void injectMembers(FeedFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectFeedItemSpacing(instance, feedItemSpacingProvider.get());
    injectVideoHandler(instance, videoHandlerProvider.get());
    injectIntentProvider(instance, intentProvider.get());
    injectOriginalWebViewIntentHelper(instance, originalWebViewIntentHelperProvider.get());
    injectCuratedLinkHandler(instance, curatedLinkHandlerProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Each static helper does a plain field assignment with no null check, so passing null leaves
   * that field null.
   */
  public static void injectPresenter(FeedFragment instance, FeedPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(FeedFragment instance, Adapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectFeedItemSpacing(FeedFragment instance, FeedItemSpacing feedItemSpacing) {
    instance.feedItemSpacing = feedItemSpacing;
  }

  public static void injectVideoHandler(FeedFragment instance, VideoHandler videoHandler) {
    instance.videoHandler = videoHandler;
  }

  public static void injectIntentProvider(FeedFragment instance, IntentProvider intentProvider) {
    instance.intentProvider = intentProvider;
  }

  public static void injectOriginalWebViewIntentHelper(FeedFragment instance,
      OriginalWebViewIntentHelper originalWebViewIntentHelper) {
    instance.originalWebViewIntentHelper = originalWebViewIntentHelper;
  }

  public static void injectCuratedLinkHandler(FeedFragment instance,
      CuratedLinkHandler curatedLinkHandler) {
    instance.curatedLinkHandler = curatedLinkHandler;
  }

  public static void injectTracker(FeedFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectSchedulerProvider(FeedFragment instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  /**
   * Sets the view model that FeedFragment uses to report the settled scroll position.
   */
  public static void injectViewModel(FeedFragment instance, SendListEndEventViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
