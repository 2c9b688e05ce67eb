/*
 * Dagger module that provides an end-of-list event use case and a SendListEndEventViewModel held
 * in the given owner's ViewModelStore.
 */
package com.midelin.app.tracking.di

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.midelin.app.tracking.domain.SendEndListEventUseCase
import com.midelin.app.tracking.firebase.EventTrackingManager
import com.midelin.app.tracking.presentation.SendEndListViewModelFactory
import com.midelin.app.tracking.presentation.SendListEndEventViewModel
import com.midelin.core.scheduler.SchedulerProvider
import dagger.Module
import dagger.Provides

@Module
class SendEndListModule(val eventName: String, private val fragment: ViewModelStoreOwner) {

    @Provides
    fun provideSendEventUseCase(eventTrackingManager: EventTrackingManager) = SendEndListEventUseCase(eventTrackingManager)

    /**
     * The event name given to the module reaches the view model only through the factory, and a
     * view model already in the store keeps the name it was first created with.
     */
    @Provides
    fun provideViewModel(
        useCase: SendEndListEventUseCase,
        schedulerProvider: SchedulerProvider
    ) = ViewModelProvider(fragment, SendEndListViewModelFactory(
        useCase, schedulerProvider, eventName
    )).get(SendListEndEventViewModel::class.java)
}
