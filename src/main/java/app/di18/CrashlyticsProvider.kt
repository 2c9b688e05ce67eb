/*
 * Hands out the instance from FirebaseCrashlytics.getInstance(), which needs the default
 * FirebaseApp to be initialized before this definition is resolved.
 */
package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class CrashlyticsProvider : Function2<Scope, ParametersHolder, FirebaseCrashlytics> {


    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): FirebaseCrashlytics {
        return FirebaseCrashlytics.getInstance()
    }
}
