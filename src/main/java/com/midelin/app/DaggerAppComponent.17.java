/*
 * Builds the object graphs for five screens (data loader, sign-up, sign-in, wiki category and wiki
 * home) and hands the finished objects to each screen. Every nested component keeps a reference to
 * the app-level component and pulls shared objects from its providers. It combines those with
 * objects it builds fresh on each call or caches for the component's lifetime. A screen is filled
 * by calling inject, which passes each dependency to that screen's members-injector in a fixed
 * order. The two wiki components wire their provider chains once, in initialize, from the
 * constructor; DoubleCheck-wrapped providers then give the screen and its adapter the same
 * presenter.
 */
package com.midelin.app;
import android.content.Context;
import com.midelin.app.home.intent.HomeIntentHelper;
import com.midelin.app.interests.data.InterestTheme;
import com.midelin.app.loader.DataLoaderActivity;
import com.midelin.app.loader.DataLoaderActivityComponent;
import com.midelin.app.loader.DataLoaderActivityComponent_DataLoaderActivityModule_ProvidePresenterFactory;
import com.midelin.app.loader.DataLoaderActivity_MembersInjector;
import com.midelin.app.loader.DataLoaderPresenter;
import com.midelin.app.login.ErrorMapper;
import com.midelin.app.login.api.AuthService;
import com.midelin.app.login.api.GeoIpService;
import com.midelin.app.login.api.LocationProvider;
import com.midelin.app.login.api.PrivacySettingsProvider;
import com.midelin.app.login.api.signin.SignInErrorResponseParser;
import com.midelin.app.login.di.SignInActivityComponent;
import com.midelin.app.login.di.SignInActivityComponent_SignInActivityModule_ProvideErrorResponseParserFactory;
import com.midelin.app.login.di.SignInActivityComponent_SignInActivityModule_ProvidePresenterFactory;
import com.midelin.app.login.di.SignUpActivityComponent;
import com.midelin.app.login.di.SignUpActivityComponent_SignUpActivityModule_ProvidePresenterFactory;
import com.midelin.app.login.di.UserSessionManager;
import com.midelin.app.login.manager.LoginStateManager;
import com.midelin.app.login.signin.AccessDeniedDialogProvider;
import com.midelin.app.login.signin.SignInActivity;
import com.midelin.app.login.signin.SignInActivity_MembersInjector;
import com.midelin.app.login.signin.SignInPresenter;
import com.midelin.app.login.signup.SignUpActivity;
import com.midelin.app.login.signup.SignUpActivity_MembersInjector;
import com.midelin.app.login.signup.SignUpPresenter;
import com.midelin.app.login.social.LocaleHelper;
import com.midelin.app.login.validator.FieldValidator;
import com.midelin.app.login.view.BlockedDialogProvider;
import com.midelin.app.login.view.ErrorDialogProvider;
import com.midelin.app.push.updater.MobileAppRegistryUpdater;
import com.midelin.app.settings.domain.UserLangCodeProvider;
import com.midelin.app.shared.ConnectionManager;
import com.midelin.app.shared.IntentProvider;
import com.midelin.app.shared.LaunchCounter;
import com.midelin.app.shared.TimeProvider_Factory;
import com.midelin.app.shared.ui.ThemeDecorator;
import com.midelin.app.tracking.Tracker;
import com.midelin.app.vignette.Vignette;
import com.midelin.app.wiki.category.WikiCategoryActivity;
import com.midelin.app.wiki.category.WikiCategoryActivity_MembersInjector;
import com.midelin.app.wiki.category.WikiCategoryPresenter;
import com.midelin.app.wiki.category.di.WikiCategoryActivityComponent;
import com.midelin.app.wiki.category.di.WikiCategoryActivityComponent_WikiCategoryActivityModule_ProvideAdapterFactory;
import com.midelin.app.wiki.category.di.WikiCategoryActivityComponent_WikiCategoryActivityModule_ProvideDefaultInterestThemeFactory;
import com.midelin.app.wiki.category.di.WikiCategoryActivityComponent_WikiCategoryActivityModule_ProvideLoadCategoryUseCaseFactory;
import com.midelin.app.wiki.category.di.WikiCategoryActivityComponent_WikiCategoryActivityModule_ProvidePresenterFactory;
import com.midelin.app.wiki.category.di.WikiCategoryActivityComponent_WikiCategoryActivityModule_ProvideThemeDecoratorFactory;
import com.midelin.app.wiki.category.di.WikiCategoryActivityComponent_WikiCategoryActivityModule_ProvideWikiItemMapperFactory;
import com.midelin.app.wiki.category.di.WikiCategoryActivityComponent_WikiCategoryActivityModule_ProvideWikiLoaderFactory;
import com.midelin.app.wiki.category.domain.LoadCategoryListUseCase;
import com.midelin.app.wiki.category.domain.WikiItemMapper;
import com.midelin.app.wiki.category.domain.loader.WikiItemLoader;
import com.midelin.app.wiki.home.WikiHomeFragment;
import com.midelin.app.wiki.home.WikiHomeFragment_MembersInjector;
import com.midelin.app.wiki.home.WikiHomePresenter;
import com.midelin.app.wiki.home.di.WikiHomeFragmentComponent;
import com.midelin.app.wiki.home.di.WikiHomeFragmentComponent_WikiHomeFragmentModule_ProvideAdapterFactory;
import com.midelin.app.wiki.home.di.WikiHomeFragmentComponent_WikiHomeFragmentModule_ProvidePresenterFactory;
import com.midelin.app.wiki.home.di.WikiHomeFragmentComponent_WikiHomeFragmentModule_ProvideThemeDecoratorFactory;
import com.midelin.app.wiki.home.di.WikiHomeFragmentComponent_WikiHomeFragmentModule_ProvideTopArticlesRequestProviderFactory;
import com.midelin.app.wiki.home.di.WikiHomeFragmentComponent_WikiHomeFragmentModule_ProvideTopArticlesSharedPreferencesFactory;
import com.midelin.app.wiki.home.di.WikiHomeFragmentComponent_WikiHomeFragmentModule_ProvideTopArticlesStorageFactory;
import com.midelin.app.wiki.home.domain.CuratedWikiListMapper;
import com.midelin.app.wiki.home.domain.CuratedWikiListMapper_Factory;
import com.midelin.app.wiki.home.domain.FetchCuratedWikiUseCase;
import com.midelin.app.wiki.home.domain.FetchCuratedWikiUseCase_Factory;
import com.midelin.app.wiki.home.domain.FetchRandomArticleUseCase;
import com.midelin.app.wiki.home.domain.FetchRandomArticleUseCase_Factory;
import com.midelin.app.wiki.search.toparticles.TopArticlesLoader;
import com.midelin.app.wiki.search.toparticles.TopArticlesLoader_Factory;
import com.midelin.app.wiki.search.toparticles.TopArticlesRequestProvider;
import com.midelin.app.wiki.search.toparticles.TopArticlesSharedPreferences;
import com.midelin.app.wiki.search.toparticles.TopArticlesStorage;
import com.midelin.core.scheduler.SchedulerProvider;
import com.squareup.moshi.Moshi;
import com.cydanix.commons.recycler.adapter.Adapter;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Container for the screen-level components; none of them builds app-wide objects itself, all read
 * them through the AppComponentImpl passed to their constructors.
 */
