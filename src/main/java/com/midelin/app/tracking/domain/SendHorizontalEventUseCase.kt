/*
 * Limits horizontal scroll tracking to new furthest positions: each call past the last confirmed
 * position cancels any pending send and starts a new one on the io scheduler.
 */
package com.midelin.app.tracking.domain

import com.midelin.core.scheduler.SchedulerProvider

import io.reactivex.disposables.Disposable

class SendHorizontalEventUseCase(
    private val sendHorizontalScrollEvent: SendHorizontalScrollEventUseCase,
    private val schedulerProvider: SchedulerProvider,
    private val eventSource: String
) {

    var disposable: Disposable? = null
    /**
     * It is written in doOnComplete on an io thread and read on the calling thread.
     */
    @Volatile
    private var lastElement = -1

    fun sendScrollEvent(position: Int) {
        // It starts at -1, so position 0 is sent; it moves only after a send completes, so calls
        // for 3 and then 5 in quick succession cancel the send for 3 and report 5.
        if (position > lastElement) {
            disposable?.dispose()
            disposable = sendHorizontalScrollEvent.sendEvent(
                ScrollEvent(
                    position,
                    eventSource
                )
            )
                .subscribeOn(schedulerProvider.io())
                .doOnComplete { lastElement = position }
                .subscribe()
        }
    }
}
