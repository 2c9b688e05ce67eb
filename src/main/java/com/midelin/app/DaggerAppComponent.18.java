/*
 * Builds dependency graphs for Android activities and two discussion sub-graphs on top of one
 * shared application-level component. ActivityComponentImpl composes each activity's collaborators
 * from private factory methods and objects taken from the parent, then writes them into the
 * activity through that activity's members injector. DiscussionSessionComponentImpl wraps its
 * follow and moderation managers in DoubleCheck, so each of its instances hands out a single
 * manager of each kind. PostEditorFragmentComponentImpl keeps its editor module so the JavaScript
 * bridge can be resolved later through the presenter provider. All three nested components hold a
 * reference to the parent AppComponentImpl and read its providers and modules directly.
 */
package com.midelin.app;
import android.content.Context;

import com.midelin.app.di.ActivityComponent;
import com.midelin.app.home.HomeActivity;
import com.midelin.app.home.HomeActivity_MembersInjector;
import com.midelin.app.home.intent.HomeIntentHelper;
import com.midelin.app.lightbox.LightboxActivity;
import com.midelin.app.lightbox.LightboxActivity_MembersInjector;
import com.midelin.app.login.api.LocationProvider;
import com.midelin.app.login.api.attributes.AttributesRequestProvider;
import com.midelin.app.login.api.attributes.UserAttributesConverter;
import com.midelin.app.login.di.LoginModule_ProvideGoogleClientIdFactory;
import com.midelin.app.login.facebook.FacebookDetailsService;
import com.midelin.app.login.google.GoogleApiClientProvider;
import com.midelin.app.login.google.GoogleSignInResultParser;
import com.midelin.app.login.landing.LoginLandingActivity;
import com.midelin.app.login.landing.LoginLandingActivity_MembersInjector;
import com.midelin.app.login.landing.LoginLandingPresenter;
import com.midelin.app.login.landing.SocialAccountStatusProvider;
import com.midelin.app.login.landing.TokenRequestProvider;
import com.midelin.app.login.social.LocaleHelper;
import com.midelin.app.login.social.PasswordGenerator;
import com.midelin.app.login.social.SocialRequestProvider;
import com.midelin.app.login.social.SocialSignUpActivity;
import com.midelin.app.login.social.SocialSignUpActivity_MembersInjector;
import com.midelin.app.login.social.SocialSignUpPresenter;
import com.midelin.app.login.social.connect.ConnectErrorParser;
import com.midelin.app.login.social.connect.SocialConnectActivity;
import com.midelin.app.login.social.connect.SocialConnectActivity_MembersInjector;
import com.midelin.app.login.social.connect.SocialConnectPresenter;
import com.midelin.app.login.social.connect.SocialConnectRequestProvider;
import com.midelin.app.login.view.BlockedDialogProvider;
import com.midelin.app.login.view.ErrorDialogProvider;
import com.midelin.app.login.view.TwichAuthErrorDialogProvider;
import com.midelin.app.management.InterestSelectionActivity;
import com.midelin.app.management.InterestSelectionActivity_MembersInjector;
import com.midelin.app.management.InterestSelectionPresenter;
import com.midelin.app.management.domain.InterestViewModelMapper;
import com.midelin.app.management.domain.LoadLocalInterestsUseCase;
import com.midelin.app.management.domain.LoadVerticalsUseCase;
import com.midelin.app.rate.RateDialogManager;
import com.midelin.app.rate.RateDialogProvider;
import com.midelin.app.rate.RatingTracker;
import com.midelin.app.settings.domain.UserLangCodeProvider;
import com.midelin.app.shared.GooglePlayIntentProvider;
import com.midelin.app.shared.IntentProvider;
import com.midelin.app.splash.SplashActivity;
import com.midelin.app.splash.SplashActivity_MembersInjector;
import com.midelin.app.update.ForceUpdateDialogProvider;
import com.midelin.app.update.UpdateHelper;
import com.cydanix.commons.utils.GenericJavascriptInterface;
import com.cydanix.discussions.domain.ImageCreator;
import com.cydanix.discussions.following.DiscussionFollowRequester;
import com.cydanix.discussions.following.FollowManager;
import com.cydanix.discussions.following.FollowManager_Factory;
import com.cydanix.discussions.helper.ModerationStateManager;
import com.cydanix.discussions.helper.ModerationStateManager_Factory;
import com.cydanix.discussions.post.creation.helper.OpenGraphLoader;
import com.cydanix.discussions.post.creation.helper.UserLoader;
import com.cydanix.discussions.post.creation.posteditor.PostEditorContentManager;
import com.cydanix.discussions.post.creation.posteditor.PostEditorFragmentComponent;
import com.cydanix.discussions.post.creation.posteditor.PostEditorFragmentComponent_PostEditorFragmentModule_ProvideJavascriptInterfaceFactory;
import com.cydanix.discussions.post.creation.posteditor.PostEditorPresenter;
import com.cydanix.discussions.session.DiscussionSessionComponent;
import com.cydanix.discussions.session.DiscussionSessionModule;
import com.cydanix.discussions.session.DiscussionSessionModule_ProvideFollowRequesterFactory;
import com.cydanix.discussions.utils.ToastMaker_Factory;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Holds the component implementations as private static nested classes, so instances of them can
 * only be created from inside this class.
 */