public final class DaggerAppComponent {

  /**
   * Unlike the sign-up and sign-in components, this one receives its module from the caller
   * instead of creating it. It also caches nothing, so each inject call builds a new presenter and
   * helper.
   */
  private static final class DataLoaderActivityComponentImpl implements DataLoaderActivityComponent {
    /**
     * Source of the app-wide providers, methods and fields used below; every shared dependency for
     * the data loader screen is read through it.
     */
    private final AppComponentImpl appComponentImpl;
    /**
     * Kept only so it can be handed to the presenter factory as the first argument.
     */
    private final DataLoaderActivityComponent.DataLoaderActivityModule dataLoaderActivityModule;

    private DataLoaderActivityComponentImpl(AppComponentImpl appComponentImpl,
        DataLoaderActivityComponent.DataLoaderActivityModule dataLoaderActivityModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.dataLoaderActivityModule = dataLoaderActivityModuleParam;
    }

    private DataLoaderPresenter dataLoaderPresenter() {
      // Builds a new presenter on every call: the session, scheduler and login-state objects come
      // from app-level providers. The interests, onboarding-status, push-read and profile objects
      // come from the corresponding methods, in exactly the parameter order the factory expects.
      return DataLoaderActivityComponent_DataLoaderActivityModule_ProvidePresenterFactory.providePresenter(dataLoaderActivityModule, (UserSessionManager) appComponentImpl.provideUserSessionManagerProvider.get(), (SchedulerProvider) appComponentImpl.provideSchedulerProvider.get(), (LoginStateManager) appComponentImpl.provideLoginStateManagerProvider.get(), loadInterestsUseCase(), onboardingStatusUseCase(), markPushAsReadUseCase(), profileLoader());
    }

