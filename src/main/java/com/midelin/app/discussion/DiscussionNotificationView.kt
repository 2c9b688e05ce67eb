/*
 * Declares the callbacks a discussion notifications screen implements. There is one open method
 * per OpenItemPayload kind, plus calls to show an error based on connectivity, render adapter
 * items, and mark all or one site id as read.
 */
package com.midelin.app.discussion

import com.midelin.app.discussion.notification.domain.handler.OpenItemPayload
import com.cydanix.commons.recycler.adapter.AdapterItem

interface DiscussionNotificationView {
    fun displayUnrecognizedItem()

    fun openHome()

    fun openWebview(item: OpenItemPayload.WebItem)

    fun openCardItem(item: OpenItemPayload.CardItem)

    fun openVideoItem(item: OpenItemPayload.VideoItem)

    fun openThread(item: OpenItemPayload.ThreadItem)

    fun openReply(item: OpenItemPayload.ReplyItem)

    fun openInterest(item: OpenItemPayload.InterestItem)

    fun openExternalUrl(item: OpenItemPayload.ExternalUrlItem)

    fun showError(hasConnection: Boolean)

    fun presentList(items: List<AdapterItem>)

    fun markAllAsRead()

    fun markSiteIdAsRead(siteId: String)
}
