/*
 * Creates a ViewModelProvider.Factory for PostAnalytics through Koin, resolving it in the
 * fragment's Koin scope with the stored qualifier and parameters; the fifth argument to
 * getViewModelFactory is always null.
 */
package app.discussions.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import analytics.PostAnalytics
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory

class PostAnalyticsFragmentViewModelProvider(
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: Function0<*>?,
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner comes from the producer at invoke time, never at construction.
        val owner: ViewModelStoreOwner = ownerProducer()
        val scope = fragment.getKoinScope()
        // Builds the view model factory from the owner and the fragment's scope
        return getViewModelFactory(owner, PostAnalytics::class, qualifier, parameters, null, scope)
    }
}