    private HomeIntentHelper homeIntentHelper() {
      // Creates a fresh helper around the application context each time, so the activity owns its
      // own instance.
      return new HomeIntentHelper((Context) appComponentImpl.provideAppContextProvider.get());
    }

    @Override
    public void inject(DataLoaderActivity activity) {
      // Delegates to the private injector; the returned activity is ignored because injection
      // works on the passed instance in place.
      injectDataLoaderActivity(activity);
    }

    /**
     * The presenter is built first, so its construction runs before any other member is set. The
     * rate-dialog state and like-payload handler are passed as Provider objects rather than
     * resolved values, so the activity decides when, and how often, to call get(). The push
     * tracker and tracking preferences come from methods on the app component, not from its
     * providers.
     */
    private DataLoaderActivity injectDataLoaderActivity(DataLoaderActivity instance) {
      DataLoaderActivity_MembersInjector.injectDataLoaderPresenter(instance, dataLoaderPresenter());
      DataLoaderActivity_MembersInjector.injectMobileAppRegistryUpdater(instance, (MobileAppRegistryUpdater) appComponentImpl.mobileAppRegistryUpdaterProvider.get());
      DataLoaderActivity_MembersInjector.injectLoginStateManger(instance, (LoginStateManager) appComponentImpl.provideLoginStateManagerProvider.get());
      DataLoaderActivity_MembersInjector.injectHomeIntentHelper(instance, homeIntentHelper());
      DataLoaderActivity_MembersInjector.injectPushTracker(instance, appComponentImpl.pushTracker());
      DataLoaderActivity_MembersInjector.injectTracker(instance, (Tracker) appComponentImpl.provideTrackerProvider2.get());
      DataLoaderActivity_MembersInjector.injectLaunchCounter(instance, (LaunchCounter) appComponentImpl.launchCounterProvider.get());
      DataLoaderActivity_MembersInjector.injectRateDialogState(instance, appComponentImpl.provideRateDialogStateProvider);
      DataLoaderActivity_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.provideSchedulerProvider.get());
      DataLoaderActivity_MembersInjector.injectLikePayloadHandler(instance, appComponentImpl.likePayloadHandlerProvider);
      DataLoaderActivity_MembersInjector.injectTrackingDataPreferences(instance, appComponentImpl.trackingDataPreferences());
      return instance;
    }
  }

  /**
   * Creates its own module in the constructor, so callers only supply the app component; all
   * sign-up objects are rebuilt on each inject.
   */
  private static final class SignUpActivityComponentImpl implements SignUpActivityComponent {
    private final SignUpActivityComponentImpl signUpActivityComponentImpl = this;

    /**
     * Gives access to app-wide providers and to the signUpRequestProvider method used for the
     * presenter.
     */
    private final AppComponentImpl appComponentImpl;

    private final SignUpActivityComponent.SignUpActivityModule signUpActivityModule;

    private SignUpActivityComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      // A new module per component instance, passed only to the presenter factory.
      this.signUpActivityModule = new SignUpActivityComponent.SignUpActivityModule();
    }

    private LocationProvider locationProvider() {
      // Wraps the app's geo-IP service in a new LocationProvider on each call, so every presenter
      // gets its own location provider.
      return new LocationProvider((GeoIpService) appComponentImpl.provideGeoIpServiceProvider.get());
    }

    private SignUpPresenter signUpPresenter() {
      // Each call creates a presenter with a new LocationProvider and LocaleHelper. Validator,
      // scheduler, login state and privacy settings are taken from app-level providers; the
      // argument order must match the factory's parameter list.
      return SignUpActivityComponent_SignUpActivityModule_ProvidePresenterFactory.providePresenter(signUpActivityModule, appComponentImpl.signUpRequestProvider(), locationProvider(), new LocaleHelper(), (FieldValidator) appComponentImpl.provideFieldValidatorProvider.get(), (SchedulerProvider) appComponentImpl.provideSchedulerProvider.get(), (LoginStateManager) appComponentImpl.provideLoginStateManagerProvider.get(), (PrivacySettingsProvider) appComponentImpl.providePrivacySettingsProvider.get());
    }

    private BlockedDialogProvider blockedDialogProvider() {
      // The spanned parser comes straight from the app module through the provide factory's static
      // method, not from a cached provider, so a new parser can be made per dialog provider.
      return new BlockedDialogProvider(AppModule_ProvideSpannedParserFactory.provideSpannedParser(appComponentImpl.appModule));
    }

    @Override
    public void inject(SignUpActivity activity) {
      injectSignUpActivity(activity);
    }

    private SignUpActivity injectSignUpActivity(SignUpActivity instance) {
      // Presenter first, then two dialog providers, then the shared login-state manager and
      // tracker; the error dialog provider needs no dependencies and is created inline.
      SignUpActivity_MembersInjector.injectPresenter(instance, signUpPresenter());
      SignUpActivity_MembersInjector.injectErrorDialogProvider(instance, new ErrorDialogProvider());
      SignUpActivity_MembersInjector.injectBlockedDialogProvider(instance, blockedDialogProvider());
      SignUpActivity_MembersInjector.injectLoginStateManager(instance, (LoginStateManager) appComponentImpl.provideLoginStateManagerProvider.get());
      SignUpActivity_MembersInjector.injectTracker(instance, (Tracker) appComponentImpl.provideTrackerProvider2.get());
      return instance;
    }
  }

  /**
   * Mirrors the sign-up component: its own module, no cached providers, everything for the sign-in
   * screen built anew on each inject.
   */
  private static final class SignInActivityComponentImpl implements SignInActivityComponent {
    private final SignInActivityComponentImpl signInActivityComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final SignInActivityComponent.SignInActivityModule signInActivityModule;

    private SignInActivityComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      // Module instance used by both the error-parser factory and the presenter factory below.
      this.signInActivityModule = new SignInActivityComponent.SignInActivityModule();
    }

    private SignInErrorResponseParser signInErrorResponseParser() {
      // Builds the parser from the app's Moshi instance, scheduler, context, a new ErrorMapper and
      // the connection manager. It is called from signInPresenter, so each presenter gets its own
      // parser.
      return SignInActivityComponent_SignInActivityModule_ProvideErrorResponseParserFactory.provideErrorResponseParser(signInActivityModule, (Moshi) appComponentImpl.provideMoshiProvider.get(), (SchedulerProvider) appComponentImpl.provideSchedulerProvider.get(), (Context) appComponentImpl.provideAppContextProvider.get(), new ErrorMapper(), (ConnectionManager) appComponentImpl.provideConnectionManagerProvider.get());
    }

    private SignInPresenter signInPresenter() {
      // Combines the auth service and login-state manager with the parser from
      // signInErrorResponseParser, a new UserLangCodeProvider and the app module's duration
      // provider.
      return SignInActivityComponent_SignInActivityModule_ProvidePresenterFactory.providePresenter(signInActivityModule, (AuthService) appComponentImpl.provideAuthServiceProvider.get(), (SchedulerProvider) appComponentImpl.provideSchedulerProvider.get(), signInErrorResponseParser(), (LoginStateManager) appComponentImpl.provideLoginStateManagerProvider.get(), new UserLangCodeProvider(), AppModule_ProvideDurationProviderFactory.provideDurationProvider(appComponentImpl.appModule));
    }

    private AccessDeniedDialogProvider accessDeniedDialogProvider() {
      // Gets its own UserLangCodeProvider, separate from the one given to the presenter.
      return new AccessDeniedDialogProvider(new UserLangCodeProvider());
    }

    private IntentProvider intentProvider() {
      // New IntentProvider bound to the application context rather than to the activity.
      return new IntentProvider((Context) appComponentImpl.provideAppContextProvider.get());
    }

    @Override
    public void inject(SignInActivity activity) {
      injectSignInActivity(activity);
    }

    /**
     * Order matters only in that the presenter, and through it the error parser, is built before
     * the dialog providers, tracker and intent provider are set.
     */
    private SignInActivity injectSignInActivity(SignInActivity instance) {
      SignInActivity_MembersInjector.injectPresenter(instance, signInPresenter());
      SignInActivity_MembersInjector.injectErrorDialogProvider(instance, new ErrorDialogProvider());
      SignInActivity_MembersInjector.injectAccessDeniedDialogProvider(instance, accessDeniedDialogProvider());
      SignInActivity_MembersInjector.injectTracker(instance, (Tracker) appComponentImpl.provideTrackerProvider2.get());
      SignInActivity_MembersInjector.injectIntentProvider(instance, intentProvider());
      return instance;
    }
  }

  /**
   * Unlike the login components, this one caches its objects: every provider is wrapped in
   * DoubleCheck, so one component instance yields one mapper, loader, use case, presenter and
   * theme decorator.
   */
  private static final class WikiCategoryActivityComponentImpl implements WikiCategoryActivityComponent {
    private final WikiCategoryActivityComponentImpl wikiCategoryActivityComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final WikiCategoryActivityComponent.WikiCategoryActivityModule wikiCategoryActivityModule;

    /**
     * The provider fields stay null until initialize runs from the constructor; adapter and inject
     * rely on them being set.
     */
    private Provider<WikiItemMapper> provideWikiItemMapperProvider;

    private Provider<WikiItemLoader> provideWikiLoaderProvider;

    private Provider<LoadCategoryListUseCase> provideLoadCategoryUseCaseProvider;

    private Provider<WikiCategoryPresenter> providePresenterProvider;

    private Provider<InterestTheme> provideDefaultInterestThemeProvider;

    private Provider<ThemeDecorator> provideThemeDecoratorProvider;

    private WikiCategoryActivityComponentImpl(AppComponentImpl appComponentImpl,
        WikiCategoryActivityComponent.WikiCategoryActivityModule wikiCategoryActivityModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.wikiCategoryActivityModule = wikiCategoryActivityModuleParam;
      // Must run in the constructor, because adapter and injectWikiCategoryActivity call get() on
      // the providers assigned there.
      initialize(wikiCategoryActivityModuleParam);

    }

    private Adapter adapter() {
      // Builds a new adapter per call, but the presenter and theme decorator come from cached
      // providers. The adapter therefore talks to the same presenter the activity holds.
      return WikiCategoryActivityComponent_WikiCategoryActivityModule_ProvideAdapterFactory.provideAdapter(wikiCategoryActivityModule, providePresenterProvider.get(), (Context) appComponentImpl.provideAppContextProvider.get(), (Vignette) appComponentImpl.provideVignetteProvider.get(), provideThemeDecoratorProvider.get());
    }

    private void initialize(
        final WikiCategoryActivityComponent.WikiCategoryActivityModule wikiCategoryActivityModuleParam) {
      // The assignment order forms a dependency chain: mapper, then loader, then use case, then
      // presenter. Each create call receives the current field value, so moving a line above the
      // one that sets its input would pass null into the factory.
      this.provideWikiItemMapperProvider = DoubleCheck.provider(WikiCategoryActivityComponent_WikiCategoryActivityModule_ProvideWikiItemMapperFactory.create(wikiCategoryActivityModuleParam, appComponentImpl.provideAppContextProvider, appComponentImpl.provideConnectionManagerProvider));
      // Uses the cached mapper provider together with the app's session manager, so every loader
      // request maps items through one mapper.
      this.provideWikiLoaderProvider = DoubleCheck.provider(WikiCategoryActivityComponent_WikiCategoryActivityModule_ProvideWikiLoaderFactory.create(wikiCategoryActivityModuleParam, appComponentImpl.provideUserSessionManagerProvider, provideWikiItemMapperProvider));
      this.provideLoadCategoryUseCaseProvider = DoubleCheck.provider(WikiCategoryActivityComponent_WikiCategoryActivityModule_ProvideLoadCategoryUseCaseFactory.create(wikiCategoryActivityModuleParam, provideWikiLoaderProvider, appComponentImpl.provideConnectionManagerProvider));
      // The presenter depends on the cached use case and the app-level scheduler and tracker;
      // DoubleCheck makes the first get() create it and later calls return that instance.
      this.providePresenterProvider = DoubleCheck.provider(WikiCategoryActivityComponent_WikiCategoryActivityModule_ProvidePresenterFactory.create(wikiCategoryActivityModuleParam, provideLoadCategoryUseCaseProvider, appComponentImpl.provideSchedulerProvider, appComponentImpl.provideTrackerProvider2));
      this.provideDefaultInterestThemeProvider = DoubleCheck.provider(WikiCategoryActivityComponent_WikiCategoryActivityModule_ProvideDefaultInterestThemeFactory.create(wikiCategoryActivityModuleParam));
      // Reads the default interest theme from the provider assigned just above; reversing these
      // two lines would hand the decorator factory a null provider.
      this.provideThemeDecoratorProvider = DoubleCheck.provider(WikiCategoryActivityComponent_WikiCategoryActivityModule_ProvideThemeDecoratorFactory.create(wikiCategoryActivityModuleParam, provideDefaultInterestThemeProvider));
    }

    @Override
    public void inject(WikiCategoryActivity fragment) {
      injectWikiCategoryActivity(fragment);
    }

    private WikiCategoryActivity injectWikiCategoryActivity(WikiCategoryActivity instance) {
      // Injects the presenter before the adapter; both calls resolve providePresenterProvider,
      // which by then returns the same cached presenter.
      WikiCategoryActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      WikiCategoryActivity_MembersInjector.injectAdapter(instance, adapter());
      return instance;
    }
  }

  /**
   * Caches only the presenter and theme decorator; the use cases, mappers, storage and loader are
   * plain factories that build new objects on each get().
   */
  private static final class WikiHomeFragmentComponentImpl implements WikiHomeFragmentComponent {
    private final WikiHomeFragmentComponentImpl wikiHomeFragmentComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final WikiHomeFragmentComponent.WikiHomeFragmentModule wikiHomeFragmentModule;

    /**
     * Unscoped provider: each get() creates a new mapper bound to the connection manager.
     */
    private Provider<CuratedWikiListMapper> curatedWikiListMapperProvider;

    private Provider<FetchCuratedWikiUseCase> fetchCuratedWikiUseCaseProvider;

    private Provider<FetchRandomArticleUseCase> fetchRandomArticleUseCaseProvider;

    private Provider<TopArticlesRequestProvider> provideTopArticlesRequestProvider;

    private Provider<TopArticlesSharedPreferences> provideTopArticlesSharedPreferencesProvider;

    private Provider<TopArticlesStorage> provideTopArticlesStorageProvider;

    /**
     * Unscoped provider whose instances are normally created once, when the cached presenter is
     * first built.
     */
    private Provider<TopArticlesLoader> topArticlesLoaderProvider;

    private Provider<WikiHomePresenter> providePresenterProvider;

    private Provider<ThemeDecorator> provideThemeDecoratorProvider;

    /**
     * As in the category component, the providers must be wired by initialize before adapter or
     * inject can use them.
     */
    private WikiHomeFragmentComponentImpl(AppComponentImpl appComponentImpl,
        WikiHomeFragmentComponent.WikiHomeFragmentModule wikiHomeFragmentModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.wikiHomeFragmentModule = wikiHomeFragmentModuleParam;
      initialize(wikiHomeFragmentModuleParam);

    }

    private Adapter adapter() {
      // Creates a new adapter each call around the cached presenter and theme decorator; unlike
      // the category adapter it receives no Context.
      return WikiHomeFragmentComponent_WikiHomeFragmentModule_ProvideAdapterFactory.provideAdapter(wikiHomeFragmentModule, providePresenterProvider.get(), (Vignette) appComponentImpl.provideVignetteProvider.get(), provideThemeDecoratorProvider.get());
    }

    private void initialize(
        final WikiHomeFragmentComponent.WikiHomeFragmentModule wikiHomeFragmentModuleParam) {
      // Fields are assigned in dependency order. The mapper comes before the curated-wiki use
      // case, and the request provider and preferences come before storage. Storage comes before
      // the loader, which comes before the presenter. Each create call copies the field value
      // current at that moment.
      this.curatedWikiListMapperProvider = CuratedWikiListMapper_Factory.create(appComponentImpl.provideConnectionManagerProvider);
      this.fetchCuratedWikiUseCaseProvider = FetchCuratedWikiUseCase_Factory.create(appComponentImpl.provideUserSessionManagerProvider, curatedWikiListMapperProvider);
      this.fetchRandomArticleUseCaseProvider = FetchRandomArticleUseCase_Factory.create(appComponentImpl.provideUserSessionManagerProvider, appComponentImpl.provideConnectionManagerProvider);
      this.provideTopArticlesRequestProvider = WikiHomeFragmentComponent_WikiHomeFragmentModule_ProvideTopArticlesRequestProviderFactory.create(wikiHomeFragmentModuleParam, appComponentImpl.provideUserSessionManagerProvider);
      this.provideTopArticlesSharedPreferencesProvider = WikiHomeFragmentComponent_WikiHomeFragmentModule_ProvideTopArticlesSharedPreferencesFactory.create(wikiHomeFragmentModuleParam, appComponentImpl.provideAppContextProvider);
      // Storage combines the top-articles shared preferences, the app's Moshi and the scheduler.
      this.provideTopArticlesStorageProvider = WikiHomeFragmentComponent_WikiHomeFragmentModule_ProvideTopArticlesStorageFactory.create(wikiHomeFragmentModuleParam, provideTopArticlesSharedPreferencesProvider, appComponentImpl.provideMoshiProvider, appComponentImpl.provideSchedulerProvider);
      // The time provider factory takes no dependencies, so a fresh one is created inline for the
      // loader chain.
      this.topArticlesLoaderProvider = TopArticlesLoader_Factory.create(provideTopArticlesRequestProvider, provideTopArticlesStorageProvider, TimeProvider_Factory.create());
      // Only the presenter is cached here, so the uncached use cases and loader are built once
      // when it is first resolved and then kept inside it.
      this.providePresenterProvider = DoubleCheck.provider(WikiHomeFragmentComponent_WikiHomeFragmentModule_ProvidePresenterFactory.create(wikiHomeFragmentModuleParam, fetchCuratedWikiUseCaseProvider, fetchRandomArticleUseCaseProvider, appComponentImpl.provideSchedulerProvider, appComponentImpl.provideTrackerProvider2, topArticlesLoaderProvider));
      // Takes only the module, unlike the category decorator, which is built from a default
      // interest theme.
      this.provideThemeDecoratorProvider = DoubleCheck.provider(WikiHomeFragmentComponent_WikiHomeFragmentModule_ProvideThemeDecoratorFactory.create(wikiHomeFragmentModuleParam));
    }

    @Override
    public void inject(WikiHomeFragment fragment) {
      injectWikiHomeFragment(fragment);
    }

    private WikiHomeFragment injectWikiHomeFragment(WikiHomeFragment instance) {
      // Presenter first, then the adapter; both use the single cached presenter, so the fragment
      // and its adapter share one presenter.
      WikiHomeFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      WikiHomeFragment_MembersInjector.injectAdapter(instance, adapter());
      return instance;
    }
  }
}
