/*
 * Dagger module that binds the discussion feature's interfaces to app-side implementations and
 * builds its network services. Most providers either wrap an app component in an adapter class or
 * return an anonymous object that forwards to one, so discussion code only sees its own
 * interfaces. Four Retrofit services are built here: three use the user session's OkHttpClient
 * with Moshi and RxJava2 adapters, while the editor API uses a separate non-auth client with a
 * scalars converter. Providers marked @Singleton are created once per component and shared, and
 * unscoped ones produce a new object on every injection.
 */
package com.midelin.app.di

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle

import com.midelin.app.alpha.articles.FandomRecentlyChangedArticlesProvider
import com.midelin.app.alpha.articles.RecentArticlesProvider
import com.midelin.app.api.ServicesUrlProvider
import com.midelin.app.api.feed.FeedDTOConverter
import com.midelin.app.di.action.OnOpenGraphClickedHandler
import com.midelin.app.di.action.OnPostEditClickedHandler
import com.midelin.app.di.action.OnPostItemClickedHandler
import com.midelin.app.di.action.OnReplyButtonClickedHandler
import com.midelin.app.di.action.OnUserProfileClickedHandler
import com.midelin.app.discussion.DiscussionFeaturedArticleClickHandler
import com.midelin.app.discussion.DiscussionImageLoader
import com.midelin.app.discussion.DiscussionProgressDialogProvider
import com.midelin.app.discussion.DiscussionUserAdapter
import com.midelin.app.discussion.FandomArticlePreviewProvider
import com.midelin.app.discussion.FandomGalleryImageFileLoader
import com.midelin.app.discussion.FandomPostListTitleProvider
import com.midelin.app.discussion.notification.domain.FandomNotificationCounterHandler
import com.midelin.app.discussion.notification.domain.FandomNotificationEventHandler
import com.midelin.app.discussion.notification.domain.NotificationCounterLoader
import com.midelin.app.feed.featured.FeaturedCache
import com.midelin.app.feed.featured.FeaturedProvider
import com.midelin.app.interest.InterestLanguageProvider
import com.midelin.app.interests.data.InterestThemeMapper
import com.midelin.app.login.di.UserSessionManager
import com.midelin.app.login.landing.LoginLandingActivity
import com.midelin.app.login.manager.LoginStateManager
import com.midelin.app.login.manager.SignOutManager
import com.midelin.app.login.view.BlockedDialogProvider
import com.midelin.app.profile.activity.DiscussionInterestsFilter
import com.midelin.app.profile.activity.domain.PostContributionService
import com.midelin.app.push.api.NotificationStatsRequestProvider
import com.midelin.app.shared.ConnectionManager
import com.midelin.app.shared.database.AppDatabase
import com.midelin.app.shared.database.dto.DraftDtoConverter
import com.midelin.app.shared.draft.DraftStorageImpl
import com.midelin.app.theme.ThemeFactory
import com.midelin.app.webview.original.OriginalWebViewIntentHelper
import com.midelin.app.wiki.api.loader.ArticleDetailsLoader
import com.midelin.core.qualifier.ForApplication
import com.midelin.core.qualifier.NonAuth
import com.midelin.core.qualifier.Removable
import com.midelin.core.scheduler.SchedulerProvider
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.cydanix.commons.di.ComponentStateManager
import com.cydanix.commons.di.qualifier.ForCommonsLib
import com.cydanix.commons.gallery.GalleryImageFileLoader
import com.cydanix.discussions.api.DiscussionNetworkStateProvider
import com.cydanix.discussions.api.MediaWikiDiscussionRequestProvider
import com.cydanix.discussions.api.ServicesDiscussionRequestProvider
import com.cydanix.discussions.cache.Cache
import com.cydanix.discussions.categories.CacheInfo
import com.cydanix.discussions.categories.CategoryListObservableFactory
import com.cydanix.discussions.categories.CategoryManager
import com.cydanix.discussions.categories.CategoryStorage
import com.cydanix.discussions.data.Post
import com.cydanix.discussions.draft.DraftCreator
import com.cydanix.discussions.draft.DraftManager
import com.cydanix.discussions.draft.DraftManagerImpl
import com.cydanix.discussions.draft.DraftStorage
import com.cydanix.discussions.editor.EditorApi
import app.moderation.ModerationObserver
import com.cydanix.discussions.helper.SharedPreferencesCategoryStorage
import app.moderation.PrivacySettingsProvider
import com.cydanix.discussions.listener.OnOpenGraphClickedListener
import com.cydanix.discussions.listener.OnPostEditClickedListener
import com.cydanix.discussions.listener.OnPostItemClickedListener
import com.cydanix.discussions.listener.OnReplyButtonClickedListener
import com.cydanix.discussions.listener.OnUserProfileClickedListener
import com.cydanix.discussions.notification.DiscussionNotificationCounterHandler
import com.cydanix.discussions.notification.DiscussionNotificationEventHandler
import com.cydanix.discussions.post.FontProvider
import com.cydanix.discussions.post.ImageLoader
import com.cydanix.discussions.post.ProgressDialogProvider
import com.cydanix.discussions.post.postlist.PostListTitleProvider
import com.cydanix.discussions.post.tags.ArticlePreviewProvider
import com.cydanix.discussions.post.threadlist.domain.ModerationSettingsProvider
import com.cydanix.discussions.post.threadlist.domain.ModerationSettingsProviderImpl
import com.cydanix.discussions.post.threadlist.helper.FeaturedArticlesClickHandler
import com.cydanix.discussions.post.threadlist.interrupt.featured.domain.DiscussionFeaturedDTO
import com.cydanix.discussions.post.threadlist.interrupt.featured.domain.DiscussionFeaturedProvider
import com.cydanix.discussions.post.threadlist.interrupt.recentlychanged.domain.RecentlyChangedArticlesProvider
import com.cydanix.discussions.theme.DiscussionTheme
import com.cydanix.discussions.theme.DiscussionThemeProvider
import com.cydanix.discussions.tracker.DiscussionPushTracker
import com.cydanix.discussions.user.DiscussionUserProvider
import com.cydanix.discussions.user.LoginIntentProvider
import com.cydanix.discussions.user.UserStateAdapter
import com.cydanix.discussions.utils.StringsProvider
import com.cydanix.discussions.view.UserBlockedDialogProvider
import com.cydanix.discussions.voting.VoteHandler

