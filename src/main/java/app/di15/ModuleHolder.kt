/*
 * Builds a Koin module that tells the container how to construct each analytics tracker and events
 * class used by the app. When the `module` property is first read, Koin runs `ModuleDefinition`
 * against a new `Module`, and `registerDefinitions` adds one factory definition per tracker type.
 * Each definition is a singleton object implementing Koin's two-argument definition function. When
 * a caller asks for that type, the object pulls its constructor dependencies out of the requesting
 * `Scope` and returns a new instance. Only the tracker types are declared here, so `EventTracker`,
 * `HeaderSink`, `OptInPreferences` and `ActivityTracker` must be defined in another loaded module
 * before any of these types is resolved.
 */
package app.di15

import app.analytics4.AppBookmarksEvents
import app.analytics4.AppDiscussionsEvents
import app.analytics4.AppNotificationsEvents
import app.analytics4.AppOnboardingEvents
import app.analytics4.AppProfileEditEvents
import app.analytics4.AppProfileEvents
import app.analytics4.AppRegistrationEvents
import app.analytics4.AppSettingsEvents
import app.analytics4.ArticleSearchEvents
import app.analytics4.AttributionTracker
import app.analytics4.BottomBarEvents
import app.analytics4.DeeplinkTracker
import app.analytics4.ExternalWebviewTracker
import app.analytics4.FandomDiscoveryEventTracker
import app.analytics4.FandomDiscoveryTracker
import app.analytics4.FandomFeedEventTracker
import app.analytics4.FandomShortcutEventTracker
import app.analytics4.FandomWikiTracker
import app.analytics4.FirstBootEvents
import app.analytics4.HomeEventTracker
import app.analytics4.HomeTracker
import app.analytics4.InterestSlotTracker
import app.analytics4.InternalWebviewEvents
import app.analytics4.LightboxEventTracker
import app.analytics4.MainCardEvents
import app.analytics4.PushNotificationEvents
import app.analytics4.SearchTracker
import app.analytics4.TopicCardEvents
import app.analytics4.TopicFeedEvents
import app.analytics4.VideoTracker
import app.analytics4.ForceUpdateTracker
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import analytics.dummy.ActivityTracker
import analytics.dummy.EventTracker
import app.di12.HeaderSink
import optin.OptInPreferences
import tracking2.AddFandomTracker
import tracking3.WikiaTrackerAdapter as OptInTrackerAdapter

/** Koin module that registers the analytics trackers as factories. */
object ModuleHolder {
    /**
     * `module(...)` invokes `ModuleDefinition` right away, so every definition is registered once,
     * when `ModuleHolder` is initialised. With `createdAtStart = false`, nothing is instantiated
     * until the first request. Since all entries are factories, eager creation would not apply to
     * them anyway.
     */
    val module: Module = module(createdAtStart = false, moduleDeclaration = ModuleDefinition)

    /**
     * Koin's module declaration type is a `Module.() -> Unit` receiver lambda, which is a
     * `Function1<Module, Unit>`. That is why a named object can be passed as `moduleDeclaration`
     * in place of a lambda.
     */
    object ModuleDefinition : Function1<Module, Unit> {
        override fun invoke(module: Module) {
            // This is the only step Koin calls. It passes the freshly created module through, so
            // the registrations land in the `Module` instance held by `ModuleHolder.module`.
            registerDefinitions(module)
        }

