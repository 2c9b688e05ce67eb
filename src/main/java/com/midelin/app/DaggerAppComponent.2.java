/*
 * Wires the application's object graph by hand: AppComponentImpl keeps the module instances it is
 * given and holds Provider fields that it reads with get(). Its private methods build objects on
 * demand, each by chaining the others. For example, editorManager calls editorLoader, which calls
 * editorApi, which calls nonAuthOkHttpClient, which calls interceptorProvider, then
 * deviceIdInterceptor, then deviceInfoProvider, then trackingDataPreferences. Two maps key
 * activity and fragment classes to Providers of their component builders, so a screen can find its
 * own builder by its class. The Provider fields must all be set before any of these methods runs,
 * or get() hits null.
 */
package com.midelin.app;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.midelin.app.ab.RemoteConfig;
import com.midelin.app.ab.RemoteConfigModule;
import com.midelin.app.ad.AdMobHelper;
import com.midelin.app.ad.AdMobPreferences;
import com.midelin.app.api.NetworkModule;
import com.midelin.app.api.NetworkModule_ProvideDeviceIdInterceptorFactory;
import com.midelin.app.api.NetworkModule_ProvideDeviceInfoProviderFactory;
import com.midelin.app.api.NetworkModule_ProvideInterceptorProviderFactory;
import com.midelin.app.api.NetworkModule_ProvideUserAgentInterceptorFactory;
import com.midelin.app.api.ServicesUrlProvider;
import com.midelin.app.api.SlugListProvider;
import com.midelin.app.api.feed.FeedDTOConverter;
import com.midelin.app.api.feed.FeedItemDTO;
import com.midelin.app.api.feed.FeedItemMapper;
import com.midelin.app.api.feed.ProfileUrlConverter;
import com.midelin.app.api.tags.TagDtoConverter;
import com.midelin.app.di.DiscussionModule;
import com.midelin.app.di.DiscussionModule_ProvideDiscussionRequestProviderFactory;
import com.midelin.app.di.DiscussionModule_ProvideDiscussionThemeProviderFactory;
import com.midelin.app.di.DiscussionModule_ProvideDiscussionUserProviderFactory;
import com.midelin.app.di.DiscussionModule_ProvideDraftManagerFactory;
import com.midelin.app.di.DiscussionModule_ProvideDraftStorageFactory;
import com.midelin.app.di.DiscussionModule_ProvideEditorApiFactory;
import com.midelin.app.di.DiscussionModule_ProvideFontProviderFactory;
import com.midelin.app.di.DiscussionModule_ProvideOldDiscussionRequestProviderFactory;
import com.midelin.app.di.DiscussionModule_ProvidePushTrackerFactory;
import com.midelin.app.di.DiscussionModule_ProvideUserBlockedDialogProviderFactory;
import com.midelin.app.di.DiscussionModule_ProvideUserStateAdapterFactory;
import com.midelin.app.di.DiscussionModule_ProvideVoteHandlerFactory;
import com.midelin.app.di.SingletonDisposerModule;
import com.midelin.app.gdpr.GdprModule;
import com.midelin.app.interests.data.InterestThemeMapper;
import com.midelin.app.link.di.CuratedLinkModule;
import com.midelin.app.logger.ErrorLogger;
import com.midelin.app.login.di.LoginModule;
import com.midelin.app.login.di.UserSessionComponent;
import com.midelin.app.login.di.UserSessionManager;
import com.midelin.app.login.http.DeviceIdInterceptor;
import com.midelin.app.login.manager.LoginStateManager;
import com.midelin.app.login.manager.SignOutManager;
import com.midelin.app.login.view.BlockedDialogProvider;
import com.midelin.app.push.api.NotificationStatsRequestProvider;
import com.midelin.app.push.di.NotificationModule;
import com.midelin.app.settings.domain.ApplicationThemePreferences;
import com.midelin.app.shared.TimeProvider;
import com.midelin.app.shared.database.AppDatabase;
import com.midelin.app.shared.database.dto.AndroidColorParser;
import com.midelin.app.shared.database.dto.ColorParser;
import com.midelin.app.shared.database.dto.DraftDtoConverter;
import com.midelin.app.shared.database.dto.ThemeDtoConverter;
import com.midelin.app.shortcuts.ShortcutModule;
import com.midelin.app.theme.ThemePreferences;
import com.midelin.app.theme.di.ThemeModule;
import com.midelin.app.theme.loader.ThemeImageLoader;
import com.midelin.app.tracking.di.TrackerComponent;
import com.midelin.core.CoreModule;
import com.midelin.core.CoreModule_ProvideNonAuthOkHttpClientFactory;
import com.midelin.core.interceptor.InterceptorProvider;
import com.midelin.core.scheduler.SchedulerProvider;
import com.midelin.gdpr.TrackingDataPreferences;
import com.midelin.searchtracker.di.SearchTrackerModule;
import com.google.common.collect.ImmutableMap;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.cydanix.commons.di.ActivityComponentBuilder;
import com.cydanix.commons.di.FragmentComponentBuilder;
import com.cydanix.commons.gallery.WikiGalleryFragment;
import com.cydanix.commons.gallery.WikiGalleryFragmentComponent;
import com.cydanix.commons.utils.FileHelper;
import com.cydanix.commons.utils.ZipHelper;
import com.cydanix.discussions.api.MediaWikiDiscussionRequestProvider;
import com.cydanix.discussions.api.ServicesDiscussionRequestProvider;
import com.cydanix.discussions.data.mapper.JsonModelParser;
import com.cydanix.discussions.draft.DraftCreator;
import com.cydanix.discussions.draft.DraftManager;
import com.cydanix.discussions.draft.DraftStorage;
import com.cydanix.discussions.draft.di.DraftsActivityComponent;
import com.cydanix.discussions.draft.ui.DraftsActivity;
import com.cydanix.discussions.editor.EditorApi;
import com.cydanix.discussions.editor.EditorLoader;
import com.cydanix.discussions.editor.EditorManager;
import com.cydanix.discussions.editor.EditorPreferences;
import app.moderation.PrivacySettingsProvider;
import com.cydanix.discussions.post.DiscussionsActivity;
import com.cydanix.discussions.post.FontProvider;
import com.cydanix.discussions.post.creation.PostCreationActivity;
import com.cydanix.discussions.post.creation.di.PostCreationActivityComponent;
import com.cydanix.discussions.post.creation.poll.PostPollFragment;
import com.cydanix.discussions.post.creation.poll.PostPollFragmentComponent;
import com.cydanix.discussions.post.creation.posteditor.PostEditorFragment;
import com.cydanix.discussions.post.creation.posteditor.PostEditorFragmentComponent;
import com.cydanix.discussions.post.creation.preview.PostPreviewFragment;
import com.cydanix.discussions.post.creation.preview.category.CategorySelectionFragment;
import com.cydanix.discussions.post.creation.preview.category.CategorySelectionFragmentComponent;
import com.cydanix.discussions.post.creation.preview.di.PostPreviewFragmentComponent;
import com.cydanix.discussions.post.creation.tags.ArticleTagSearchFragment;
import com.cydanix.discussions.post.creation.tags.ArticleTagSearchFragmentComponent;
import com.cydanix.discussions.post.postlist.PostListFragment;
import com.cydanix.discussions.post.postlist.PostListFragmentComponent;
import com.cydanix.discussions.post.reply.ReplyActivity;
import com.cydanix.discussions.post.reply.ReplyActivityComponent;
import com.cydanix.discussions.post.tags.TagActivity;
import com.cydanix.discussions.post.tags.TagFragment;
import com.cydanix.discussions.post.tags.di.TagActivityComponent;
import com.cydanix.discussions.post.tags.di.TagFragmentComponent;
import com.cydanix.discussions.post.tags.dialog.ArticleTagsDialogFragment;
import com.cydanix.discussions.post.tags.dialog.ArticleTagsDialogFragmentComponent;
import com.cydanix.discussions.post.threadlist.ThreadListFragment;
import com.cydanix.discussions.post.threadlist.di.DiscussionsActivityComponent;
import com.cydanix.discussions.post.threadlist.di.ThreadListFragmentComponent;
import com.cydanix.discussions.post.threadlist.filter.FilterDialogFragment;
import com.cydanix.discussions.post.threadlist.filter.FilterDialogFragmentComponent;
import com.cydanix.discussions.theme.DiscussionThemeProvider;
import com.cydanix.discussions.tracker.DiscussionPushTracker;
import com.cydanix.discussions.user.DiscussionUserProvider;
import com.cydanix.discussions.user.UserStateAdapter;
import com.cydanix.discussions.view.UserBlockedDialogProvider;
import com.cydanix.discussions.voting.VoteHandler;
import com.cydanix.tracker.provider.DeviceInfoProvider;
import java.util.Map;

