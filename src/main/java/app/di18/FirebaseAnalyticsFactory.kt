/*
 * Koin factory that supplies FirebaseAnalytics through getInstance, using the Android context that
 * Koin was started with.
 */
package app.di18

import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FirebaseAnalyticsFactory : Function2<Scope, ParametersHolder, FirebaseAnalytics> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        FirebaseAnalytics.getInstance(scope.androidContext())
}
