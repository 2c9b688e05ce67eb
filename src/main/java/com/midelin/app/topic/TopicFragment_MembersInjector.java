/*
 * Fills the dependency fields of an existing TopicFragment for Dagger. create() builds the
 * injector with one provider per field. injectMembers() then asks every provider for a value and
 * writes it directly into the fragment's fields, so those fields must be visible from this
 * package. The static inject methods each set a single field, for callers that already hold a
 * value. This class never creates the fragment, and the fields stay unset until one of these
 * methods runs.
 */
package com.midelin.app.topic;

import com.midelin.app.feed.ui.FeedItemSpacing;
import com.midelin.app.link.CuratedLinkHandler;
import com.midelin.app.shared.IntentProvider;
import com.midelin.app.shared.ui.ThemeDecorator;
import com.midelin.app.tracking.Tracker;
import com.midelin.app.video.VideoHandler;
import com.midelin.app.webview.original.OriginalWebViewIntentHelper;
import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.commons.recycler.adapter.Adapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopicFragment_MembersInjector implements MembersInjector<TopicFragment> {
  /**
   * Providers are stored, not resolved, so no value is fetched until injectMembers() is called.
   */
  private final Provider<TopicPresenter> presenterProvider;

  private final Provider<Adapter> adapterProvider;

  private final Provider<FeedItemSpacing> feedSpacingProvider;

  private final Provider<VideoHandler> videoHandlerProvider;

  /**
   * Holds a Provider<IntentProvider>. It shares its name with the fragment field it fills.
   */
  private final Provider<IntentProvider> intentProvider;

  private final Provider<OriginalWebViewIntentHelper> originalWebViewIntentHelperProvider;

  /**
   * Holds a Provider<SchedulerProvider>. Like intentProvider, it has the same name as its target
   * field on the fragment.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<CuratedLinkHandler> curatedLinkHandlerProvider;

  private final Provider<ThemeDecorator> themeDecoratorProvider;

  /**
   * Every parameter has a distinct type, so passing arguments in the wrong order fails to compile
   * instead of filling the wrong field.
   */
  public TopicFragment_MembersInjector(Provider<TopicPresenter> presenterProvider, Provider<Adapter> adapterProvider, Provider<FeedItemSpacing> feedSpacingProvider, Provider<VideoHandler> videoHandlerProvider, Provider<IntentProvider> intentProvider, Provider<OriginalWebViewIntentHelper> originalWebViewIntentHelperProvider, Provider<SchedulerProvider> schedulerProvider, Provider<Tracker> trackerProvider, Provider<CuratedLinkHandler> curatedLinkHandlerProvider, Provider<ThemeDecorator> themeDecoratorProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.feedSpacingProvider = feedSpacingProvider;
    this.videoHandlerProvider = videoHandlerProvider;
    this.intentProvider = intentProvider;
    this.originalWebViewIntentHelperProvider = originalWebViewIntentHelperProvider;
    this.schedulerProvider = schedulerProvider;
    this.trackerProvider = trackerProvider;
    this.curatedLinkHandlerProvider = curatedLinkHandlerProvider;
    this.themeDecoratorProvider = themeDecoratorProvider;
  }

  /**
   * Returns the injector as MembersInjector<TopicFragment>, so callers depend only on the
   * interface and not on this class.
   */
  public static MembersInjector<TopicFragment> create(Provider<TopicPresenter> presenterProvider, Provider<Adapter> adapterProvider, Provider<FeedItemSpacing> feedSpacingProvider, Provider<VideoHandler> videoHandlerProvider, Provider<IntentProvider> intentProvider, Provider<OriginalWebViewIntentHelper> originalWebViewIntentHelperProvider, Provider<SchedulerProvider> schedulerProvider, Provider<Tracker> trackerProvider, Provider<CuratedLinkHandler> curatedLinkHandlerProvider, Provider<ThemeDecorator> themeDecoratorProvider) {
      return new TopicFragment_MembersInjector(presenterProvider, adapterProvider, feedSpacingProvider, videoHandlerProvider, intentProvider, originalWebViewIntentHelperProvider, schedulerProvider, trackerProvider, curatedLinkHandlerProvider, themeDecoratorProvider);
  }

  @Override
  public void injectMembers(TopicFragment instance) {
    // Fields are assigned in declaration order, one provider call each. If a provider throws, the
    // fields before it keep their new values and the fields after it are left as they were.
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
    instance.feedSpacing = feedSpacingProvider.get();
    instance.videoHandler = videoHandlerProvider.get();
    // Writes the fragment's intentProvider field, using this injector's field of the same name as
    // the source.
    instance.intentProvider = intentProvider.get();
    instance.originalWebViewIntentHelper = originalWebViewIntentHelperProvider.get();
    // Writes the fragment's schedulerProvider field, using this injector's field of the same name
    // as the source.
    instance.schedulerProvider = schedulerProvider.get();
    instance.tracker = trackerProvider.get();
    instance.curatedLinkHandler = curatedLinkHandlerProvider.get();
    instance.themeDecorator = themeDecoratorProvider.get();
  }

  /**
   * Each single-field setter matches one assignment in injectMembers(). It overwrites whatever the
   * field held, including a value set by an earlier injectMembers() call.
   */
  public static void injectPresenter(TopicFragment instance, TopicPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(TopicFragment instance, Adapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectFeedSpacing(TopicFragment instance, FeedItemSpacing feedSpacing) {
    instance.feedSpacing = feedSpacing;
  }

  public static void injectVideoHandler(TopicFragment instance, VideoHandler videoHandler) {
    instance.videoHandler = videoHandler;
  }

  public static void injectIntentProvider(TopicFragment instance, IntentProvider intentProvider) {
    instance.intentProvider = intentProvider;
  }

  public static void injectOriginalWebViewIntentHelper(TopicFragment instance, OriginalWebViewIntentHelper originalWebViewIntentHelper) {
    instance.originalWebViewIntentHelper = originalWebViewIntentHelper;
  }

  public static void injectSchedulerProvider(TopicFragment instance, SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectTracker(TopicFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectCuratedLinkHandler(TopicFragment instance, CuratedLinkHandler curatedLinkHandler) {
    instance.curatedLinkHandler = curatedLinkHandler;
  }

  public static void injectThemeDecorator(TopicFragment instance, ThemeDecorator themeDecorator) {
    instance.themeDecorator = themeDecorator;
  }
}