public final class DaggerAppComponent {

  /**
   * Keeps no cached providers of its own, so every factory method below builds new objects on each
   * call; two activities injected here share an object only when the parent's provider returns the
   * same one.
   */
  private static final class ActivityComponentImpl implements ActivityComponent {
    private final ActivityComponentImpl activityComponentImpl = this;

    /**
     * Source of every app-wide dependency used below; the constructor sets it before any factory
     * method can run, and each method dereferences it without a null check.
     */
    private final AppComponentImpl appComponentImpl;

    private ActivityComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * A new InterestViewModelMapper is created for every use case, so nothing mapped is shared
     * between presenters.
     */
    private LoadLocalInterestsUseCase loadLocalInterestsUseCase() {
      return new LoadLocalInterestsUseCase(appComponentImpl.provideUserSessionManagerProvider.get(), new InterestViewModelMapper());
    }

    private LoadVerticalsUseCase loadVerticalsUseCase() {
      // The device info provider comes from its factory's newInstance(), not from the parent, so
      // each call gets a separate one.
      return new LoadVerticalsUseCase(appComponentImpl.provideAppContextProvider.get(), com.cydanix.tracker.provider.DeviceInfoProvider_Factory.newInstance(), appComponentImpl.provideUserSessionManagerProvider.get());
    }

    /**
     * Chains two local factory methods with the parent's follow-interests use case; one injection
     * of InterestSelectionActivity therefore creates a presenter, two use cases and a mapper.
     */
    private InterestSelectionPresenter interestSelectionPresenter() {
      return new InterestSelectionPresenter(appComponentImpl.selectionStateRepositoryProvider.get(), appComponentImpl.provideUserSessionManagerProvider.get(), appComponentImpl.provideSchedulerProvider.get(), loadLocalInterestsUseCase(), loadVerticalsUseCase(), appComponentImpl.followInterestsUseCase());
    }

    private IntentProvider intentProvider() {
      return new IntentProvider(appComponentImpl.provideAppContextProvider.get());
    }

    private HomeIntentHelper homeIntentHelper() {
      return new HomeIntentHelper(appComponentImpl.provideAppContextProvider.get());
    }

    private RatingTracker ratingTracker() {
      return new RatingTracker(appComponentImpl.provideFirebaseTrackerProvider.get());
    }

    private GooglePlayIntentProvider googlePlayIntentProvider() {
      return new GooglePlayIntentProvider(appComponentImpl.provideAppContextProvider.get());
    }

