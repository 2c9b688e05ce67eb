/*
 * Builds the object graphs for the feed fragment, the search results screen, the article screen,
 * the two video players and the deeplink screen, each as a nested component that keeps a reference
 * to the shared AppComponentImpl. App-wide services such as the tracker, scheduler, Moshi,
 * connection and session managers always come from that parent's providers, while screen-level
 * objects are assembled here. The search component builds Provider chains once in initialize and
 * wraps some in DoubleCheck so one instance is reused within that component. The article, video
 * and deeplink components instead build new objects through private methods on every call. Each
 * public inject call hands the target to a private injectX method that sets fields through the
 * matching MembersInjector.
 */
package com.midelin.app;

import com.midelin.app.ad.AdRequestHelper;
import com.midelin.app.ad.prerolls.CorrelatorGenerator;
import com.midelin.app.ad.prerolls.PreRollRequestStorage;
import com.midelin.app.ad.prerolls.PreRollUrlBuilder;
import com.midelin.app.api.articleinfo.ArticleInfoLoader;
import com.midelin.app.api.feed.FeedItemMapper;
import com.midelin.app.api.feed.ProfileUrlConverter;
import com.midelin.app.api.tags.TagDtoConverter;
import com.midelin.app.bookmark.BookmarkDbModelParser;
import com.midelin.app.bookmark.BookmarkTrackerHelper;
import com.midelin.app.bookmark.BookmarksManager;
import com.midelin.app.deeplink.di.DeeplinkActivityComponent;
import com.midelin.app.deeplink.di.DeeplinkActivityComponent_DeeplinkActivityModule_ProvideDeeplinkHandlerFactory;
import com.midelin.app.deeplink.di.DeeplinkActivityComponent_DeeplinkActivityModule_ProvideDeeplinkIntentParserFactory;
import com.midelin.app.deeplink.di.DeeplinkActivityComponent_DeeplinkActivityModule_ProvideDeeplinkManagerFactory;
import com.midelin.app.deeplink.helper.DeeplinkAdditionalActionExecutor;
import com.midelin.app.deeplink.helper.DeeplinkDataParser;
import com.midelin.app.deeplink.helper.DeeplinkHandler;
import com.midelin.app.deeplink.helper.DeeplinkIntentParser;
import com.midelin.app.deeplink.helper.DeeplinkLoader;
import com.midelin.app.deeplink.helper.DeeplinkTracker;
import com.midelin.app.feed.FeedFragment;
import com.midelin.app.feed.FeedFragment_MembersInjector;
import com.midelin.app.feed.FeedPresenter;
import com.midelin.app.feed.di.FeedFragmentComponent;
import com.midelin.app.feed.ui.FeedItemSpacing;
import com.midelin.app.interest.api.NamespaceMapper;
import com.midelin.app.interests.data.InterestThemeMapper;
import com.midelin.app.shared.GooglePlayIntentProvider;
import com.midelin.app.shared.IntentProvider;
import com.midelin.app.shared.TimeProvider;
import com.midelin.app.update.ForceUpdateDialogProvider;
import com.midelin.app.video.JwPlayerActivity;
import com.midelin.app.video.JwPlayerActivity_MembersInjector;
import com.midelin.app.video.VideoEventDispatcher;
import com.midelin.app.video.VideoHandler;
import com.midelin.app.video.VideoTracker;
import com.midelin.app.video.YoutubeKeyProvider;
import com.midelin.app.video.YoutubePlayerActivity;
import com.midelin.app.video.YoutubePlayerActivity_MembersInjector;
import com.midelin.app.video.di.VideoComponent;
import com.midelin.app.video.di.VideoComponent_VideoModule_ProvideEventDispatcherFactory;
import com.midelin.app.video.di.VideoComponent_VideoModule_ProvideJwPlayerPresenterFactory;
import com.midelin.app.video.di.VideoComponent_VideoModule_ProvidePreRollUrlBuilderFactory;
import com.midelin.app.video.di.VideoComponent_VideoModule_ProvideVideoTrackerFactory;
import com.midelin.app.video.jw.JwPlayerPresenter;
import com.midelin.app.video.jw.JwVideoRequester;
import com.midelin.app.webview.WebViewUrlHelper;
import com.midelin.app.webview.original.OriginalWebViewIntentHelper;
import com.midelin.app.wiki.SaveIxteTroUseCase;
import com.midelin.app.wiki.api.loader.ArticleDetailsLoader;
import com.midelin.app.wiki.api.loader.ArticleDetailsLoader_Factory;
import com.midelin.app.wiki.api.loader.SearchResultLoader;
import com.midelin.app.wiki.api.loader.SearchResultLoader_Factory;
import com.midelin.app.wiki.article.ArticleActivity;
import com.midelin.app.wiki.article.ArticleActivity_MembersInjector;
import com.midelin.app.wiki.article.ArticlePresenter;
import com.midelin.app.wiki.article.di.ArticleActivityComponent;
import com.midelin.app.wiki.article.di.ArticleActivityComponent_ArticleActivityModule_IxteTroStorageFactory;
import com.midelin.app.wiki.article.di.ArticleActivityComponent_ArticleActivityModule_ProvideApplicationThemeProvider$app_baseReleaseFactory;
import com.midelin.app.wiki.article.di.ArticleActivityComponent_ArticleActivityModule_ProvideArticleInfoLoaderFactory;
import com.midelin.app.wiki.article.di.ArticleActivityComponent_ArticleActivityModule_ProvidePresenterFactory;
import com.midelin.app.wiki.article.di.ArticleActivityComponent_ArticleActivityModule_ProvideWebViewUrlHelper$app_baseReleaseFactory;
import com.midelin.app.wiki.search.SearchResultActivity;
import com.midelin.app.wiki.search.SearchResultActivity_MembersInjector;
import com.midelin.app.wiki.search.SearchResultPresenter;
import com.midelin.app.wiki.search.di.SearchResultActivityComponent;
import com.midelin.app.wiki.search.di.SearchResultActivityComponent_SearchResultActivityModule_ProvideAdapterFactory;
import com.midelin.app.wiki.search.di.SearchResultActivityComponent_SearchResultActivityModule_ProvideResultsLoaderFactory;
import com.midelin.app.wiki.search.di.SearchResultActivityComponent_SearchResultActivityModule_ProvideSearchResultPresenterFactory;
import com.midelin.app.wiki.search.di.SearchResultActivityComponent_SearchResultActivityModule_ProvideSearchTrackerFactory;
import com.midelin.app.wiki.search.history.IxteTroStorage;
import com.midelin.app.wiki.search.result.LoadSearchResultsUseCase;
import com.midelin.app.wiki.search.result.LoadSearchResultsUseCase_Factory;
import com.midelin.app.wiki.search.result.ResultsLoader;
import com.midelin.searchtracker.SearchTracker;
import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.discussions.post.tags.TagUrlGenerator;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Holder for the nested component implementations; it declares no state or methods of its own, so
 * every graph is built by the nested classes below.
 */
