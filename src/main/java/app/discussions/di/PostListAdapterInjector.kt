package app.discussions.di

import android.content.ComponentCallbacks
import app.discussions.postlist.PostListAdapter

/**
 * No instance is stored; each invoke repeats the PostListAdapter lookup from scratch.
 */
class PostListAdapterInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: zy.a_2?,
    private val parameters: Function0<*>?
) : Function0<PostListAdapter> {
    // Resolves the instance from the scope bound to the callbacks
    override fun invoke(): PostListAdapter = iy.a_2.a(callbacks).g(PostListAdapter::class, qualifier, parameters)
}
