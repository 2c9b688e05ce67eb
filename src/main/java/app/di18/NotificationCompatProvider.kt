package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidApplication

import androidx.core.app.NotificationManagerCompat

internal class NotificationCompatProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, NotificationManagerCompat> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parameters: org.koin.core.parameter.ParametersHolder
    ): NotificationManagerCompat {
        // NotificationManagerCompat.from builds a new wrapper on every call.
        return NotificationManagerCompat.from(scope.androidApplication())
    }
}
