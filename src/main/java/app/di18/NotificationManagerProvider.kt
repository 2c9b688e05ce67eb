package app.di18

import android.app.NotificationManager
import android.content.Context

internal class NotificationManagerProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, NotificationManager> {
    override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): NotificationManager {
        // The cast throws if getSystemService returns null or another type.
        return jy.b_2.a(scope).getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
}
