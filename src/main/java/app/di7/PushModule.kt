/*
 * Wires push notification handling into Koin, and every binding is a factory, so each lookup
 * creates new objects. The presenter and the push notification handler both take the same named
 * set of push action handlers. That set is built from the Android context and other dependencies
 * resolved from the graph. Because the set is also a factory, each consumer gets its own handler
 * instances rather than shared ones.
 */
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

    factory {
        LoginStatusProvider(
            userSessionManager = get()
        )
    }

    factory {
        NotificationPresenter(
            notificationDao = get<AppDatabase>().notificationDao(),
            notificationCreator = get(),
            notificationsPreferences = get(),
            // Resolve all handlers registered under "pushActionHandlers" in PushModule
            actionHandlers = get(named("pushActionHandlers")),
            schedulerProvider = get()
        )
    }

    factory {
        // Each dependency is resolved by type from the graph, except actionHandlers, which needs
        // the named qualifier to pick the handler set.
        PushNotificationHandler(
            userStatusProvider = get(),
            notificationCreator = get(),
            // Resolve all handlers registered under "pushActionHandlers" in PushModule
            actionHandlers = get(named("pushActionHandlers")),
            schedulerProvider = get(),
            errorLogger = get(),
            notificationStore = get(),
            notificationsPayloadFilter = get()
        )
    }


    // Takes its context from androidContext(), so resolving it needs Koin started with an Android
    // context.
    factory {
        NotificationJobScheduler(
            context = androidContext(),
            timeProvider = get(),
            notificationsPreferences = get()
        )
    }

    // The named qualifier keeps this Set<PushActionHandler> apart from any unqualified set
    // binding. The presenter and the push handler look it up by the same name, so renaming it
    // means changing all three places.
    factory(named("pushActionHandlers")) {
        // setOf keeps insertion order, so consumers that iterate the set see the handlers in this
        // listed order; handlers that compare equal would collapse into one entry.
        setOf<PushActionHandler>(
            HomePushHandler(
                context = androidContext(),
                homePushIntentFactory = get()
            ),
            FeedItemHighlightHandler(
                context = androidContext(),
                homePushIntentFactory = get()
            ),
            TopicPushHandler(
                context = androidContext(),
                homePushIntentFactory = get(),
                slugListProvider = get(),
                loginStateManager = get(),
                userSessionManager = get(),
            ),
            VideoPushHandler(
                context = androidContext(),
                homePushIntentFactory = get()
            ),
            FeedItemOpenHandler(
                context = androidContext(),
                homePushIntentFactory = get()
            ),
            WebPushHandler(
                context = androidContext(),
                homePushIntentFactory = get(),
                discussionIntentProvider = get(),
                moshi = get()
            ),
            DiscussionPushHandler(
                context = androidContext(),
                attributesRequestProvider = get(),
                userSessionManager = get(),
                discussionTracker = get()
            )
        )
    }
}
