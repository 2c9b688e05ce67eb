package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import app.core.DurationConverter

internal class TimeConverterProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, DurationConverter> {
    override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): DurationConverter {
        return IdentityTimeConverter()
    }

    /**
     * Returns its input unchanged: 1500 milliseconds converts to 1500.
     */
    private class IdentityTimeConverter : DurationConverter {
        override fun convert(milliseconds: Long): Long {
            return milliseconds
        }
    }
}
