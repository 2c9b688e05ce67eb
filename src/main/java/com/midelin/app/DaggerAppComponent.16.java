/*
 * Connects the app's settings, interest-management and data-loading screens to their dependencies.
 * Each nested component class keeps an AppComponentImpl and reads its shared provider fields. Most
 * components build Provider chains in initialize and then fill an activity's or fragment's members
 * one by one in inject. Presenters and adapters are wrapped in DoubleCheck, so one component
 * instance hands out one instance of each. Use cases, IntentProvider and dialog providers are
 * built fresh on each request. The data-loader component builds its use cases and ProfileLoader on
 * demand from the app-level providers instead of holding Provider fields.
 */
package com.midelin.app;
import com.midelin.app.interest.api.InterestDetailsMapper;
import com.midelin.app.interest.api.NamespaceMapper;
import com.midelin.app.interests.data.InterestThemeMapper;
import com.midelin.app.loader.DataLoaderActivityComponent;
import com.midelin.app.loader.DataLoaderActivityComponent_DataLoaderActivityModule_LoadInterestsUseCaseFactory;
import com.midelin.app.loader.DataLoaderActivityComponent_DataLoaderActivityModule_ProvideOnboardingStatusUseCaseFactory;
import com.midelin.app.loader.DataLoaderActivityComponent_DataLoaderActivityModule_ProvideReadUseCaseFactory;
import com.midelin.app.loader.domain.LoadInterestsUseCase;
import com.midelin.app.loader.domain.MarkPushAsReadUseCase;
import com.midelin.app.loader.domain.OnboardingStatusUseCase;
import com.midelin.app.management.InterestEditFragment;
import com.midelin.app.management.InterestEditFragment_MembersInjector;
import com.midelin.app.management.InterestEditPresenter;
import com.midelin.app.management.data.EmptyStateInjector;
import com.midelin.app.management.di.InterestCarouselFragmentComponent;
import com.midelin.app.management.di.InterestCarouselFragmentComponent_InterestCarouselFragmentModule_ProvideInterestCarouselAdapterFactory;
import com.midelin.app.management.di.InterestCarouselFragmentComponent_InterestCarouselFragmentModule_ProvideInterestCarouselPresenterFactory;
import com.midelin.app.management.di.InterestEditFragmentComponent;
import com.midelin.app.management.di.InterestEditFragmentComponent_InterestEditFragmentModule_ProvideInterestEditPresenterFactory;
import com.midelin.app.management.di.InterestGridFragmentComponent;
import com.midelin.app.management.di.InterestGridFragmentComponent_InterestGridFragmentModule_ProvideInterestGridAdapterFactory;
import com.midelin.app.management.di.InterestGridFragmentComponent_InterestGridFragmentModule_ProvideInterestGridPresenterFactory;
import com.midelin.app.management.domain.InterestViewModelMapper_Factory;
import com.midelin.app.management.domain.LoadLocalInterestsUseCase;
import com.midelin.app.management.domain.LoadLocalInterestsUseCase_Factory;
import com.midelin.app.management.domain.LoadVerticalsUseCase;
import com.midelin.app.management.domain.LoadVerticalsUseCase_Factory;
import com.midelin.app.management.domain.VerticalToInterestsMerger_Factory;
import com.midelin.app.management.vertical.InterestVerticalActivity;
import com.midelin.app.management.vertical.InterestVerticalActivity_MembersInjector;
import com.midelin.app.management.vertical.di.InterestVerticalActivityComponent;
import com.midelin.app.management.vertical.di.InterestVerticalActivityComponent_InterestVerticalActivityModule_ProvideAdapterFactory;
import com.midelin.app.management.vertical.di.InterestVerticalActivityComponent_InterestVerticalActivityModule_ProvidePresenterFactory;
import com.midelin.app.management.vertical.di.InterestVerticalPresenter;
import com.midelin.app.management.view.InterestCarouselFragment;
import com.midelin.app.management.view.InterestCarouselFragment_MembersInjector;
import com.midelin.app.management.view.InterestCarouselPresenter;
import com.midelin.app.management.view.InterestGridFragment;
import com.midelin.app.management.view.InterestGridFragment_MembersInjector;
import com.midelin.app.management.view.InterestGridPresenter;
import com.midelin.app.profile.ProfileLoader;
import com.midelin.app.settings.ApplicationThemeDialogProvider;
import com.midelin.app.settings.PleaseRestartDialogProvider;
import com.midelin.app.settings.SettingsActivity;
import com.midelin.app.settings.SettingsActivity_MembersInjector;
import com.midelin.app.settings.SettingsItemsProvider;
import com.midelin.app.settings.SettingsPresenter;
import com.midelin.app.settings.SignOutConfirmationDialogProvider;
import com.midelin.app.settings.TrackingConfirmationDialogProvider;
import com.midelin.app.settings.di.SettingsActivityComponent;
import com.midelin.app.settings.di.SettingsActivityComponent_SettingsModule_ProvideAdapterFactory;
import com.midelin.app.settings.di.SettingsActivityComponent_SettingsModule_ProvideApplicationThemeDialogProviderFactory;
import com.midelin.app.settings.di.SettingsActivityComponent_SettingsModule_ProvideHeaderItemManagerFactory;
import com.midelin.app.settings.di.SettingsActivityComponent_SettingsModule_ProvideSettingsItemsProviderFactory;
import com.midelin.app.settings.di.SettingsActivityComponent_SettingsModule_ProvideSettingsPresenterFactory;
import com.midelin.app.settings.di.SettingsActivityComponent_SettingsModule_ProvideSignOutActionItemManagerFactory;
import com.midelin.app.settings.domain.UserLangCodeProvider_Factory;
import com.midelin.app.shared.CommunityAppHelper;
import com.midelin.app.shared.CommunityAppHelper_Factory;
import com.cydanix.tracker.provider.DeviceInfoProvider_Factory;
import com.midelin.app.shared.InstalledAppHelper;
import com.midelin.app.shared.InstalledAppHelper_Factory;
import com.midelin.app.shared.IntentProvider;
import com.google.common.collect.ImmutableSet;
import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;

