package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import app.core.HtmlConverter

internal class NoopLoggerProvider : Function2<Scope, ParametersHolder, HtmlConverter> {

    override fun invoke(p1: Scope, p2: ParametersHolder): HtmlConverter {
        // HtmlConverter is an object, so every call returns the same instance.
        return HtmlConverter
    }

}
