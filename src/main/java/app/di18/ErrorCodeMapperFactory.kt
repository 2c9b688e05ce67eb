/*
 * Koin factory that returns a fresh ErrorCodeMapper and takes nothing from the scope or the
 * parameters.
 */
package app.di18

import auth.core.ErrorCodeMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ErrorCodeMapperFactory : Function2<Scope, ParametersHolder, ErrorCodeMapper> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = ErrorCodeMapper()
}
