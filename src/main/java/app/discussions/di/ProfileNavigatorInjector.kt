package app.discussions.di

import android.content.ComponentCallbacks
import app.discussions.navigation.ProfileNavigator

/**
 * Resolution waits until invoke and is repeated on every call; nothing is stored between calls.
 */
class ProfileNavigatorInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: zy.a_2?,
    private val parameters: Function0<*>?
) : Function0<ProfileNavigator> {
    // Resolves the instance from the scope bound to the callbacks
    override fun invoke(): ProfileNavigator = iy.a_2.a(callbacks).g(ProfileNavigator::class, qualifier, parameters)
}
