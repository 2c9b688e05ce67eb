package app.discussions.di

import android.content.ComponentCallbacks
import session.SessionManager

/**
 * Qualifier and parameters are fixed at construction; every invoke reuses them for the
 * SessionManager lookup.
 */
class SessionManagerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: zy.a_2?,
    private val parameters: Function0<*>?
) : Function0<SessionManager> {
    // Resolves the instance from the scope bound to the callbacks
    override fun invoke(): SessionManager = iy.a_2.a(callbacks).g(SessionManager::class, qualifier, parameters)
}
