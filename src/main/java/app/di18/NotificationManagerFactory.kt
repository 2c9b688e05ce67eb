/*
 * Koin factory that returns the notification system service from the Application, typed Any?
 * because getSystemService returns an untyped, nullable object.
 */
package app.di18

import android.content.Context
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NotificationManagerFactory : Function2<Scope, ParametersHolder, Any?> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        scope.androidApplication().getSystemService(Context.NOTIFICATION_SERVICE)
}
