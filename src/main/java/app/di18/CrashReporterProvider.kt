package app.di18

import app.crashreporting.CrashlyticsExceptionLogger
import callback.ErrorCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class CrashReporterProvider : Function2<bz.a_2, yy.a_2, ErrorCallback> {
    override fun invoke(scope: bz.a_2, params: yy.a_2): ErrorCallback {
        // Wraps the FirebaseCrashlytics instance so it can serve as the ErrorCallback.
        return CrashlyticsExceptionLogger(scope.g<FirebaseCrashlytics>(FirebaseCrashlytics::class, null, null))
    }
}
