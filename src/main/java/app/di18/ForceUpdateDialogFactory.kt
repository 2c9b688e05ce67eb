/*
 * Koin factory that builds a ForceUpdateDialog from two scope dependencies, each resolved by
 * constructor parameter type.
 */
package app.di18

import app.update2.ForceUpdateDialog
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ForceUpdateDialogFactory : Function2<Scope, ParametersHolder, ForceUpdateDialog> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        ForceUpdateDialog(scope.get(), scope.get())
}