import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Outer holder whose only member is the component implementation, which stays private so callers
 * reach the graph only through the AppComponent interface.
 */
public final class DaggerAppComponent {

  /**
   * Implements AppComponent with two kinds of bindings. Provider fields, read through get(), hand
   * back whatever their Provider yields. Private methods build a fresh chain of objects on every
   * call and store nothing themselves.
   */
  private static final class AppComponentImpl implements AppComponent {

    /**
     * The builder Providers from here down to the wiki gallery builder are not called directly by
     * the methods here. They are cast and put into the two class-keyed maps below.
     */
    private Provider<ArticleTagSearchFragmentComponent.Builder> articleTagSearchFragmentComponentBuilderProvider;
    private Provider<ArticleTagsDialogFragmentComponent.Builder> articleTagsDialogFragmentComponentBuilderProvider;
    private Provider<CategorySelectionFragmentComponent.Builder> categorySelectionFragmentComponentBuilderProvider;
    private Provider<DiscussionsActivityComponent.Builder> discussionsActivityComponentBuilderProvider;
    private Provider<DraftsActivityComponent.Builder> draftsActivityComponentBuilderProvider;
    private Provider<FilterDialogFragmentComponent.Builder> filterDialogFragmentComponentBuilderProvider;
    private Provider<NotificationStatsRequestProvider> notificationStatsRequestProvider;
    private Provider<PostCreationActivityComponent.Builder> postCreationActivityComponentBuilderProvider;
    private Provider<PostEditorFragmentComponent.Builder> postEditorFragmentComponentBuilderProvider;
    private Provider<PostListFragmentComponent.Builder> postListFragmentComponentBuilderProvider;
    private Provider<PostPollFragmentComponent.Builder> postPollFragmentComponentBuilderProvider;
    private Provider<PostPreviewFragmentComponent.Builder> postPreviewFragmentComponentBuilderProvider;
    private Provider<Context> provideAppContextProvider;
    private Provider<AppDatabase> provideAppDatabaseProvider;
    /**
     * A separate Context binding from provideAppContextProvider: draftCreator takes this one,
     * while the editor, theme, font and broadcast methods take the app context.
     */
    private Provider<Context> provideCommonsContextProvider;
    private Provider<ErrorLogger> provideErrorLoggerProvider;
    private Provider<LoginStateManager> provideLoginStateManagerProvider;
    private Provider<Moshi> provideMoshiProvider;
    private Provider<RemoteConfig> provideRemoteConfigProvider;
    private Provider<SchedulerProvider> provideSchedulerProvider;
    private Provider<ServicesUrlProvider> provideServicesUrlProvider;
    private Provider<UserSessionManager> provideUserSessionManagerProvider;
    private Provider<ReplyActivityComponent.Builder> replyActivityComponentBuilderProvider;
    private Provider<SignOutManager> signOutManagerProvider;
    private Provider<SlugListProvider> slugListProvider;
    private Provider<TagActivityComponent.Builder> tagActivityComponentBuilderProvider;
    private Provider<TagFragmentComponent.Builder> tagFragmentComponentBuilderProvider;
    private Provider<ThemeDtoConverter> themeDtoConverterProvider;
    private Provider<ThemeImageLoader> themeImageLoaderProvider;
    private Provider<ThemePreferences> themePreferencesProvider;
    private Provider<ThreadListFragmentComponent.Builder> threadListFragmentComponentBuilderProvider;
    private Provider<PrivacySettingsProvider> threadsSortTypeStorageProvider;
    private Provider<TrackerComponent.Builder> trackerComponentBuilderProvider;
    private Provider<UserSessionComponent.Builder> userComponentBuilderProvider;
    private Provider<WikiGalleryFragmentComponent.Builder> wikiGalleryFragmentComponentBuilderProvider;
    private final AppComponentImpl appComponentImpl = this;
    /**
     * Only the modules that later methods pass into static provide calls are stored. ThemeModule,
     * RemoteConfigModule and SingletonDisposerModule go only to the two initialize calls and are
     * not kept.
     */
    private final PreferencesModule preferencesModule;
    private final DiscussionModule discussionModule;
    private final CoreModule coreModule;
    private final NetworkModule networkModule;
    private final AppModule appModule;
    private final LoginModule loginModule;
    private final GdprModule gdprModule;
    private final ShortcutModule shortcutModule;
    private final NotificationModule notificationModule;
    private final CuratedLinkModule curatedLinkModule;
    private final SearchTrackerModule searchTrackerModule;

