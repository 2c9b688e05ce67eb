/*
 * A Koin definition function that builds an ErrorMessageProvider from the Android context and the
 * registered ConnectivityChecker, ignoring the caller's parameters.
 */
package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext

import app.interests.presentation.ErrorMessageProvider
import app.network.ConnectivityChecker
import org.koin.android.ext.koin.androidContext

/**
 * Each invocation builds a new provider; the class itself holds no state.
 */
internal class ErrorMessageProviderFactory : Function2<Scope, ParametersHolder, ErrorMessageProvider> {


    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): ErrorMessageProvider {
        // Arguments are positional: the androidContext() result first, then the ConnectivityChecker.
        return ErrorMessageProvider(
            scope.androidContext(),
            scope.get<ConnectivityChecker>(ConnectivityChecker::class, null, null)
        )
    }
}
