/*
 * Wires the notifications feature into Koin, with stateless helpers as factories and everything
 * tied to one NotificationsFragment in that fragment's scope. Inside the scope, the screen's
 * OnSiteNotificationPayload, read through PayloadHolder, decides whether loading and read-tracking
 * target one site or the whole feed. Items flow from the chosen PageLoader through
 * NotificationItemLoader into NotificationsPresenter, whose payloadStream and retryStream drive
 * the adapter's delegates. The payload is read when each scoped instance is first built, so a
 * later change to it does not reach instances already made.
 */
package ads.payload

import app.analytics4.EventsProvider
import app.device.DateUtils2
import app.di20.ServiceProvider
import app.feed.ItemMapper
import app.feed.PayloadMapper
import app.feed.social.ErrorItemDelegate
import app.feed.social.LoadCardDelegate
import app.items2.LoadingDelegate
import app.items2.RetryDelegate
import app.list.CategoryListAdapter
import app.listeners.SessionController
import app.network.ConnectivityChecker
import app.notification.DismissNotificationUseCase
import app.notification.NotificationItemRouter
import app.notification.NotificationReadRepository
import app.notification.feed.NotificationFeedRepository
import app.notification.feed.NotificationItemLoader
import app.notification.feed.NotificationMapper
import app.notification.feed.NotificationMerger
import app.notification.feed.NotificationRangeProvider
import app.notification.feed.NotificationRepository
import app.notification.feed.NotificationTextFormatter
import app.notification.feed.SiteNotificationLoader
import app.notification2.NotificationDao
import app.notifications.NotificationClickHandler
import app.notifications.NotificationsFragment
import app.notifications.NotificationsPresenter
import app.notifications.OnSiteNotificationPayload
import app.notifications2.AnnouncementItemDelegate
import app.notifications2.EmptyNotificationDelegate
import app.notifications2.OnsiteNotificationDelegate
import app.paging.PageLoader
import app.paging.PagedListPresenter
import app.push.PushEventRepository
import app.theme.ThemeStyler
import app.interests4.InterestTheme
import app.theme4.ThemeFactory
import notifications.NotificationAdapter
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Each factory gives a new instance per get(). ItemMapper and PayloadMapper are declared after the
 * router that needs them, which works because Koin looks definitions up when they are requested,
 * not in declaration order.
 */
val module: Module = module {
    factory { NotificationTextFormatter(androidContext()) }
    // The untyped get() lets Koin infer the dependency from the constructor's parameter type.
    factory { NotificationMapper(get<NotificationTextFormatter>(), get()) }
    factory { NotificationMerger() }
    factory { NotificationRangeProvider(get<DateUtils2>()) }
    factory {
        DismissNotificationUseCase(
            get<PushEventRepository>(),
            get()
        )
    }
    factory {
        NotificationItemRouter(get<ItemMapper>(), get<PayloadMapper>())
    }
    factory { ItemMapper() }
    factory { PayloadMapper() }

    // These definitions exist once per NotificationsFragment scope and are discarded when that
    // scope closes. They resolve only from that scope, not from the root.
    scope<NotificationsFragment> {
        // One holder per scope, so every provideStore call in this block reads the same payload
        // object.
        scoped { PayloadHolder() }
        // The notifications screens carry no community's theme: the app's default one.
        scoped<InterestTheme> { ThemeFactory.createDefaultTheme(androidContext()) }
        // Takes the default InterestTheme defined just above, since that is the only InterestTheme
        // in this scope.
        scoped { ThemeStyler(defaultTheme = get()) }
        scoped {
            NotificationRepository(
                notificationDao = get<NotificationDao>(),
                merger = get<NotificationMerger>(),
                localNotificationRangeProvider = get<NotificationRangeProvider>(),
            )
        }
        // Site-specific loader when a site id is set, the whole feed otherwise
        scoped<PageLoader> {
            // For example, a payload with siteId set yields a SiteNotificationLoader bound to that
            // id. A null siteId falls through to run and builds a NotificationFeedRepository,
            // which also takes the scoped NotificationRepository.
            provideStore().siteId?.let { siteId ->
                SiteNotificationLoader(
                    siteId = siteId,
                    database = get<ServiceProvider>().notificationApi,
                    mapper = get<NotificationMapper>(),
                )
            } ?: run {
                NotificationFeedRepository(
                    database = get<ServiceProvider>().notificationApi,
                    mapper = get<NotificationMapper>(),
                    repository = get<NotificationRepository>(),
                )
            }
        }
        scoped {
            NotificationClickHandler(provideStore(), get<EventsProvider>())
        }
        scoped<PagedListPresenter> {
            // Bound as PagedListPresenter, so consumers must request that type. It wraps whichever
            // PageLoader the site check above selected.
            NotificationItemLoader(
                get<PageLoader>(),
                get(),
                get<ConnectivityChecker>(),
            )
        }
        scoped {
            NotificationReadRepository(
                provideStore().siteId?.let { listOf(it) } ?: emptyList(),
                get<ServiceProvider>().notificationApi,
                get<NotificationDao>(),
                get(),
                get<ConnectivityChecker>(),
            )
        }
        scoped {
            // hasNoSiteId and siteId both come from the scope's single payload at construction.
            NotificationsPresenter(
                provideStore().hasNoSiteId,
                provideStore().siteId,
                get<PagedListPresenter>(),
                get<NotificationReadRepository>(),
                get<DismissNotificationUseCase>(),
                get<SessionController>(),
                get<NotificationItemRouter>(),
                get<NotificationClickHandler>(),
                get<EventsProvider>(),
            )
        }
        scoped {
            // The presenter is fetched once, so all delegates share the scoped instance's streams.
            // Item events go to payloadStream and retry taps go to retryStream.
            val presenter = get<NotificationsPresenter>()
            CategoryListAdapter(
                listOf(
                    OnsiteNotificationDelegate(
                        imageLoader = get(),
                        listener = presenter.payloadStream,
                        siteless = provideStore().isSiteless,
                    ),
                    NotificationAdapter(presenter.payloadStream),
                    AnnouncementItemDelegate(
                        listener = presenter.payloadStream,
                        siteless = provideStore().isSiteless,
                    ),
                    EmptyNotificationDelegate(),
                    RetryDelegate(presenter.retryStream),
                    ErrorItemDelegate(presenter.retryStream),
                    LoadingDelegate(),
                    LoadCardDelegate(get<ThemeStyler>()),
                )
            )
        }
    }
}

// Payload of the current notifications screen, kept by the scoped PayloadHolder
private fun Scope.provideStore(): OnSiteNotificationPayload = get<PayloadHolder>().payload