    /**
     * Takes one instance of each module; the parameter order here must match the order used in
     * both initialize calls.
     */
    private AppComponentImpl(
        CoreModule coreModuleParam,
        AppModule appModuleParam,
        NetworkModule networkModuleParam,
        ThemeModule themeModuleParam,
        CuratedLinkModule curatedLinkModuleParam,
        ShortcutModule shortcutModuleParam,
        RemoteConfigModule remoteConfigModuleParam,
        GdprModule gdprModuleParam,
        DiscussionModule discussionModuleParam,
        NotificationModule notificationModuleParam,
        LoginModule loginModuleParam,
        PreferencesModule preferencesModuleParam,
        SingletonDisposerModule singletonDisposerModuleParam,
        SearchTrackerModule searchTrackerModuleParam) {

      // Module fields are assigned before initialize runs, so anything built during initialization
      // can already reach them through the fields.
      this.notificationModule = notificationModuleParam;
      this.networkModule = networkModuleParam;
      this.appModule = appModuleParam;
      this.shortcutModule = shortcutModuleParam;
      this.coreModule = coreModuleParam;
      this.preferencesModule = preferencesModuleParam;
      this.gdprModule = gdprModuleParam;
      this.discussionModule = discussionModuleParam;
      this.loginModule = loginModuleParam;
      this.curatedLinkModule = curatedLinkModuleParam;
      this.searchTrackerModule = searchTrackerModuleParam;
      // Runs first and receives exactly the same fourteen modules as initialize2; keep the two
      // calls in this order.
      initialize(
          coreModuleParam,
          appModuleParam,
          networkModuleParam,
          themeModuleParam,
          curatedLinkModuleParam,
          shortcutModuleParam,
          remoteConfigModuleParam,
          gdprModuleParam,
          discussionModuleParam,
          notificationModuleParam,
          loginModuleParam,
          preferencesModuleParam,
          singletonDisposerModuleParam,
          searchTrackerModuleParam);
      // Second initialization pass, with the same module list; only after it returns may the
      // private methods below be called.
      initialize2(
          coreModuleParam,
          appModuleParam,
          networkModuleParam,
          themeModuleParam,
          curatedLinkModuleParam,
          shortcutModuleParam,
          remoteConfigModuleParam,
          gdprModuleParam,
          discussionModuleParam,
          notificationModuleParam,
          loginModuleParam,
          preferencesModuleParam,
          singletonDisposerModuleParam,
          searchTrackerModuleParam);
    }

