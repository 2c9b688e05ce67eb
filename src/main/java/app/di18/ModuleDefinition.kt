package app.di18

import analytics.AnalyticsTracker
import android.app.NotificationManager
import androidx.core.app.NotificationManagerCompat
import api.NonAuthApi
import article.ArticleDelegate
import article.ArticleService
import auth.AuthResolver
import auth.AuthStore
import broadcast.LocalBroadcast
import cache.ContextStore
import cache.DefaultCache
import app.category2.CategoryRepository
import collection.ItemCollection
import com.bumptech.glide.Glide
import com.midelin.app.shared.database.AppDatabase
import com.midelin.core.moshi.DateAdapter
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import config.AppConfig
import consent.ConsentManager
import content.CacheRepository
import content.ClientConfig
import content.FeedRepository
import crash.CrashReporter
import discussion.DiscussionRepository
import discussion.DiscussionSettings
import feedui.FeedStore
import feedui.ViewStateMapper
import flags.FlagProvider
import geo.ContinentResponseListener
import items.ItemSource
import items.ItemStore
import links.ApplicationLink
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import pages.PageListRepository
import pages.PageRepository
import parameters.ParameterizedRequest
import remoteconfig.ConfigReader
import report.ReportBuilder
import screen.ScreenConfig
import screen.ScreenMetrics
import search.SearchStore
import session.SessionManager
import settings.SettingsRepository
import sink.NullSink
import storage.StorageService
import subscription.SubscriptionManager
import sync.SyncRepository
import analytics.dummy.EventTracker
import tracking.EventTrackerBridge
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import user.UserAuthData
import user.UserFeedRepository
import user.UserProxy
import util.AssetLoader
import util.EmptyStateHelper
import util.NetworkStateMonitor
import util.NoopLogger
import util.TimeConverter

/**
 * Implementing (Module) -> Unit lets this object be passed wherever Koin expects a Module.() ->
 * Unit body, since the two function types are interchangeable.
 */
object ModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.declareDefinitions()
    }

    /**
     * Definitions run only when first requested, so declaration order does not limit dependencies
     * between them. createdAtStart singles are built once all modules are loaded, and their
     * dependencies must be declared in a loaded module by then.
     */
    private fun Module.declareDefinitions() {
        // A factory calls the provider again on every injection; whether that returns the same
        // object is up to the provider.
        factory<FirebaseCrashlytics>(definition = CrashlyticsProvider::instance)
        // Analytics is created eagerly when the module is loaded
        single<FirebaseAnalytics>(createdAtStart = true, definition = FirebaseAnalyticsFactory::instance)
        factory<LocalBroadcast>(definition = LocalBroadcastProvider::instance)
        single<Moshi>(definition = MoshiFactory::instance)
        // The qualifier string must match exactly where this is injected; an unqualified request
        // for FeedItemConverter does not resolve to this definition.
        factory<JsonAdapter<com.midelin.app.api.feed.FeedItemDTO>>(qualifier = named("named_argument_of_feed_item_dto"), definition = FeedServiceProvider::instance)
        single<Glide>(definition = ImageLoaderProvider::instance)
        single<NotificationManagerCompat>(definition = NotificationCompatProvider::instance)
        single<NotificationManager>(definition = NotificationManagerProvider::instance)
        factory<ScreenMetrics>(definition = ScreenMetricsProvider::instance)
        single<ScreenConfig>(definition = ScreenConfigProvider::instance)
        // Kept single so every consumer in this container shares one AppDatabase; as a factory
        // each injection would build a new instance.
        single<AppDatabase>(definition = DatabaseProvider::instance)
        factory<ItemSource>(definition = ItemSourceProvider::instance)
        single<ItemCollection>(definition = ItemCollectionProvider::instance)
        single<AnalyticsTracker>(definition = AnalyticsProvider::instance)
        single<CrashReporter>(definition = CrashReporterProvider::instance)
        single<SyncRepository>(definition = SyncRepositoryProvider::instance)
        single<UserProxy>(definition = ProxyProvider::instance)
        single<ItemStore>(definition = StoreProvider::instance)
        single<ContinentResponseListener>(definition = TrackerProvider::instance)
        factory<DateAdapter>(definition = DateAdapterFactory::instance)
        // Bound under the type Any, so only a request for Any resolves it; asking for the
        // provider's concrete return type will not find this definition.
        single<Any>(definition = NotificationManagerFactory::instance)
        // Factories from here down produce a new object per injection, so these types must not
        // hold state that callers expect to share; singles keep one instance for the container's
        // lifetime.
        factory<NonAuthApi>(definition = NonAuthApiFactory::instance)
        factory<UserAuthData>(definition = UserAuthDataFactory::instance)
        single<UserFeedRepository>(definition = FeedRepositoryFactory::instance)
        factory<ArticleService>(definition = ArticleServiceFactory::instance)
        single<AuthResolver>(definition = ResolverFactory::instance)
        factory<AppConfig>(definition = ConfigFactory::instance)
        single<ApplicationLink>(definition = ApplicationLinkFactory::instance)
        factory<EventTracker>(definition = EventTrackerFactory::instance)
        factory<EventTrackerBridge>(definition = EventTrackerBridgeFactory::instance)
        single<FeedStore>(definition = FeedStoreFactory::instance)
        single<SearchStore>(definition = SearchStoreFactory::instance)
        factory<SubscriptionManager>(definition = SubscriptionFactory::instance)
        factory<TimeConverter>(definition = TimeConverterProvider::instance)
        single<AssetLoader>(definition = AssetLoaderProvider::instance)
        factory<NullSink>(definition = NullSinkProvider::instance)
        factory<ReportBuilder>(definition = ReportBuilderProvider::instance)
        factory<NoopLogger>(definition = NoopLoggerProvider::instance)
        single<SettingsRepository>(definition = SettingsRepositoryProvider::instance)
        single<ArticleDelegate>(definition = DelegateProvider::instance)
        factory<FeedRepository>(definition = FeedRepositoryProvider::instance)
        factory<ConfigReader>(definition = ConfigReaderProvider::instance)
        single<CacheRepository>(definition = CacheRepositoryProvider::instance)
        factory<ClientConfig>(definition = ClientConfigFactory::instance)
        factory<StorageService>(definition = StorageServiceFactory::instance)
        factory<DiscussionSettings>(definition = SettingsFactory::instance)
        factory<PageListRepository>(definition = RepositoryFactory::instance)
        factory<PageRepository>(definition = PageRepositoryFactory::instance)
        factory<DiscussionRepository>(definition = DiscussionFactory::instance)
        factory<SessionManager>(definition = SessionFactory::instance)
        factory<ConsentManager>(definition = ConsentFactory::instance)
        factory<AuthStore>(definition = AuthStoreFactory::instance)
        factory<ParameterizedRequest>(definition = ParameterizedFactory::instance)
        factory<ViewStateMapper>(definition = ViewStateFactory::instance)
        factory<CategoryRepository>(definition = CategoryFactory::instance)
        factory<NetworkStateMonitor>(definition = NetworkStateFactory::instance)
        single<FlagProvider>(definition = FlagProviderFactory::instance)
        factory<DefaultCache>(definition = DefaultCacheProvider::instance)
        factory<ContextStore>(definition = ContextStoreProvider::instance)
        single<EmptyStateHelper>(definition = EmptyHelperProvider::instance)
    }
}
