package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import app.core.StatusBarInsets

internal class EmptyHelperProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, StatusBarInsets> {
    override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): StatusBarInsets {
        // Each invocation returns a new StatusBarInsets, independent of both arguments.
        return StatusBarInsets()
    }
}