    /**
     * Composes objects built right here: a new RateDialogProvider, a RatingTracker wrapping the
     * Firebase tracker and a GooglePlayIntentProvider, plus the parent's dialog state and tracker.
     */
    private RateDialogManager rateDialogManager() {
      return new RateDialogManager(appComponentImpl.provideRateDialogStateProvider.get(), new RateDialogProvider(), ratingTracker(), googlePlayIntentProvider(), appComponentImpl.provideTrackerProvider2.get());
    }

    private GoogleApiClientProvider googleApiClientProvider() {
      // The Google client id is read from the parent's login module through the static factory
      // method on every call, not cached here.
      return new GoogleApiClientProvider(LoginModule_ProvideGoogleClientIdFactory.provideGoogleClientId(appComponentImpl.loginModule));
    }

    private TokenRequestProvider tokenRequestProvider() {
      return new TokenRequestProvider(appComponentImpl.provideExternalAuthServiceProvider.get(), appComponentImpl.provideSchedulerProvider.get());
    }

    private AttributesRequestProvider attributesRequestProvider() {
      return new AttributesRequestProvider(appComponentImpl.provideUserAttributeServiceProvider.get(), new UserAttributesConverter(), appComponentImpl.provideSchedulerProvider.get());
    }

    private FacebookDetailsService facebookDetailsService() {
      return new FacebookDetailsService(appComponentImpl.provideSchedulerProvider.get());
    }

    private SocialAccountStatusProvider socialAccountStatusProvider() {
      // Each of the three request helpers and the status provider itself calls the parent's
      // scheduler provider separately, so four get() calls happen per construction.
      return new SocialAccountStatusProvider(tokenRequestProvider(), attributesRequestProvider(), facebookDetailsService(), appComponentImpl.provideSchedulerProvider.get());
    }

    private LoginLandingPresenter loginLandingPresenter() {
      // Needs the GDPR prompt use case from the parent besides the login state, connection and
      // scheduler objects.
      return new LoginLandingPresenter(new GoogleSignInResultParser(), socialAccountStatusProvider(), appComponentImpl.provideLoginStateManagerProvider.get(), appComponentImpl.provideConnectionManagerProvider.get(), appComponentImpl.provideSchedulerProvider.get(), appComponentImpl.askAboutGdprUseCase());
    }

    private SocialRequestProvider socialRequestProvider() {
      // LocaleHelper and PasswordGenerator are constructed directly with no arguments, so they
      // never come from the parent graph.
      return new SocialRequestProvider(appComponentImpl.provideUserRegistrationServiceProvider.get(), new LocaleHelper(), new PasswordGenerator());
    }

    private LocationProvider locationProvider() {
      return new LocationProvider(appComponentImpl.provideGeoIpServiceProvider.get());
    }

    private SocialSignUpPresenter socialSignUpPresenter() {
      // Takes seven collaborators; the sign-up error parser is built by a parent method while
      // request and location providers come from this class.
      return new SocialSignUpPresenter(socialRequestProvider(), locationProvider(), appComponentImpl.provideFieldValidatorProvider.get(), appComponentImpl.provideLoginStateManagerProvider.get(), appComponentImpl.signUpErrorResponseParser(), appComponentImpl.provideSchedulerProvider.get(), appComponentImpl.providePrivacySettingsProvider.get());
    }

    private BlockedDialogProvider blockedDialogProvider() {
      // The spanned parser is produced by calling the app module's provider method through its
      // static factory each time a blocked-dialog provider is built.
      return new BlockedDialogProvider(AppModule_ProvideSpannedParserFactory.provideSpannedParser(appComponentImpl.appModule));
    }

    private SocialConnectRequestProvider socialConnectRequestProvider() {
      return new SocialConnectRequestProvider(appComponentImpl.provideAuthServiceProvider.get(), appComponentImpl.provideExternalAuthServiceProvider.get(), appComponentImpl.provideConnectionManagerProvider.get());
    }

    private ConnectErrorParser connectErrorParser() {
      return new ConnectErrorParser(appComponentImpl.provideAppContextProvider.get());
    }