import dagger.internal.DoubleCheck;
import java.util.Set;

import javax.inject.Provider;

/**
 * Holds the per-screen component implementations as private static nested classes. Each one
 * reaches app-wide objects through the AppComponentImpl reference it is given, so app-level
 * providers are read from a single place.
 */
public final class DaggerAppComponent {
  /**
   * Builds the settings item provider and a memoized presenter from the settings module and
   * app-level preferences. It then injects the adapter, presenter, intent provider and dialog
   * providers into SettingsActivity.
   */
  private static final class SettingsActivityComponentImpl
      implements SettingsActivityComponent {
    private final AppComponentImpl appComponentImpl;

    /**
     * Every settings dependency goes through this module, either passed to a factory's create or
     * handed directly to a factory's static provide method by the helpers below.
     */
    private final SettingsModule settingsModule;

    /**
     * Not wrapped in DoubleCheck, so each get() builds a new items provider from the app context,
     * tracking, dev-options, privacy and theme preference providers.
     */
    private Provider<SettingsItemsProvider> provideSettingsItemsProvider;

    /**
     * Memoized by DoubleCheck: the first get() builds the presenter, and every later get() on this
     * component returns that same object. As a result the sign-out item manager and the activity
     * share one presenter.
     */
    private Provider<SettingsPresenter> provideSettingsPresenterProvider;

    /**
     * Resolves the presenter through provideSettingsPresenterProvider. That field must already be
     * set by initialize, or this throws NullPointerException.
     */
    private ViewHolderManager provideSignOutActionItemManager() {
      return SettingsActivityComponent_SettingsModule_ProvideSignOutActionItemManagerFactory.provideSignOutActionItemManager(settingsModule, provideSettingsPresenterProvider.get());
    }

    /**
     * ImmutableSet keeps insertion order, so the adapter receives the single-action, switch,
     * header, dark-mode and sign-out managers in that order. Managers that compare equal collapse
     * into a single entry. Each call builds new managers, although the sign-out manager still gets
     * the shared memoized presenter.
     */
    private Set<ViewHolderManager> setOfViewHolderManager() {
      return ImmutableSet.<ViewHolderManager>of(provideSingleActionItemManager(), provideSwitchActionItemManager(), SettingsActivityComponent_SettingsModule_ProvideHeaderItemManagerFactory.provideHeaderItemManager(settingsModule), provideDarkModeItemManager(), provideSignOutActionItemManager());
    }

    /**
     * Unscoped: each call creates a new adapter with its own manager set, so two activities
     * injected by this component do not share an adapter.
     */
    private Adapter adapter() {
      return SettingsActivityComponent_SettingsModule_ProvideAdapterFactory.provideAdapter(settingsModule, setOfViewHolderManager());
    }

    /**
     * Built per call around the application context from the app component, not around the
     * activity being injected.
     */
    private IntentProvider intentProvider() {
      return new IntentProvider(appComponentImpl.provideAppContextProvider.get());
    }

    /**
     * Passes the app component's theme preferences to the module, and returns a new dialog
     * provider on every call.
     */
    private ApplicationThemeDialogProvider applicationThemeDialogProvider() {
      return SettingsActivityComponent_SettingsModule_ProvideApplicationThemeDialogProviderFactory.provideApplicationThemeDialogProvider(settingsModule, appComponentImpl.applicationThemePreferences());
    }

    /**
     * Order matters here. provideSettingsItemsProvider must be assigned first, because the
     * presenter factory captures the Provider reference when create is called; swapping the two
     * lines would hand it null. The presenter also gets a new UserLangCodeProvider factory rather
     * than one held by the app component.
     */
    private void initialize() {
      this.provideSettingsItemsProvider = SettingsActivityComponent_SettingsModule_ProvideSettingsItemsProviderFactory.create(settingsModule, appComponentImpl.provideAppContextProvider, appComponentImpl.provideTrackingDataPreferencesProvider, appComponentImpl.provideDevOptionsPreferencesProvider, appComponentImpl.providePrivacySettingsProvider, appComponentImpl.provideApplicationThemePreferencesProvider);
      this.provideSettingsPresenterProvider = DoubleCheck.provider(SettingsActivityComponent_SettingsModule_ProvideSettingsPresenterFactory.create(settingsModule, provideSettingsItemsProvider, appComponentImpl.signOutManagerProvider, appComponentImpl.provideGdprActionHandlerProvider, UserLangCodeProvider_Factory.create(), appComponentImpl.provideTrackingDataPreferencesProvider, appComponentImpl.provideDevOptionsPreferencesProvider, appComponentImpl.provideApplicationThemePreferencesProvider, appComponentImpl.providePrivacySettingsProvider));
    }

    @Override
    public void inject(SettingsActivity settingsActivity) {
      injectSettingsActivity(settingsActivity);
    }

    /**
     * Resolves the adapter before the presenter, but the adapter's sign-out manager already went
     * through the memoized presenter provider. So both the adapter and the activity hold the same
     * presenter. Dialog providers without dependencies are created with new on each injection, and
     * the method returns the object it was given.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      SettingsActivity_MembersInjector.injectAdapter(instance, adapter());
      SettingsActivity_MembersInjector.injectPresenter(instance, provideSettingsPresenterProvider.get());
      SettingsActivity_MembersInjector.injectSignOutConfirmationDialogProvider(instance, new SignOutConfirmationDialogProvider());
      SettingsActivity_MembersInjector.injectIntentProvider(instance, intentProvider());
      SettingsActivity_MembersInjector.injectPleaseRestartDialogProvider(instance, new PleaseRestartDialogProvider());
      SettingsActivity_MembersInjector.injectApplicationThemeDialogProvider(instance, applicationThemeDialogProvider());
      SettingsActivity_MembersInjector.injectTrackingConfirmationDialogProvider(instance, new TrackingConfirmationDialogProvider());
      return instance;
    }
  }

  /**
   * Component for the interest vertical screen, giving the activity a memoized presenter and
   * adapter plus a new EmptyStateInjector.
   */
  private static final class InterestVerticalActivityComponentImpl
      implements InterestVerticalActivityComponent {
    private final AppComponentImpl appComponentImpl;

    private final InterestVerticalActivityComponentImpl interestVerticalActivityComponentImpl = this;

    /**
     * Not memoized, so each get() creates a new use case from the app's user session manager
     * provider and a new InterestViewModelMapper factory.
     */
    private Provider<LoadLocalInterestsUseCase> loadLocalInterestsUseCaseProvider;

    private Provider<InterestVerticalPresenter> providePresenterProvider;

    private Provider<Adapter> provideAdapterProvider;

    /**
     * The module is not kept in a field; it reaches the presenter and adapter factories only
     * through initialize.
     */
    private InterestVerticalActivityComponentImpl(AppComponentImpl appComponentImpl,
        InterestVerticalActivityModule interestVerticalActivityModuleParam) {
      this.appComponentImpl = appComponentImpl;


      initialize(interestVerticalActivityModuleParam);

    }

    /**
     * Providers are assigned in dependency order: the use case, then the presenter that takes it,
     * then the adapter that takes the presenter. The adapter factory receives the memoized
     * presenter provider, so the adapter resolves the same presenter that gets injected into the
     * activity. The adapter also receives the app-level vignette and duration providers.
     */
    private void initialize(
        final InterestVerticalActivityModule interestVerticalActivityModuleParam) {
      this.loadLocalInterestsUseCaseProvider = LoadLocalInterestsUseCase_Factory.create(appComponentImpl.provideUserSessionManagerProvider, InterestViewModelMapper_Factory.create());
      this.providePresenterProvider = DoubleCheck.provider(InterestVerticalActivityComponent_InterestVerticalActivityModule_ProvidePresenterFactory.create(interestVerticalActivityModuleParam, appComponentImpl.selectionStateRepositoryProvider, loadLocalInterestsUseCaseProvider, appComponentImpl.provideSchedulerProvider));
      this.provideAdapterProvider = DoubleCheck.provider(InterestVerticalActivityComponent_InterestVerticalActivityModule_ProvideAdapterFactory.create(interestVerticalActivityModuleParam, appComponentImpl.provideVignetteProvider, providePresenterProvider, appComponentImpl.provideDurationProvider));
    }

    @Override
    public void inject(InterestVerticalActivity activity) {
      injectInterestVerticalActivity(activity);
    }

    /**
     * Both providers are memoized, so repeated injections through one component reuse the same
     * presenter and adapter. The EmptyStateInjector, by contrast, is new on each call.
     */
    private InterestVerticalActivity injectInterestVerticalActivity(
        InterestVerticalActivity instance) {
      InterestVerticalActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      InterestVerticalActivity_MembersInjector.injectAdapter(instance, provideAdapterProvider.get());
      InterestVerticalActivity_MembersInjector.injectEmptyStateInjector(instance, new EmptyStateInjector());
      return instance;
    }
  }

  /**
   * Same layout as the vertical component, but for InterestGridFragment. A separate component
   * instance yields its own presenter and adapter even though it reads the same app-level
   * providers.
   */
  private static final class InterestGridFragmentComponentImpl
      implements InterestGridFragmentComponent {
    private final AppComponentImpl appComponentImpl;

    private final InterestGridFragmentComponentImpl interestGridFragmentComponentImpl = this;

    private Provider<LoadLocalInterestsUseCase> loadLocalInterestsUseCaseProvider;

    private Provider<InterestGridPresenter> provideInterestGridPresenterProvider;

    private Provider<Adapter> provideInterestGridAdapterProvider;

    private InterestGridFragmentComponentImpl(AppComponentImpl appComponentImpl,
        InterestGridFragmentModule interestGridFragmentModuleParam) {
      this.appComponentImpl = appComponentImpl;


      initialize(interestGridFragmentModuleParam);

    }

    private void initialize(
        final InterestGridFragmentModule interestGridFragmentModuleParam) {
      // Builds its own LoadLocalInterestsUseCase provider rather than sharing one with other
      // components. The grid presenter factory takes the scheduler provider before the use case
      // provider.
      this.loadLocalInterestsUseCaseProvider = LoadLocalInterestsUseCase_Factory.create(appComponentImpl.provideUserSessionManagerProvider, InterestViewModelMapper_Factory.create());
      this.provideInterestGridPresenterProvider = DoubleCheck.provider(InterestGridFragmentComponent_InterestGridFragmentModule_ProvideInterestGridPresenterFactory.create(interestGridFragmentModuleParam, appComponentImpl.provideSchedulerProvider, loadLocalInterestsUseCaseProvider));
      // Receives the memoized presenter provider, so adapter and fragment resolve one presenter
      // per component, along with the vignette and duration providers.
      this.provideInterestGridAdapterProvider = DoubleCheck.provider(InterestGridFragmentComponent_InterestGridFragmentModule_ProvideInterestGridAdapterFactory.create(interestGridFragmentModuleParam, appComponentImpl.provideVignetteProvider, provideInterestGridPresenterProvider, appComponentImpl.provideDurationProvider));
    }

    @Override
    public void inject(InterestGridFragment fragment) {
      injectInterestGridFragment(fragment);
    }

    /**
     * The empty-state helper is injected first, then presenter and adapter. Since those two are
     * memoized, every fragment injected by this component receives the same pair.
     */
    private InterestGridFragment injectInterestGridFragment(InterestGridFragment instance) {
      InterestGridFragment_MembersInjector.injectEmptyStateInjector(instance, new EmptyStateInjector());
      InterestGridFragment_MembersInjector.injectPresenter(instance, provideInterestGridPresenterProvider.get());
      InterestGridFragment_MembersInjector.injectAdapter(instance, provideInterestGridAdapterProvider.get());
      return instance;
    }
  }

  /**
   * Component for InterestCarouselFragment. Its presenter combines a vertical-to-interests merger
   * with a community-app helper, and the fragment also receives the vignette, tracker and
   * scheduler from app-level providers.
   */
  private static final class InterestCarouselFragmentComponentImpl
      implements InterestCarouselFragmentComponent {
    private final AppComponentImpl appComponentImpl;

    private final InterestCarouselFragmentComponentImpl interestCarouselFragmentComponentImpl = this;

    private Provider<InstalledAppHelper> installedAppHelperProvider;

    private Provider<CommunityAppHelper> communityAppHelperProvider;

    private Provider<InterestCarouselPresenter> provideInterestCarouselPresenterProvider;

    private Provider<Adapter> provideInterestCarouselAdapterProvider;

    private InterestCarouselFragmentComponentImpl(AppComponentImpl appComponentImpl,
        InterestCarouselFragmentModule interestCarouselFragmentModuleParam) {
      this.appComponentImpl = appComponentImpl;


      initialize(interestCarouselFragmentModuleParam);

    }

    /**
     * A new IntentProvider around the application context on every call, just like the settings
     * component's helper.
     */
    private IntentProvider intentProvider() {
      return new IntentProvider(appComponentImpl.provideAppContextProvider.get());
    }

    /**
     * Each provider is assigned before the one that captures it: the installed-app helper before
     * the community-app helper, which also takes the JSON assets loader, and the presenter before
     * the adapter. This adapter factory receives no duration provider, unlike the grid and
     * vertical adapters.
     */
    private void initialize(
        final InterestCarouselFragmentModule interestCarouselFragmentModuleParam) {
      this.installedAppHelperProvider = InstalledAppHelper_Factory.create(appComponentImpl.provideAppContextProvider);
      this.communityAppHelperProvider = CommunityAppHelper_Factory.create(installedAppHelperProvider, appComponentImpl.provideJsonAssetsLoaderProvider);
      this.provideInterestCarouselPresenterProvider = DoubleCheck.provider(InterestCarouselFragmentComponent_InterestCarouselFragmentModule_ProvideInterestCarouselPresenterFactory.create(interestCarouselFragmentModuleParam, VerticalToInterestsMerger_Factory.create(), communityAppHelperProvider));
      this.provideInterestCarouselAdapterProvider = DoubleCheck.provider(InterestCarouselFragmentComponent_InterestCarouselFragmentModule_ProvideInterestCarouselAdapterFactory.create(interestCarouselFragmentModuleParam, appComponentImpl.provideVignetteProvider, provideInterestCarouselPresenterProvider));
    }

    @Override
    public void inject(InterestCarouselFragment fragment) {
      injectInterestCarouselFragment(fragment);
    }

    /**
     * The vignette goes into the fragment here and is also passed to the adapter factory; both
     * come from appComponentImpl.provideVignetteProvider. The tracker is read from
     * provideTrackerProvider2, and the scheduler is injected as the resolved value.
     */
    private InterestCarouselFragment injectInterestCarouselFragment(
        InterestCarouselFragment instance) {
      InterestCarouselFragment_MembersInjector.injectPresenter(instance, provideInterestCarouselPresenterProvider.get());
      InterestCarouselFragment_MembersInjector.injectAdapter(instance, provideInterestCarouselAdapterProvider.get());
      InterestCarouselFragment_MembersInjector.injectVignette(instance, appComponentImpl.provideVignetteProvider.get());
      InterestCarouselFragment_MembersInjector.injectIntentProvider(instance, intentProvider());
      InterestCarouselFragment_MembersInjector.injectTracker(instance, appComponentImpl.provideTrackerProvider2.get());
      InterestCarouselFragment_MembersInjector.injectSchedulerProvider(instance, appComponentImpl.provideSchedulerProvider.get());
      return instance;
    }
  }

  /**
   * Component for InterestEditFragment. It creates its own module instead of taking one from the
   * caller.
   */
  private static final class InterestEditFragmentComponentImpl
      implements InterestEditFragmentComponent {
    private final AppComponentImpl appComponentImpl;

    private final InterestEditFragmentComponent.InterestEditFragmentModule interestEditFragmentModule;

    private final InterestEditFragmentComponentImpl interestEditFragmentComponentImpl = this;

    private Provider<LoadLocalInterestsUseCase> loadLocalInterestsUseCaseProvider;

    private Provider<LoadVerticalsUseCase> loadVerticalsUseCaseProvider;

    private Provider<InterestEditPresenter> provideInterestEditPresenterProvider;

    private InterestEditFragmentComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      // The module is created here with no arguments and must be set before initialize passes it
      // to the presenter factory.
      this.interestEditFragmentModule = new InterestEditFragmentComponent.InterestEditFragmentModule();


      initialize();

    }

    private IntentProvider intentProvider() {
      return new IntentProvider(appComponentImpl.provideAppContextProvider.get());
    }

    /**
     * Two unscoped use cases feed the memoized presenter. Local interests come from the user
     * session manager plus a mapper factory. Verticals come from the app context, a new
     * DeviceInfoProvider factory and the user session manager. The presenter also gets the
     * connection manager, scheduler and selection state repository providers.
     */
    private void initialize() {
      this.loadLocalInterestsUseCaseProvider = LoadLocalInterestsUseCase_Factory.create(appComponentImpl.provideUserSessionManagerProvider, InterestViewModelMapper_Factory.create());
      this.loadVerticalsUseCaseProvider = LoadVerticalsUseCase_Factory.create(appComponentImpl.provideAppContextProvider, DeviceInfoProvider_Factory.create(), appComponentImpl.provideUserSessionManagerProvider);
      this.provideInterestEditPresenterProvider = DoubleCheck.provider(InterestEditFragmentComponent_InterestEditFragmentModule_ProvideInterestEditPresenterFactory.create(interestEditFragmentModule, appComponentImpl.provideConnectionManagerProvider, appComponentImpl.provideSchedulerProvider, loadLocalInterestsUseCaseProvider, loadVerticalsUseCaseProvider, appComponentImpl.selectionStateRepositoryProvider));
    }

    @Override
    public void inject(InterestEditFragment fragment) {
      injectInterestEditFragment(fragment);
    }

    /**
     * The presenter is the same memoized object across injections by this component, while the
     * tracker and IntentProvider are resolved again on each call.
     */
    private InterestEditFragment injectInterestEditFragment(InterestEditFragment instance) {
      InterestEditFragment_MembersInjector.injectPresenter(instance, provideInterestEditPresenterProvider.get());
      InterestEditFragment_MembersInjector.injectTracker(instance, appComponentImpl.provideTrackerProvider2.get());
      InterestEditFragment_MembersInjector.injectIntentProvider(instance, intentProvider());
      return instance;
    }
  }

