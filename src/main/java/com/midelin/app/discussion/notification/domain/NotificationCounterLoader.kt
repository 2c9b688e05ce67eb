package com.midelin.app.discussion.notification.domain

import app.di20.ServiceProvider
import io.reactivex.Single

/**
 * Loads the reader's unread notification count from the notifications service, for some sites or (with no site)
 * for all of them. A failed request counts as no unread notification.
 */
class NotificationCounterLoader(private val userSessionManager: ServiceProvider) {

    fun load(siteId: String): Single<CountResult> = load(listOf(siteId))

    fun load(siteIds: List<String>): Single<CountResult> =
        userSessionManager.notificationApi.getUnreadCount(siteIds, emptyList())
            .map { CountResult(it.body()?.unreadCount ?: 0) }
            .onErrorReturnItem(CountResult(0))
}
