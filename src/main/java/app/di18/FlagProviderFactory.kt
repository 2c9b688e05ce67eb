/*
 * Koin factory that binds FlagProvider to ConstantFlagProvider, so flag checks through this
 * binding return true.
 */
package app.di18

import app.di21.FlagProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FlagProviderFactory : Function2<Scope, ParametersHolder, FlagProvider> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FlagProvider =
        ConstantFlagProvider()
}