  /**
   * Keeps the data-loader module and the app component, and builds each use case, mapper and
   * ProfileLoader on demand from resolved app-level values.
   */
  private static final class DataLoaderActivityComponentImpl
      implements DataLoaderActivityComponent {
    private final AppComponentImpl appComponentImpl;

    private final DataLoaderActivityModule dataLoaderActivityModule;

    private final DataLoaderActivityComponentImpl dataLoaderActivityComponentImpl = this;

    private DataLoaderActivityComponentImpl(AppComponentImpl appComponentImpl,
        DataLoaderActivityModule dataLoaderActivityModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.dataLoaderActivityModule = dataLoaderActivityModuleParam;


    }

    /**
     * Unlike the Provider-based use cases elsewhere, these pass resolved values from get() into
     * the module's provide methods. So each call returns a fresh use case built from the app
     * providers' current instances. This one also receives the app component's error message
     * provider.
     */
    private LoadInterestsUseCase loadInterestsUseCase() {
      return DataLoaderActivityComponent_DataLoaderActivityModule_LoadInterestsUseCaseFactory.loadInterestsUseCase(dataLoaderActivityModule, appComponentImpl.provideUserSessionManagerProvider.get(), appComponentImpl.errorMessageProvider());
    }

    private OnboardingStatusUseCase onboardingStatusUseCase() {
      return DataLoaderActivityComponent_DataLoaderActivityModule_ProvideOnboardingStatusUseCaseFactory.provideOnboardingStatusUseCase(dataLoaderActivityModule, appComponentImpl.provideUserSessionManagerProvider.get());
    }

    /**
     * The read-marking use case is built on the instance the app database provider returns.
     */
    private MarkPushAsReadUseCase markPushAsReadUseCase() {
      return DataLoaderActivityComponent_DataLoaderActivityModule_ProvideReadUseCaseFactory.provideReadUseCase(dataLoaderActivityModule, appComponentImpl.provideAppDatabaseProvider.get());
    }

    /**
     * A new theme mapper on each call, combining the application context, the app component's
     * colorParser() and its theme preferences.
     */
    private InterestThemeMapper interestThemeMapper() {
      return new InterestThemeMapper(appComponentImpl.provideAppContextProvider.get(), appComponentImpl.colorParser(), appComponentImpl.applicationThemePreferences());
    }

    /**
     * Each call builds a new NamespaceMapper and a new InterestThemeMapper. colorParser() is
     * called here and again inside interestThemeMapper(), so whether both share a parser depends
     * on the app component.
     */
    private InterestDetailsMapper interestDetailsMapper() {
      return new InterestDetailsMapper(appComponentImpl.colorParser(), new NamespaceMapper(), interestThemeMapper());
    }

    /**
     * Top of the mapper chain: each call builds a ProfileLoader together with new detail, theme
     * and namespace mappers. The user session and connection managers come from the app-level
     * providers.
     */
    private ProfileLoader profileLoader() {
      return new ProfileLoader(appComponentImpl.provideUserSessionManagerProvider.get(), appComponentImpl.provideConnectionManagerProvider.get(), interestDetailsMapper());
    }
  }
}
