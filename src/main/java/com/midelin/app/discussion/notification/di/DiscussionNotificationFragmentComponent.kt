/*
 * Dagger subcomponent that builds the notification screen's object graph from a Context and an
 * OnSiteNotificationPayload, then injects it into the fragment. The payload steers the graph: its
 * siteId picks which item loader feeds NotificationAdapterLoader and which site ids
 * MarkAsReadUseCase gets, isGlobal and siteId go to the presenter, and hasCommunityName goes to
 * two item managers. Scoped bindings (theme, theme decorator, presenter) are created once per
 * component instance, so the adapter's item managers send clicks and retries to the same presenter
 * the fragment receives.
 */
package com.midelin.app.discussion.notification.di

import android.content.Context

import com.midelin.app.discussion.notification.DiscussionNotificationFragment
import com.midelin.app.discussion.notification.DiscussionNotificationPresenter
import com.midelin.app.discussion.notification.NotificationTrackingUseCase
import com.midelin.app.discussion.notification.OnSiteNotificationPayload
import com.midelin.app.discussion.notification.adapter.AnnouncementItemManager
import com.midelin.app.discussion.notification.adapter.EmptyNotificationItemManager
import com.midelin.app.discussion.notification.adapter.OnSiteNotificationItemManager
import com.midelin.app.discussion.notification.domain.DiscussionNotificationItemLoader
import com.midelin.app.discussion.notification.domain.LocalNotificationItemLoader
import com.midelin.app.discussion.notification.domain.LocalNotificationRangeProvider
import com.midelin.app.discussion.notification.domain.NotificationAdapterLoader
import com.midelin.app.discussion.notification.domain.NotificationItemLoader
import com.midelin.app.discussion.notification.domain.NotificationMapper
import com.midelin.app.discussion.notification.domain.NotificationMerger
import com.midelin.app.discussion.notification.domain.usecase.CreateOpenItemPayloadUseCase
import com.midelin.app.discussion.notification.domain.usecase.MarkAsReadUseCase
import com.midelin.app.discussion.notification.domain.usecase.SendOpenEventUseCase
import com.midelin.app.feed.adapter.ErrorCardItemManager
import com.midelin.app.feed.adapter.LoadCardIndicatorItemManager
import com.midelin.app.interests.data.InterestTheme
import com.midelin.app.login.di.UserSessionManager
import com.midelin.app.push.adapter.LocalNotificationItemManager
import com.midelin.app.shared.ConnectionManager
import com.midelin.app.shared.database.AppDatabase
import com.midelin.app.shared.loader.ItemLoader
import com.midelin.app.shared.ui.ThemeDecorator
import com.midelin.app.theme.ThemeFactory
import com.midelin.app.tracking.Tracker
import com.midelin.app.wiki.category.adapter.ErrorItemManager
import com.midelin.app.wiki.category.adapter.LoadItemItemManager
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.recycler.adapter.Adapter
import com.cydanix.discussions.notification.DiscussionNotificationEventHandler
import com.cydanix.discussions.post.ImageLoader

import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@DiscussionNotificationScope
@Subcomponent(modules = [DiscussionNotificationFragmentComponent.DiscussionNotificationFragmentModule::class])
interface DiscussionNotificationFragmentComponent {

    /**
     * Fills the fragment's injected members from this graph; the fragment must call it before
     * touching them.
     */
    fun inject(discussionNotificationFragment: DiscussionNotificationFragment)

