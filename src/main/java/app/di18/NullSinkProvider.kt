package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import sink.NullSink

internal class NullSinkProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, NullSink> {
    /**
     * NullSink is an object, so every call returns the same instance.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): NullSink {
        return NullSink
    }
}