    private SocialConnectPresenter socialConnectPresenter() {
      // The duration provider is resolved the same way as in injectLightboxActivity, through the
      // app module's static factory, giving a separate call per presenter.
      return new SocialConnectPresenter(socialConnectRequestProvider(), appComponentImpl.provideSchedulerProvider.get(), appComponentImpl.provideLoginStateManagerProvider.get(), connectErrorParser(), new UserLangCodeProvider(), AppModule_ProvideDurationProviderFactory.provideDurationProvider(appComponentImpl.appModule));
    }

    private ForceUpdateDialogProvider forceUpdateDialogProvider() {
      // Calls googlePlayIntentProvider() again, so the force-update dialog gets its own instance,
      // separate from the one inside rateDialogManager().
      return new ForceUpdateDialogProvider(appComponentImpl.provideTrackerProvider2.get(), googlePlayIntentProvider());
    }

    private UpdateHelper updateHelper() {
      // Splash injection builds this chain: updateHelper, then forceUpdateDialogProvider, then
      // googlePlayIntentProvider, each a new object.
      return new UpdateHelper(appComponentImpl.provideRemoteConfigProvider.get(), appComponentImpl.provideTrackerProvider2.get(), forceUpdateDialogProvider());
    }

    /**
     * Each public inject method delegates to a private helper that fills the fields and returns
     * the same instance; the return value is ignored here.
     */
    @Override
    public void inject(InterestSelectionActivity interestSelectionActivity) {
      injectInterestSelectionActivity(interestSelectionActivity);
    }

    @Override
    public void inject(HomeActivity homeActivity) {
      injectHomeActivity(homeActivity);
    }

    @Override
    public void inject(LoginLandingActivity loginLandingActivity) {
      injectLoginLandingActivity(loginLandingActivity);
    }

    @Override
    public void inject(SocialSignUpActivity socialSignUpActivity) {
      injectSocialSignUpActivity(socialSignUpActivity);
    }

    @Override
    public void inject(SocialConnectActivity socialConnectActivity) {
      injectSocialConnectActivity(socialConnectActivity);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
      injectSplashActivity(splashActivity);
    }

    @Override
    public void inject(LightboxActivity lightboxActivity) {
      injectLightboxActivity(lightboxActivity);
    }

    private InterestSelectionActivity injectInterestSelectionActivity(
        InterestSelectionActivity instance) {
      // The presenter and intent provider are new for this activity, while vignette and tracker
      // come from the parent's providers.
      InterestSelectionActivity_MembersInjector.injectPresenter(instance, interestSelectionPresenter());
      InterestSelectionActivity_MembersInjector.injectVignette(instance, appComponentImpl.provideVignetteProvider.get());
      InterestSelectionActivity_MembersInjector.injectTracker(instance, appComponentImpl.provideTrackerProvider2.get());
      InterestSelectionActivity_MembersInjector.injectIntentProvider(instance, intentProvider());
      return instance;
    }

    private HomeActivity injectHomeActivity(HomeActivity instance) {
      HomeActivity_MembersInjector.injectTracker(instance, appComponentImpl.provideTrackerProvider2.get());
      HomeActivity_MembersInjector.injectMobileAppRegistryUpdater(instance, appComponentImpl.mobileAppRegistryUpdaterProvider.get());
      HomeActivity_MembersInjector.injectHomeIntentHelper(instance, homeIntentHelper());
      // rateDialogManager() builds five collaborators in turn, making this the heaviest step of
      // the HomeActivity injection.
      HomeActivity_MembersInjector.injectRateDialogManager(instance, rateDialogManager());
      HomeActivity_MembersInjector.injectGdprManager(instance, appComponentImpl.provideGdprManagerProvider.get());
      // Unlike its neighbours, this value is handed over as the parent's field itself without
      // calling get().
      HomeActivity_MembersInjector.injectGdprDialogProvider(instance, appComponentImpl.provideGdprDialogProvider);
      HomeActivity_MembersInjector.injectCounterHandler(instance, appComponentImpl.provideNotificationHandlerProvider.get());
      HomeActivity_MembersInjector.injectNotificationEventHandler(instance, appComponentImpl.provideNotificationEventHandlerProvider.get());
      return instance;
    }

