/*
 * Builds the per-fragment object graphs for global search, wiki search, profile editing and the
 * profile screen, each as a nested component that draws shared objects from a parent
 * AppComponentImpl. Each nested component keeps the parent and its own module instance, and module
 * factory methods combine them into presenters, adapters and helpers. The global search component
 * builds a chain of Provider objects once, in its constructor, and caches the presenter behind
 * DoubleCheck. The other components have no provider fields and construct a fresh chain of objects
 * on each call. Calling inject on a component fills the fragment's fields through its
 * MembersInjector.
 */
package com.midelin.app;
import android.content.Context;

import com.midelin.app.ab.RemoteConfig;
import com.midelin.app.ab.search.GlobalSearchAbTest;
import com.midelin.app.ab.search.GlobalSearchAbTestTracker;
import com.midelin.app.ab.search.GlobalSearchAbTestTracker_Factory;
import com.midelin.app.ab.search.GlobalSearchAbTest_Factory;
import com.midelin.app.interest.api.InterestDetailsMapper;
import com.midelin.app.interest.api.NamespaceMapper;
import com.midelin.app.interests.data.InterestThemeMapper;
import com.midelin.app.login.di.UserSessionManager;
import com.midelin.app.login.manager.LoginStateManager;
import com.midelin.app.management.domain.InterestViewModelMapper_Factory;
import com.midelin.app.management.domain.LoadLocalInterestsUseCase;
import com.midelin.app.management.domain.LoadLocalInterestsUseCase_Factory;
import com.midelin.app.profile.ProfileEditor;
import com.midelin.app.profile.ProfileLoader;
import com.midelin.app.profile.ProfileTabTitleProvider;
import com.midelin.app.profile.di.ProfileEditFragmentComponent;
import com.midelin.app.profile.di.ProfileEditFragmentComponent_ProfileEditFragmentModule_ProvidePresenterFactory;
import com.midelin.app.profile.di.ProfileEditFragmentComponent_ProfileEditFragmentModule_ProvideProfileChangeHandlerFactory;
import com.midelin.app.profile.di.ProfileFragmentComponent;
import com.midelin.app.profile.edit.ProfileChangeManager;
import com.midelin.app.profile.edit.ProfileEditFragment;
import com.midelin.app.profile.edit.ProfileEditFragment_MembersInjector;
import com.midelin.app.profile.edit.ProfileEditPresenter;
import com.midelin.app.search.GlobalSearchFragment;
import com.midelin.app.search.GlobalSearchFragment_MembersInjector;
import com.midelin.app.search.GlobalSearchPresenter;
import com.midelin.app.search.GlobalSearchTrackingHelper;
import com.midelin.app.search.GlobalSearchTrackingHelper_Factory;
import com.midelin.app.search.di.GlobalSearchFragmentComponent;
import com.midelin.app.search.di.GlobalSearchFragmentComponent_GlobalSearchFragmentModule_ProvideAdapterFactory;
import com.midelin.app.search.di.GlobalSearchFragmentComponent_GlobalSearchFragmentModule_ProvideArticleClickHandlerFactory;
import com.midelin.app.search.di.GlobalSearchFragmentComponent_GlobalSearchFragmentModule_ProvideDefaultInterestThemeFactory;
import com.midelin.app.search.di.GlobalSearchFragmentComponent_GlobalSearchFragmentModule_ProvideInterestClickHandlerFactory;
import com.midelin.app.search.di.GlobalSearchFragmentComponent_GlobalSearchFragmentModule_ProvideNewsAndStoriesHandlerFactory;
import com.midelin.app.search.di.GlobalSearchFragmentComponent_GlobalSearchFragmentModule_ProvidePresenterFactory;
import com.midelin.app.search.di.GlobalSearchFragmentComponent_GlobalSearchFragmentModule_ProvideThemeDecoratorFactory;
import com.midelin.app.search.domain.GlobalSearchLoader;
import com.midelin.app.search.domain.GlobalSearchLoader_Factory;
import com.midelin.app.search.domain.GlobalSearchUseCase;
import com.midelin.app.search.domain.GlobalSearchUseCase_Factory;
import com.midelin.app.search.handler.ArticleClickHandler;
import com.midelin.app.search.handler.InterestClickHandler;
import com.midelin.app.search.handler.NewsAndStoriesClickHandler;
import com.midelin.app.search.history.GlobalSearchHistory;
import com.midelin.app.search.history.GlobalSearchHistory_Factory;
import com.midelin.app.shared.ConnectionManager;
import com.cydanix.tracker.provider.DeviceInfoProvider_Factory;
import com.midelin.app.shared.TimeProvider;
import com.midelin.app.shared.adapter.GenericItemFactory;
import com.midelin.app.shared.adapter.GenericItemFactory_Factory;
import com.midelin.app.shared.ui.ThemeDecorator;
import com.midelin.app.tracking.Tracker;
import com.midelin.app.vignette.Vignette;
import com.midelin.app.wiki.search.SearchFragment;
import com.midelin.app.wiki.search.SearchFragment_MembersInjector;
import com.midelin.app.wiki.search.SearchLandingAdapterItemProvider;
import com.midelin.app.wiki.search.SearchPresenter;
import com.midelin.app.wiki.search.di.SearchFragmentComponent;
import com.midelin.app.wiki.search.di.SearchFragmentComponent_SearchFragmentModule_ProvideIxteTroStorageFactory;
import com.midelin.app.wiki.search.di.SearchFragmentComponent_SearchFragmentModule_ProvidePresenterFactory;
import com.midelin.app.wiki.search.di.SearchFragmentComponent_SearchFragmentModule_ProvideSearchLandingAdapterItemProviderFactory;
import com.midelin.app.wiki.search.di.SearchFragmentComponent_SearchFragmentModule_ProvideSuggestionAdapterItemProviderFactory;
import com.midelin.app.wiki.search.di.SearchFragmentComponent_SearchFragmentModule_ProvideSuggestionRequestProviderFactory;
import com.midelin.app.wiki.search.di.SearchFragmentComponent_SearchFragmentModule_ProvideTopArticlesRequestProviderFactory;
import com.midelin.app.wiki.search.di.SearchFragmentComponent_SearchFragmentModule_ProvideTopArticlesSharedPreferencesFactory;
import com.midelin.app.wiki.search.di.SearchFragmentComponent_SearchFragmentModule_ProvideTopArticlesStorageFactory;
import com.midelin.app.wiki.search.history.IxteTroStorage;
import com.midelin.app.wiki.search.suggestion.SuggestionAdapterItemProvider;
import com.midelin.app.wiki.search.suggestion.WikiSuggestionRequestProvider;
import com.midelin.app.wiki.search.toparticles.TopArticlesLoader;
import com.midelin.app.wiki.search.toparticles.TopArticlesRequestProvider;
import com.midelin.app.wiki.search.toparticles.TopArticlesSharedPreferences;
import com.midelin.app.wiki.search.toparticles.TopArticlesStorage;
import com.midelin.core.scheduler.SchedulerProvider;
import com.midelin.searchtracker.SearchTracker;
import com.squareup.moshi.Moshi;
import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.commons.utils.UrlHelper_Factory;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Outer holder for the nested component classes; all shown nested classes are private static, so
 * they are reached only through code inside this class.
 */
