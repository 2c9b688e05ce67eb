/*
 * Supplies SnackbarStyle by a fresh Koin lookup per invoke, with the qualifier and parameters
 * fixed at construction applied every time.
 */
package app.discussions.di

import android.content.ComponentCallbacks
import ui.SnackbarStyle
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition

class SnackbarStyleInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<SnackbarStyle> {
    // Resolves the instance from the scope bound to the callbacks
    override fun invoke(): SnackbarStyle = callbacks.getKoin().get(SnackbarStyle::class, qualifier, parameters)
}
