/*
 * Holds one push ready for display: ids, texts, image and deeplink fields, plus the actions the
 * notification offers.
 */
package com.midelin.app.push.handler.payload

import com.cydanix.commons.extensions.EMPTY

class NotificationPayload(
    val requestId: String,
    val action: String,
    val message: String,
    val url: String = String.EMPTY,
    val title: String = String.EMPTY,
    val interestId: String = String.EMPTY,
    val slug: String = String.EMPTY,
    val avatar: String = String.EMPTY,
    val imageUrl: String = String.EMPTY,
    var contentType: ContentType = MediaContent,
    var supportedActions: List<SupportedAction>,
    val deeplinkData: String? = null,
    val deeplinkType: String? = null
) {
    /**
     * Keys that the handlers read from raw push maps; the message text sits under "text", not
     * "message".
     */
    companion object {
        const val ACTION_KEY = "action"
        const val REQUEST_ID_KEY = "requestId"
        const val TITLE_KEY = "title"
        const val MESSAGE_KEY = "text"
    }
}
