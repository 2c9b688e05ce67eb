/*
 * Koin factory that creates an InterestLookup, with its single dependency resolved from the scope
 * by constructor type.
 */
package app.di18

import app.interests3.InterestLookup
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object InterestLookupFactory : Function2<Scope, ParametersHolder, InterestLookup> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        InterestLookup(scope.get())
}
