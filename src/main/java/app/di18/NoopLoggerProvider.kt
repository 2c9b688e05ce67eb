package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import app.core.HtmlConverter

internal class NoopLoggerProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, HtmlConverter> {

    override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): HtmlConverter {
        // HtmlConverter is an object, so every call returns the same instance.
        return HtmlConverter
    }

}
