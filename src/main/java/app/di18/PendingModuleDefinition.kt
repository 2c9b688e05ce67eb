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

    private fun Module.declareDefinitions() {
        single(definition = AnalyticsProvider())
        // Factories from here down produce a new object per injection, so these types must not
        // hold state that callers expect to share; singles keep one instance for the container's
        // lifetime.
        single(definition = ApplicationLinkFactory)
        factory(definition = EventTrackerBridgeFactory)
        single(definition = FeedStoreFactory)
        factory(definition = SubscriptionFactory)
        factory(definition = NullSinkProvider())
        factory(definition = DiscussionFactory)
        factory(definition = AuthStoreFactory)
        factory(definition = ViewStateFactory)
        factory(definition = CategoryFactory)
        factory(definition = DefaultCacheProvider())
        factory(definition = ContextStoreProvider())
    }
}
