package app.di18

import androidx.core.app.NotificationManagerCompat

internal class NotificationCompatProvider : Function2<bz.a_2, yy.a_2, NotificationManagerCompat> {
    override fun invoke(
        scope: bz.a_2,
        parameters: yy.a_2
    ): NotificationManagerCompat {
        // NotificationManagerCompat.from builds a new wrapper on every call.
        return NotificationManagerCompat.from(jy.b_2.a(scope))
    }
}