public final class DaggerAppComponent {
  /**
   * Supplies the feed fragment's dependencies, reading presenter, spacing and adapter from its own
   * provider fields and everything app-wide from appComponentImpl.
   */
  private static final class FeedFragmentComponentImpl implements FeedFragmentComponent {
    /**
     * These three providers are read with get() during injection, so they must be assigned before
     * injectFeedFragment runs.
     */
    private Provider<FeedPresenter> provideFeedPresenterProvider;

    private Provider<FeedItemSpacing> provideFeedItemSpacingProvider;

    private Provider<Adapter> provideAdapterProvider;

    /**
     * Parent graph that owns the app-scoped providers; all feed injections reach tracker,
     * scheduler and the curated link handler through it.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Sets ten fields on the fragment and returns the same instance; VideoHandler and
     * OriginalWebViewIntentHelper are built fresh for each injection, while tracker and scheduler
     * are the parent's provider values.
     */
    private FeedFragment injectFeedFragment(FeedFragment instance) {
      FeedFragment_MembersInjector.injectPresenter(instance, provideFeedPresenterProvider.get());
      FeedFragment_MembersInjector.injectAdapter(instance, provideAdapterProvider.get());
      FeedFragment_MembersInjector.injectFeedItemSpacing(instance, provideFeedItemSpacingProvider.get());
      FeedFragment_MembersInjector.injectVideoHandler(instance, new VideoHandler());
      FeedFragment_MembersInjector.injectIntentProvider(instance, intentProvider());
      FeedFragment_MembersInjector.injectOriginalWebViewIntentHelper(instance, new OriginalWebViewIntentHelper());
      FeedFragment_MembersInjector.injectCuratedLinkHandler(instance, appComponentImpl.curatedLinkHandler());
      FeedFragment_MembersInjector.injectTracker(instance, appComponentImpl.provideTrackerProvider2.get());
      FeedFragment_MembersInjector.injectSchedulerProvider(instance, appComponentImpl.provideSchedulerProvider.get());
      FeedFragment_MembersInjector.injectViewModel(instance, sendListEndEventViewModel());
      return instance;
    }
  }

