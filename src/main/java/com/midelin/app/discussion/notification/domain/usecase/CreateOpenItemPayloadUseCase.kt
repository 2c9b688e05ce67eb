/*
 * Turns a notification payload into an OpenItemPayload by checking its concrete subtype and
 * passing it to one of two handlers. NotificationPayload values go to the local handler, and
 * OnSiteNotificationPayload values go to the on-site handler.
 */
package com.midelin.app.discussion.notification.domain.usecase

import com.midelin.app.discussion.notification.CommonNotificationPayload
import com.midelin.app.discussion.notification.domain.handler.LocalNotificationItemHandler
import com.midelin.app.discussion.notification.domain.handler.OnSiteNotificationItemHandler
import com.midelin.app.discussion.notification.domain.handler.OpenItemPayload

import javax.inject.Inject

class CreateOpenItemPayloadUseCase @Inject constructor(
    private val onSiteNotificationItemHandler: OnSiteNotificationItemHandler,
    private val localNotificationItemHandler: LocalNotificationItemHandler
) {

    /**
     * This when has no else branch, so it must stay exhaustive. A new CommonNotificationPayload
     * subtype will not compile here until it has its own branch.
     */
    fun create(item: CommonNotificationPayload): OpenItemPayload = when (item) {
        is CommonNotificationPayload.NotificationPayload -> localNotificationItemHandler.createOpenPayload(item)
        is CommonNotificationPayload.OnSiteNotificationPayload -> onSiteNotificationItemHandler.createOpenPayload(item)
    }
}