        // Each `factory` call binds one type, taken from the definition object's declared return
        // type, with no qualifier. Every later `get` or `inject` of that type runs the object
        // again and yields a new instance. The order of these calls does not matter: nothing is
        // resolved while registering, and dependencies are looked up only at request time.
        // Registering a second definition for the same type would clash with the existing binding,
        // so each tracker class should appear once.
        fun registerDefinitions(module: Module) {
            module.factory(definition = AppOnboardingEventsFactory)

            module.factory(definition = AppRegistrationEventsFactory)

            module.factory(definition = InternalWebviewEventsFactory)

            module.factory(definition = FandomDiscoveryEventTrackerFactory)

            module.factory(definition = FandomShortcutEventTrackerFactory)

            module.factory(definition = PushNotificationEventsFactory)

            module.factory(definition = HomeTrackerFactory)

            module.factory(definition = InterestSlotTrackerFactory)

            module.factory(definition = VideoTrackerFactory)

            module.factory(definition = MainCardEventsFactory)

            module.factory(definition = TopicCardEventsFactory)

            module.factory(definition = FirstBootEventsFactory)

            module.factory(definition = HomeEventTrackerFactory)

            module.factory(definition = LightboxEventTrackerFactory)

            module.factory(definition = FandomFeedEventTrackerFactory)

            module.factory(definition = FandomWikiTrackerFactory)

            module.factory(definition = ArticleSearchEventsFactory)

            module.factory(definition = SearchTrackerFactory)

            module.factory(definition = AppProfileEventsFactory)

            module.factory(definition = AppProfileEditEventsFactory)

            module.factory(definition = AppDiscussionsEventsFactory)

            module.factory(definition = AppSettingsEventsFactory)

            module.factory(definition = DeeplinkTrackerFactory)

            module.factory(definition = AppNotificationsEventsFactory)

            module.factory(definition = TopicFeedEventsFactory)

            module.factory(definition = ExternalWebviewTrackerFactory)

            module.factory(definition = ForceUpdateTrackerFactory)

            module.factory(definition = FandomDiscoveryTrackerFactory)

            module.factory(definition = AttributionTrackerFactory)

            module.factory(definition = BottomBarEventsFactory)

            module.factory(definition = AppBookmarksEventsFactory)

            // This definition and the next one are the only two whose dependencies are something
            // other than `EventTracker`.
            module.factory(definition = AddFandomTrackerFactory)

            // The imported alias does not create a new type. This entry is bound to
            // `tracking3.WikiaTrackerAdapter`, so consumers must request that class.
            module.factory(definition = OptInTrackerAdapterFactory)
        }

        // Every factory object follows the same shape. The `ParametersHolder` is ignored, so any
        // parameters a caller passes to `get` have no effect. Each dependency comes from
        // `scope.get`, which throws if Koin has no definition for the requested class.
        object MainCardEventsFactory : Function2<Scope, ParametersHolder, MainCardEvents> {
            /**
             * For example, two separate injections of `MainCardEvents` produce two distinct
             * objects. Whether they share one `EventTracker` depends only on how `EventTracker`
             * itself is declared.
             */
            override fun invoke(scope: Scope, parameters: ParametersHolder): MainCardEvents = MainCardEvents(eventTracker = scope.get(clazz = EventTracker::class))
        }