    /**
     * Builds a new ThemePreferences over the removable shared preferences on each call, separately
     * from the themePreferencesProvider field.
     */
    private ThemePreferences themePreferences() {
      return new ThemePreferences(removableSharedPrefs());
    }

    /**
     * Asks PreferencesModule for application theme preferences backed by the non-removable store,
     * so the value survives whatever clears the removable one.
     */
    private ApplicationThemePreferences applicationThemePreferences() {
      return PreferencesModule_ProvideApplicationThemePreferencesFactory
          .provideApplicationThemePreferences(preferencesModule, nonRemovableSharedPrefs());
    }

    /**
     * Tracking data preferences also sit on the non-removable store. deviceInfoProvider reads
     * them, so every network client chain built here depends on this call.
     */
    private TrackingDataPreferences trackingDataPreferences() {
      return PreferencesModule_ProvideTrackingDataPreferencesFactory
          .provideTrackingDataPreferences(preferencesModule, nonRemovableSharedPrefs());
    }

    /**
     * The raw (Provider) casts widen each specific builder Provider to the wildcard value type,
     * and the annotation silences the unchecked warning this causes. A wrong class-to-builder
     * pairing is not caught at compile time and fails only when the builder is used.
     */
    @SuppressWarnings("unchecked")
    private Map<Class<? extends Activity>, Provider<ActivityComponentBuilder<?, ?>>>
        mapOfClassOfAndProviderOfActivityComponentBuilderOfAnd() {
      // Builds a new immutable map of five activity classes on each call. ImmutableMap.of rejects
      // duplicate keys with IllegalArgumentException, so listing one activity twice breaks the
      // call.
      return ImmutableMap.<Class<? extends Activity>, Provider<ActivityComponentBuilder<?, ?>>>of(
          DiscussionsActivity.class,
          (Provider) discussionsActivityComponentBuilderProvider,
          PostCreationActivity.class,
          (Provider) postCreationActivityComponentBuilderProvider,
          DraftsActivity.class,
          (Provider) draftsActivityComponentBuilderProvider,
          ReplyActivity.class,
          (Provider) replyActivityComponentBuilderProvider,
          TagActivity.class,
          (Provider) tagActivityComponentBuilderProvider);
    }