public final class DaggerAppComponent {
  /**
   * Scoped to one global search fragment module instance; the presenter is cached per instance of
   * this class, so a new instance yields a new presenter.
   */
  private static final class GlobalSearchFragmentComponentImpl implements GlobalSearchFragmentComponent {
    /**
     * Parent graph; every app-wide dependency here is read through its provider fields or helper
     * methods, so this reference must be set before initialize runs.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Kept for the direct factory calls in themeDecorator and adapter, which run after
     * construction rather than through the provider chain.
     */
    private final GlobalSearchFragmentComponent.GlobalSearchFragmentModule globalSearchFragmentModule;

    private final GlobalSearchFragmentComponentImpl globalSearchFragmentComponentImpl = this;

    /**
     * The provider fields below are assigned only in initialize, and later ones capture earlier
     * ones, so they are null until initialize has finished.
     */
    private Provider<LoadLocalInterestsUseCase> loadLocalInterestsUseCaseProvider;

    private Provider<GlobalSearchLoader> globalSearchLoaderProvider;

    private Provider<GenericItemFactory> genericItemFactoryProvider;

    private Provider<GlobalSearchAbTest> globalSearchAbTestProvider;

    private Provider<GlobalSearchUseCase> globalSearchUseCaseProvider;

    private Provider<GlobalSearchHistory> globalSearchHistoryProvider;

