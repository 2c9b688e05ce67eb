package app.discussions.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.discussions.DiscussionsTrackingViewModel

/**
 * The owner comes from ownerProducer and the scope from fragment, so the two sources may differ.
 */
class DiscussionsTrackingFragmentViewModelProvider(
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val qualifier: zy.a_2?,
    private val parameters: Function0<*>?,
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner: ViewModelStoreOwner = ownerProducer()
        // Runs after ownerProducer, so a throwing producer skips this lookup.
        val scope = iy.a_2.a(fragment)
        // Builds the view model factory from the owner and the fragment's scope
        return oy.a_2.a(owner, DiscussionsTrackingViewModel::class, qualifier, parameters, null, scope)
    }
}
