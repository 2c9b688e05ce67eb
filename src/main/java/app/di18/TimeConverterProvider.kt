/*
 * Supplies a DurationConverter that leaves every value unchanged.
 */
package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import app.core.DurationConverter

internal class TimeConverterProvider : Function2<Scope, ParametersHolder, DurationConverter> {
    override fun invoke(scope: Scope, params: ParametersHolder): DurationConverter {
        return IdentityTimeConverter()
    }

    private class IdentityTimeConverter : DurationConverter {
        /**
         * Returns its input as it is, so convert(1500) gives 1500, with no change of unit and no
         * rounding.
         */
        override fun convert(milliseconds: Long): Long {
            return milliseconds
        }
    }
}