    private Provider<ArticleClickHandler> provideArticleClickHandlerProvider;

    private Provider<InterestClickHandler> provideInterestClickHandlerProvider;

    private Provider<NewsAndStoriesClickHandler> provideNewsAndStoriesHandlerProvider;

    private Provider<GlobalSearchTrackingHelper> globalSearchTrackingHelperProvider;

    private Provider<GlobalSearchAbTestTracker> globalSearchAbTestTrackerProvider;

    /**
     * Wrapped in DoubleCheck, so every get() on this field returns the same presenter for the life
     * of this component.
     */
    private Provider<GlobalSearchPresenter> providePresenterProvider;

    /**
     * Receives the parent and the module from its caller; the constructor is private, so instances
     * come from code in this class.
     */
    private GlobalSearchFragmentComponentImpl(AppComponentImpl appComponentImpl,
        GlobalSearchFragmentComponent.GlobalSearchFragmentModule globalSearchFragmentModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.globalSearchFragmentModule = globalSearchFragmentModuleParam;
      // Must follow the two assignments above: initialize reads appComponentImpl fields, and
      // themeDecorator and adapter later read globalSearchFragmentModule.
      initialize(globalSearchFragmentModuleParam);
    }

    /**
     * Asks the module for its default interest theme first and passes it to the theme decorator
     * factory; both results are produced anew on each call.
     */
    private ThemeDecorator themeDecorator() {
      return GlobalSearchFragmentComponent_GlobalSearchFragmentModule_ProvideThemeDecoratorFactory.provideThemeDecorator(globalSearchFragmentModule, GlobalSearchFragmentComponent_GlobalSearchFragmentModule_ProvideDefaultInterestThemeFactory.provideDefaultInterestTheme(globalSearchFragmentModule));
    }

    /**
     * Creates a new A/B test object per call from the parent's remote config, separately from
     * globalSearchAbTestProvider, which feeds the use case and the provider-built tracking helper.
     */
    private GlobalSearchAbTest globalSearchAbTest() {
      return new GlobalSearchAbTest((RemoteConfig) appComponentImpl.provideRemoteConfigProvider.get());
    }

    /**
     * Built directly rather than from globalSearchTrackingHelperProvider, so the adapter's helper
     * is a different instance from the one handed to the presenter's factory.
     */
    private GlobalSearchTrackingHelper globalSearchTrackingHelper() {
      return new GlobalSearchTrackingHelper((Tracker) appComponentImpl.provideTrackerProvider2.get(), (UserSessionManager) appComponentImpl.provideUserSessionManagerProvider.get(), DeviceInfoProvider_Factory.newInstance(), globalSearchAbTest());
    }

    /**
     * Passes providePresenterProvider.get(), so the adapter receives the same cached presenter
     * that injectGlobalSearchFragment gives the fragment; the other arguments come from the
     * parent, its appModule and the local helper methods.
     */
    private Adapter adapter() {
      return GlobalSearchFragmentComponent_GlobalSearchFragmentModule_ProvideAdapterFactory.provideAdapter(globalSearchFragmentModule, providePresenterProvider.get(), (Vignette) appComponentImpl.provideVignetteProvider.get(), themeDecorator(), AppModule_ProvideDurationProviderFactory.provideDurationProvider(appComponentImpl.appModule), (SchedulerProvider) appComponentImpl.provideSchedulerProvider.get(), AppModule_ProvideSpannedParserFactory.provideSpannedParser(appComponentImpl.appModule), globalSearchTrackingHelper());
    }