  /**
   * Search results graph; unlike the other components, it builds its providers once in initialize
   * and caches the shared ones with DoubleCheck.
   */
  private static final class SearchResultActivityComponentImpl implements SearchResultActivityComponent {
    private final SearchResultActivityComponentImpl searchResultActivityComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider<SearchResultLoader> searchResultLoaderProvider;

    private Provider<ArticleDetailsLoader> articleDetailsLoaderProvider;

    private Provider<LoadSearchResultsUseCase> loadSearchResultsUseCaseProvider;

    private Provider<SearchResultPresenter> provideSearchResultPresenterProvider;

    private Provider<Adapter> provideAdapterProvider;

    private Provider<SearchTracker> provideSearchTrackerProvider;

    private Provider<ResultsLoader> provideResultsLoaderProvider;

    /**
     * The parent must be stored before initialize runs, because initialize reads provider fields
     * from appComponentImpl and would hit a null reference otherwise.
     */
    private SearchResultActivityComponentImpl(AppComponentImpl appComponentImpl, SearchResultActivityComponent.SearchResultActivityModule searchResultActivityModuleParam) {
      this.appComponentImpl = appComponentImpl;
      initialize(searchResultActivityModuleParam);

    }

    /**
     * Order matters: each provider is created before it is passed to a later factory, so the two
     * loaders come before the use case and the search tracker comes before the results loader and
     * presenter that take it.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SearchResultActivityComponent.SearchResultActivityModule searchResultActivityModuleParam) {
      // Both loaders and the use case are not wrapped in DoubleCheck, so each get() on them
      // produces a new object.
      this.searchResultLoaderProvider = SearchResultLoader_Factory.create(appComponentImpl.provideUserSessionManagerProvider);
      this.articleDetailsLoaderProvider = ArticleDetailsLoader_Factory.create(appComponentImpl.provideUserSessionManagerProvider);
      this.loadSearchResultsUseCaseProvider = LoadSearchResultsUseCase_Factory.create(searchResultLoaderProvider, articleDetailsLoaderProvider);
      // DoubleCheck memoizes the first value, so the results loader and the presenter below
      // receive the same SearchTracker for the life of this component.
      this.provideSearchTrackerProvider = DoubleCheck.provider(SearchResultActivityComponent_SearchResultActivityModule_ProvideSearchTrackerFactory.create(searchResultActivityModuleParam, appComponentImpl.providesSearchTrackerApiProvider, appComponentImpl.provideMoshiProvider, appComponentImpl.provideSchedulerProvider));
      // The results loader provider is assigned to its field inside the argument list, so it is
      // stored and passed into the presenter factory in one step; the presenter itself is also
      // memoized, sharing one instance per component.
      this.provideSearchResultPresenterProvider = DoubleCheck.provider(SearchResultActivityComponent_SearchResultActivityModule_ProvideSearchResultPresenterFactory.create(searchResultActivityModuleParam, provideResultsLoaderProvider = DoubleCheck.provider(SearchResultActivityComponent_SearchResultActivityModule_ProvideResultsLoaderFactory.create(searchResultActivityModuleParam, loadSearchResultsUseCaseProvider, appComponentImpl.provideConnectionManagerProvider, provideSearchTrackerProvider, appComponentImpl.provideDeviceInfoProvider)), appComponentImpl.provideSchedulerProvider, appComponentImpl.provideTrackerProvider2, provideSearchTrackerProvider, appComponentImpl.provideDeviceInfoProvider));
      // The adapter is built from the cached presenter provider, so the adapter and the activity
      // end up holding the same presenter object.
      this.provideAdapterProvider = DoubleCheck.provider(SearchResultActivityComponent_SearchResultActivityModule_ProvideAdapterFactory.create(searchResultActivityModuleParam, provideSearchResultPresenterProvider));
    }

    @Override
    public void inject(SearchResultActivity searchResultActivity) {
      injectSearchResultActivity(searchResultActivity);
    }

    /**
     * Fetching the adapter would also resolve the presenter, but because both are
     * DoubleCheck-cached the order of these two calls does not change which instances the activity
     * receives.
     */
    private SearchResultActivity injectSearchResultActivity(SearchResultActivity instance) {
      SearchResultActivity_MembersInjector.injectPresenter(instance, provideSearchResultPresenterProvider.get());
      SearchResultActivity_MembersInjector.injectAdapter(instance, provideAdapterProvider.get());
      return instance;
    }
  }