    private LoginLandingActivity injectLoginLandingActivity(LoginLandingActivity instance) {
      LoginLandingActivity_MembersInjector.injectSchedulerProvider(instance, appComponentImpl.provideSchedulerProvider.get());
      LoginLandingActivity_MembersInjector.injectGoogleApiClientProvider(instance, googleApiClientProvider());
      LoginLandingActivity_MembersInjector.injectPresenter(instance, loginLandingPresenter());
      // Both dialog providers are created fresh with no arguments for each login screen injection.
      LoginLandingActivity_MembersInjector.injectErrorDialogProvider(instance, new ErrorDialogProvider());
      LoginLandingActivity_MembersInjector.injectTwitchAuthErrorDialogProvider(instance, new TwichAuthErrorDialogProvider());
      LoginLandingActivity_MembersInjector.injectIntentProvider(instance, intentProvider());
      LoginLandingActivity_MembersInjector.injectTracker(instance, appComponentImpl.provideTrackerProvider2.get());
      // The GDPR dialog value is passed as the field itself, matching injectHomeActivity.
      LoginLandingActivity_MembersInjector.injectGdprDialogProvider(instance, appComponentImpl.provideGdprDialogProvider);
      // Developer option preferences are built by a parent method rather than read from a provider
      // field.
      LoginLandingActivity_MembersInjector.injectDevOptionsPreferences(instance, appComponentImpl.devOptionsPreferences());
      return instance;
    }

    private SocialSignUpActivity injectSocialSignUpActivity(SocialSignUpActivity instance) {
      SocialSignUpActivity_MembersInjector.injectPresenter(instance, socialSignUpPresenter());
      // ErrorDialogProvider is created per injection here, in injectLoginLandingActivity and in
      // injectSocialConnectActivity, so screens never share one.
      SocialSignUpActivity_MembersInjector.injectErrorDialogProvider(instance, new ErrorDialogProvider());
      SocialSignUpActivity_MembersInjector.injectBlockedDialogProvider(instance, blockedDialogProvider());
      SocialSignUpActivity_MembersInjector.injectTracker(instance, appComponentImpl.provideTrackerProvider2.get());
      return instance;
    }

    private SocialConnectActivity injectSocialConnectActivity(SocialConnectActivity instance) {
      SocialConnectActivity_MembersInjector.injectPresenter(instance, socialConnectPresenter());
      SocialConnectActivity_MembersInjector.injectErrorDialogProvider(instance, new ErrorDialogProvider());
      SocialConnectActivity_MembersInjector.injectTracker(instance, appComponentImpl.provideTrackerProvider2.get());
      SocialConnectActivity_MembersInjector.injectIntentProvider(instance, intentProvider());
      return instance;
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
      // Splash receives login state and scheduler from the parent and an update helper whose
      // dialog chain is built on the spot.
      SplashActivity_MembersInjector.injectLoginStateManager(instance, appComponentImpl.provideLoginStateManagerProvider.get());
      SplashActivity_MembersInjector.injectSchedulerProvider(instance, appComponentImpl.provideSchedulerProvider.get());
      SplashActivity_MembersInjector.injectUpdateHelper(instance, updateHelper());
      return instance;
    }

    private LightboxActivity injectLightboxActivity(LightboxActivity instance) {
      LightboxActivity_MembersInjector.injectIntentProvider(instance, intentProvider());
      LightboxActivity_MembersInjector.injectTracker(instance, appComponentImpl.provideTrackerProvider2.get());
      // The duration provider is taken through the app module's factory method, the same source
      // socialConnectPresenter() uses.
      LightboxActivity_MembersInjector.injectDurationProvider(instance, AppModule_ProvideDurationProviderFactory.provideDurationProvider(appComponentImpl.appModule));
      return instance;
    }
  }

