/*
 * Declares the app-wide Dagger component: a final class with no instances, a static builder() that
 * hands out a Builder, and a private nested AppComponentImpl that implements AppComponent.
 * AppComponentImpl keeps one javax.inject Provider field per binding, covering networking, login,
 * GDPR consent, push notifications, theming, tracking and the discussions feature. Each Provider's
 * get() yields an instance of its type argument. Several fields share one type, such as Context,
 * SharedPreferences, Retrofit and OkHttpClient, so the field read, not the type, decides which
 * instance a consumer gets.
 */
package com.midelin.app;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.LruCache;

import androidx.core.app.NotificationManagerCompat;

import com.midelin.app.ab.RemoteConfig;
import com.midelin.app.ad.AdConverter;
import com.midelin.app.ad.AdLoaderFactory;
import com.midelin.app.alpha.articles.RecentArticlesCache;
import com.midelin.app.alpha.articles.RecentArticlesLoader;
import com.midelin.app.alpha.articles.RecentArticlesProvider;
import com.midelin.app.api.DevOptionsPreferences;
import com.midelin.app.api.ServicesUrlProvider;
import com.midelin.app.api.SlugListProvider;
import com.midelin.app.api.feed.FeedItemDTO;
import com.midelin.app.api.themes.ThemesService;
import com.midelin.app.di.DisposableSingleton;
import com.midelin.app.di.SingletonDisposer;
import com.midelin.app.discussion.notification.domain.NotificationCounterLoader;
import com.midelin.app.feed.featured.FeaturedCache;
import com.midelin.app.home.intent.HomePushIntentFactory;
import com.midelin.app.image.GlideBitmapLoader;
import com.midelin.app.image.HttpImageLoader;
import com.midelin.app.interest.InterestLanguageProvider;
import com.midelin.app.interests.SlugToInterestMapper;
import com.midelin.app.interests.data.InterestThemeMapper;
import com.midelin.app.logger.ErrorLogger;
import com.midelin.app.login.api.AuthService;
import com.midelin.app.login.api.ExternalAuthService;
import com.midelin.app.login.api.GeoIpService;
import com.midelin.app.login.api.PrivacySettingsProvider;
import com.midelin.app.login.api.PrivacySettingsService;
import com.midelin.app.login.api.UserAttributeService;
import com.midelin.app.login.api.UserRegistrationService;
import com.midelin.app.login.di.UserSessionManager;
import com.midelin.app.login.http.DeviceIdInterceptor;
import com.midelin.app.login.http.UserAgentInterceptor;
import com.midelin.app.login.manager.LoginStateManager;
import com.midelin.app.login.manager.SignOutManager;
import com.midelin.app.login.validator.FieldValidator;
import com.midelin.app.management.ErrorMessageProvider;
import com.midelin.app.management.domain.FollowInterestsUseCase;
import com.midelin.app.management.domain.LoadSelectedInterestIds;
import com.midelin.app.management.domain.SelectionStateRepository;
import com.midelin.app.management.tracker.InterestManagementTracker;
import com.midelin.app.profile.ProfileEditor;
import com.midelin.app.profile.activity.DiscussionInterestsFilter;
import com.midelin.app.profile.activity.domain.PostContributionService;
import com.midelin.app.push.api.MobileAppRegistryRequestProvider;
import com.midelin.app.push.api.NotificationStatsRequestProvider;
import com.midelin.app.push.handler.ExtendedBuilder;
import com.midelin.app.push.handler.NotificationCreator;
import com.midelin.app.push.handler.NotificationImageLoader;
import com.midelin.app.push.handler.NotificationPayloadFilter;
import com.midelin.app.push.handler.NotificationRingerManager;
import com.midelin.app.push.model.DeviceInfoFactory;
import com.midelin.app.push.model.DevicePayloadFactory;
import com.midelin.app.push.storage.DeviceInfoStorage;
import com.midelin.app.push.tracker.PushTracker;
import com.midelin.app.push.tracking.LikePayloadHandler;
import com.midelin.app.push.updater.MobileAppRegistryUpdater;
import com.midelin.app.rate.RateDialogState;
import com.midelin.app.rate.RateDialogStorage;
import com.midelin.app.settings.domain.ApplicationThemePreferences;
import com.midelin.app.settings.notifications.NotificationsPreferences;
import com.midelin.app.shared.ConnectionManager;
import com.midelin.app.shared.LaunchCounter;
import com.midelin.app.shared.database.AppDatabase;
import com.midelin.app.shared.database.dto.ColorParser;
import com.midelin.app.shared.database.dto.DraftDtoConverter;
import com.midelin.app.shortcuts.AndroidJobScheduler;
import com.midelin.app.shortcuts.AndroidShortcutManager;
import com.midelin.app.theme.ThemeProvider;
import com.midelin.app.theme.loader.BitmapOperations;
import com.midelin.app.theme.loader.ImageStorage;
import com.midelin.app.theme.loader.ThemeLoader;
import com.midelin.app.tracking.FirstBootTracker;
import com.midelin.app.tracking.Tracker;
import com.midelin.app.tracking.TrackerProvider;
import com.midelin.app.tracking.firebase.EventTrackingManager;
import com.midelin.app.tracking.firebase.FirebaseTracker;
import com.midelin.app.video.jw.JwService;
import com.midelin.app.vignette.Vignette;
import com.midelin.app.webview.AndroidCookieManager;
import com.midelin.app.webview.original.ArticleLoader;
import com.midelin.app.wiki.api.loader.ArticleDetailsLoader;
import com.midelin.core.interceptor.InterceptorProvider;
import com.midelin.core.scheduler.SchedulerProvider;
import com.midelin.gdpr.GdprActionHandler;
import com.midelin.gdpr.GdprCookieManager;
import com.midelin.gdpr.GdprDialogProvider;
import com.midelin.gdpr.GdprDialogResponseProcessor;
import com.midelin.gdpr.GdprManager;
import com.midelin.gdpr.GdprSettingsProvider;
import com.midelin.gdpr.GdprTracker;
import com.midelin.gdpr.TrackingDataPreferences;
import com.midelin.gdpr.link.LinkHandler;
import com.midelin.searchtracker.api.SearchTrackerApi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.cydanix.commons.utils.DurationProvider;
import com.cydanix.commons.utils.JsonAssetsLoader;
import com.cydanix.commons.utils.SpannedParser;
import com.cydanix.discussions.api.DiscussionNetworkStateProvider;
import com.cydanix.discussions.api.MediaWikiDiscussionRequestProvider;
import com.cydanix.discussions.api.ServicesDiscussionRequestProvider;
import com.cydanix.discussions.categories.CategoryListObservableFactory;
import com.cydanix.discussions.categories.CategoryManager;
import com.cydanix.discussions.categories.CategoryStorage;
import com.cydanix.discussions.data.Post;
import com.cydanix.discussions.data.mapper.IndentSpanSettingsProvider;
import com.cydanix.discussions.data.mapper.JsonModelParser;
import com.cydanix.discussions.draft.DraftCreator;
import com.cydanix.discussions.draft.DraftManager;
import com.cydanix.discussions.draft.DraftStorage;
import com.cydanix.discussions.draft.di.DraftsActivityComponent;
import app.moderation.ModerationObserver;
import com.cydanix.discussions.listener.OnOpenGraphClickedListener;
import com.cydanix.discussions.listener.OnPostEditClickedListener;
import com.cydanix.discussions.listener.OnPostItemClickedListener;
import com.cydanix.discussions.listener.OnReplyButtonClickedListener;
import com.cydanix.discussions.listener.OnUserProfileClickedListener;
import com.cydanix.discussions.notification.DiscussionNotificationCounterHandler;
import com.cydanix.discussions.notification.DiscussionNotificationEventHandler;
import com.cydanix.discussions.post.ImageLoader;
import com.cydanix.discussions.post.creation.di.PostCreationActivityComponent;
import com.cydanix.discussions.post.creation.poll.PostPollFragmentComponent;
import com.cydanix.discussions.post.creation.posteditor.PostEditorFragmentComponent;
import com.cydanix.discussions.post.creation.preview.category.CategorySelectionFragmentComponent;
import com.cydanix.discussions.post.creation.preview.di.PostPreviewFragmentComponent;
import com.cydanix.discussions.post.creation.tags.ArticleTagSearchFragmentComponent;
import com.cydanix.discussions.post.postlist.PostListFragmentComponent;
import com.cydanix.discussions.post.postlist.PostListTitleProvider;
import com.cydanix.discussions.post.reply.ReplyActivityComponent;
import com.cydanix.discussions.post.tags.ArticlePreviewProvider;
import com.cydanix.discussions.post.tags.di.TagActivityComponent;
import com.cydanix.discussions.post.tags.dialog.ArticleTagsDialogFragmentComponent;
import com.cydanix.discussions.post.threadlist.di.DiscussionsActivityComponent;
import com.cydanix.discussions.post.threadlist.domain.ModerationSettingsProvider;
import com.cydanix.discussions.post.threadlist.filter.FilterDialogFragmentComponent;
import com.cydanix.discussions.post.threadlist.interrupt.featured.domain.DiscussionFeaturedDTO;
import com.cydanix.discussions.post.threadlist.interrupt.featured.domain.DiscussionFeaturedProvider;
import com.cydanix.discussions.post.threadlist.interrupt.recentlychanged.domain.RecentlyChangedArticlesProvider;
import com.cydanix.discussions.session.DiscussionSessionComponent;
import com.cydanix.discussions.session.DiscussionSessionManager;
import com.cydanix.discussions.theme.DiscussionThemeProvider;
import com.cydanix.discussions.tracker.DiscussionTracker;
import com.cydanix.discussions.user.LoginIntentProvider;
import com.cydanix.discussions.user.UserStateAdapter;
import com.cydanix.discussions.utils.StringsProvider;
import com.cydanix.discussions.view.opengraph.OpenGraphTypeResolver;
import com.cydanix.discussions.voting.VoteHandler;
import com.cydanix.tracker.EventTracker;
import com.cydanix.tracker.provider.AppInfoProvider;
import com.cydanix.tracker.provider.DeviceInfoProvider;

