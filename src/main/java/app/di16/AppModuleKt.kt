package app.di16

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import app.articles.ArticlesSource
import app.auth.LoginNavigator
import app.auth.SessionActions
import app.auth.UserStateAdapter
import app.bindings.ArticleDetailsRepository
import app.bindings.FeedLinkOpener
import app.bindings.FileImageLoader
import app.bindings.GlideImageLoader
import app.bindings.SignInDialogPresenter
import app.bindings.SiteInterestFilter
import app.bindings.UserSessionAdapter
import app.blocking.BlockedDialogLauncher
import app.cache.PostCache
import app.category2.CategoryApi
import app.category2.CategoryConfig
import app.category2.CategoryManager
import app.category2.CategoryRepository
import app.core.HtmlConverter
import discussion.threads.DeletedPostsPreferences
import discussion.threads.SharedPreferencesDeletedPostsStore
import app.device.DateUtils2
import app.device.DeviceInfoProvider
import app.di.SlugFilter
import app.di17.DiscussionListBuilder
import app.di20.ServiceProvider
import app.dialog.BlockedUserDialog
import app.discussions.di.DiscussionsConfig
import app.discussions.drafts.DraftCreator
import app.discussions.drafts.DraftService
import app.discussions.drafts.DraftServiceImpl
import app.discussions.drafts.DraftStorage
import app.discussions.navigation.DiscussionNavigator
import app.discussions.navigation.PostListLauncher
import app.discussions.navigation.ProfileNavigator
import app.discussions.navigation.ThreadActionLauncher
import app.discussions.navigation.ThreadOpener
import app.discussions.tracking.ResponseSource
import app.discussions2.JsonModelParser
import app.draft2.DraftRepositoryImpl
import editor.EditorApi
import app.fandom.selectedinterest.InterestLanguageProvider
import app.featured2.FeaturedCache
import app.featured2.FeaturedListRepository
import app.featured3.FeaturedRepository
import app.feed.article.OriginalWebViewIntents
import app.feed.tags.TagFilter
import app.feed2.FeedItemMapper
import app.feed2.FeedListMapper
import app.feed2.ProfileUrlConverter
import app.files.FileLoader
import app.interests4.InterestThemeMapper
import app.listeners.ListenerRegistry
import app.listeners.SessionController
import app.logout.SignOutTask
import app.moderation.CategoryApiImpl
import app.moderation.ModerationObserver
import app.moderation.ModerationStore
import app.navigation3.DeepLinkRouter
import app.navigation3.ProfileRouter
import app.navigation3.ReplyRouter
import app.navigation3.ThreadRouter
import app.navigation3.WikiRouter
import app.network.ConnectivityChecker
import app.notification.feed.CountRepository
import app.notification.feed.FeedSessionController
import app.notification.feed.UnreadCountStore
import app.notification.result.ArticleChangesCache
import app.notification.result.ArticlesRepository
import app.notification.result.ArticlesWithCacheSource
import app.notification.result.RecentArticlesLoader
import app.bindings.DialogPresenter
import app.photopicker.ImageLoader
import app.photopicker.SnackbarStyle
import app.poll.PollRepository
import app.push.PushEventRepository
import com.midelin.core.scheduler.SchedulerProvider
import app.search.loader.ArticleDetailsRepository as ArticleDetailsLoaderRepository
import app.session.UserSessionRepository
import app.storage.DraftMapper
import app.theme.ViewModelStoreProvider
import app.threadlist.ArticlePreviewRepository
import app.utils.DiscussionsUtils
import callback.ErrorCallback
import com.midelin.app.login.landing.LoginLandingActivity
import com.midelin.app.shared.database.AppDatabase
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.cydanix.discussions.data.Post
import com.cydanix.discussions.post.threadlist.interrupt.featured.domain.DiscussionFeaturedDTO
import config.EnvironmentUrls
import discussion.contributions.ContributionService
import discussion.theme.DiscussionTheme
import discussion.theme.ThemeProvider
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import social.api.DiscussionApi
import social.api.NegatableMatcher
import social.api.SocialApi
import ui.decorations.EventTracker

