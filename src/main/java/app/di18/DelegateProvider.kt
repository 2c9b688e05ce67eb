package app.di18

import app.logout.SignOutTask
import app.auth.PlaybackSource

internal class DelegateProvider : Function2<bz.a_2, yy.a_2, PlaybackSource> {


    override fun invoke(p1: bz.a_2, p2: yy.a_2): PlaybackSource {
        // The SignOutTask instance must also implement PlaybackSource, or this cast throws
        // ClassCastException.
        return p1.g<SignOutTask>(SignOutTask::class, null, null) as PlaybackSource
    }
}