import java.io.File;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Dagger app component. Its private implementation keeps a provider field for each
 * dependency it wires.
 */
public final class DaggerAppComponent {
  /**
   * The private constructor stops anyone from instantiating DaggerAppComponent, so the class
   * serves only to hold builder() and the nested implementation type.
   */
  private DaggerAppComponent() {}

  /**
   * Creates a new Builder on every call and caches nothing here, so two calls return two distinct
   * Builder objects.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Private and static, so only code inside DaggerAppComponent can create it and it keeps no
   * reference to an enclosing instance; outside code sees it only through the AppComponent
   * interface. Whether a field's get() returns a shared instance or a new one per call is decided
   * by the Provider object stored in it, not by the field declaration.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * First of two Provider<Context> fields, the other being provideCommonsContextProvider; both
     * have the same type, so swapping them still compiles but hands a consumer a different Context
     * binding.
     */
    private Provider<Context> provideAppContextProvider;

    private Provider<Moshi> provideMoshiProvider;

    /**
     * Holds okhttp3.Cache, which the simple name Cache refers to throughout this class; the
     * discussions post cache is a different type and is written fully qualified at
     * providePostCacheProvider.
     */
    private Provider<Cache> provideCacheProvider;

    private Provider<ConnectionManager> provideConnectionManagerProvider;

