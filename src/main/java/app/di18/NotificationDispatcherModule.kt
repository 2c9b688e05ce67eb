/*
 * Declares a Koin module with two factory definitions. One builds a LaunchIntentFactory from the
 * Android context. The other builds a NotificationDispatcher from the application and eight scope
 * lookups, one of which resolves that same LaunchIntentFactory definition. Because both are
 * factories, each request yields new objects rather than shared ones. The module must be loaded
 * into a Koin started with an Android context for either definition to resolve.
 */
package app.di18

import android.app.NotificationManager
import app.notification3.MediaLoader
import app.notification3.NotificationComposer
import app.notification3.NotificationDispatcher
import app.notification3.NotificationSoundConfigurator
import app.notification3.NotificationsPayloadFilter
import app.notifications.feed.FeedItemRouter
import com.midelin.core.scheduler.SchedulerProvider
import launch.LaunchIntentFactory
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

val notificationDispatcherModule = module {
    factory(definition = LaunchIntentFactoryDefinition)
    factory(definition = NotificationDispatcherDefinition)
}


/**
 * Uses androidContext(), which throws unless Koin was started with a context; a new
 * LaunchIntentFactory is built for every request.
 */
private object LaunchIntentFactoryDefinition : Function2<Scope, ParametersHolder, LaunchIntentFactory> {
    override fun invoke(definitionScope: Scope, parametersHolder: ParametersHolder) = LaunchIntentFactory(definitionScope.androidContext())
}


/**
 * Being a factory, every request rebuilds the whole graph beneath it: a new NotificationComposer
 * with its own LikeNotificationHandler, a new MediaLoader with its own ImageLoader, and so on.
 * androidApplication() throws unless Koin was started with an Application context.
 */
private object NotificationDispatcherDefinition : Function2<Scope, ParametersHolder, NotificationDispatcher> {
    /**
     * Arguments are positional and must follow NotificationDispatcher's constructor order. Each
     * lookup passes no qualifier and no parameters, so the unqualified definition of each type is
     * used.
     */
    override fun invoke(definitionScope: Scope, parametersHolder: ParametersHolder) = NotificationDispatcher(
        definitionScope.androidApplication(),
        definitionScope.get<NotificationComposer>(NotificationComposer::class, null, null),
        definitionScope.get<NotificationManager>(NotificationManager::class, null, null),
        definitionScope.get<MediaLoader>(MediaLoader::class, null, null),
        definitionScope.get<FeedItemRouter>(FeedItemRouter::class, null, null),
        definitionScope.get<NotificationSoundConfigurator>(NotificationSoundConfigurator::class, null, null),
        definitionScope.get<SchedulerProvider>(SchedulerProvider::class, null, null),
        definitionScope.get<LaunchIntentFactory>(LaunchIntentFactory::class, null, null),
        definitionScope.get<NotificationsPayloadFilter>(NotificationsPayloadFilter::class, null, null)
    )
}