  /**
   * Component for one discussion session; the managers it returns are shared inside one instance
   * but separate across instances.
   */
  private static final class DiscussionSessionComponentImpl implements DiscussionSessionComponent {
    /**
     * This field and the next two are assigned once in initialize and wrapped by DoubleCheck, so
     * get() builds the object on first use and returns that same object afterwards.
     */
    private Provider<FollowManager> followManagerProvider;

    private Provider<ModerationStateManager> moderationStateManagerProvider;

    private Provider<DiscussionFollowRequester> provideFollowRequesterProvider;

    private final DiscussionSessionComponentImpl discussionSessionComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private DiscussionSessionComponentImpl(AppComponentImpl appComponentImpl, DiscussionSessionModule discussionSessionModuleParam) {
      // Must be set before initialize runs, because initialize reads several providers from the
      // parent component.
      this.appComponentImpl = appComponentImpl;
      initialize(discussionSessionModuleParam);

    }

    private void initialize(final DiscussionSessionModule discussionSessionModuleParam) {
      // Must be assigned before followManagerProvider, because FollowManager_Factory.create
      // captures the current field value; in the opposite order the factory would hold null.
      this.provideFollowRequesterProvider =
              DoubleCheck.provider(DiscussionSessionModule_ProvideFollowRequesterFactory.create(discussionSessionModuleParam, appComponentImpl.provideOldDiscussionRequestProvider, appComponentImpl.provideSchedulerProvider));
      // Links the session-scoped follow requester with the parent's post-state notifier, so all
      // follow changes in a session go through one manager.
      this.followManagerProvider = DoubleCheck.provider(FollowManager_Factory.create(provideFollowRequesterProvider, appComponentImpl.postStateChangedNotifierProvider));
      // Toast and time dependencies come from their own factory create() calls rather than from
      // the parent graph.
      this.moderationStateManagerProvider = DoubleCheck.provider(ModerationStateManager_Factory.create(appComponentImpl.provideDiscussionRequestProvider, appComponentImpl.provideSchedulerProvider, ToastMaker_Factory.create(), com.cydanix.discussions.utils.TimeProvider_Factory.create()));
    }

    @Override
    public FollowManager followingManager() {
      // Returns the memoized manager, so repeated calls on one session component give the same
      // object.
      return followManagerProvider.get();
    }

    @Override
    public ModerationStateManager moderationStateManager() {
      // Like followingManager, returns the single cached moderation manager of this session
      // instance.
      return moderationStateManagerProvider.get();
    }
  }

  /**
   * Component for the post editor fragment; its providers are fields so they can be reused after
   * construction.
   */
  private static final class PostEditorFragmentComponentImpl implements PostEditorFragmentComponent {
    private Provider<OpenGraphLoader> openGraphLoaderProvider;

    private Provider<ImageCreator> provideImageCreatorProvider;

    private Provider<PostEditorContentManager> providePostEditorStateManagerProvider;

    private Provider<PostEditorPresenter> providePresenterProvider;

    private Provider<com.cydanix.discussions.utils.ImageResizer> providesImageResizerProvider;

    private Provider<UserLoader> userLoaderProvider;

    private final PostEditorFragmentComponentImpl postEditorFragmentComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * Kept as a field because genericJavascriptInterface needs the module after the constructor
     * has finished.
     */
    private final PostEditorFragmentComponent.PostEditorFragmentModule postEditorFragmentModule;

    private PostEditorFragmentComponentImpl(AppComponentImpl appComponentImpl, PostEditorFragmentComponent.PostEditorFragmentModule postEditorFragmentModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.postEditorFragmentModule = postEditorFragmentModuleParam;
      // appComponentImpl and the module are assigned first so initialize can read both.
      initialize(postEditorFragmentModuleParam);

    }

    private GenericJavascriptInterface genericJavascriptInterface() {
      // Builds a JavaScript interface each call by passing the module and the current presenter
      // from providePresenterProvider to the module's provider method.
      return PostEditorFragmentComponent_PostEditorFragmentModule_ProvideJavascriptInterfaceFactory.provideJavascriptInterface(postEditorFragmentModule, providePresenterProvider.get());
    }
  }
}
