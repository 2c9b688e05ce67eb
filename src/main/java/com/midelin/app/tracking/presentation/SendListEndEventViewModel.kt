/*
 * Reports how far down a list the user has scrolled. An event is sent only for a position beyond
 * the last one sent successfully, and a newer position cancels any send still in progress.
 */
package com.midelin.app.tracking.presentation

import androidx.lifecycle.ViewModel

import com.midelin.app.tracking.domain.SendEndListEventUseCase
import com.midelin.core.scheduler.SchedulerProvider

import io.reactivex.disposables.Disposable

class SendListEndEventViewModel constructor(
    private val sendEventUseCase: SendEndListEventUseCase,
    private val schedulerProvider: SchedulerProvider,
    private val eventName: String
) : ViewModel() {
    private var disposable: Disposable? = null
    @Volatile
    private var lastElement = -1

    fun sendScrolledToElementPositionEvent(position: Int) {
        if (position <= lastElement) {
            return
        }
        disposable?.dispose()

        disposable = sendEventUseCase.sendEvent(position, eventName)
            .subscribeOn(schedulerProvider.io())
            .doOnComplete { lastElement = position }
            .subscribe()
    }

    override fun onCleared() {
        disposable?.dispose()
        super.onCleared()
    }
}
