package app.di18

import org.koin.core.module.Module
import org.koin.core.qualifier.named

/**
 * The rest of ModuleDefinition's definitions: each builds a class that is not in the build yet.
 * A line moves back into ModuleDefinition once its provider compiles.
 */
object PendingModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.declareDefinitions()
    }

    private fun Module.declareDefinitions() {        factory(definition = ItemSourceProvider())
        single(definition = ItemCollectionProvider())
        single(definition = AnalyticsProvider())
        single(definition = CrashReporterProvider())
        single(definition = SyncRepositoryProvider())
        single(definition = ProxyProvider())
        single(definition = TrackerProvider())
        // Factories from here down produce a new object per injection, so these types must not
        // hold state that callers expect to share; singles keep one instance for the container's
        // lifetime.
        factory(definition = NonAuthApiFactory)
        factory(definition = ConfigFactory)
        single(definition = ApplicationLinkFactory)
        factory(definition = EventTrackerBridgeFactory)
        single(definition = FeedStoreFactory)
        single(definition = SearchStoreFactory)
        factory(definition = SubscriptionFactory)
        factory(definition = NullSinkProvider())
        single(definition = SettingsRepositoryProvider())
        single(definition = DelegateProvider())
        factory(definition = FeedRepositoryProvider())
        single(definition = CacheRepositoryProvider())
        factory(definition = ClientConfigFactory)
        factory(definition = StorageServiceFactory)
        factory(definition = DiscussionFactory)
        factory(definition = AuthStoreFactory)
        factory(definition = ParameterizedFactory)
        factory(definition = ViewStateFactory)
        factory(definition = CategoryFactory)
        factory(definition = DefaultCacheProvider())
        factory(definition = ContextStoreProvider())
    }
}
