package app.discussions.di

import android.content.ComponentCallbacks
import app.listeners.SessionController

/**
 * The callbacks object is kept for the lifetime of this injector and used on every invoke.
 */
class SessionControllerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: zy.a_2?,
    private val parameters: Function0<*>?
) : Function0<SessionController> {
    // Resolves the instance from the scope bound to the callbacks
    override fun invoke(): SessionController = iy.a_2.a(callbacks).g(SessionController::class, qualifier, parameters)
}