    /**
     * Same lookup for fragments, with eleven entries. A fragment whose class is missing here gets
     * no builder from the map.
     */
    @SuppressWarnings("unchecked")
    private Map<Class<? extends Fragment>, Provider<FragmentComponentBuilder<?, ?>>>
        mapOfClassOfAndProviderOfFragmentComponentBuilderOfAnd() {
      // Uses the builder form. build() throws IllegalArgumentException if a fragment class is put
      // twice, so each class may appear only once.
      return ImmutableMap
          .<Class<? extends Fragment>, Provider<FragmentComponentBuilder<?, ?>>>builder()
          .put(
              CategorySelectionFragment.class,
              (Provider) categorySelectionFragmentComponentBuilderProvider)
          .put(
              FilterDialogFragment.class,
              (Provider) filterDialogFragmentComponentBuilderProvider)
          .put(
              ThreadListFragment.class,
              (Provider) threadListFragmentComponentBuilderProvider)
          .put(PostListFragment.class, (Provider) postListFragmentComponentBuilderProvider)
          .put(WikiGalleryFragment.class, (Provider) wikiGalleryFragmentComponentBuilderProvider)
          .put(PostPreviewFragment.class, (Provider) postPreviewFragmentComponentBuilderProvider)
          .put(PostPollFragment.class, (Provider) postPollFragmentComponentBuilderProvider)
          .put(
              ArticleTagSearchFragment.class,
              (Provider) articleTagSearchFragmentComponentBuilderProvider)
          .put(
              ArticleTagsDialogFragment.class,
              (Provider) articleTagsDialogFragmentComponentBuilderProvider)
          .put(TagFragment.class, (Provider) tagFragmentComponentBuilderProvider)
          .put(
              PostEditorFragment.class,
              (Provider) postEditorFragmentComponentBuilderProvider)
          .build();
    }

