package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class CrashlyticsProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, FirebaseCrashlytics> {


    override fun invoke(
        p1: org.koin.core.scope.Scope,
        p2: org.koin.core.parameter.ParametersHolder
    ): FirebaseCrashlytics {
        // getInstance throws if the default FirebaseApp has not been initialized yet.
        return FirebaseCrashlytics.getInstance()
    }
}
