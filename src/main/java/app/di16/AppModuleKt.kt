/*
 * Declares a single Koin module that binds the app's own classes to the discussion, feed, article,
 * draft and navigation interfaces that other code requests. Factory definitions build a new object
 * on every lookup. Single definitions are built once and then shared by every consumer. Three
 * Retrofit services share the Moshi instance, the RxJava2 call adapter and ServiceProvider's HTTP
 * client, while the editor API is set up differently. Koin resolves each get() only when a
 * definition is requested, so a definition may refer to one declared further down.
 */
package app.di16

import android.content.Context
import android.content.SharedPreferences
import app.bindings.SignInDialogPresenter
import app.bindings.SiteInterestFilter
import app.navigation3.ThreadRouter
import app.core.HtmlConverter
import discussion.threads.DeletedPostsPreferences
import discussion.threads.SharedPreferencesDeletedPostsStore
import app.device.DateUtils2
import app.device.DeviceInfoProvider
import app.di.SlugFilter
import app.di17.DiscussionListBuilder
import app.di20.ServiceProvider
import app.navigation3.ProfileRouter
import app.draft2.DraftRepositoryImpl
import app.storage.DraftMapper
import app.bindings.ArticleDetailsRepository
import app.theme4.ThemeFactory
import app.navigation3.ReplyRouter
import app.navigation3.WikiRouter
import app.navigation3.DeepLinkRouter
import app.notification.result.ArticlesRepository
import app.notification.result.ArticlesWithCacheSource
import app.notification.result.RecentArticlesLoader
import articles.ArticlesSource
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
import com.cydanix.discussions.tracker.DiscussionPushTracker
import app.discussions2.JsonModelParser
import app.fandom.selectedinterest.InterestLanguageProvider
import app.featured2.FeaturedCache
import app.featured2.FeaturedListRepository
import app.featured3.FeaturedRepository
import app.feed.tags.TagFilter
import app.feed2.FeedItemMapper
import app.feed2.FeedListMapper
import app.bindings.FeedLinkOpener
import app.feed.article.OriginalWebViewIntents
import app.feed2.ProfileUrlConverter
import app.interests4.InterestThemeMapper
import app.listeners.ListenerRegistry
import app.listeners.SessionController
import app.notification.feed.FeedSessionController
import app.notification.feed.CountRepository
import app.notification.feed.UnreadCountStore
import app.moderation.ModerationObserver
import app.network.ConnectivityChecker
import app.notification.result.ArticleChangesCache
import app.photopicker.ImageLoader
import app.push.PushEventRepository
import com.midelin.core.scheduler.SchedulerProvider
import app.search.loader.ArticleDetailsRepository as ArticleDetailsLoaderRepository
import app.session.UserSessionRepository
import app.threadlist.ArticlePreviewRepository
import callback.ErrorCallback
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
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import com.cydanix.discussions.cache.Cache
import polls.PollRepository
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import social.api.DiscussionApi
import social.api.NegatableMatcher
import social.api.SocialApi
import ui.decorations.EventTracker
import app.bindings.UserSessionAdapter
import app.bindings.DialogPresenter
import app.logout.SignOutTask
import com.cydanix.discussions.user.DiscussionUserProvider
import com.cydanix.discussions.user.UserStateAdapter
import editor.EditorApi
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.koin.core.scope.Scope
import retrofit2.converter.scalars.ScalarsConverterFactory

