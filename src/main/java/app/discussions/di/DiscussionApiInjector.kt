package app.discussions.di

import android.content.ComponentCallbacks
import social.api.DiscussionApi

/**
 * The lookup waits until invoke and is repeated on every call with the stored inputs.
 */
class DiscussionApiInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: zy.a_2?,
    private val parameters: Function0<*>?
) : Function0<DiscussionApi> {
    // Resolves the instance from the scope bound to the callbacks
    override fun invoke(): DiscussionApi = iy.a_2.a(callbacks).g(DiscussionApi::class, qualifier, parameters)
}
