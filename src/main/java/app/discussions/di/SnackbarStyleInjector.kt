package app.discussions.di

import android.content.ComponentCallbacks
import ui.SnackbarStyle

/**
 * Every invoke repeats the SnackbarStyle lookup, and no result is kept between calls.
 */
class SnackbarStyleInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: zy.a_2?,
    private val parameters: Function0<*>?
) : Function0<SnackbarStyle> {
    // Resolves the instance from the scope bound to the callbacks
    override fun invoke(): SnackbarStyle = iy.a_2.a(callbacks).g(SnackbarStyle::class, qualifier, parameters)
}