    /**
     * Second Provider<Context>, kept apart from provideAppContextProvider only by its field name,
     * since the types are identical.
     */
    private Provider<Context> provideCommonsContextProvider;

    private Provider<DeviceIdInterceptor> provideDeviceIdInterceptorProvider;

    private Provider<UserAgentInterceptor> provideUserAgentInterceptorProvider;

    /**
     * One of two Provider<OkHttpClient> fields, together with provideGlideOkHttpClientProvider; as
     * the type is shared, reading the wrong field yields a different client without any compile
     * error.
     */
    private Provider<OkHttpClient> provideNonAuthOkHttpClientProvider;

    /**
     * One of two Provider<Retrofit> fields, alongside provideRetrofitProvider; the same rule
     * holds, only the field chosen separates the two Retrofit bindings.
     */
    private Provider<Retrofit> provideJwPlayerRetrofitProvider;

    private Provider<JwService> provideJwServiceProvider;

    /**
     * java.io.File can stand for a file or a directory and carries no meaning of its own, so this
     * field is the only marker of which path a consumer receives.
     */
    private Provider<File> provideInternalStorageProvider;

    /**
     * Holds an android.util.LruCache keyed by String with Bitmap values; LruCache evicts least
     * recently used entries once its set size is exceeded, so a lookup can miss for a key that was
     * stored earlier.
     */
    private Provider<LruCache<String, Bitmap>> provideInternalStorageCacheProvider;

    private Provider<JsonAssetsLoader> provideJsonAssetsLoaderProvider;

