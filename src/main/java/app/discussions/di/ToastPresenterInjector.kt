package app.discussions.di

import android.content.ComponentCallbacks
import app.core.ToastPresenter

/**
 * Every invoke performs a fresh lookup; a null qualifier or parameters value is forwarded without
 * any check.
 */
class ToastPresenterInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: zy.a_2?,
    private val parameters: Function0<*>?
) : Function0<ToastPresenter> {
    // Resolves the instance from the scope bound to the callbacks
    override fun invoke(): ToastPresenter = iy.a_2.a(callbacks).g(ToastPresenter::class, qualifier, parameters)
}
