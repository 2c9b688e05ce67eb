package app.di18

import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class CrashlyticsProvider : Function2<bz.a_2, yy.a_2, FirebaseCrashlytics> {


    override fun invoke(
        p1: bz.a_2,
        p2: yy.a_2
    ): FirebaseCrashlytics {
        // getInstance throws if the default FirebaseApp has not been initialized yet.
        return FirebaseCrashlytics.getInstance()
    }
}
