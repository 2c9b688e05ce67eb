/*
 * Returns the ViewModelStore of the owner that the producer yields, calling the producer anew on
 * each invoke.
 */
package app.discussions.di

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class BlockViewModelStoreProvider(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val owner: ViewModelStoreOwner = ownerProducer()
        return owner.viewModelStore
    }
}
