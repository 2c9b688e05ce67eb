package app.di18

import android.app.NotificationManager
import app.notification3.DeeplinkIntentFactory
import app.notification3.MediaLoader
import app.notification3.NotificationComposer
import app.notification3.NotificationDispatcher
import app.notification3.NotificationSoundConfigurator
import app.notification3.NotificationsPayloadFilter
import app.notifications.feed.FeedItemRouter
import auth.UserSession
import com.midelin.core.scheduler.SchedulerProvider
import launch.LaunchIntentFactory
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit
import user.attributes.GetUserAttributesUseCase
import user.attributes.UserAttributesConverter

/**
 * The rest of AppModules2's definitions: each builds a class that is not in the build yet
 * (NotificationDispatcher and LaunchIntentFactory come with the start-up cluster).
 */
val pendingModule2 = module {
    factory(definition = NetworkDefinition)
    factory(definition = NotificationRouterDefinition)
    factory(definition = AnalyticsDefinition)
    factory(definition = CacheDefinition)
    factory(definition = AuthRepositoryDefinition)
}


private object NetworkDefinition : Function2<Scope, ParametersHolder, LaunchIntentFactory> {
    override fun invoke(definitionScope: Scope, parametersHolder: ParametersHolder) = LaunchIntentFactory(definitionScope.androidContext())
}


/**
 * Being a factory, every request rebuilds the whole graph beneath it: a new NotificationComposer
 * with its own LikeNotificationHandler, a new MediaLoader with its own ImageLoader, and so on.
 * androidApplication() throws unless Koin was started with an Application context.
 */
private object NotificationRouterDefinition : Function2<Scope, ParametersHolder, NotificationDispatcher> {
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


private object AnalyticsDefinition : Function2<Scope, ParametersHolder, DeeplinkIntentFactory> {
    override fun invoke(definitionScope: Scope, parametersHolder: ParametersHolder) = DeeplinkIntentFactory()
}


private object CacheDefinition : Function2<Scope, ParametersHolder, UserAttributesConverter> {
    override fun invoke(definitionScope: Scope, parametersHolder: ParametersHolder) = UserAttributesConverter()
}


/**
 * The Retrofit is looked up under "NoN_AUTH", matched exactly, including case. create() builds a
 * new UserSession proxy on every call to this factory.
 */
private object AuthRepositoryDefinition : Function2<Scope, ParametersHolder, GetUserAttributesUseCase> {
    override fun invoke(definitionScope: Scope, parametersHolder: ParametersHolder) = GetUserAttributesUseCase(
        definitionScope.get<Retrofit>(Retrofit::class, named("NoN_AUTH"), null).create(UserSession::class.java),
        definitionScope.get<UserAttributesConverter>(UserAttributesConverter::class, null, null),
        definitionScope.get<SchedulerProvider>(SchedulerProvider::class, null, null)
    )
}