val appModule: Module = module {
  // Both UserStateAdapter and DiscussionUserProvider are backed by UserSessionAdapter. Each is a
  // separate factory, so the two never share an instance, and every lookup builds a new one.
  factory<UserStateAdapter> {
    UserSessionAdapter(get<UserSessionRepository>(), get<SignOutTask>())
  }
  factory<DiscussionUserProvider> {
    UserSessionAdapter(get<UserSessionRepository>(), get<SignOutTask>())
  }
  factory<DiscussionApi> { params ->
    // An optional first parameter overrides the community URL used as base.
    val baseUrl = resolveBaseUrl(
      if (params.isNotEmpty()) params.get<String>(0) + "/"
      else get<EnvironmentUrls>().communityUrl
    )
    Retrofit.Builder()
      .baseUrl(baseUrl)
      .addConverterFactory(MoshiConverterFactory.create(get<Moshi>()))
      .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
      .client(get<ServiceProvider>().httpClient)
      .build()
      .create(DiscussionApi::class.java)
  }
  // No call adapter is registered here, so EditorApi methods can't return RxJava types. The
  // scalars converter handles plain strings and primitives. The community URL is used as-is rather
  // than through resolveBaseUrl, and the client is the one registered under NoN_AUTH.
  factory<EditorApi> {
    Retrofit.Builder()
      .baseUrl(get<EnvironmentUrls>().communityUrl)
      .addConverterFactory(ScalarsConverterFactory.create())
      .client(get<OkHttpClient>(named("NoN_AUTH")))
      .build()
      .create(EditorApi::class.java)
  }
  // Koin caches the first result, so getInstance() is called at most once through this module.
  single<ModerationObserver> { ModerationObserver.getInstance() }
  // Unlike the other Moshi-based services, this one uses EnvironmentUrls.url as its base rather
  // than the community URL.
  factory<SocialApi> {
    Retrofit.Builder()
      .baseUrl(get<EnvironmentUrls>().url)
      .addConverterFactory(MoshiConverterFactory.create(get<Moshi>()))
      .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
      .client(get<ServiceProvider>().httpClient)
      .build()
      .create(SocialApi::class.java)
  }
  factory<ContributionService> {
    Retrofit.Builder()
      .baseUrl(get<EnvironmentUrls>().communityUrl)
      .addConverterFactory(MoshiConverterFactory.create(get<Moshi>()))
      .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
      .client(get<ServiceProvider>().httpClient)
      .build()
      .create(ContributionService::class.java)
  }
  // The matcher is shared, but matches() resolves ConnectivityChecker and asks it again on every
  // call. Its answer therefore follows the current connection rather than the state at creation
  // time.
  single<NegatableMatcher> {
    object : NegatableMatcher() {
      override fun matches(): Boolean {
        return get<ConnectivityChecker>().isOnline()
      }
    }
  }
  factory<DialogPresenter> { SignInDialogPresenter() }
  // This reads the same REMOVABLE-qualified SharedPreferences as the deleted-posts store below.
  factory<InterestLanguageProvider> {
    InterestLanguageProvider(
      get<SharedPreferences>(named("REMOVABLE")),
      get<DeviceInfoProvider>()
    )
  }
  // Both ArticleChangesCache and RecentArticlesLoader are singles, so every ArticlesRepository
  // built by the factory below works on the same cached changes.
  single<ArticleChangesCache> { ArticleChangesCache(get<DateUtils2>()) }
  factory<ArticlesRepository> {
    ArticlesRepository(get<ArticleChangesCache>(), get<RecentArticlesLoader>())
  }
  single<RecentArticlesLoader> { RecentArticlesLoader(get<ServiceProvider>()) }
  factory<ArticlesSource> {
    ArticlesWithCacheSource(get<ArticlesRepository>(), get<SchedulerProvider>())
  }
  // Each getTheme call builds a fresh default theme from the given context. It then resolves
  // InterestThemeMapper at that moment to turn the default into the displayed theme.
  factory<ThemeProvider> {
    object : ThemeProvider {
      override fun getTheme(context: Context): DiscussionTheme {
        val interestTheme = ThemeFactory.createDefaultTheme(context)
        return get<InterestThemeMapper>().buildDisplayTheme(context, interestTheme)
      }
    }
  }
  factory<ArticlePreviewRepository> {
    ArticleDetailsRepository(get<ArticleDetailsLoaderRepository>(), get<SchedulerProvider>())
  }
  factory<DraftMapper> { DraftMapper(get<Moshi>()) }
  // Every lookup asks the database for its draft DAO and pairs it with a new DraftMapper.
  factory<DraftStorage> {
    DraftRepositoryImpl(get<AppDatabase>().draftLocalDao(), get<DraftMapper>())
  }
  factory<PostListLauncher> { ReplyRouter() }
  factory<ProfileNavigator> { ProfileRouter() }
  factory<DiscussionNavigator> { WikiRouter() }
  factory<ThreadActionLauncher> { DeepLinkRouter() }
  factory<DiscussionsConfig> { SiteInterestFilter(get<ServiceProvider>()) }
  factory<ThreadOpener> { ThreadRouter() }
  // Consumers must request this cache with the same post_cache qualifier. It is a single, so they
  // all share one Cache of posts.
  single<Cache<Post>>(named("post_cache")) { Cache() }
  // DiscussionApi is requested without parameters, so polls always use the community URL host.
  factory<PollRepository> {
    PollRepository(get<DiscussionApi>(), get<SchedulerProvider>())
  }
  factory<JsonModelParser> { JsonModelParser(get<Moshi>()) }
  // androidContext() throws unless Koin was started with an Android context.
  factory<DraftCreator> { DraftCreator(androidContext(), get<JsonModelParser>()) }
  factory<ArticleDetailsLoaderRepository> {
    ArticleDetailsLoaderRepository(get<ServiceProvider>())
  }
  factory<DeletedPostsPreferences> {
    val removable = get<SharedPreferences>(named("REMOVABLE"))
    SharedPreferencesDeletedPostsStore(removable)
  }
  single<FeaturedCache> { FeaturedCache() }
  factory<FeaturedRepository> {
    FeaturedListRepository(
      get<ServiceProvider>(),
      get<FeaturedCache>(),
      get<SchedulerProvider>()
    )
  }
  // Consumers must ask for this adapter by the DiscussionFeaturedDTO qualifier. Each lookup
  // creates a new adapter from the shared Moshi.
  factory<JsonAdapter<DiscussionFeaturedDTO>>(named("DiscussionFeaturedDTO")) {
    get<Moshi>().adapter(DiscussionFeaturedDTO::class.java)
  }
  single<SlugFilter> { SlugFilter() }
  // Consumers look this up as ListenerRegistry, but the shared instance is an UnreadCountStore
  // backed by CountRepository.
  single<ListenerRegistry> { UnreadCountStore(get<CountRepository>()) }
  single<SessionController> { FeedSessionController() }
  // Each TagFilter is new, but all of them share the one SlugFilter single.
  factory<TagFilter> { TagFilter(get<ServiceProvider>(), get<SlugFilter>()) }
  factory<DiscussionListBuilder> {
    DiscussionListBuilder(get<ServiceProvider>(), get<InterestLanguageProvider>())
  }
  factory<ProfileUrlConverter> { ProfileUrlConverter() }
  factory<FeedItemMapper> {
    FeedItemMapper(
      get<TagFilter>(),
      get<ErrorCallback>(),
      get<ProfileUrlConverter>()
    )
  }
  // The second argument's type is inferred from the FeedListMapper constructor, and Koin looks it
  // up under the named_argument_of_feed_item_dto qualifier.
  factory<FeedListMapper> {
    FeedListMapper(
      get<FeedItemMapper>(),
      get(named("named_argument_of_feed_item_dto"))
    )
  }
  // EventTracker is satisfied by FeedLinkOpener, which gets a new FeedListMapper chain on each
  // lookup.
  factory<EventTracker> {
    FeedLinkOpener(get<FeedListMapper>(), get<OriginalWebViewIntents>())
  }
  factory<BlockedUserDialog> { BlockedUserDialog(get<HtmlConverter>()) }
  // PushEventRepository is resolved on each trackPushOpened call, and its markOpened Single is
  // returned unchanged.
  factory<DiscussionPushTracker> {
    object : DiscussionPushTracker {
      override fun trackPushOpened(requestId: String): Single<Unit> {
        return get<PushEventRepository>().markOpened(requestId)
      }
    }
  }
}

// Keeps only the scheme and host of the given URL; falls back to the community URL when it can't be parsed.
private fun Scope.resolveBaseUrl(uri: String): String {
  return uri.toHttpUrlOrNull()?.let { url ->
    (if (url.isHttps) "https://" else "http://") + url.host
  } ?: get<EnvironmentUrls>().communityUrl
}