    /**
     * Adapts login state and sign-out for the discussion code. It takes its inputs from the two
     * singleton-style Providers, so only the adapter itself is new.
     */
    private UserStateAdapter userStateAdapter() {
      return DiscussionModule_ProvideUserStateAdapterFactory.provideUserStateAdapter(
          discussionModule,
          provideLoginStateManagerProvider.get(),
          signOutManagerProvider.get());
    }

    /**
     * Editor preferences pair the non-removable store with Moshi, presumably so that stored values
     * can be serialized as JSON.
     */
    private EditorPreferences editorPreferences() {
      return new EditorPreferences(nonRemovableSharedPrefs(), provideMoshiProvider.get());
    }

    /**
     * Device info combines the app context with tracking data preferences that are rebuilt on each
     * call.
     */
    private DeviceInfoProvider deviceInfoProvider() {
      return NetworkModule_ProvideDeviceInfoProviderFactory.provideDeviceInfoProvider(
          networkModule, provideAppContextProvider.get(), trackingDataPreferences());
    }

    /**
     * Wraps a freshly built device info provider; each call repeats the whole deviceInfoProvider
     * chain.
     */
    private DeviceIdInterceptor deviceIdInterceptor() {
      return NetworkModule_ProvideDeviceIdInterceptorFactory.provideDeviceIdInterceptor(
          networkModule, deviceInfoProvider());
    }

    /**
     * Collects three inputs for the network layer: the device-id interceptor, a user-agent
     * interceptor taken straight from NetworkModule, and Moshi.
     */
    private InterceptorProvider interceptorProvider() {
      return NetworkModule_ProvideInterceptorProviderFactory.provideInterceptorProvider(
          networkModule,
          deviceIdInterceptor(),
          NetworkModule_ProvideUserAgentInterceptorFactory.provideUserAgentInterceptor(
              networkModule),
          provideMoshiProvider.get());
    }

    /**
     * Asks CoreModule for a client without auth, passing a new interceptor provider each call.
     * Calling this twice therefore builds the device chain twice.
     */
    private OkHttpClient nonAuthOkHttpClient() {
      return CoreModule_ProvideNonAuthOkHttpClientFactory.provideNonAuthOkHttpClient(
          coreModule, interceptorProvider());
    }

    /**
     * Editor API goes over the client without auth, with the services URL provider telling it
     * where to send requests.
     */
    private EditorApi editorApi() {
      return DiscussionModule_ProvideEditorApiFactory.provideEditorApi(
          discussionModule, nonAuthOkHttpClient(), provideServicesUrlProvider.get());
    }

    /**
     * The loader gets a new ZipHelper each call, alongside the editor API, Moshi and the app
     * context.
     */
    private EditorLoader editorLoader() {
      return new EditorLoader(
          provideAppContextProvider.get(), editorApi(), provideMoshiProvider.get(), new ZipHelper());
    }

    /**
     * Top of the longest chain here. One call builds editor preferences, a loader, an API, an HTTP
     * client, an interceptor provider and the device-id objects, plus a new FileHelper.
     */
    private EditorManager editorManager() {
      return new EditorManager(
          provideAppContextProvider.get(),
          editorPreferences(),
          editorLoader(),
          new FileHelper());
    }

