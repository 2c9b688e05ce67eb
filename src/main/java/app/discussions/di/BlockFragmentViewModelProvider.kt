/*
 * Builds a Koin-backed ViewModelProvider.Factory for BlockViewModel, resolved in the given
 * fragment's Koin scope; qualifier and parameters pass through, and the fifth argument is always
 * null.
 */
package app.discussions.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import block.BlockViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory

class BlockFragmentViewModelProvider(
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: Function0<*>?,
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The producer runs on each invoke, so the owner is read then, not at construction.
        val owner: ViewModelStoreOwner = ownerProducer()
        val scope = fragment.getKoinScope()
        // Builds the view model factory from the owner and the fragment's scope
        return getViewModelFactory(owner, BlockViewModel::class, qualifier, parameters, null, scope)
    }
}
