package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext

import app.interests.presentation.ErrorMessageProvider
import app.network.ConnectivityChecker

internal class ConfigReaderProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ErrorMessageProvider> {


    override fun invoke(
        p1: org.koin.core.scope.Scope,
        p2: org.koin.core.parameter.ParametersHolder
    ): ErrorMessageProvider {
        // Arguments are positional: the jy.b_2.b result first, then the ConnectivityChecker.
        return ErrorMessageProvider(
            jy.b_2.b(p1),
            p1.get<ConnectivityChecker>(ConnectivityChecker::class, null, null)
        )
    }
}
