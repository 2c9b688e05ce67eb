/*
 * Resolves PostCache from Koin lazily, on each invoke, using the callbacks' Koin instance and the
 * qualifier and parameters held since construction.
 */
package app.discussions.di

import android.content.ComponentCallbacks
import cache.PostCache
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition

class PostCacheInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<PostCache> {
    // Resolves the instance from the scope bound to the callbacks
    override fun invoke(): PostCache = callbacks.getKoin().get(PostCache::class, qualifier, parameters)
}
