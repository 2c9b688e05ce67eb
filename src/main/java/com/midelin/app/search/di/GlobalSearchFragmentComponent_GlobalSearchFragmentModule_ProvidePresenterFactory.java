/*
 * Assembles a GlobalSearchPresenter from eleven dependencies by delegating to
 * GlobalSearchFragmentModule.providePresenter. The constructor stores the module and one Provider
 * per dependency. get() resolves every Provider in declaration order and hands the values to the
 * static providePresenter, which calls the module and rejects a null result. The presenter is
 * built from a use case, search history, selection state, device info, three click handlers and
 * two tracking objects, so a failure in any of their Providers prevents the presenter from being
 * created.
 */
package com.midelin.app.search.di;

import com.midelin.app.ab.search.GlobalSearchAbTestTracker;
import com.midelin.app.management.domain.SelectionStateRepository;
import com.midelin.app.search.GlobalSearchPresenter;
import com.midelin.app.search.GlobalSearchTrackingHelper;
import com.midelin.app.search.di.GlobalSearchFragmentComponent.GlobalSearchFragmentModule;
import com.midelin.app.search.domain.GlobalSearchUseCase;
import com.midelin.app.search.handler.ArticleClickHandler;
import com.midelin.app.search.handler.InterestClickHandler;
import com.midelin.app.search.handler.NewsAndStoriesClickHandler;
import com.midelin.app.search.history.GlobalSearchHistory;
import com.cydanix.tracker.provider.DeviceInfoProvider;
import com.midelin.app.shared.adapter.GenericItemFactory;
import com.midelin.core.scheduler.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GlobalSearchFragmentComponent_GlobalSearchFragmentModule_ProvidePresenterFactory implements Factory<GlobalSearchPresenter> {
  /**
   * Held as a plain reference, not a Provider, because providePresenter must be called on this
   * exact module object.
   */
  private final GlobalSearchFragmentModule module;
  /**
   * Providers are only resolved inside get(), not at construction, so none of these dependencies
   * are created until a presenter is requested.
   */
  private final Provider<GlobalSearchUseCase> globalSearchUseCaseProvider;
  private final Provider<GenericItemFactory> genericItemFactoryProvider;
  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<GlobalSearchHistory> globalSearchHistoryProvider;
  private final Provider<SelectionStateRepository> selectionStateRepositoryProvider;
  private final Provider<DeviceInfoProvider> deviceInfoProvider;
  /**
   * The three handler Providers feed the module's seventh to ninth arguments; keep their order in
   * line with the module method's parameter list.
   */
  private final Provider<ArticleClickHandler> articleClickHandlerProvider;
  private final Provider<InterestClickHandler> interestClickHandlerProvider;
  private final Provider<NewsAndStoriesClickHandler> newsAndStoriesClickHandlerProvider;
  private final Provider<GlobalSearchTrackingHelper> globalSearchTrackingHelperProvider;
  private final Provider<GlobalSearchAbTestTracker> globalSearchAbTestTrackerProvider;

  public GlobalSearchFragmentComponent_GlobalSearchFragmentModule_ProvidePresenterFactory(
      GlobalSearchFragmentModule module,
      Provider<GlobalSearchUseCase> globalSearchUseCaseProvider,
      Provider<GenericItemFactory> genericItemFactoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GlobalSearchHistory> globalSearchHistoryProvider,
      Provider<SelectionStateRepository> selectionStateRepositoryProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider,
      Provider<ArticleClickHandler> articleClickHandlerProvider,
      Provider<InterestClickHandler> interestClickHandlerProvider,
      Provider<NewsAndStoriesClickHandler> newsAndStoriesClickHandlerProvider,
      Provider<GlobalSearchTrackingHelper> globalSearchTrackingHelperProvider,
      Provider<GlobalSearchAbTestTracker> globalSearchAbTestTrackerProvider) {
    this.module = module;
    this.globalSearchUseCaseProvider = globalSearchUseCaseProvider;
    this.genericItemFactoryProvider = genericItemFactoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.globalSearchHistoryProvider = globalSearchHistoryProvider;
    this.selectionStateRepositoryProvider = selectionStateRepositoryProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.articleClickHandlerProvider = articleClickHandlerProvider;
    this.interestClickHandlerProvider = interestClickHandlerProvider;
    this.newsAndStoriesClickHandlerProvider = newsAndStoriesClickHandlerProvider;
    this.globalSearchTrackingHelperProvider = globalSearchTrackingHelperProvider;
    this.globalSearchAbTestTrackerProvider = globalSearchAbTestTrackerProvider;
  }

  @Override
  public GlobalSearchPresenter get() {
    // Twelve values go in: the module plus eleven resolved dependencies in field order. The
    // Providers are queried left to right, so if one throws, the later ones are never asked and no
    // presenter is built.
    return providePresenter(module, globalSearchUseCaseProvider.get(), genericItemFactoryProvider.get(), schedulerProvider.get(), globalSearchHistoryProvider.get(), selectionStateRepositoryProvider.get(), deviceInfoProvider.get(), articleClickHandlerProvider.get(), interestClickHandlerProvider.get(), newsAndStoriesClickHandlerProvider.get(), globalSearchTrackingHelperProvider.get(), globalSearchAbTestTrackerProvider.get());
  }

  /**
   * Static entry point used instead of the constructor; it checks nothing and resolves nothing, so
   * a null Provider is only noticed when get() runs.
   */
  public static GlobalSearchFragmentComponent_GlobalSearchFragmentModule_ProvidePresenterFactory create(
      GlobalSearchFragmentModule module,
      Provider<GlobalSearchUseCase> globalSearchUseCaseProvider,
      Provider<GenericItemFactory> genericItemFactoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GlobalSearchHistory> globalSearchHistoryProvider,
      Provider<SelectionStateRepository> selectionStateRepositoryProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider,
      Provider<ArticleClickHandler> articleClickHandlerProvider,
      Provider<InterestClickHandler> interestClickHandlerProvider,
      Provider<NewsAndStoriesClickHandler> newsAndStoriesClickHandlerProvider,
      Provider<GlobalSearchTrackingHelper> globalSearchTrackingHelperProvider,
      Provider<GlobalSearchAbTestTracker> globalSearchAbTestTrackerProvider) {
    return new GlobalSearchFragmentComponent_GlobalSearchFragmentModule_ProvidePresenterFactory(module, globalSearchUseCaseProvider, genericItemFactoryProvider, schedulerProvider, globalSearchHistoryProvider, selectionStateRepositoryProvider, deviceInfoProvider, articleClickHandlerProvider, interestClickHandlerProvider, newsAndStoriesClickHandlerProvider, globalSearchTrackingHelperProvider, globalSearchAbTestTrackerProvider);
  }

  /**
   * Static, so a caller that already holds every dependency can build the presenter without a
   * factory; it forwards the arguments to the module unchanged and in the same order.
   */
  public static GlobalSearchPresenter providePresenter(GlobalSearchFragmentModule instance,
      GlobalSearchUseCase globalSearchUseCase, GenericItemFactory genericItemFactory,
      SchedulerProvider schedulerProvider, GlobalSearchHistory globalSearchHistory,
      SelectionStateRepository selectionStateRepository, DeviceInfoProvider deviceInfoProvider,
      ArticleClickHandler articleClickHandler, InterestClickHandler interestClickHandler,
      NewsAndStoriesClickHandler newsAndStoriesClickHandler,
      GlobalSearchTrackingHelper globalSearchTrackingHelper,
      GlobalSearchAbTestTracker globalSearchAbTestTracker) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // null presenter fails here, at creation, rather than later inside the fragment whose
    // presenter field is set by its members injector.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(globalSearchUseCase, genericItemFactory, schedulerProvider, globalSearchHistory, selectionStateRepository, deviceInfoProvider, articleClickHandler, interestClickHandler, newsAndStoriesClickHandler, globalSearchTrackingHelper, globalSearchAbTestTracker));
  }
}
