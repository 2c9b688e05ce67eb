/*
 * Adapts the container's FirebaseCrashlytics into an ErrorCallback, so errors reported through
 * ErrorCallback end up in a CrashlyticsExceptionLogger.
 */
package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import app.crashreporting.CrashlyticsExceptionLogger
import callback.ErrorCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class CrashReporterProvider : Function2<Scope, ParametersHolder, ErrorCallback> {
    override fun invoke(scope: Scope, params: ParametersHolder): ErrorCallback {
        return CrashlyticsExceptionLogger(scope.get<FirebaseCrashlytics>(FirebaseCrashlytics::class, null, null))
    }
}
