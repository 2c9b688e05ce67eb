package app.di18

import androidx.core.app.NotificationManagerCompat

internal class NotificationCompatProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, NotificationManagerCompat> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parameters: org.koin.core.parameter.ParametersHolder
    ): NotificationManagerCompat {
        // NotificationManagerCompat.from builds a new wrapper on every call.
        return NotificationManagerCompat.from(jy.b_2.a(scope))
    }
}
