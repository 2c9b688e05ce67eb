package app.discussions.di

import android.content.ComponentCallbacks
import login.UserStateAdapter

/**
 * Lookup runs lazily on invoke; nullable qualifier and parameters pass through exactly as
 * supplied.
 */
class UserStateAdapterInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: zy.a_2?,
    private val parameters: Function0<*>?
) : Function0<UserStateAdapter> {
    // Resolves the instance from the scope bound to the callbacks
    override fun invoke(): UserStateAdapter = iy.a_2.a(callbacks).g(UserStateAdapter::class, qualifier, parameters)
}
