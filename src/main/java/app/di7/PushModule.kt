package app.di7

import com.midelin.app.shared.database.AppDatabase
import app.notification5.NotificationJobScheduler
import app.notification5.NotificationPresenter
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.notification3.LoginStatusProvider
import app.notification3.PushActionHandler
import app.notification3.PushNotificationHandler
import app.push.handlers.DiscussionPushHandler
import app.push.handlers.FeedItemHighlightHandler
import app.push.handlers.FeedItemOpenHandler
import app.push.handlers.HomePushHandler
import app.push.handlers.TopicPushHandler
import app.push.handlers.VideoPushHandler
import app.push.handlers.WebPushHandler

val pushModule = module {

    // A factory builds a new instance on every get(); nothing in this module is a singleton.
    factory {
        LoginStatusProvider(
            serviceProvider = get()
        )
    }

    // The dao is taken from the AppDatabase resolved at creation, so AppDatabase must be
    // resolvable wherever this factory runs.
    factory {
        NotificationPresenter(
            notificationRepository = get<AppDatabase>().notificationDao(),
            notificationDispatcher = get(),
            doNotDisturbPreferences = get(),
            // Resolve all handlers registered under "pushActionHandlers" in PushModule
            handlers = get(named("pushActionHandlers")),
            schedulerProvider = get()
        )
    }

    factory {
        PushNotificationHandler(
            loginStatusProvider = get(),
            notificationDispatcher = get(),
            // Resolve all handlers registered under "pushActionHandlers" in PushModule
            handlers = get(named("pushActionHandlers")),
            schedulerProvider = get(),
            errorCallback = get(),
            notificationsRepository = get(),
            notificationsFilter = get()
        )
    }


    factory {
        NotificationJobScheduler(
            context = androidContext(),
            dateUtils = get(),
            doNotDisturbPreferences = get()
        )
    }

    // As a factory, each resolve of this qualifier builds a new set of handlers, so
    // NotificationPresenter and PushNotificationHandler never share handler instances. setOf keeps
    // the order listed here.
    factory(named("pushActionHandlers")) {
        setOf<PushActionHandler>(
            HomePushHandler(
                appContext = androidContext(),
                launchIntentFactory = get()
            ),
            FeedItemHighlightHandler(
                appContext = androidContext(),
                launchIntentFactory = get()
            ),
            TopicPushHandler(
                appContext = androidContext(),
                launchIntentFactory = get(),
                slugFilter = get(),
                userSessionRepository = get(),
                serviceProvider = get(),
            ),
            VideoPushHandler(
                appContext = androidContext(),
                launchIntentFactory = get()
            ),
            FeedItemOpenHandler(
                appContext = androidContext(),
                launchIntentFactory = get()
            ),
            WebPushHandler(
                appContext = androidContext(),
                launchIntentFactory = get(),
                deeplinkIntentFactory = get(),
                moshi = get()
            ),
            DiscussionPushHandler(
                appContext = androidContext(),
                getUserAttributesUseCase = get(),
                serviceProvider = get(),
                mDeepLinkHandler = get()
            )
        )
    }
}
