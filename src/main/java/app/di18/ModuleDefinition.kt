/*
 * Fills a Koin module with the app's dependency definitions. The object itself is a function that
 * takes a Module, so passing it where a module-building lambda is expected runs all of the
 * declarations. A factory entry gives a new instance on every lookup. A single entry gives one
 * instance that is shared for the life of the container. Definitions are built lazily on first
 * request, except the one marked createdAtStart.
 */
package app.di18

import org.koin.core.module.Module
import org.koin.core.qualifier.named
import app.notification3.DeeplinkIntentFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Because it implements (Module) -> Unit, this object can be handed over directly as a module body
 * instead of writing an inline lambda.
 */
object ModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.declareDefinitions()
    }

    /**
     * Definitions are resolved by type and qualifier when they are requested, not in the order
     * they are listed here. A second definition with the same type and qualifier would clash with
     * the first.
     */
    private fun Module.declareDefinitions() {
        factory(definition = CrashlyticsProvider())
        // Analytics is created eagerly when the module is loaded
        single(createdAtStart = true, definition = FirebaseAnalyticsFactory)
        factory(definition = LocalBroadcastProvider())
        single(definition = MoshiFactory)
        single(definition = GlideProvider())
        single(definition = NotificationCompatProvider())
        single(definition = NotificationManagerProvider())
        single(definition = TrackerRegistryProvider())
        factory(definition = DateAdapterFactory)
        // Koin calls the definition object below once for every injection.
        factory(definition = DeeplinkIntentFactoryDefinition)
        single(definition = NotificationManagerFactory)
        factory(definition = UserDataStoreFactory)
        single(definition = UserSessionRepositoryFactory)
        factory(definition = UserDataProviderFactory)
        single(definition = ProductInfoFactory)
        factory(definition = PlatformInfoFactory)
        factory(definition = TimeConverterProvider())
        single(definition = AssetLoaderProvider())
        factory(definition = NullSinkProvider())
        factory(definition = ErrorMessageProviderFactory())
        factory(definition = GooglePlayIntentProviderFactory)
        factory(definition = ForceUpdateDialogFactory)
        factory(definition = ForceUpdateCheckerFactory)
        factory(definition = ErrorCodeMapperFactory)
        factory(definition = SimpleMessageDialogFactory)
        factory(definition = ToastPresenterFactory)
        single(definition = FlagProviderFactory)
        single(definition = StatusBarInsetsProvider())
        // This is the only qualified definition here. A caller must ask for
        // named("named_argument_of_feed_item_dto") to get this instance. An unqualified request
        // for the same type will not match it.
        factory(qualifier = named("named_argument_of_feed_item_dto"), definition = FeedItemAdapterProvider())
        factory(definition = UrlNormalizerProvider())
        single(definition = VignetteUrlBuilderProvider())
        single(definition = DatabaseProvider())
        factory(definition = MetricsProviderFactory())
        factory(definition = HtmlConverterProvider())
        factory(definition = ConsentTrackersProvider())
        single(definition = SharedEventTrackerProvider())
        single(definition = ServiceLocatorProvider())
        single(definition = UserDataListenerProvider())
        factory(definition = NonAuthApiFactory)
        factory(definition = InterestLookupFactory)
        single(definition = ProfileEditRepositoryFactory)
        factory(definition = InterestFollowRepositoryProvider())
        single(definition = InterestSelectionStoreProvider())
        factory(definition = FollowedIdsProviderFactory)
        single(definition = ArticleRepositoryFactory)
        factory(definition = InterestThemeMapperFactory)
        factory(definition = FollowEventTrackerFactory)
        single(definition = CrashReporterProvider())
        single(definition = TrackerResponseAdapterProvider())
        single(definition = SignOutTaskProvider())
        single(definition = PlaybackSourceProvider())
        factory(definition = TransitionResolverProvider())
        factory(definition = ContextHolderProvider())
        factory(definition = IntentFactoryProvider)
        factory(definition = OriginalWebViewIntentsFactory)
        factory(definition = VideoLauncherFactory)
        factory(definition = ImageResizerFactory)
        factory(definition = ContextImageResizerFactory)
    }
}


/**
 * The definition ignores both the scope and the parameters passed in. Each call therefore builds a
 * DeeplinkIntentFactory that takes no injected dependencies.
 */
private object DeeplinkIntentFactoryDefinition : Function2<Scope, ParametersHolder, DeeplinkIntentFactory> {
    override fun invoke(definitionScope: Scope, parametersHolder: ParametersHolder) = DeeplinkIntentFactory()
}