    /**
     * Assignment order follows dependencies: the loader needs the local interests use case, the
     * use case needs the loader, item factory and A/B test provider, and the presenter provider
     * needs almost all of them; moving a line above a field it reads would capture null.
     */
    private void initialize(final GlobalSearchFragmentComponent.GlobalSearchFragmentModule globalSearchFragmentModuleParam) {
      // The interest mapper factory is created fresh here and takes no inputs, so only the user
      // session manager comes from the parent.
      this.loadLocalInterestsUseCaseProvider = LoadLocalInterestsUseCase_Factory.create(appComponentImpl.provideUserSessionManagerProvider, InterestViewModelMapper_Factory.create());
      this.globalSearchLoaderProvider = GlobalSearchLoader_Factory.create(appComponentImpl.provideUserSessionManagerProvider, loadLocalInterestsUseCaseProvider);
      this.genericItemFactoryProvider = GenericItemFactory_Factory.create(appComponentImpl.provideAppContextProvider);
      this.globalSearchAbTestProvider = GlobalSearchAbTest_Factory.create(appComponentImpl.provideRemoteConfigProvider);
      // Combines the connection manager and scheduler from the parent with the loader, item
      // factory and A/B test providers built just above.
      this.globalSearchUseCaseProvider = GlobalSearchUseCase_Factory.create(appComponentImpl.provideConnectionManagerProvider, appComponentImpl.provideSchedulerProvider, globalSearchLoaderProvider, genericItemFactoryProvider, globalSearchAbTestProvider);
      this.globalSearchHistoryProvider = GlobalSearchHistory_Factory.create(appComponentImpl.provideRemovableSharedPreferencesProvider, appComponentImpl.provideMoshiProvider);
      // Click handlers come from the module instance passed in; the article handler also gets a
      // new URL helper factory.
      this.provideArticleClickHandlerProvider = GlobalSearchFragmentComponent_GlobalSearchFragmentModule_ProvideArticleClickHandlerFactory.create(globalSearchFragmentModuleParam, UrlHelper_Factory.create());
      this.provideInterestClickHandlerProvider = GlobalSearchFragmentComponent_GlobalSearchFragmentModule_ProvideInterestClickHandlerFactory.create(globalSearchFragmentModuleParam);
      this.provideNewsAndStoriesHandlerProvider = GlobalSearchFragmentComponent_GlobalSearchFragmentModule_ProvideNewsAndStoriesHandlerFactory.create(globalSearchFragmentModuleParam);
      // Same inputs as globalSearchTrackingHelper(), but as providers, so the helper the
      // presenter's factory receives is produced through this chain.
      this.globalSearchTrackingHelperProvider = GlobalSearchTrackingHelper_Factory.create(appComponentImpl.provideTrackerProvider2, appComponentImpl.provideUserSessionManagerProvider, DeviceInfoProvider_Factory.create(), globalSearchAbTestProvider);
      this.globalSearchAbTestTrackerProvider = GlobalSearchAbTestTracker_Factory.create(appComponentImpl.provideFirebaseTrackerProvider);
      // Twelve providers feed the presenter factory; DoubleCheck makes the first get() build the
      // presenter and every later get() return that same object.
      this.providePresenterProvider = DoubleCheck.provider(GlobalSearchFragmentComponent_GlobalSearchFragmentModule_ProvidePresenterFactory.create(globalSearchFragmentModuleParam, globalSearchUseCaseProvider, genericItemFactoryProvider, appComponentImpl.provideSchedulerProvider, globalSearchHistoryProvider, appComponentImpl.selectionStateRepositoryProvider, DeviceInfoProvider_Factory.create(), provideArticleClickHandlerProvider, provideInterestClickHandlerProvider, provideNewsAndStoriesHandlerProvider, globalSearchTrackingHelperProvider, globalSearchAbTestTrackerProvider));
    }