  /**
   * Article screen graph with no cached providers: every private method builds a new object on
   * each call, so each injection assembles a fresh graph apart from the parent's app-wide
   * services.
   */
  private static final class ArticleActivityComponentImpl implements ArticleActivityComponent {
    private final ArticleActivityComponent.ArticleActivityModule articleActivityModule;

    private final ArticleActivityComponentImpl articleActivityComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * Only the module and parent are stored; there is no initialize step because nothing is
     * precomputed.
     */
    private ArticleActivityComponentImpl(AppComponentImpl appComponentImpl, ArticleActivityComponent.ArticleActivityModule articleActivityModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.articleActivityModule = articleActivityModuleParam;


    }

    @Override
    public void inject(ArticleActivity articleActivity) {
      injectArticleActivity(articleActivity);
    }

    /**
     * The module first yields a theme provider, which is then passed back into the module's
     * URL-helper provision.
     */
    private WebViewUrlHelper webViewUrlHelper() {
      return ArticleActivityComponent_ArticleActivityModule_ProvideWebViewUrlHelper$app_baseReleaseFactory.provideWebViewUrlHelper$app_baseRelease(articleActivityModule, ArticleActivityComponent_ArticleActivityModule_ProvideApplicationThemeProvider$app_baseReleaseFactory.provideApplicationThemeProvider$app_baseRelease(articleActivityModule));
    }

    /**
     * History storage is backed by the parent's removable shared preferences and serializes with
     * the shared Moshi instance on the shared scheduler.
     */
    private IxteTroStorage ixteTroStorage() {
      return ArticleActivityComponent_ArticleActivityModule_IxteTroStorageFactory.ixteTroStorage(articleActivityModule, appComponentImpl.removableSharedPrefs(), appComponentImpl.provideMoshiProvider.get(), appComponentImpl.provideSchedulerProvider.get());
    }

    private SaveIxteTroUseCase saveIxteTroUseCase() {
      return new SaveIxteTroUseCase(ixteTroStorage());
    }

    private ArticleInfoLoader articleInfoLoader() {
      return ArticleActivityComponent_ArticleActivityModule_ProvideArticleInfoLoaderFactory.provideArticleInfoLoader(articleActivityModule, appComponentImpl.provideUserSessionManagerProvider.get(), appComponentImpl.provideConnectionManagerProvider.get());
    }

    private BookmarkDbModelParser bookmarkDbModelParser() {
      return new BookmarkDbModelParser(appComponentImpl.provideMoshiProvider.get());
    }

    /**
     * Each call creates a new BookmarksManager with its own parser, though all of them use the
     * parent's single database provider.
     */
    private BookmarksManager bookmarksManager() {
      return new BookmarksManager(appComponentImpl.provideAppDatabaseProvider.get(), bookmarkDbModelParser());
    }

    /**
     * Calls bookmarksManager() itself, so the helper gets a different BookmarksManager object from
     * the one passed straight to the presenter.
     */
    private BookmarkTrackerHelper bookmarkTrackerHelper() {
      return new BookmarkTrackerHelper(appComponentImpl.provideTrackerProvider2.get(), bookmarksManager());
    }

    /**
     * Eleven dependencies plus the module go into the presenter provision, and their order must
     * match its parameter list; TagUrlGenerator and TimeProvider are created inline for each
     * presenter.
     */
    private ArticlePresenter articlePresenter() {
      return ArticleActivityComponent_ArticleActivityModule_ProvidePresenterFactory.providePresenter(articleActivityModule, webViewUrlHelper(), saveIxteTroUseCase(), appComponentImpl.provideGdprCookieManagerProvider.get(), appComponentImpl.trackingDataPreferences(), articleInfoLoader(), appComponentImpl.provideSchedulerProvider.get(), new TagUrlGenerator(), bookmarksManager(), new TimeProvider(), bookmarkTrackerHelper(), appComponentImpl.adMobHelper());
    }

    /**
     * Built on the application context from the parent rather than an activity context.
     */
    private IntentProvider intentProvider() {
      return new IntentProvider(appComponentImpl.provideAppContextProvider.get());
    }

    private AdRequestHelper adRequestHelper() {
      return new AdRequestHelper(appComponentImpl.trackingDataPreferences());
    }

