package app.discussions.di

import android.content.ComponentCallbacks
import login.LoginNavigator

/**
 * Construction does no work; the LoginNavigator lookup happens only inside invoke, on every call.
 */
class LoginNavigatorInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: zy.a_2?,
    private val parameters: Function0<*>?
) : Function0<LoginNavigator> {
    // Resolves the instance from the scope bound to the callbacks
    override fun invoke(): LoginNavigator = iy.a_2.a(callbacks).g(LoginNavigator::class, qualifier, parameters)
}
