/*
 * Koin factory that builds a GooglePlayIntentProvider around the Android context Koin was started
 * with, and resolves nothing else.
 */
package app.di18

import com.midelin.app.shared.GooglePlayIntentProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GooglePlayIntentProviderFactory : Function2<Scope, ParametersHolder, GooglePlayIntentProvider> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        GooglePlayIntentProvider(scope.androidContext())
}