    /**
     * Carries the Context and payload as constructor state, so every binding below reads the same
     * payload for this component's lifetime.
     */
    @Module
    class DiscussionNotificationFragmentModule(private val context: Context,
                                               private val payload: OnSiteNotificationPayload) {

        // Scoped, so LoadCardIndicatorItemManager and any other consumer in this component share
        // one decorator built on the default theme.
        @DiscussionNotificationScope
        @Provides
        fun provideThemeDecorator(@DiscussionNotificationScope theme: InterestTheme): ThemeDecorator {
            return ThemeDecorator(theme)
        }

        // The default theme is derived from the module's Context and, being scoped, is created
        // once per component.
        @DiscussionNotificationScope
        @Provides
        fun provideDefaultInterestTheme(): InterestTheme {
            return ThemeFactory.getDefaultInterestTheme(context)
        }

        // Unscoped, so each request builds a new Adapter, yet every item manager in it reports to
        // the one scoped presenter.
        @Provides
        fun adapter(
            @DiscussionNotificationScope presenter: DiscussionNotificationPresenter,
            imageLoader: ImageLoader,
            @DiscussionNotificationScope themeDecorator: ThemeDecorator
        ): Adapter {
            // One manager per row kind the list can show: on-site, local and announcement
            // notifications, the empty state, error rows and cards, and loading rows and cards.
            return Adapter(listOf(
                OnSiteNotificationItemManager(imageLoader, presenter.clickObserver(), payload.hasCommunityName),
                LocalNotificationItemManager(presenter.clickObserver()),
                AnnouncementItemManager(presenter.clickObserver(), payload.hasCommunityName),
                EmptyNotificationItemManager(),
                ErrorItemManager(presenter.retryObserver()),
                ErrorCardItemManager(presenter.retryObserver()),
                LoadItemItemManager(),
                LoadCardIndicatorItemManager(themeDecorator)))
        }

        // Scoped so the fragment and the adapter's managers reach one presenter; the constructor
        // call is positional, so the argument order there, not this parameter list, must follow
        // the presenter's constructor.
        @DiscussionNotificationScope
        @Provides
        fun presenter(
            adapterLoader: NotificationAdapterLoader,
            openItemPayloadUseCase: CreateOpenItemPayloadUseCase,
            markAllAsReadUseCase: MarkAsReadUseCase,
            discussionNotificationEventHandler: DiscussionNotificationEventHandler,
            sendOpenEventUseCase: SendOpenEventUseCase,
            trackingUseCase: NotificationTrackingUseCase,
            tracker: Tracker) =
            DiscussionNotificationPresenter(payload.isGlobal, payload.siteId, adapterLoader, markAllAsReadUseCase,
                sendOpenEventUseCase, discussionNotificationEventHandler, openItemPayloadUseCase, trackingUseCase, tracker)

        // Gets the module's payload, so tracking sees the same siteId and flags as the loader and
        // presenter.
        @Provides
        fun trackingUseCase(tracker: Tracker) =
            NotificationTrackingUseCase(payload, tracker)

        @Provides
        fun itemLoader(userSessionManager: UserSessionManager,
                       mapper: NotificationMapper,
                       localNotificationItemLoader: LocalNotificationItemLoader): ItemLoader {

            // Read into a local so the null check below lets it pass as non-null; a site id gives
            // a loader for that one site, while null gives one that also draws on
            // LocalNotificationItemLoader.
            val siteId = payload.siteId
            return if (siteId != null) {
                DiscussionNotificationItemLoader(siteId, userSessionManager.onSiteNotificationService(), mapper)
            } else {
                NotificationItemLoader(userSessionManager.onSiteNotificationService(), mapper, localNotificationItemLoader)
            }
        }

        // Only the null-siteId branch of itemLoader uses this loader, but Dagger still builds it
        // whenever itemLoader is requested, since it is a plain parameter there.
        @Provides
        fun localNotificationItemLoader(db: AppDatabase,
                                        merger: NotificationMerger,
                                        localNotificationRangeProvider: LocalNotificationRangeProvider) =
            LocalNotificationItemLoader(db.notificationDao(), merger, localNotificationRangeProvider)

        // Wraps whichever ItemLoader itemLoader chose together with schedulers and connection
        // state; unscoped, so each request makes a new one.
        @Provides
        fun adapterLoader(itemLoaderDiscussion: ItemLoader,
                          schedulerProvider: SchedulerProvider,
                          connectionManager: ConnectionManager) =
            NotificationAdapterLoader(itemLoaderDiscussion, schedulerProvider, connectionManager)

        // The site list holds just the payload's siteId, or is empty when it is null: siteId s
        // gives listOf(s), null gives listOf().
        @Provides
        fun markAllAsReadUseCase(
            userSessionManager: UserSessionManager,
            schedulerProvider: SchedulerProvider,
            connectionManager: ConnectionManager,
            appDatabase: AppDatabase
        ) = MarkAsReadUseCase(payload.siteId?.let { listOf(it) } ?: listOf(),
            userSessionManager.onSiteNotificationService(),
            appDatabase.notificationDao(),
            schedulerProvider,
            connectionManager)
    }
}