    private Provider<ThemeLoader> provideThemeLoaderProvider;

    private Provider<ImageStorage> imageStorageProvider;

    /**
     * Yields an EventTrackingManager despite the Firebase wording in its name; it is a separate
     * binding from provideFirebaseTrackerProvider, which yields FirebaseTracker.
     */
    private Provider<EventTrackingManager> provideFirebaseTrackingManagerProvider;

    private Provider<TrackingDataPreferences> provideTrackingDataPreferencesProvider;

    private Provider<GlideBitmapLoader> glideBitmapLoaderProvider;

    private Provider<DisplayMetrics> provideDisplayMetricsProvider;

    /**
     * Written fully qualified because the imported ImageLoader is
     * com.cydanix.discussions.post.ImageLoader, which provideDiscussionImageLoaderProvider yields.
     * The two ImageLoader types are unrelated by name alone.
     */
    private Provider<com.midelin.app.theme.loader.ImageLoader> provideImageLoaderProvider;

    private Provider<InterceptorProvider> provideInterceptorProvider;

    private Provider<InterestThemeMapper> interestThemeMapperProvider;

    private Provider<AdLoaderFactory> adLoaderFactoryProvider;

    private Provider<SlugToInterestMapper> slugToInterestMapperProvider;

    private Provider<AdConverter> adConverterProvider;

    /**
     * One of two Provider<SharedPreferences> fields; this one and
     * provideRemovableSharedPreferencesProvider have the same type, so the field alone determines
     * which preferences store a consumer reads and writes.
     */
    private Provider<SharedPreferences> provideNonRemovableSharedPreferencesProvider;

    private Provider<InterestLanguageProvider> interestLanguageProvider;

    private Provider<SlugListProvider> slugListProvider;

    private Provider<InterestManagementTracker> interestManagementTrackerProvider;

    /**
     * Second Provider<Retrofit>, separate from provideJwPlayerRetrofitProvider by field name only.
     */
    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<PrivacySettingsService> providePrivacySettingsServiceProvider;

    private Provider<GeoIpService> provideGeoIpServiceProvider;

    private Provider<PrivacySettingsProvider> providePrivacySettingsProvider;

    /**
     * Counterpart of provideNonRemovableSharedPreferencesProvider with an identical type; wiring
     * one in place of the other compiles yet points at a different preferences store.
     */
    private Provider<SharedPreferences> provideRemovableSharedPreferencesProvider;

    private Provider<UserRegistrationService> provideUserRegistrationServiceProvider;

    private Provider<AuthService> provideAuthServiceProvider;

    private Provider<ExternalAuthService> provideExternalAuthServiceProvider;

    /**
     * Typed LoginStateManager, while provideLoginStateManagerProvider2 shares this name stem but
     * is typed DisposableSingleton, so the two are distinct bindings and not interchangeable.
     */
    private Provider<LoginStateManager> provideLoginStateManagerProvider;

    private Provider<UserAttributeService> provideUserAttributeServiceProvider;

    private Provider<UserSessionManager> provideUserSessionManagerProvider;

    /**
     * A DisposableSingleton binding that reuses the login state manager name with a 2 suffix; go
     * by its DisposableSingleton type, not the name, when reading from it.
     */
    private Provider<DisposableSingleton> provideLoginStateManagerProvider2;

    private Provider<SelectionStateRepository> selectionStateRepositoryProvider;

    private Provider<LoadSelectedInterestIds> loadSelectedInterestIdsProvider;

    private Provider<FollowInterestsUseCase> followInterestsUseCaseProvider;

    private Provider<FieldValidator> provideFieldValidatorProvider;

    private Provider<ErrorMessageProvider> errorMessageProvider;

    private Provider<SignOutManager> signOutManagerProvider;

    /**
     * Another DisposableSingleton binding, named after the theme loader with a 2 suffix; it shares
     * its type with provideLoginStateManagerProvider2, so only the field tells the two apart.
     */
    private Provider<DisposableSingleton> provideThemeLoaderProvider2;

    /**
     * Yields a Set<DisposableSingleton>; as a java.util.Set it holds no two equal elements, and
     * its contents are fixed by the Provider behind this field.
     */
    private Provider<Set<DisposableSingleton>> setOfDisposableSingletonProvider;

    private Provider<SingletonDisposer> provideSingletonDisposerProvider;

    private Provider<RemoteConfig> provideRemoteConfigProvider;

