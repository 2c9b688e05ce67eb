package app.di18

import android.app.NotificationManager
import android.content.Context

internal class NotificationManagerProvider : Function2<bz.a_2, yy.a_2, NotificationManager> {
    override fun invoke(scope: bz.a_2, params: yy.a_2): NotificationManager {
        // The cast throws if getSystemService returns null or another type.
        return jy.b_2.a(scope).getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
}
