/*
 * Fetches the platform NotificationManager system service from the application context.
 */
package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidApplication

import android.app.NotificationManager
import android.content.Context

internal class NotificationManagerProvider : Function2<Scope, ParametersHolder, NotificationManager> {
    override fun invoke(scope: Scope, params: ParametersHolder): NotificationManager {
        // The non-null cast throws if getSystemService returns null or another type, so any
        // failure surfaces when the definition is resolved.
        return scope.androidApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
}