    private Provider<DevOptionsPreferences> provideDevOptionsPreferencesProvider;

    private Provider<ThemesService> provideThemesServiceProvider;

    private Provider<AppDatabase> provideAppDatabaseProvider;

    private Provider<ColorParser> colorParserProvider;

    private Provider<ApplicationThemePreferences> provideApplicationThemePreferencesProvider;

    private Provider<AndroidShortcutManager> provideAndroidShortcutManagerProvider;

    private Provider<HttpImageLoader> httpImageLoaderProvider;

    private Provider<AndroidCookieManager> provideAndroidCookieManagerProvider;

    /**
     * Second Provider<OkHttpClient>, distinct from provideNonAuthOkHttpClientProvider only by its
     * field name.
     */
    private Provider<OkHttpClient> provideGlideOkHttpClientProvider;

    private Provider<AndroidJobScheduler> provideAndroidJobSchedulerProvider;

    private Provider<FirebaseTracker> provideFirebaseTrackerProvider;

    /**
     * Yields a TrackerProvider; provideTrackerProvider2 below yields a Tracker, so the suffix
     * marks a different type, not a second copy of this binding.
     */
    private Provider<TrackerProvider> provideTrackerProvider;

    /**
     * Yields a Tracker, not a TrackerProvider, even though its name is provideTrackerProvider with
     * a 2 suffix.
     */
    private Provider<Tracker> provideTrackerProvider2;

    private Provider<HomePushIntentFactory> homePushIntentFactoryProvider;

    private Provider<DraftStorage> provideDraftStorageProvider;

    private Provider<SpannedParser> provideSpannedParserProvider;

    /**
     * The field name speaks of a post state notifier, but the type handed out is
     * ModerationObserver; rely on the type when wiring consumers.
     */
    private Provider<ModerationObserver> postStateChangedNotifierProvider;

    private Provider<ModerationSettingsProvider> providesModerationSettingsProvider;

    /**
     * Written fully qualified because the simple name Cache already means okhttp3.Cache in this
     * file; this one is the discussions cache parameterized with Post.
     */
    private Provider<com.cydanix.discussions.cache.Cache<Post>> providePostCacheProvider;

    private Provider<EventTracker> provideEventTrackerProvider;

    private Provider<DraftCreator> draftCreatorProvider;

    private Provider<ArticlePreviewProvider> provideArticlePreviewProvider;

    /**
     * Yields a MediaWikiDiscussionRequestProvider; the other discussion request binding,
     * provideOldDiscussionRequestProvider, has a different type,
     * ServicesDiscussionRequestProvider.
     */
    private Provider<MediaWikiDiscussionRequestProvider> provideDiscussionRequestProvider;

    /**
     * Yields an OnOpenGraphClickedListener, a narrower type than the post content wording in the
     * field name suggests.
     */
    private Provider<OnOpenGraphClickedListener> provideOnPostContentClickedListenerProvider;

    private Provider<RecentlyChangedArticlesProvider> provideRecentlyChangedArticlesProvider;

    private Provider<DurationProvider> provideDurationProvider;

    private Provider<OnPostItemClickedListener> provideOnPostItemClickedListenerProvider;

    private Provider<VoteHandler> provideVoteHandlerProvider;

    private Provider<DiscussionThemeProvider> provideDiscussionThemeProvider;

    /**
     * Moshi JsonAdapter for DiscussionFeaturedDTO; its fromJson throws IOException on malformed
     * JSON, so callers decoding with it have to handle that failure.
     */
    private Provider<JsonAdapter<DiscussionFeaturedDTO>> provideDiscussionFeaturedDTOAdapterProvider;

    /**
     * Yields a ServicesDiscussionRequestProvider; keep it apart from
     * provideDiscussionRequestProvider, whose type is MediaWikiDiscussionRequestProvider.
     */
    private Provider<ServicesDiscussionRequestProvider> provideOldDiscussionRequestProvider;

    private Provider<FeaturedCache> featuredCacheProvider;

    /**
     * Yields a DiscussionFeaturedProvider; the field uses a provides prefix, not provide, so
     * lookups by name must match it exactly.
     */
    private Provider<DiscussionFeaturedProvider> providesFeaturedProvider;

    private Provider<OnUserProfileClickedListener> provideOnUserProfileClickedListenerProvider;

    private Provider<PostListTitleProvider> providePostListTitleProvider;

