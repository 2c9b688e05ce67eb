/*
 * A Koin module of app-wide bindings for moderation, categories, image loading, snackbar styling,
 * blocked-user dialogs, discussion helpers and drafts. A single definition is created once and
 * shared, while a factory definition builds a new object on each get. Koin resolves definitions
 * only when they are requested, so CategoryManager can be declared above the CategoryApi
 * definition it asks for. Each get<T>() picks the definition bound to T.
 */
package app.di16

import android.content.Context
import android.content.SharedPreferences
import app.articles.ArticlesSource
import app.bindings.ArticleDetailsRepository
import app.bindings.FeedLinkOpener
import app.bindings.FileImageLoader
import app.bindings.GlideImageLoader
import app.bindings.SignInDialogPresenter
import app.bindings.SiteInterestFilter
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
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import social.api.DiscussionApi
import social.api.NegatableMatcher
import social.api.SocialApi
import ui.decorations.EventTracker

/**
 * The rest of appModule's definitions: each builds a class that stays out of the build.
 */
val pendingAppModule: Module = module {
  // Bound as a single, so every injection of ModerationStore gets the same instance, built from
  // the context Koin was started with.
  single<ModerationStore> { ModerationStore(androidContext()) }
  // Bound as a single, so one CategoryManager is shared. Its CategoryApi comes from the definition
  // just below, and its CategoryRepository comes from another definition.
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
  // This is what get<CategoryApi>() returns: CategoryApiImpl, built with the Android context and
  // the shared Moshi instance.
  single<CategoryApi> { CategoryApiImpl(androidContext(), get<Moshi>()) }
  // One image loader for the process, built from the context Koin was started with.
  single<ImageLoader> { GlideImageLoader(androidContext()) }
  // A factory, so every injection gets a new FileImageLoader.
  factory<FileLoader> { FileImageLoader() }
  // A new AppSnackbarStyle per injection, built from the context Koin was started with.
  factory<SnackbarStyle> { AppSnackbarStyle(androidContext()) }
  // Each injection gets a new anonymous launcher. The dialog is resolved only when launch runs,
  // not when the launcher is built.
  factory<BlockedDialogLauncher> {
    object : BlockedDialogLauncher {
      /**
       * blocked and username may be null, and they go to showBlockedDialog as given, together with
       * uid.
       */
      override fun launch(context: Context, blocked: String?, username: String?, uid: Long) {
        // BlockedUserDialog is a factory, so each launch gets a fresh dialog object.
        get<BlockedUserDialog>().showBlockedDialog(context, blocked, username, uid)
      }
    }
  }
  // Built with the Application object, not with an Activity context.
  factory<DiscussionsUtils> { DiscussionsUtilsImpl(androidApplication()) }
  // drafts.di.draftsModuleDefinition binds DraftService the same way; this copy stays out, since
  // Koin starts with overriding off and would refuse a second DraftService definition.
  factory<DraftService> {
    // DraftCreator and DraftStorage are resolved from their own definitions each time this factory
    // runs.
    DraftServiceImpl(androidContext(), get<DraftCreator>(), get<DraftStorage>())
  }
}