    /**
     * AdMob preferences use the removable store, unlike the editor and tracking preferences.
     */
    private AdMobPreferences adMobPreferences() {
      return new AdMobPreferences(removableSharedPrefs());
    }

    /**
     * Combines remote config, AdMob preferences, a new TimeProvider and an AppModule duration
     * provider. Each call therefore gets its own time source instance.
     */
    private AdMobHelper adMobHelper() {
      return new AdMobHelper(
          provideRemoteConfigProvider.get(),
          adMobPreferences(),
          new TimeProvider(),
          AppModule_ProvideDurationProviderFactory.provideDurationProvider(appModule));
    }

    /**
     * Built from the user session manager, Moshi and the services URL provider. voteHandler uses
     * this provider rather than the one from servicesDiscussionRequestProvider.
     */
    private MediaWikiDiscussionRequestProvider mediaWikiDiscussionRequestProvider() {
      return DiscussionModule_ProvideDiscussionRequestProviderFactory
          .provideDiscussionRequestProvider(
              discussionModule,
              provideUserSessionManagerProvider.get(),
              provideMoshiProvider.get(),
              provideServicesUrlProvider.get());
    }

    /**
     * Wraps a new AndroidColorParser on each call; interestThemeMapper is its only caller here.
     */
    private ColorParser colorParser() {
      return new ColorParser(new AndroidColorParser());
    }

    /**
     * Maps interest themes using the app context, a new color parser and the application theme
     * preferences from the non-removable store.
     */
    private InterestThemeMapper interestThemeMapper() {
      return new InterestThemeMapper(
          provideAppContextProvider.get(), colorParser(), applicationThemePreferences());
    }

    /**
     * The discussion theme comes from DiscussionModule, fed by a freshly built interest theme
     * mapper.
     */
    private DiscussionThemeProvider discussionThemeProvider() {
      return DiscussionModule_ProvideDiscussionThemeProviderFactory.provideDiscussionThemeProvider(
          discussionModule, interestThemeMapper());
    }

    /**
     * Shares its name with the notificationStatsRequestProvider field but ignores it. Each call
     * constructs a new instance from the user session manager.
     */
    private NotificationStatsRequestProvider notificationStatsRequestProvider() {
      return new NotificationStatsRequestProvider(provideUserSessionManagerProvider.get());
    }

    /**
     * Takes the method above, not the field of the same name, so each tracker gets its own stats
     * request provider.
     */
    private DiscussionPushTracker discussionPushTracker() {
      return DiscussionModule_ProvidePushTrackerFactory.providePushTracker(
          discussionModule, notificationStatsRequestProvider());
    }

    /**
     * Same two inputs as userStateAdapter, login state and sign-out, but goes through a different
     * DiscussionModule provide method.
     */
    private DiscussionUserProvider discussionUserProvider() {
      return DiscussionModule_ProvideDiscussionUserProviderFactory
          .provideDiscussionUserProvider(
              discussionModule,
              provideLoginStateManagerProvider.get(),
              signOutManagerProvider.get());
    }

    /**
     * AppModule turns the app context into a LocalBroadcastManager; that class keeps one instance
     * per process, so this does not create separate broadcast buses.
     */
    private LocalBroadcastManager localBroadcastManager() {
      return AppModule_ProvideBroadcastManagerFactory.provideBroadcastManager(
          appModule, provideAppContextProvider.get());
    }

    /**
     * Takes the same three inputs as mediaWikiDiscussionRequestProvider but routes them through
     * DiscussionModule's other provide method.
     */
    private ServicesDiscussionRequestProvider servicesDiscussionRequestProvider() {
      return DiscussionModule_ProvideOldDiscussionRequestProviderFactory
          .provideOldDiscussionRequestProvider(
              discussionModule,
              provideUserSessionManagerProvider.get(),
              provideMoshiProvider.get(),
              provideServicesUrlProvider.get());
    }