    private Provider<GdprCookieManager> provideGdprCookieManagerProvider;

    private Provider<GdprSettingsProvider> provideGdprSettingsProvider;

    private Provider<GdprDialogResponseProcessor> providegdprDialogResponseProcessorProvider;

    private Provider<GdprDialogProvider> provideGdprDialogProvider;

    private Provider<LinkHandler> provideLinkHandlerProvider;

    private Provider<GdprTracker> provideGdprTrackerProvider;

    private Provider<GdprManager> provideGdprManagerProvider;

    private Provider<GdprActionHandler> provideGdprActionHandlerProvider;

    private Provider<DiscussionTracker> provideDiscussionTrackerProvider;

    /**
     * Holds a Provider of PostPollFragmentComponent.Builder; each get() returns a builder for that
     * component type.
     */
    private Provider<PostPollFragmentComponent.Builder> postPollFragmentComponentBuilderProvider;

    private Provider<DiscussionSessionManager> discussionSessionManagerProvider;

    private Provider<UserStateAdapter> provideUserStateAdapterProvider;

    /**
     * Yields a DiscussionNotificationEventHandler; the counter handler is a separate type, held by
     * provideNotificationHandlerProvider.
     */
    private Provider<DiscussionNotificationEventHandler> provideNotificationEventHandlerProvider;

    private Provider<NotificationRingerManager> notificationRingerManagerProvider;

    private Provider<NotificationPayloadFilter> notificationPayloadFilterProvider;

    private Provider<NotificationImageLoader> notificationImageLoaderProvider;

    /**
     * Yields a DiscussionNotificationCounterHandler even though its name says only notification
     * handler; do not confuse it with provideNotificationEventHandlerProvider.
     */
    private Provider<DiscussionNotificationCounterHandler> provideNotificationHandlerProvider;

    private Provider<NotificationCreator> notificationCreatorProvider;

    private Provider<NotificationStatsRequestProvider> notificationStatsRequestProvider;

    private Provider<StringsProvider> provideStringsProvider;

    private Provider<IndentSpanSettingsProvider> provideIndentSpanSettingsProvider;

    private Provider<DeviceInfoFactory> deviceInfoFactoryProvider;

    /**
     * AndroidX NotificationManagerCompat; held apart from provideNotificationManagerProvider,
     * which yields the platform android.app.NotificationManager, so consumers pick one API
     * explicitly.
     */
    private Provider<NotificationManagerCompat> provideNotificationManagerCompatProvider;

    private Provider<NotificationManager> provideNotificationManagerProvider;

    private Provider<RateDialogStorage> rateDialogStorageProvider;

    private Provider<PostContributionService> providePostContributionServiceProvider;

    private Provider<DiscussionInterestsFilter> provideDiscussionInterestsFilterProvider;

    private Provider<ProfileEditor> provideProfileEditorProvider;

    private Provider<DraftDtoConverter> draftDtoConverterProvider;

    private Provider<DraftManager> provideDraftManagerProvider;

    private Provider<JsonModelParser> jsonModelParserProvider;

    private Provider<LoginIntentProvider> provideLoginIntentProvider;

    /**
     * Like postPollFragmentComponentBuilderProvider, this and the builder fields after it each
     * yield the nested Builder of a fragment or activity component type named in the field's type
     * argument.
     */
    private Provider<PostEditorFragmentComponent.Builder> postEditorFragmentComponentBuilderProvider;

    private Provider<ArticleTagSearchFragmentComponent.Builder> articleTagSearchFragmentComponentBuilderProvider;

    private Provider<CategorySelectionFragmentComponent.Builder> categorySelectionFragmentComponentBuilderProvider;

    private Provider<ArticleTagsDialogFragmentComponent.Builder> articleTagsDialogFragmentComponentBuilderProvider;

    private Provider<PostPreviewFragmentComponent.Builder> postPreviewFragmentComponentBuilderProvider;

    private Provider<TagActivityComponent.Builder> tagActivityComponentBuilderProvider;

    private Provider<PostCreationActivityComponent.Builder> postCreationActivityComponentBuilderProvider;

    private Provider<DraftsActivityComponent.Builder> draftsActivityComponentBuilderProvider;

    private Provider<FilterDialogFragmentComponent.Builder> filterDialogFragmentComponentBuilderProvider;

