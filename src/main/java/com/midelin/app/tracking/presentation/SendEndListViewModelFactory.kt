/*
 * Creates SendListEndEventViewModel with a fixed use case, scheduler and event name, and rejects
 * any other requested ViewModel class.
 */
package com.midelin.app.tracking.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.midelin.app.tracking.domain.SendEndListEventUseCase
import com.midelin.core.scheduler.SchedulerProvider

class SendEndListViewModelFactory constructor(
    private val useCase: SendEndListEventUseCase,
    private val schedulerProvider: SchedulerProvider,
    private val eventName: String
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(SendListEndEventViewModel::class.java)) {
            // The eventName given to this factory is the one carried by every event the created
            // view model sends.
            SendListEndEventViewModel(useCase, schedulerProvider, eventName) as T
        } else {
            throw IllegalArgumentException("ViewModel Not Found")
        }
    }
}