import dagger.Module
import dagger.Provides

import io.reactivex.Single

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Open providers can be replaced by a subclass module that overrides them; the providers without
 * open cannot.
 */
@Module
open class DiscussionModule {

    /**
     * Holds the intent extra key that the login intent provider below uses both to attach a
     * caller's Bundle and to read it back.
     */
    private companion object {
        @Deprecated("feature is not about to be supported")
        const val KEY_LOGIN_BUNDLE = "key-login-bundle"
    }

    @Provides
    @Singleton
    open fun threadsSortTypeStorage(@ForCommonsLib context: Context) = PrivacySettingsProvider(context)

    /**
     * Unscoped, so each injection builds a fresh DiscussionUserAdapter over the same login and
     * sign-out managers; the object bound to UserStateAdapter is never the one bound to
     * DiscussionUserProvider below.
     */
    @Provides
    open fun provideUserStateAdapter(
            loginStateManager: LoginStateManager,
            signOutManager: SignOutManager
    ): UserStateAdapter {
        return DiscussionUserAdapter(loginStateManager, signOutManager)
    }

    /**
     * Second binding of the same adapter class under the DiscussionUserProvider interface, so any
     * state held inside one DiscussionUserAdapter instance is not seen through the
     * UserStateAdapter binding.
     */
    @Provides
    fun provideDiscussionUserProvider(
            loginStateManager: LoginStateManager,
            signOutManager: SignOutManager
    ): DiscussionUserProvider {
        return DiscussionUserAdapter(loginStateManager, signOutManager)
    }

