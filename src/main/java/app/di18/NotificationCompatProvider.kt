/*
 * Wraps the application context in a NotificationManagerCompat, giving callers the compat
 * notification API rather than the platform NotificationManager.
 */
package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidApplication

import androidx.core.app.NotificationManagerCompat

internal class NotificationCompatProvider : Function2<Scope, ParametersHolder, NotificationManagerCompat> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): NotificationManagerCompat {
        return NotificationManagerCompat.from(scope.androidApplication())
    }
}