    /**
     * The duration provider is produced directly from the parent's AppModule on each injection
     * instead of through a cached provider.
     */
    private ArticleActivity injectArticleActivity(ArticleActivity instance) {
      ArticleActivity_MembersInjector.injectArticlePresenter(instance, articlePresenter());
      ArticleActivity_MembersInjector.injectIntentProvider(instance, intentProvider());
      ArticleActivity_MembersInjector.injectSchedulerProvider(instance, appComponentImpl.provideSchedulerProvider.get());
      ArticleActivity_MembersInjector.injectTracker(instance, appComponentImpl.provideTrackerProvider2.get());
      ArticleActivity_MembersInjector.injectDurationProvider(instance, AppModule_ProvideDurationProviderFactory.provideDurationProvider(appComponentImpl.appModule));
      ArticleActivity_MembersInjector.injectAdRequestHelper(instance, adRequestHelper());
      return instance;
    }
  }

  /**
   * One video component serves both player activities; each inject overload fills only the fields
   * its activity needs.
   */
  private static final class VideoComponentImpl implements VideoComponent {
    private final VideoComponent.VideoModule videoModule;

    private final VideoComponentImpl videoComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private VideoComponentImpl(AppComponentImpl appComponentImpl, VideoComponent.VideoModule videoModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.videoModule = videoModuleParam;


    }

    @Override
    public void inject(YoutubePlayerActivity youtubePlayerActivity) {
      injectYoutubePlayerActivity(youtubePlayerActivity);
    }

    @Override
    public void inject(JwPlayerActivity jwPlayerActivity) {
      injectJwPlayerActivity(jwPlayerActivity);
    }

    /**
     * Combines the JW service, connection manager and scheduler from the parent into a requester
     * that the JW presenter uses.
     */
    private JwVideoRequester jwVideoRequester() {
      return new JwVideoRequester(appComponentImpl.provideJwServiceProvider.get(), appComponentImpl.provideConnectionManagerProvider.get(), appComponentImpl.provideSchedulerProvider.get());
    }

    /**
     * Each call wraps the parent's tracker in a new VideoTracker, so the YouTube activity and the
     * JW event dispatcher never share a tracker object.
     */
    private VideoTracker videoTracker() {
      return VideoComponent_VideoModule_ProvideVideoTrackerFactory.provideVideoTracker(videoModule, appComponentImpl.provideTrackerProvider2.get());
    }

    private VideoEventDispatcher videoEventDispatcher() {
      return VideoComponent_VideoModule_ProvideEventDispatcherFactory.provideEventDispatcher(videoModule, videoTracker());
    }

    /**
     * A new CorrelatorGenerator is created per builder, and tracking preferences from the parent
     * feed the pre-roll URL.
     */
    private PreRollUrlBuilder preRollUrlBuilder() {
      return VideoComponent_VideoModule_ProvidePreRollUrlBuilderFactory.providePreRollUrlBuilder(videoModule, new CorrelatorGenerator(), appComponentImpl.trackingDataPreferences());
    }

    /**
     * Pre-roll request state lives in the removable shared preferences owned by the parent.
     */
    private PreRollRequestStorage preRollRequestStorage() {
      return new PreRollRequestStorage(appComponentImpl.removableSharedPrefs());
    }

    /**
     * Calling this builds the requester, dispatcher, URL builder and storage anew, so every
     * JwPlayerActivity injection gets an independent presenter chain.
     */
    private JwPlayerPresenter jwPlayerPresenter() {
      return VideoComponent_VideoModule_ProvideJwPlayerPresenterFactory.provideJwPlayerPresenter(videoModule, jwVideoRequester(), videoEventDispatcher(), preRollUrlBuilder(), preRollRequestStorage());
    }

    /**
     * The YouTube player gets its tracker, a new key provider and the shared scheduler, but no
     * presenter.
     */
    private YoutubePlayerActivity injectYoutubePlayerActivity(
        YoutubePlayerActivity instance) {
      YoutubePlayerActivity_MembersInjector.injectVideoTracker(instance, videoTracker());
      YoutubePlayerActivity_MembersInjector.injectYoutubeKeyProvider(instance, new YoutubeKeyProvider());
      YoutubePlayerActivity_MembersInjector.injectSchedulerProvider(instance, appComponentImpl.provideSchedulerProvider.get());
      return instance;
    }

