/*
 * Yields the ViewModelStore of the owner returned by the producer, re-running the producer on
 * every invoke.
 */
package app.discussions.di

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class DiscussionsTrackingViewModelStoreProvider(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val owner: ViewModelStoreOwner = ownerProducer()
        return owner.viewModelStore
    }
}
