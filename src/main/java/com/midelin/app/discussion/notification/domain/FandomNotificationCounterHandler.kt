package com.midelin.app.discussion.notification.domain

import com.cydanix.commons.extensions.addTo
import com.cydanix.discussions.notification.CountEventListener
import com.cydanix.discussions.notification.DiscussionNotificationCounterHandler
import io.reactivex.disposables.CompositeDisposable

class FandomNotificationCounterHandler(private val counterLoader: NotificationCounterLoader) : DiscussionNotificationCounterHandler {

    private val compositeDisposable = CompositeDisposable()
    private val listeners = mutableListOf<CountEventListener>()
    private val countForSiteId = mutableMapOf<String, Int>()

    override fun getCount(siteId: String): Int {
        return countForSiteId[siteId] ?: 0
    }

    override fun refreshCounter(siteId: String) {
        if (siteId == "global-site-id") {
            refreshGlobalCounter()
        } else {
            refreshSiteIdCounter(siteId)
        }

    }

    private fun refreshGlobalCounter() {
        counterLoader.load(emptyList())
                .subscribe { countResult ->
                    countForSiteId["global-site-id"] = countResult.count
                    listeners.forEach { listener -> listener.onCountChanged("global-site-id", countResult.count) }
                }.addTo(compositeDisposable)
    }

    private fun refreshSiteIdCounter(siteId: String) {
        counterLoader.load(siteId)
                .subscribe { countResult ->
                    countForSiteId[siteId] = countResult.count
                    listeners.forEach { listener -> listener.onCountChanged(siteId, countResult.count) }
                }.addTo(compositeDisposable)
    }

    override fun decrementCounterByOne(siteId: String) {
        countForSiteId[siteId]?.let {
            val currentCount = countForSiteId[siteId] ?: 0
            val newCount = Math.max(0, currentCount - 1)
            countForSiteId[siteId] = newCount

            listeners.forEach { listener -> listener.onCountChanged(siteId, newCount) }
        }

        if (siteId != "global-site-id") {
            decrementCounterByOne("global-site-id")
        }
    }

    override fun addCountEventListener(listener: CountEventListener) {
        listeners.add(listener)
    }

    override fun removeCountEventListener(listener: CountEventListener) {
        listeners.remove(listener)
        if (listeners.isEmpty()) {
            compositeDisposable.clear()
        }
    }
}
