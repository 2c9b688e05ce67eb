/*
 * Returns the ViewModelStore of whichever owner the producer yields, asking the producer again on
 * every invoke.
 */
package app.discussions.di

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class PostAnalyticsViewModelStoreProvider(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val owner: ViewModelStoreOwner = ownerProducer()
        return owner.viewModelStore
    }
}