        object InternalWebviewEventsFactory : Function2<Scope, ParametersHolder, InternalWebviewEvents> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): InternalWebviewEvents = InternalWebviewEvents(eventTracker = scope.get(clazz = EventTracker::class))
        }

        object TopicCardEventsFactory : Function2<Scope, ParametersHolder, TopicCardEvents> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): TopicCardEvents = TopicCardEvents(eventTracker = scope.get(clazz = EventTracker::class))
        }

        // Resolving through the passed `scope` rather than a global lookup means that, when
        // requested from a child scope, scoped overrides of `EventTracker` are seen too.
        object FandomDiscoveryEventTrackerFactory : Function2<Scope, ParametersHolder, FandomDiscoveryEventTracker> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): FandomDiscoveryEventTracker = FandomDiscoveryEventTracker(eventTracker = scope.get(clazz = EventTracker::class))
        }

        object FirstBootEventsFactory : Function2<Scope, ParametersHolder, FirstBootEvents> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): FirstBootEvents = FirstBootEvents(eventTracker = scope.get(clazz = EventTracker::class))
        }

        object FandomShortcutEventTrackerFactory : Function2<Scope, ParametersHolder, FandomShortcutEventTracker> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): FandomShortcutEventTracker = FandomShortcutEventTracker(eventTracker = scope.get(clazz = EventTracker::class))
        }

        object HomeEventTrackerFactory : Function2<Scope, ParametersHolder, HomeEventTracker> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): HomeEventTracker = HomeEventTracker(eventTracker = scope.get(clazz = EventTracker::class))
        }

        object PushNotificationEventsFactory : Function2<Scope, ParametersHolder, PushNotificationEvents> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): PushNotificationEvents = PushNotificationEvents(eventTracker = scope.get(clazz = EventTracker::class))
        }

        object LightboxEventTrackerFactory : Function2<Scope, ParametersHolder, LightboxEventTracker> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): LightboxEventTracker = LightboxEventTracker(eventTracker = scope.get(clazz = EventTracker::class))
        }

        // The tracker classes take their dependency as a named argument `eventTracker`. Renaming
        // that constructor parameter in any tracker class breaks its factory here at compile time.
        object HomeTrackerFactory : Function2<Scope, ParametersHolder, HomeTracker> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): HomeTracker = HomeTracker(eventTracker = scope.get(clazz = EventTracker::class))
        }

        object FandomFeedEventTrackerFactory : Function2<Scope, ParametersHolder, FandomFeedEventTracker> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): FandomFeedEventTracker = FandomFeedEventTracker(eventTracker = scope.get(clazz = EventTracker::class))
        }

        object InterestSlotTrackerFactory : Function2<Scope, ParametersHolder, InterestSlotTracker> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): InterestSlotTracker = InterestSlotTracker(eventTracker = scope.get(clazz = EventTracker::class))
        }

        object FandomWikiTrackerFactory : Function2<Scope, ParametersHolder, FandomWikiTracker> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): FandomWikiTracker = FandomWikiTracker(eventTracker = scope.get(clazz = EventTracker::class))
        }

        // The construction is the same as the others. Only the class and the bound type differ, so
        // adding a new tracker means copying one object and adding a matching `factory` line
        // above.
        object VideoTrackerFactory : Function2<Scope, ParametersHolder, VideoTracker> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): VideoTracker = VideoTracker(eventTracker = scope.get(clazz = EventTracker::class))
        }

        object ArticleSearchEventsFactory : Function2<Scope, ParametersHolder, ArticleSearchEvents> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): ArticleSearchEvents = ArticleSearchEvents(eventTracker = scope.get(clazz = EventTracker::class))
        }

        object SearchTrackerFactory : Function2<Scope, ParametersHolder, SearchTracker> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): SearchTracker = SearchTracker(eventTracker = scope.get(clazz = EventTracker::class))
        }

        object AppProfileEventsFactory : Function2<Scope, ParametersHolder, AppProfileEvents> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): AppProfileEvents = AppProfileEvents(eventTracker = scope.get(clazz = EventTracker::class))
        }

        object AppOnboardingEventsFactory : Function2<Scope, ParametersHolder, AppOnboardingEvents> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): AppOnboardingEvents = AppOnboardingEvents(eventTracker = scope.get(clazz = EventTracker::class))
        }

        object AppProfileEditEventsFactory : Function2<Scope, ParametersHolder, AppProfileEditEvents> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): AppProfileEditEvents = AppProfileEditEvents(eventTracker = scope.get(clazz = EventTracker::class))
        }

        object AppDiscussionsEventsFactory : Function2<Scope, ParametersHolder, AppDiscussionsEvents> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): AppDiscussionsEvents = AppDiscussionsEvents(eventTracker = scope.get(clazz = EventTracker::class))
        }

        object AppSettingsEventsFactory : Function2<Scope, ParametersHolder, AppSettingsEvents> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): AppSettingsEvents = AppSettingsEvents(eventTracker = scope.get(clazz = EventTracker::class))
        }

        // Because this is a factory, any state the tracker keeps lives only as long as the
        // instance the caller received. It is not shared with other injection sites.
        object DeeplinkTrackerFactory : Function2<Scope, ParametersHolder, DeeplinkTracker> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): DeeplinkTracker = DeeplinkTracker(eventTracker = scope.get(clazz = EventTracker::class))
        }

        object AppNotificationsEventsFactory : Function2<Scope, ParametersHolder, AppNotificationsEvents> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): AppNotificationsEvents = AppNotificationsEvents(eventTracker = scope.get(clazz = EventTracker::class))
        }

        object TopicFeedEventsFactory : Function2<Scope, ParametersHolder, TopicFeedEvents> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): TopicFeedEvents = TopicFeedEvents(eventTracker = scope.get(clazz = EventTracker::class))
        }

        object ExternalWebviewTrackerFactory : Function2<Scope, ParametersHolder, ExternalWebviewTracker> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): ExternalWebviewTracker = ExternalWebviewTracker(eventTracker = scope.get(clazz = EventTracker::class))
        }

        // This follows the same `EventTracker`-only pattern, with a new instance on every
        // resolution.
        object ForceUpdateTrackerFactory : Function2<Scope, ParametersHolder, ForceUpdateTracker> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): ForceUpdateTracker = ForceUpdateTracker(eventTracker = scope.get(clazz = EventTracker::class))
        }

        object FandomDiscoveryTrackerFactory : Function2<Scope, ParametersHolder, FandomDiscoveryTracker> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): FandomDiscoveryTracker = FandomDiscoveryTracker(eventTracker = scope.get(clazz = EventTracker::class))
        }

        object AttributionTrackerFactory : Function2<Scope, ParametersHolder, AttributionTracker> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): AttributionTracker = AttributionTracker(eventTracker = scope.get(clazz = EventTracker::class))
        }

        // This entry is registered second in `registerDefinitions`, even though it appears late in
        // this file. Declaration position here has no effect on binding.
        object AppRegistrationEventsFactory : Function2<Scope, ParametersHolder, AppRegistrationEvents> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): AppRegistrationEvents = AppRegistrationEvents(eventTracker = scope.get(clazz = EventTracker::class))
        }

        object BottomBarEventsFactory : Function2<Scope, ParametersHolder, BottomBarEvents> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): BottomBarEvents = BottomBarEvents(eventTracker = scope.get(clazz = EventTracker::class))
        }

        object AppBookmarksEventsFactory : Function2<Scope, ParametersHolder, AppBookmarksEvents> {
            override fun invoke(scope: Scope, parameters: ParametersHolder): AppBookmarksEvents = AppBookmarksEvents(eventTracker = scope.get(clazz = EventTracker::class))
        }

        object AddFandomTrackerFactory : Function2<Scope, ParametersHolder, AddFandomTracker> {
            /**
             * The constructor parameter is named `eventTrackingManager` but receives whatever
             * `HeaderSink` definition the scope resolves. If `HeaderSink` is missing, injecting
             * `AddFandomTracker` fails while the other trackers still work.
             */
            override fun invoke(scope: Scope, parameters: ParametersHolder): AddFandomTracker = AddFandomTracker(eventTrackingManager = scope.get(clazz = HeaderSink::class))
        }

        object OptInTrackerAdapterFactory : Function2<Scope, ParametersHolder, OptInTrackerAdapter> {
            /**
             * Two lookups run in argument order: `OptInPreferences` first, then `ActivityTracker`.
             * If either has no definition, the whole construction fails with Koin's exception. The
             * first lookup's result is discarded, and no partial adapter is returned.
             */
            override fun invoke(scope: Scope, parameters: ParametersHolder): OptInTrackerAdapter = OptInTrackerAdapter(trackingDataPreferences = scope.get(clazz = OptInPreferences::class), wikiaTracker = scope.get(clazz = ActivityTracker::class))
        }
    }
}
