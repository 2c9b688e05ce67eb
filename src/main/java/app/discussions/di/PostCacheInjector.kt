package app.discussions.di

import android.content.ComponentCallbacks
import cache.PostCache

/**
 * Each invoke repeats the lookup; this class keeps no PostCache reference between calls.
 */
class PostCacheInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: zy.a_2?,
    private val parameters: Function0<*>?
) : Function0<PostCache> {
    // Resolves the instance from the scope bound to the callbacks
    override fun invoke(): PostCache = iy.a_2.a(callbacks).g(PostCache::class, qualifier, parameters)
}