    /**
     * New parser over the Moshi singleton; draftCreator is its only caller here.
     */
    private JsonModelParser jsonModelParser() {
      return new JsonModelParser(provideMoshiProvider.get());
    }

    /**
     * Uses the commons context rather than the app context, together with a new JSON model parser.
     */
    private DraftCreator draftCreator() {
      return new DraftCreator(provideCommonsContextProvider.get(), jsonModelParser());
    }

    /**
     * The converter relies on Moshi so that drafts can be stored as DTOs in the app database.
     */
    private DraftDtoConverter draftDtoConverter() {
      return new DraftDtoConverter(provideMoshiProvider.get());
    }

    /**
     * Draft storage is given the database from its Provider and a new DTO converter.
     */
    private DraftStorage draftStorage() {
      return DiscussionModule_ProvideDraftStorageFactory.provideDraftStorage(
          discussionModule, provideAppDatabaseProvider.get(), draftDtoConverter());
    }

    /**
     * Combines the app context, a draft creator (commons context) and draft storage (database).
     * One call therefore touches both Context bindings.
     */
    private DraftManager draftManager() {
      return DiscussionModule_ProvideDraftManagerFactory.provideDraftManager(
          discussionModule,
          provideAppContextProvider.get(),
          draftCreator(),
          draftStorage());
    }

    /**
     * Parser from AppModule, passed into a new blocked-dialog provider each call.
     */
    private BlockedDialogProvider blockedDialogProvider() {
      return new BlockedDialogProvider(AppModule_ProvideSpannedParserFactory.provideSpannedParser(
          appModule));
    }

    /**
     * DiscussionModule wraps the login-side blocked dialog provider for use by the discussion
     * screens.
     */
    private UserBlockedDialogProvider userBlockedDialogProvider() {
      return DiscussionModule_ProvideUserBlockedDialogProviderFactory
          .provideUserBlockedDialogProvider(discussionModule, blockedDialogProvider());
    }

    /**
     * Voting sends through the MediaWiki request provider and runs on the shared scheduler
     * provider.
     */
    private VoteHandler voteHandler() {
      return DiscussionModule_ProvideVoteHandlerFactory.provideVoteHandler(
          discussionModule,
          mediaWikiDiscussionRequestProvider(),
          provideSchedulerProvider.get());
    }

    /**
     * Fonts come from DiscussionModule and need only the app context.
     */
    private FontProvider fontProvider() {
      return DiscussionModule_ProvideFontProviderFactory.provideFontProvider(
          discussionModule, provideAppContextProvider.get());
    }

    /**
     * Tag conversion reads the user session and the slug list from their Providers.
     */
    private TagDtoConverter tagDtoConverter() {
      return new TagDtoConverter(provideUserSessionManagerProvider.get(), slugListProvider.get());
    }

    /**
     * A feed item mapper gets a tag converter, the error logger and a new ProfileUrlConverter on
     * each call.
     */
    private FeedItemMapper feedItemMapper() {
      return new FeedItemMapper(
          tagDtoConverter(), provideErrorLoggerProvider.get(), new ProfileUrlConverter());
    }

    /**
     * AppModule derives a FeedItemDTO adapter from the Moshi instance; the adapter type is fixed
     * by the generic signature.
     */
    private JsonAdapter<FeedItemDTO> jsonAdapterOfFeedItemDTO() {
      return AppModule_ProvideFeedItemDTOAdapterFactory.provideFeedItemDTOAdapter(
          appModule, provideMoshiProvider.get());
    }

    /**
     * Last link of the feed chain. One call builds a tag converter, a mapper, a profile URL
     * converter and a JSON adapter, while session, slug list, logger and Moshi come from their
     * Providers.
     */
    private FeedDTOConverter feedDTOConverter() {
      return new FeedDTOConverter(feedItemMapper(), jsonAdapterOfFeedItemDTO());
    }
  }
}