val appModule: Module = module {
  single<ModerationStore> { ModerationStore(androidContext()) }
  // Both UserStateAdapter and SessionActions are backed by UserSessionAdapter. Each is a separate
  // factory, so the two never share an instance, and every lookup builds a new one.
  factory<UserStateAdapter> {
    UserSessionAdapter(get<UserSessionRepository>(), get<SignOutTask>())
  }
  factory<SessionActions> {
    UserSessionAdapter(get<UserSessionRepository>(), get<SignOutTask>())
  }
  factory<LoginNavigator> {
    object : LoginNavigator {
      override fun getLoginIntent(context: Context): Intent {
        // CLEAR_TASK only takes effect together with NEW_TASK. Together they wipe the current task
        // so the login screen becomes its root.
        val intent = Intent(context, LoginLandingActivity::class.java)
          .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
          .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        return intent
      }

      override fun getLoginBundle(intent: Intent): Bundle {
        // This never returns null; a missing extra yields an empty Bundle.
        return intent.getBundleExtra("key-login-bundle") ?: Bundle()
      }

      override fun getLoginIntentWithBundle(context: Context, bundle: Bundle): Intent {
        // The key must match the one read in getLoginBundle, or the bundle is lost.
        return getLoginIntent(context).putExtra("key-login-bundle", bundle)
      }
    }
  }
  single<CategoryManager> {
    // The refresh window is 24 hours, which is 86,400,000 ms. The main scheduler is passed before
    // the IO scheduler, and that order must match the constructor.
    CategoryManager(
      get<CategoryApi>(),
      CategoryConfig(TimeUnit.HOURS.toMillis(24L), "2.31.1"),
      get<CategoryRepository>(),
      get<SchedulerProvider>().main(),
      get<SchedulerProvider>().io()
    )
  }
  // Instance creation is left to ModerationObserver itself; Koin only hands out what getInstance
  // returns.
  single<ModerationObserver> { ModerationObserver.getInstance() }
  // As a factory, this builds a new Retrofit instance on every lookup. The HTTP client still comes
  // from ServiceProvider.
  factory<SocialApi> {
    Retrofit.Builder()
      .baseUrl(get<EnvironmentUrls>().getUrl())
      .addConverterFactory(MoshiConverterFactory.create(get<Moshi>()))
      .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
      .client(get<ServiceProvider>().getHttpClient())
      .build()
      .create(SocialApi::class.java)
  }
  // The community URL also goes through resolveBaseUrl, so a path on it is stripped too. The slash
  // appended to a passed-in URL does not survive either.
  factory<DiscussionApi> { params ->
    // An optional first parameter overrides the community URL used as base.
    val baseUrl = resolveBaseUrl(
      if (params.isNotEmpty()) params.get<String>(0) + "/"
      else get<EnvironmentUrls>().getCommunityUrl()
    )
    Retrofit.Builder()
      .baseUrl(baseUrl)
      .addConverterFactory(MoshiConverterFactory.create(get<Moshi>()))
      .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
      .client(get<ServiceProvider>().getHttpClient())
      .build()
      .create(DiscussionApi::class.java)
  }
  factory<ContributionService> {
    Retrofit.Builder()
      .baseUrl(get<EnvironmentUrls>().getCommunityUrl())
      .addConverterFactory(MoshiConverterFactory.create(get<Moshi>()))
      .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
      .client(get<ServiceProvider>().getHttpClient())
      .build()
      .create(ContributionService::class.java)
  }
  single<CategoryApi> { CategoryApiImpl(androidContext(), get<Moshi>()) }
  single<ImageLoader> { GlideImageLoader(androidContext()) }
  // ConnectivityChecker is resolved and queried on each matches() call, so the result follows the
  // current connectivity.
  single<NegatableMatcher> {
    object : NegatableMatcher() {
      override fun matches(): Boolean {
        return get<ConnectivityChecker>().isOnline()
      }
    }
  }
  // Lookups must use the same "post_cache" qualifier to get this shared instance.
  single<PostCache<Post>>(named("post_cache")) { PostCache() }
  factory<FileLoader> { FileImageLoader() }
  factory<SnackbarStyle> { AppSnackbarStyle(androidContext()) }
  factory<DiscussionsConfig> { SiteInterestFilter(get<ServiceProvider>()) }
  single<ListenerRegistry> { UnreadCountStore(get<CountRepository>()) }
  single<SessionController> { FeedSessionController() }
  factory<DialogPresenter> { SignInDialogPresenter() }
  factory<PollRepository> {
    PollRepository(get<DiscussionApi>(), get<SchedulerProvider>())
  }
  factory<InterestLanguageProvider> {
    // This uses the same "REMOVABLE" preferences as the deleted-posts store.
    InterestLanguageProvider(
      get<SharedPreferences>(named("REMOVABLE")),
      get<DeviceInfoProvider>()
    )
  }
  factory<DiscussionListBuilder> {
    DiscussionListBuilder(get<ServiceProvider>(), get<InterestLanguageProvider>())
  }
  factory<ArticlesRepository> {
    ArticlesRepository(get<ArticleChangesCache>(), get<RecentArticlesLoader>())
  }
  // The cache and loader are singletons, so cached state is shared by every ArticlesRepository the
  // factory creates.
  single<ArticleChangesCache> { ArticleChangesCache(get<DateUtils2>()) }
  single<RecentArticlesLoader> { RecentArticlesLoader(get<ServiceProvider>()) }
  factory<ArticlesSource> {
    ArticlesWithCacheSource(get<ArticlesRepository>(), get<SchedulerProvider>())
  }
  factory<ThemeProvider> {
    object : ThemeProvider {
      override fun getTheme(context: Context): DiscussionTheme {
        // The theme is recomputed from the context on every call; nothing is cached here.
        val interestTheme = ViewModelStoreProvider.getInterestTheme(context)
        return get<InterestThemeMapper>().buildDisplayTheme(context, interestTheme)
      }
    }
  }
  factory<DraftMapper> { DraftMapper(get<Moshi>()) }
  factory<DraftStorage> {
    DraftRepositoryImpl(get<AppDatabase>().draftDao(), get<DraftMapper>())
  }
  factory<JsonModelParser> { JsonModelParser(get<Moshi>()) }
  factory<DraftCreator> { DraftCreator(androidContext(), get<JsonModelParser>()) }
  factory<DraftService> {
    DraftServiceImpl(androidContext(), get<DraftCreator>(), get<DraftStorage>())
  }
  factory<ArticleDetailsLoaderRepository> {
    ArticleDetailsLoaderRepository(get<ServiceProvider>())
  }
  factory<ArticlePreviewRepository> {
    ArticleDetailsRepository(get<ArticleDetailsLoaderRepository>(), get<SchedulerProvider>())
  }
  factory<DeletedPostsPreferences> {
    val removable = get<SharedPreferences>(named("REMOVABLE"))
    SharedPreferencesDeletedPostsStore(removable)
  }
  // One FeaturedCache is shared by all FeaturedListRepository instances.
  single<FeaturedCache> { FeaturedCache() }
  factory<FeaturedRepository> {
    FeaturedListRepository(
      get<ServiceProvider>(),
      get<FeaturedCache>(),
      get<SchedulerProvider>()
    )
  }
  // Consumers must ask for the "DiscussionFeaturedDTO" qualifier; an unqualified lookup of this
  // adapter type finds nothing.
  factory<JsonAdapter<DiscussionFeaturedDTO>>(named("DiscussionFeaturedDTO")) {
    get<Moshi>().adapter(DiscussionFeaturedDTO::class.java)
  }
  single<SlugFilter> { SlugFilter() }
  factory<TagFilter> { TagFilter(get<ServiceProvider>(), get<SlugFilter>()) }
  factory<ProfileUrlConverter> { ProfileUrlConverter() }
  factory<FeedItemMapper> {
    FeedItemMapper(
      get<TagFilter>(),
      get<ErrorCallback>(),
      get<ProfileUrlConverter>()
    )
  }
  factory<FeedListMapper> {
    FeedListMapper(
      get<FeedItemMapper>(),
      get(named("named_argument_of_feed_item_dto"))
    )
  }
  factory<EventTracker> {
    FeedLinkOpener(get<FeedListMapper>(), get<OriginalWebViewIntents>())
  }
  factory<BlockedUserDialog> { BlockedUserDialog(get<HtmlConverter>()) }
  factory<BlockedDialogLauncher> {
    object : BlockedDialogLauncher {
      override fun launch(context: Context, blocked: String?, username: String?, uid: Long) {
        // BlockedUserDialog is a factory, so each launch gets a fresh dialog object.
        get<BlockedUserDialog>().showBlockedDialog(context, blocked, username, uid)
      }
    }
  }
  factory<ThreadActionLauncher> { DeepLinkRouter() }
  factory<ThreadOpener> { ThreadRouter() }
  factory<PostListLauncher> { ReplyRouter() }
  factory<ProfileNavigator> { ProfileRouter() }
  factory<EditorApi> {
    // Only the scalars converter is installed and there is no call adapter. That means endpoints
    // must return Call with String or primitive bodies. The client is the one qualified
    // "NoN_AUTH", not ServiceProvider's.
    val api: EditorApi = Retrofit.Builder()
      .baseUrl(get<EnvironmentUrls>().getCommunityUrl())
      .addConverterFactory(ScalarsConverterFactory.create())
      .client(get<OkHttpClient>(named("NoN_AUTH")))
      .build()
      .create(EditorApi::class.java)
    api
  }
  factory<DiscussionsUtils> { DiscussionsUtilsImpl(androidApplication()) }
  factory<ResponseSource> {
    object : ResponseSource {
      override fun fetchResponse(requestId: String): Single<Unit> {
        // The push event repository is resolved on each call, and the request id is passed through
        // as is.
        return get<PushEventRepository>().markOpened(requestId)
      }
    }
  }
  factory<DiscussionNavigator> { WikiRouter() }
}

// Keeps only the scheme and host of the given URL; falls back to the community URL when it can't be parsed.
private fun Scope.resolveBaseUrl(uri: String): String {
  // Only the scheme and host survive, so any port, path or query is dropped. A URL with a port and
  // a path below the host comes back as just the scheme plus host. The result has no trailing
  // slash. Input that can't be parsed falls back to the community URL unchanged, path included.
  return uri.toHttpUrlOrNull()?.let { url ->
    (if (url.isHttps) "https://" else "http://") + url.host
  } ?: get<EnvironmentUrls>().getCommunityUrl()
}