    @Provides
    fun provideLoginIntentProvider(): LoginIntentProvider {
        // The three methods build on one another: the bundle variant reuses the plain intent, and
        // getLoginBundle reads back what that variant stored.
        return object : LoginIntentProvider {
            override fun getLoginIntent(context: Context): Intent {
                // CLEAR_TASK only takes effect together with NEW_TASK; the pair clears the current
                // task so LoginLandingActivity starts as its root, and SINGLE_TOP reuses an
                // instance already on top instead of stacking another.
                return Intent(context, LoginLandingActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }

            /**
             * Stores the bundle under KEY_LOGIN_BUNDLE so that getLoginBundle can later return it
             * from the same intent.
             */
            override fun getLoginIntent(context: Context, bundle: Bundle): Intent {
                return getLoginIntent(context).putExtra(KEY_LOGIN_BUNDLE, bundle)
            }

            override fun getLoginBundle(intent: Intent): Bundle {
                // Falls back to an empty Bundle when the extra is absent, so callers never receive
                // null, even for intents that were not built by the method above.
                return intent.getBundleExtra(KEY_LOGIN_BUNDLE) ?: Bundle()
            }
        }
    }

    /**
     * Singleton, so all consumers share one CategoryManager; it receives the io and main
     * schedulers as separate arguments.
     */
    @Provides
    @Singleton
    open fun provideCategoryManager(
        storage: CategoryStorage,
        schedulerProvider: SchedulerProvider,
        categoryListObservableFactory: CategoryListObservableFactory
    ): CategoryManager {
        // 24 hours converted to milliseconds is 24 × 3,600,000 = 86,400,000, passed into CacheInfo
        // together with a fixed string.
        val cacheInfo =
            CacheInfo(TimeUnit.HOURS.toMillis(24), "2.23.0")
        return CategoryManager(
            storage,
            cacheInfo,
            categoryListObservableFactory,
            schedulerProvider.io(),
            schedulerProvider.main()
        )
    }

    @Provides
    @Singleton
    fun postStateChangedNotifier(): ModerationObserver {
        return ModerationObserver.getInstance()
    }

    /**
     * Targets servicesUrlProvider.getUrl(), unlike the next two services, which use the MediaWiki
     * URL. Retrofit's baseUrl throws IllegalArgumentException unless the URL path ends with '/'.
     * Unscoped, so each injection builds a new Retrofit and service proxy around whatever client
     * userSessionManager.okHttpClient() returns at that moment.
     */
    @Provides
    open fun provideOldDiscussionRequestProvider(
            userSessionManager: UserSessionManager,
            moshi: Moshi,
            servicesUrlProvider: ServicesUrlProvider
    ): ServicesDiscussionRequestProvider {

        return Retrofit.Builder()
            .baseUrl(servicesUrlProvider.getUrl())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(userSessionManager.okHttpClient())
            .build()
            .create(ServicesDiscussionRequestProvider::class.java)
    }

    /**
     * Same builder chain as above but on the MediaWiki URL; the VoteHandler provider below
     * receives this service.
     */
    @Provides
    open fun provideDiscussionRequestProvider(
            userSessionManager: UserSessionManager,
            moshi: Moshi,
            servicesUrlProvider: ServicesUrlProvider
    ): MediaWikiDiscussionRequestProvider {
        return Retrofit.Builder()
            .baseUrl(servicesUrlProvider.getMediaWikiUrl())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(userSessionManager.okHttpClient())
            .build()
            .create(MediaWikiDiscussionRequestProvider::class.java)
    }

    /**
     * Configured identically to the MediaWiki provider above, with only the service interface
     * differing; the two Retrofit instances are built independently, so a change to one chain has
     * to be repeated in the other.
     */
    @Provides
    open fun providePostContributionService(
        userSessionManager: UserSessionManager,
        moshi: Moshi,
        servicesUrlProvider: ServicesUrlProvider
    ): PostContributionService {
        return Retrofit.Builder()
            .baseUrl(servicesUrlProvider.getMediaWikiUrl())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(userSessionManager.okHttpClient())
            .build()
            .create(PostContributionService::class.java)
    }

    /**
     * Singleton category storage built from SharedPreferencesCategoryStorage and the shared Moshi
     * instance; it is the CategoryStorage that provideCategoryManager above receives.
     */
    @Provides
    @Singleton
    open fun provideCategoryStorage(
        @ForApplication context: Context,
        moshi: Moshi
    ): CategoryStorage {
        return SharedPreferencesCategoryStorage(context, moshi)
    }

    @Provides
    @Singleton
    fun provideDiscussionImageLoader(
        @ForApplication context: Context
    ): ImageLoader {
        return DiscussionImageLoader(context)
    }

    /**
     * Adapts the app's ConnectionManager to the library's abstract DiscussionNetworkStateProvider;
     * each isNetworkConnected call asks the manager again, so nothing is cached here.
     */
    @Provides
    @Singleton
    fun provideNetworkStateProvider(
            connectionManager: ConnectionManager
    ): DiscussionNetworkStateProvider {
        return object : DiscussionNetworkStateProvider() {
            override fun isNetworkConnected(): Boolean {
                return connectionManager.isConnected()
            }
        }
    }

    /**
     * Unscoped, so every injection point receives its own ComponentStateManager, and no state is
     * shared between them.
     */
    @Provides
    fun providesComponentStateManager(): ComponentStateManager {
        return ComponentStateManager()
    }

    /**
     * One post Cache per component, so every consumer that injects it reads and writes the same
     * instance.
     */
    @Provides
    @Singleton
    fun providePostCache(): Cache<Post> = Cache()

    @Provides
    fun provideGalleryImageLoader(): GalleryImageFileLoader = FandomGalleryImageFileLoader()

    @Provides
    fun provideFontProvider(@ForApplication context: Context): FontProvider = DiscussionFontProvider(context)

    @Provides
    fun providePostListTitleProvider(userSessionManager: UserSessionManager): PostListTitleProvider =
        FandomPostListTitleProvider(userSessionManager)

    /**
     * Singleton, so a single counter handler and its loader are shared by every consumer of the
     * notification count.
     */
    @Provides
    @Singleton
    open fun provideNotificationHandler(counterLoader: NotificationCounterLoader): DiscussionNotificationCounterHandler =
        FandomNotificationCounterHandler(counterLoader)

    @Provides
    @Singleton
    open fun provideNotificationEventHandler(): DiscussionNotificationEventHandler = FandomNotificationEventHandler()

    @Provides
    fun provideDiscussionProgressDialogProvider(): ProgressDialogProvider = DiscussionProgressDialogProvider()

    /**
     * The return type is inferred as VoteHandler, so this binds the concrete class rather than an
     * interface, and a new handler is built on each injection.
     */
    @Provides
    fun provideVoteHandler(requestProviderMediaWiki: MediaWikiDiscussionRequestProvider, schedulerProvider: SchedulerProvider) =
        VoteHandler(requestProviderMediaWiki, schedulerProvider)

    @Provides
    fun provideDiscussionInterestsFilter(
        userSessionManager: UserSessionManager,
        interestLanguageProvider: InterestLanguageProvider
    ): DiscussionInterestsFilter {
        return DiscussionInterestsFilter(
                userSessionManager,
                interestLanguageProvider)
    }

    @Provides
    open fun provideRecentlyChangedArticlesProvider(
            articlesProvider: RecentArticlesProvider,
            schedulerProvider: SchedulerProvider
    ): RecentlyChangedArticlesProvider {
        return FandomRecentlyChangedArticlesProvider(
                articlesProvider,
                schedulerProvider
        )
    }

    @Provides
    fun provideDiscussionThemeProvider(themeMapper: InterestThemeMapper): DiscussionThemeProvider {
        return object : DiscussionThemeProvider {
            override fun provideDefaultTheme(context: Context): DiscussionTheme {
                // with() makes the default interest theme the receiver, so this inside the block
                // is that theme, which the mapper converts into a DiscussionTheme; both the lookup
                // and the mapping run again on every call.
                return with(ThemeFactory.getDefaultInterestTheme(context)) {
                    themeMapper.toDiscussionsTheme(context, this)
                }
            }
        }
    }

    /**
     * Takes the draft DAO from the database on each provision and pairs it with the DTO converter.
     */
    @Provides
    fun provideDraftStorage(
            appDatabase: AppDatabase,
            draftDtoConverter: DraftDtoConverter
    ) : DraftStorage = DraftStorageImpl(appDatabase.draftDao(), draftDtoConverter)

    /**
     * Built on the DraftStorage binding above, so the manager persists drafts through the database
     * DAO.
     */
    @Provides
    fun provideDraftManager(
            @ForApplication context: Context,
            draftCreator: DraftCreator,
            draftStorage: DraftStorage
    ) : DraftManager = DraftManagerImpl(context, draftCreator, draftStorage)

    @Provides
    fun provideArticlePreviewProvider(
        articleDetailsLoader: ArticleDetailsLoader,
        schedulerProvider: SchedulerProvider
    ): ArticlePreviewProvider = FandomArticlePreviewProvider(articleDetailsLoader, schedulerProvider)

    @Provides
    fun providesModerationSettingsProvider(@Removable sharedPreferences: SharedPreferences): ModerationSettingsProvider {
        return ModerationSettingsProviderImpl(sharedPreferences)
    }

    @Provides
    fun providesFeaturedProvider(
        userSessionManager: UserSessionManager,
        featuredCache: FeaturedCache,
        schedulerProvider: SchedulerProvider
    ): DiscussionFeaturedProvider {
        return FeaturedProvider(
            userSessionManager,
            featuredCache,
            schedulerProvider
        )
    }

    /**
     * Asks Moshi for a DiscussionFeaturedDTO adapter on each injection, so the adapter follows the
     * same Moshi configuration as the Retrofit converters in this module.
     */
    @Provides
    fun provideDiscussionFeaturedDTOAdapter(moshi: Moshi): JsonAdapter<DiscussionFeaturedDTO> {
        return moshi.adapter(DiscussionFeaturedDTO::class.java)
    }

    @Provides
    fun provideFeatureArticleActionClickHandler(
        feedDTOConverter: FeedDTOConverter,
        originalWebViewIntentHelper: OriginalWebViewIntentHelper
    ): FeaturedArticlesClickHandler = DiscussionFeaturedArticleClickHandler(
        feedDTOConverter,
        originalWebViewIntentHelper
    )

    @Provides
    fun provideUserBlockedDialogProvider(
        blockedDialogProvider: BlockedDialogProvider
    ): UserBlockedDialogProvider = object : UserBlockedDialogProvider {
        // Forwards all four arguments unchanged, including a null blockedBy or reason, so handling
        // of null values is left to BlockedDialogProvider.
        override fun show(context: Context, blockedBy: String?, reason: String?, expirationTime: Long) {
            blockedDialogProvider.show(context, blockedBy, reason, expirationTime)
        }
    }

     @Provides
     fun provideStringsProvider(@ForApplication context: Context): StringsProvider = FandomStringsProvider(context)

    /**
     * This and the following listener bindings return a new handler on every injection, and the
     * handler classes are built without dependencies.
     */
    @Provides
    fun provideOnPostContentClickedListener(): OnOpenGraphClickedListener {
        return OnOpenGraphClickedHandler()
    }

    @Provides
    fun provideOnPostEditClickedListener(): OnPostEditClickedListener {
        return OnPostEditClickedHandler()
    }

    @Provides
    fun provideOnPostItemClickedListener(): OnPostItemClickedListener {
        return OnPostItemClickedHandler()
    }

    @Provides
    fun provideOnReplyButtonClickedListener(): OnReplyButtonClickedListener {
        return OnReplyButtonClickedHandler()
    }

    @Provides
    fun provideOnUserProfileClickedListener(): OnUserProfileClickedListener {
        return OnUserProfileClickedHandler()
    }

    @Provides
    fun provideEditorApi(@NonAuth okHttpClient: OkHttpClient, servicesUrlProvider: ServicesUrlProvider): EditorApi {
        return Retrofit.Builder()
            .baseUrl(servicesUrlProvider.getMediaWikiUrl())
            .addConverterFactory(ScalarsConverterFactory.create())
            .client(okHttpClient)
            .build()
            .create(EditorApi::class.java)
    }

    @Provides
    fun providePushTracker(
        notificationStatsRequestProvider: NotificationStatsRequestProvider
    ): DiscussionPushTracker {
        return object: DiscussionPushTracker {
            /**
             * Returns the Single without subscribing to it, so whether the stats request runs
             * depends on the caller subscribing.
             */
            override fun trackPushOpened(requestId: String): Single<Unit> {
                return notificationStatsRequestProvider.registerPushOpened(requestId)
            }
        }
    }
}
