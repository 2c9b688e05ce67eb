/*
 * Defers a Koin lookup of PostListAdapter until invoke, repeating it on every call with the stored
 * qualifier and parameters.
 */
package app.discussions.di

import android.content.ComponentCallbacks
import app.discussions.postlist.PostListAdapter
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition

/**
 * Declared internal, so only code in the same module can use it.
 */
internal class PostListAdapterInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<PostListAdapter> {
    // Resolves the instance from the scope bound to the callbacks
    override fun invoke(): PostListAdapter = callbacks.getKoin().get(PostListAdapter::class, qualifier, parameters)
}
