/*
 * Koin factory that returns a new SimpleMessageDialog and needs nothing from the scope or the
 * parameters.
 */
package app.di18

import app.dialog.SimpleMessageDialog
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SimpleMessageDialogFactory : Function2<Scope, ParametersHolder, SimpleMessageDialog> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = SimpleMessageDialog()
}