    /**
     * The JW activity receives only its presenter; everything else it uses is reached through that
     * presenter.
     */
    private JwPlayerActivity injectJwPlayerActivity(JwPlayerActivity instance) {
      JwPlayerActivity_MembersInjector.injectPresenter(instance, jwPlayerPresenter());
      return instance;
    }
  }

  /**
   * Deeplink graph whose module is created internally, so callers supply only the parent
   * component.
   */
  private static final class DeeplinkActivityComponentImpl implements DeeplinkActivityComponent {
    private final DeeplinkActivityComponent.DeeplinkActivityModule deeplinkActivityModule;

    private final DeeplinkActivityComponentImpl deeplinkActivityComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * Creating the module here means each component instance has its own DeeplinkActivityModule
     * with no external configuration.
     */
    private DeeplinkActivityComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.deeplinkActivityModule = new DeeplinkActivityComponent.DeeplinkActivityModule();


    }

    /**
     * The module's deeplink-manager provision returns the DeeplinkLoader, built on the parent's
     * session and connection managers.
     */
    private DeeplinkLoader deeplinkLoader() {
      return DeeplinkActivityComponent_DeeplinkActivityModule_ProvideDeeplinkManagerFactory.provideDeeplinkManager(deeplinkActivityModule, appComponentImpl.provideUserSessionManagerProvider.get(), appComponentImpl.provideConnectionManagerProvider.get());
    }

    /**
     * Theme mapping needs the app context, the parent's colour parser and its theme preferences.
     */
    private InterestThemeMapper interestThemeMapper() {
      return new InterestThemeMapper(appComponentImpl.provideAppContextProvider.get(), appComponentImpl.colorParser(), appComponentImpl.applicationThemePreferences());
    }

    /**
     * Tag conversion draws on the session manager and the parent's slug list provider.
     */
    private TagDtoConverter tagDtoConverter() {
      return new TagDtoConverter(appComponentImpl.provideUserSessionManagerProvider.get(), appComponentImpl.slugListProvider.get());
    }

    /**
     * Feed item mapping wraps a new TagDtoConverter, the parent's error logger and a new
     * ProfileUrlConverter.
     */
    private FeedItemMapper feedItemMapper() {
      return new FeedItemMapper(tagDtoConverter(), appComponentImpl.provideErrorLoggerProvider.get(), new ProfileUrlConverter());
    }

    /**
     * The parser receives new NamespaceMapper and OriginalWebViewIntentHelper instances plus the
     * theme and feed item mappers built above.
     */
    private DeeplinkIntentParser deeplinkIntentParser() {
      return DeeplinkActivityComponent_DeeplinkActivityModule_ProvideDeeplinkIntentParserFactory.provideDeeplinkIntentParser(deeplinkActivityModule, new NamespaceMapper(), interestThemeMapper(), feedItemMapper(), new OriginalWebViewIntentHelper());
    }

    /**
     * Extra deeplink actions act on the parent's category manager and thread sort-type storage.
     */
    private DeeplinkAdditionalActionExecutor deeplinkAdditionalActionExecutor() {
      return new DeeplinkAdditionalActionExecutor(appComponentImpl.provideCategoryManagerProvider.get(), appComponentImpl.threadsSortTypeStorageProvider.get());
    }

    private DeeplinkTracker deeplinkTracker() {
      return new DeeplinkTracker(appComponentImpl.provideTrackerProvider2.get());
    }

    /**
     * Each call assembles the whole handler chain, including loader, parsers, executor and
     * tracker, with a new DeeplinkDataParser, so no two handlers share these parts.
     */
    private DeeplinkHandler deeplinkHandler() {
      return DeeplinkActivityComponent_DeeplinkActivityModule_ProvideDeeplinkHandlerFactory.provideDeeplinkHandler(deeplinkActivityModule, deeplinkLoader(), new DeeplinkDataParser(), deeplinkIntentParser(), deeplinkAdditionalActionExecutor(), deeplinkTracker(), appComponentImpl.provideMoshiProvider.get());
    }

    private GooglePlayIntentProvider googlePlayIntentProvider() {
      return new GooglePlayIntentProvider(appComponentImpl.provideAppContextProvider.get());
    }

    /**
     * The force-update dialog uses the parent's tracker and a new GooglePlayIntentProvider built
     * on the application context.
     */
    private ForceUpdateDialogProvider forceUpdateDialogProvider() {
      return new ForceUpdateDialogProvider(appComponentImpl.provideTrackerProvider2.get(), googlePlayIntentProvider());
    }
  }
}
