/*
 * Wraps a Koin lookup of ToastPresenter as a no-argument function, run on each invoke with the
 * qualifier and parameters given at construction.
 */
package app.discussions.di

import android.content.ComponentCallbacks
import app.core.ToastPresenter
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition

class ToastPresenterInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ToastPresenter> {
    // Resolves the instance from the scope bound to the callbacks
    override fun invoke(): ToastPresenter = callbacks.getKoin().get(ToastPresenter::class, qualifier, parameters)
}
