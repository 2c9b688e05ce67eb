/*
 * Koin factory that wires a ForceUpdateChecker with three scope dependencies, each resolved by the
 * type of its constructor parameter.
 */
package app.di18

import app.update2.ForceUpdateChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ForceUpdateCheckerFactory : Function2<Scope, ParametersHolder, ForceUpdateChecker> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        ForceUpdateChecker(scope.get(), scope.get(), scope.get())
}