    private Provider<PostListFragmentComponent.Builder> postListFragmentComponentBuilderProvider;

    private Provider<ReplyActivityComponent.Builder> replyActivityComponentBuilderProvider;

    /**
     * Provider for RecentArticlesCache, held next to recentArticlesLoaderProvider and
     * recentArticlesProvider as three separate bindings with three separate types.
     */
    private Provider<RecentArticlesCache> recentArticlesCacheProvider;

    private Provider<RecentArticlesLoader> recentArticlesLoaderProvider;

    private Provider<RecentArticlesProvider> recentArticlesProvider;

    private Provider<LikePayloadHandler> likePayloadHandlerProvider;

    private Provider<Vignette> provideVignetteProvider;

    private Provider<ErrorLogger> provideErrorLoggerProvider;

    private Provider<FirstBootTracker> firstBootTrackerProvider;

    /**
     * Yields a builder for DiscussionSessionComponent; the related DiscussionSessionManager
     * binding is held separately in discussionSessionManagerProvider.
     */
    private Provider<DiscussionSessionComponent.Builder> discussionSessionComponentBuilderProvider;

    private Provider<OnPostEditClickedListener> provideOnPostEditClickedListenerProvider;

    private Provider<AppInfoProvider> provideAppInfoProvider;

    private Provider<DeviceInfoProvider> provideDeviceInfoProvider;

    private Provider<DeviceInfoStorage> deviceInfoStorageProvider;

    private Provider<DevicePayloadFactory> devicePayloadFactoryProvider;

    private Provider<MobileAppRegistryRequestProvider> mobileAppRegistryRequestProvider;

    private Provider<MobileAppRegistryUpdater> mobileAppRegistryUpdaterProvider;

    private Provider<PushTracker> pushTrackerProvider;

    /**
     * Moshi JsonAdapter for FeedItemDTO, a separate binding from the DiscussionFeaturedDTO adapter
     * because the type arguments differ; fromJson throws IOException on malformed input.
     */
    private Provider<JsonAdapter<FeedItemDTO>> provideFeedItemDTOAdapterProvider;

    private Provider<ArticleDetailsLoader> articleDetailsLoaderProvider;

    private Provider<BitmapOperations> bitmapOperationsProvider;

    /**
     * Yields DiscussionsActivityComponent.Builder, declared apart from the other builder providers
     * above but working the same way.
     */
    private Provider<DiscussionsActivityComponent.Builder> discussionsActivityComponentBuilderProvider;

    private Provider<ExtendedBuilder> extendedBuilderProvider;

    private Provider<LaunchCounter> launchCounterProvider;

    private Provider<ArticleLoader> provideArticleLoaderProvider;

    private Provider<CategoryListObservableFactory> provideCategoryListObservableFactoryProvider;

    private Provider<CategoryManager> provideCategoryManagerProvider;

    private Provider<CategoryStorage> provideCategoryStorageProvider;

    /**
     * Yields a NotificationCounterLoader from the app's discussion notification package, not the
     * discussions library's counter handler.
     */
    private Provider<NotificationCounterLoader> provideCounterLoaderProvider;

    /**
     * Yields the imported com.cydanix.discussions.post.ImageLoader, not the theme loader type held
     * by provideImageLoaderProvider.
     */
    private Provider<ImageLoader> provideDiscussionImageLoaderProvider;

    /**
     * Yields a DiscussionNetworkStateProvider, a separate binding from the ConnectionManager held
     * in provideConnectionManagerProvider.
     */
    private Provider<DiscussionNetworkStateProvider> provideNetworkStateProvider;

    private Provider<NotificationsPreferences> provideNotificationsPreferencesProvider;

    private Provider<OnReplyButtonClickedListener> provideOnReplyButtonClickedListenerProvider;

    private Provider<OpenGraphTypeResolver> provideOpenGraphTypeResolverProvider;

    private Provider<RateDialogState> provideRateDialogStateProvider;

    private Provider<SchedulerProvider> provideSchedulerProvider;

    private Provider<ServicesUrlProvider> provideServicesUrlProvider;

    private Provider<ThemeProvider> provideThemeProvider;

    /**
     * Yields a SearchTrackerApi; the field uses the provides prefix, like
     * providesModerationSettingsProvider and providesFeaturedProvider, so references by name must
     * use that exact spelling.
     */
    private Provider<SearchTrackerApi> providesSearchTrackerApiProvider;
  }
}