    @Override
    public void inject(GlobalSearchFragment fragment) {
      injectGlobalSearchFragment(fragment);
    }

    /**
     * Presenter goes in first; adapter() then calls get() on the same DoubleCheck provider, so the
     * fragment and its adapter share one presenter.
     */
    private GlobalSearchFragment injectGlobalSearchFragment(GlobalSearchFragment instance) {
      GlobalSearchFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      GlobalSearchFragment_MembersInjector.injectAdapter(instance, adapter());
      GlobalSearchFragment_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.provideSchedulerProvider.get());
      // Duration provider comes straight from the parent's appModule through its factory method,
      // not from a cached provider.
      GlobalSearchFragment_MembersInjector.injectDurationProvider(instance, AppModule_ProvideDurationProviderFactory.provideDurationProvider(appComponentImpl.appModule));
      return instance;
    }
  }

  /**
   * Builds the wiki search screen's graph on demand; with no provider fields, each helper method
   * constructs new objects every time it is called.
   */
  private static final class SearchFragmentComponentImpl implements SearchFragmentComponent {
    private final AppComponentImpl appComponentImpl;

    private final SearchFragmentComponent.SearchFragmentModule searchFragmentModule;

    private final SearchFragmentComponentImpl searchFragmentComponentImpl = this;

    /**
     * Unlike the global search component there is no initialize step; fields are only stored, and
     * all work happens when inject is called.
     */
    private SearchFragmentComponentImpl(AppComponentImpl appComponentImpl,
        SearchFragmentComponent.SearchFragmentModule searchFragmentModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.searchFragmentModule = searchFragmentModuleParam;
    }

    /**
     * Storage is built from the parent's removable shared preferences, Moshi and scheduler,
     * through the module's factory method.
     */
    private IxteTroStorage ixteTroStorage() {
      return SearchFragmentComponent_SearchFragmentModule_ProvideIxteTroStorageFactory.provideIxteTroStorage(searchFragmentModule, appComponentImpl.removableSharedPrefs(), (Moshi) appComponentImpl.provideMoshiProvider.get(), (SchedulerProvider) appComponentImpl.provideSchedulerProvider.get());
    }

    /**
     * The request provider uses the current user session manager read from the parent at call
     * time.
     */
    private TopArticlesRequestProvider topArticlesRequestProvider() {
      return SearchFragmentComponent_SearchFragmentModule_ProvideTopArticlesRequestProviderFactory.provideTopArticlesRequestProvider(searchFragmentModule, (UserSessionManager) appComponentImpl.provideUserSessionManagerProvider.get());
    }

    private TopArticlesSharedPreferences topArticlesSharedPreferences() {
      return SearchFragmentComponent_SearchFragmentModule_ProvideTopArticlesSharedPreferencesFactory.provideTopArticlesSharedPreferences(searchFragmentModule, (Context) appComponentImpl.provideAppContextProvider.get());
    }

    /**
     * Takes a preferences object from topArticlesSharedPreferences(), which the module builds from
     * the app context, plus Moshi and the scheduler.
     */
    private TopArticlesStorage topArticlesStorage() {
      return SearchFragmentComponent_SearchFragmentModule_ProvideTopArticlesStorageFactory.provideTopArticlesStorage(searchFragmentModule, topArticlesSharedPreferences(), (Moshi) appComponentImpl.provideMoshiProvider.get(), (SchedulerProvider) appComponentImpl.provideSchedulerProvider.get());
    }

    /**
     * Chains the request provider and storage above with a new TimeProvider, so one call here runs
     * three helper methods and three parent lookups.
     */
    private TopArticlesLoader topArticlesLoader() {
      return new TopArticlesLoader(topArticlesRequestProvider(), topArticlesStorage(), new TimeProvider());
    }

    /**
     * Landing items combine the storage from ixteTroStorage() with the top articles loader; both
     * are created for this call only.
     */
    private SearchLandingAdapterItemProvider searchLandingAdapterItemProvider() {
      return SearchFragmentComponent_SearchFragmentModule_ProvideSearchLandingAdapterItemProviderFactory.provideSearchLandingAdapterItemProvider(searchFragmentModule, ixteTroStorage(), topArticlesLoader());
    }

    private WikiSuggestionRequestProvider wikiSuggestionRequestProvider() {
      return SearchFragmentComponent_SearchFragmentModule_ProvideSuggestionRequestProviderFactory.provideSuggestionRequestProvider(searchFragmentModule, (UserSessionManager) appComponentImpl.provideUserSessionManagerProvider.get());
    }

    /**
     * Suggestions use the scheduler and a request provider that reads the user session manager,
     * the same way as the top articles request provider.
     */
    private SuggestionAdapterItemProvider suggestionAdapterItemProvider() {
      return SearchFragmentComponent_SearchFragmentModule_ProvideSuggestionAdapterItemProviderFactory.provideSuggestionAdapterItemProvider(searchFragmentModule, (SchedulerProvider) appComponentImpl.provideSchedulerProvider.get(), wikiSuggestionRequestProvider());
    }

    /**
     * SearchTracker is constructed directly from the parent's tracker API, Moshi and scheduler
     * rather than through a module method.
     */
    private SearchTracker searchTracker() {
      return new SearchTracker(appComponentImpl.searchTrackerApi(), (Moshi) appComponentImpl.provideMoshiProvider.get(), (SchedulerProvider) appComponentImpl.provideSchedulerProvider.get());
    }

    /**
     * Builds the whole landing, suggestion and tracking chain per call, so each injection creates
     * a separate presenter with its own helpers.
     */
    private SearchPresenter searchPresenter() {
      return SearchFragmentComponent_SearchFragmentModule_ProvidePresenterFactory.providePresenter(searchFragmentModule, searchLandingAdapterItemProvider(), suggestionAdapterItemProvider(), (SchedulerProvider) appComponentImpl.provideSchedulerProvider.get(), (Tracker) appComponentImpl.provideTrackerProvider2.get(), searchTracker(), appComponentImpl.deviceInfoProvider());
    }

    @Override
    public void inject(SearchFragment fragment) {
      injectSearchFragment(fragment);
    }

    /**
     * Injects only the presenter; the fragment gets nothing else from this component.
     */
    private SearchFragment injectSearchFragment(SearchFragment instance) {
      SearchFragment_MembersInjector.injectSearchPresenter(instance, searchPresenter());
      return instance;
    }
  }

  /**
   * Profile editing graph; like the wiki search component it builds every object on demand and
   * caches none locally.
   */
  private static final class ProfileEditFragmentComponentImpl implements ProfileEditFragmentComponent {
    private final AppComponentImpl appComponentImpl;

    private final ProfileEditFragmentComponent.ProfileEditFragmentModule profileEditFragmentModule;

    private final ProfileEditFragmentComponentImpl profileEditFragmentComponentImpl = this;

    private ProfileEditFragmentComponentImpl(AppComponentImpl appComponentImpl,
        ProfileEditFragmentComponent.ProfileEditFragmentModule profileEditFragmentModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.profileEditFragmentModule = profileEditFragmentModuleParam;
    }

    /**
     * Mapper takes the app context, a color parser and theme preferences, each read from the
     * parent at call time.
     */
    private InterestThemeMapper interestThemeMapper() {
      return new InterestThemeMapper((Context) appComponentImpl.provideAppContextProvider.get(), appComponentImpl.colorParser(), appComponentImpl.applicationThemePreferences());
    }

    /**
     * colorParser() is called here and again inside interestThemeMapper(), so the two mappers each
     * get their own call to the parent.
     */
    private InterestDetailsMapper interestDetailsMapper() {
      return new InterestDetailsMapper(appComponentImpl.colorParser(), new NamespaceMapper(), interestThemeMapper());
    }

    private ProfileLoader profileLoader() {
      return new ProfileLoader((UserSessionManager) appComponentImpl.provideUserSessionManagerProvider.get(), (ConnectionManager) appComponentImpl.provideConnectionManagerProvider.get(), interestDetailsMapper());
    }

    /**
     * The module's change handler factory combines the newly built profile loader with the
     * parent's profile editor and login state manager.
     */
    private ProfileChangeManager profileChangeManager() {
      return ProfileEditFragmentComponent_ProfileEditFragmentModule_ProvideProfileChangeHandlerFactory.provideProfileChangeHandler(profileEditFragmentModule, profileLoader(), (ProfileEditor) appComponentImpl.provideProfileEditorProvider.get(), (LoginStateManager) appComponentImpl.provideLoginStateManagerProvider.get());
    }

    /**
     * Presenter wraps the change manager built above, the scheduler and the parent's image
     * resizer; each call yields a new presenter.
     */
    private ProfileEditPresenter profileEditPresenter() {
      return ProfileEditFragmentComponent_ProfileEditFragmentModule_ProvidePresenterFactory.providePresenter(profileEditFragmentModule, profileChangeManager(), (SchedulerProvider) appComponentImpl.provideSchedulerProvider.get(), appComponentImpl.imageResizer());
    }

    @Override
    public void inject(ProfileEditFragment fragment) {
      injectProfileEditFragment(fragment);
    }

    /**
     * Presenter is injected before tracker, scheduler and duration provider; each value is fetched
     * or built at this point in the call.
     */
    private ProfileEditFragment injectProfileEditFragment(ProfileEditFragment instance) {
      ProfileEditFragment_MembersInjector.injectPresenter(instance, profileEditPresenter());
      ProfileEditFragment_MembersInjector.injectTracker(instance, (Tracker) appComponentImpl.provideTrackerProvider2.get());
      ProfileEditFragment_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.provideSchedulerProvider.get());
      // Duration provider is built by the appModule factory method, the same way as for the global
      // search fragment.
      ProfileEditFragment_MembersInjector.injectDurationProvider(instance, AppModule_ProvideDurationProviderFactory.provideDurationProvider(appComponentImpl.appModule));
      return instance;
    }
  }

  /**
   * Profile screen graph holding the parent and module; its helper methods mirror the profile
   * editing component's chain of mappers and loader.
   */
  private static final class ProfileFragmentComponentImpl implements ProfileFragmentComponent {
    private final AppComponentImpl appComponentImpl;

    private final ProfileFragmentComponent.ProfileFragmentModule profileFragmentModule;

    private final ProfileFragmentComponentImpl profileFragmentComponentImpl = this;

    private ProfileFragmentComponentImpl(AppComponentImpl appComponentImpl,
        ProfileFragmentComponent.ProfileFragmentModule profileFragmentModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.profileFragmentModule = profileFragmentModuleParam;
    }

    /**
     * Same construction as in the profile editing component: app context, color parser and theme
     * preferences taken from the parent.
     */
    private InterestThemeMapper interestThemeMapper() {
      return new InterestThemeMapper((Context) appComponentImpl.provideAppContextProvider.get(), appComponentImpl.colorParser(), appComponentImpl.applicationThemePreferences());
    }

    private InterestDetailsMapper interestDetailsMapper() {
      return new InterestDetailsMapper(appComponentImpl.colorParser(), new NamespaceMapper(), interestThemeMapper());
    }

    /**
     * Loader combines the user session manager and connection manager from the parent with a new
     * interest details mapper chain.
     */
    private ProfileLoader profileLoader() {
      return new ProfileLoader((UserSessionManager) appComponentImpl.provideUserSessionManagerProvider.get(), (ConnectionManager) appComponentImpl.provideConnectionManagerProvider.get(), interestDetailsMapper());
    }

    /**
     * Tab title provider needs only the application context read from the parent's provider.
     */
    private ProfileTabTitleProvider profileTabTitleProvider() {
      return new ProfileTabTitleProvider((Context) appComponentImpl.provideAppContextProvider.get());
    }
  }
}
