package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext

import app.interests.presentation.ErrorMessageProvider
import app.network.ConnectivityChecker
import org.koin.android.ext.koin.androidContext

internal class ConfigReaderProvider : Function2<Scope, ParametersHolder, ErrorMessageProvider> {


    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): ErrorMessageProvider {
        // Arguments are positional: the androidContext() result first, then the ConnectivityChecker.
        return ErrorMessageProvider(
            p1.androidContext(),
            p1.get<ConnectivityChecker>(ConnectivityChecker::class, null, null)
        )
    }
}
